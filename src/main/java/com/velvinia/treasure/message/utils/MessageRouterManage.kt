/*
 * Opens a message's detail screen through ARouter by its path. The single string parameter is
 * attached under a key and type chosen by the path. Any path not listed shows a short toast
 * instead.
 */
package com.velvinia.treasure.message.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils

object MessageRouterManage {

    /**
     * 路由到详情
     */
    fun jump2Detail(url: String, param:String) {

        // Each branch builds a fresh postcard, so no state carries over between calls.
        when(url){
            "/mine/user/order/detail"->{
                ARouter.getInstance()
                        .build(url)
                        .withString("tradeNo", param)
                        .navigation()
            }

            "/form/record_detail"->{
                ARouter.getInstance()
                        .build(url)
                        .withString("enterpriseId", param)
                        .navigation()
            }

            "/main/employee/list"->{
                // When non-empty, param must be numeric, because toInt throws on any other text.
                // An empty param opens the list without an id.
                if (param.isNotEmpty()) {
                    ARouter.getInstance()
                            .build(url)
                            .withInt("enterpriseId", param.toInt())
                            .navigation()
                }else{
                    ARouter.getInstance()
                            .build(url)
                            .navigation()
                }

            }

            "/mine/user/vip"->{
                // The VIP path ignores param.
                ARouter.getInstance()
                        .build(url)
                        .navigation()
            }

            else -> {
                ToastUtils.showShort("无详情内容")
            }
        }
    }
}
