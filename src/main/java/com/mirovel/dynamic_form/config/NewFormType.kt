/*
 * Constant labels for form field kinds, written as escaped Unicode strings. Every name here also
 * appears in OldFormType, which holds a different string under the same name. As const val, they
 * are compile-time constants and can be used in annotations.
 */
package com.mirovel.dynamic_form.config

object NewFormType {
    const val text = "\u5355\u884c\u6587\u672c"
    const val texttarea = "\u591a\u884c\u6587\u672c"
    const val number = "\u6570\u5b57"
    const val date = "\u65e5\u671f"
    const val radio = "\u5355\u9009\u6309\u94ae"
    const val checkbox = "\u591a\u9009\u6309\u94ae"
    const val select = "\u5355\u9009\u4e0b\u62c9\u6846"
    const val mutli_select = "\u591a\u9009\u4e0b\u62c9\u6846"
    const val address = "\u533a\u57df"
    const val read = "\u6587\u4ef6"
    const val divider = "\u5206\u5272\u7ebf"
    const val paging = "\u5206\u9875"
    const val IDCard = "\u5b9e\u540d\u8ba4\u8bc1"
    const val shopPhoto = "\u56fe\u7247"
}
