/*
 * Asks for write-external-storage permission, then either opens a screen prefilled with a text to
 * send or shows a short toast.
 */
package com.meiqia.meiqiasdk.util;

import android.Manifest;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

public class MyMQUtils {
  public static void skipMQUI(FragmentActivity activity,String title){
    new RxPermissions(activity)
      .request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
        @Override
        public void accept(Boolean aBoolean) throws Throwable {
          // The value is true only when the permission is granted, and the title then becomes the
          // message waiting to be sent.
          if (aBoolean) {
            Intent intent = new MQIntentBuilder(activity).setPreSendTextMessage(title).build();
            activity.startActivity(intent);
          }else {
            Toast.makeText(activity,"请允许手机权限",Toast.LENGTH_SHORT).show();
          }
        }
      });
  }
}
