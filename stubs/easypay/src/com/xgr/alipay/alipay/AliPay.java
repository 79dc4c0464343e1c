// Stand-in for the EasyPay Alipay module: billing is not rebuilt, so it always answers unpaid.
package com.xgr.alipay.alipay;

import android.app.Activity;

import com.xgr.easypay.EasyPay;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class AliPay implements IPayStrategy<AlipayInfoImpli> {
    @Override
    public void pay(Activity activity, AlipayInfoImpli payInfo, IPayCallback payCallback) {
        EasyPay.answerUnpaid(activity, payCallback, "支付宝");
    }
}
