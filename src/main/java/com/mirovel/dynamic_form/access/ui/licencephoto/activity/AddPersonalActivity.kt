/*
 * Shows the add-personal screen: after the base class's onCreate it sets activity_add_personal_df
 * as content and does nothing else.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto.activity

import android.os.Bundle

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity

class AddPersonalActivity : WhiteStatusBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_personal_df)
    }

}
