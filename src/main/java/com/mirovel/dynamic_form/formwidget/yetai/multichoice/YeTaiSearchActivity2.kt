/*
 * Shows only the search layout; this activity holds no state and does no loading or selection of
 * its own.
 */
package com.mirovel.dynamic_form.formwidget.yetai.multichoice

import android.os.Bundle
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity

class YeTaiSearchActivity2:WhiteStatusBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ye_tai_search2_df)
    }
}
