// Stand-in for the XPopup library: a popup whose content spans the window's width just below the
// view given to Builder.atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params) {
        View anchor = popupInfo.atView;
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            params.topMargin = location[1] + anchor.getHeight();
        }
    }
}
