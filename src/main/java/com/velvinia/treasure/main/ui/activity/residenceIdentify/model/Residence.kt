/*
 * Contract for a housing-proof form: build its view first, then collect validated data, or null.
 */
package com.velvinia.treasure.main.ui.activity.residenceIdentify.model

import android.content.Context
import android.view.View
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData

interface Residence {
    fun generateView(context: Context): View?
    fun getData(): BusinessLicenseHandleData?
}
