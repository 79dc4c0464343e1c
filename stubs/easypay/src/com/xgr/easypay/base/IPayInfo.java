// Stand-in for the EasyPay library: marks the order data a payment way takes.
package com.xgr.easypay.base;

public interface IPayInfo {
}
