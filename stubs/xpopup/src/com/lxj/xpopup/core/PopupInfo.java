// Stand-in for the XPopup library: the options a Builder gives the popup it shows.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public boolean hasBlurBg = false;
    public boolean enableDrag = true;
    public View atView;
    public XPopupCallback xPopupCallback;
}
