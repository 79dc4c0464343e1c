// Stand-in for the XPopup library: the Builder that collects popup options and hands them to a
// custom popup or to one of the built-in ones (loading, confirm, bottom list, image viewer).
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.ImageViewerPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * Each as* method builds a popup and gives it a fresh copy of the Builder's options, so later
 * Builder calls leave popups already built unchanged; the copy still shares the same atView and
 * callback objects. The short asConfirm passes null button texts, no cancel listener, a shown
 * cancel button and layout id 0.
 */
public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            popupInfo.isDismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            popupInfo.isDismissOnBackPressed = dismiss;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /** Kept as an option; the stand-in draws no blur. */
        public Builder hasBlurBg(boolean hasBlurBg) {
            popupInfo.hasBlurBg = hasBlurBg;
            return this;
        }

        /** Kept as an option; the stand-in's popups are not dragged. */
        public Builder enableDrag(boolean enableDrag) {
            popupInfo.enableDrag = enableDrag;
            return this;
        }

        /** The view an attach popup opens below. */
        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = copyInfo();
            return popupView;
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }

        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popupView = new LoadingPopupView(context);
            popupView.setTitle(title);
            popupView.popupInfo = copyInfo();
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                OnConfirmListener confirmListener) {
            return asConfirm(title, content, null, null, confirmListener, null, false, 0);
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                CharSequence cancelBtnText, CharSequence confirmBtnText,
                OnConfirmListener confirmListener, OnCancelListener cancelListener,
                boolean isHideCancel, int bindLayoutId) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, bindLayoutId);
            popupView.setTitleContent(title, content);
            popupView.setCancelText(cancelBtnText);
            popupView.setConfirmText(confirmBtnText);
            popupView.setListener(confirmListener, cancelListener);
            popupView.setHideCancel(isHideCancel);
            popupView.popupInfo = copyInfo();
            return popupView;
        }

        public BottomListPopupView asBottomList(CharSequence title, String[] data,
                OnSelectListener selectListener) {
            BottomListPopupView popupView = new BottomListPopupView(context);
            popupView.setStringData(title, data);
            popupView.setOnSelectListener(selectListener);
            popupView.popupInfo = copyInfo();
            return popupView;
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url,
                XPopupImageLoader imageLoader) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context);
            popupView.setSingleSrcView(srcView, url);
            popupView.setXPopupImageLoader(imageLoader);
            popupView.popupInfo = copyInfo();
            return popupView;
        }

        private PopupInfo copyInfo() {
            PopupInfo info = new PopupInfo();
            info.isDismissOnTouchOutside = popupInfo.isDismissOnTouchOutside;
            info.isDismissOnBackPressed = popupInfo.isDismissOnBackPressed;
            info.hasShadowBg = popupInfo.hasShadowBg;
            info.hasBlurBg = popupInfo.hasBlurBg;
            info.enableDrag = popupInfo.enableDrag;
            info.atView = popupInfo.atView;
            info.xPopupCallback = popupInfo.xPopupCallback;
            return info;
        }
    }
}
