/*
 * Caps an input field's text length at the given maximum, as LengthFilter does.
 */
package com.velvinia.treasure.main.ui.activity.residenceIdentify.view

import android.text.InputFilter

class PhoneLengthFilter(mMax: Int) : InputFilter.LengthFilter(mMax)
