// Stand-in for the EasyPay library: billing is not rebuilt. Every payment way here answers
// "not paid" (the failed callback, on the main thread); none ever reports success.
package com.xgr.easypay;

import android.app.Activity;

import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class EasyPay {
    /** The failure code the stand-ins answer with. */
    public static final int CODE_SERVICE_UNAVAILABLE = -1;

    private EasyPay() {
    }

    public static <T extends IPayInfo> void pay(IPayStrategy<T> payWay, Activity activity,
            T payInfo, IPayCallback callback) {
        payWay.pay(activity, payInfo, callback);
    }

    /** Tells callback on the main thread that nothing was paid. */
    public static void answerUnpaid(Activity activity, final IPayCallback callback,
            final String way) {
        if (callback == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.failed(CODE_SERVICE_UNAVAILABLE, way + "支付服务不可用");
            }
        });
    }
}
