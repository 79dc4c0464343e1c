package com.velvinia.lib_base.ui.webview

/**
 * 网页可以调用的原生方法的标记接口。实现类中加 @JavascriptInterface 的方法会以
 * WebViewFragment.JS_INTERFACE_NAME 的名字暴露给网页。
 */
interface MyJSInterface
