/*
 * Shows the multi-choice search screen, and only sets its layout, wiring no data or listeners.
 */
package com.mirovel.dynamic_form.yetai.multichoice

import android.os.Bundle
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity

class YeTaiSearchActivity2 : WhiteStatusBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ye_tai_search2_df)
    }
}
