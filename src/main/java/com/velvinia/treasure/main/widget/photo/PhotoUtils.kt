/*
 * Opens the PictureSelector image picker, either to take one new photo or to pick one image from
 * the gallery, from a Fragment or an Activity host. Every entry point sets the same Glide image
 * and cache engines and launches for a result with a fixed request code. The host's result handler
 * can then tell camera results (909) from album results (188) by that code.
 */
package com.velvinia.treasure.main.widget.photo

import android.app.Activity
import androidx.fragment.app.Fragment
import com.mirovel.dynamic_form.access.base.glide.GlideCacheEngine
import com.mirovel.dynamic_form.access.base.glide.GlideEngine
import com.mirovel.dynamic_form.access.base.glide.loadCacheResourcesCallback
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

object PhotoUtils {

    /**
     * The Fragment and Activity overloads differ only in the host passed to create, and that host
     * is the one that receives the result.
     */
    fun openCamera(context: Fragment) {
        PictureSelector.create(context).apply {
            openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .forResult(909)
        }
    }

    fun openCamera(context: Activity) {
        PictureSelector.create(context).apply {
            openCamera(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine())
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .forResult(909)
        }
    }

    fun openAlbum(context: Fragment) {
        PictureSelector.create(context).apply {
            // isCamera(false) hides the camera tile inside the gallery, and maxSelectNum(1) limits
            // the selection to a single image.
            openGallery(PictureMimeType.ofImage()).isCamera(false)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .maxSelectNum(1)
                .forResult(188)
        }
    }

    fun openAlbum(context: Activity) {
        PictureSelector.create(context).apply {
            openGallery(PictureMimeType.ofImage()).isCamera(false)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .maxSelectNum(1)
                .forResult(188)
        }
    }
}
