/*
 * String keys for form field kinds. The first fourteen names match NewFormType, and the rest are
 * kinds found only here. These are plain val, not const, so they cannot be used where a
 * compile-time constant is required, such as annotation arguments.
 */
package com.mirovel.dynamic_form.config

object OldFormType {
    val text = "text"
    val texttarea = "textarea"
    val number = "number"
    val date = "date"
    val radio = "radio"
    val checkbox = "checkbox"
    val select = "select"
    val mutli_select = "mutli_select"
    val address = "address"
    val read = "read"
    val divider = "divider"
    val paging = "paging"
    val industry = "industry"
    val IDCard = "IDCard"
    val shopPhoto = "shopPhoto"
    val addEmployee = "add_employee"
    val mainYeTai = "main_yetai"
    val checkboxOther = "checkbox_other"
    val radioOther = "radio_other"
    val isOnlineShop = "is_online_shop"
    val businessScope = "business_scope"
    val titleExplanation = "title_explanation"
    val studentAmount = "student_amount"
}
