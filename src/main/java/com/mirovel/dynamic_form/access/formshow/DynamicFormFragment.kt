/*
 * Fragment that renders a list of Props as form views inside its layout, or a no-content
 * placeholder when the list is empty, and then reads or saves the values of the form items.
 * formList is passed to DynamicFormUtil.initFormView, and both getFormFillInData and saveProps
 * walk whatever it holds, in order.
 */
package com.mirovel.dynamic_form.access.formshow

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.fragment.BaseFragment
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.utils.DynamicFormUtil
import com.velvinia.lib_base.view.NoContentLayout

class DynamicFormFragment(
    val propsList: List<Props> = ArrayList(),
    val pos: Int = 0,
    val userId: String = "",
    val flag: Int  = 0
) : BaseFragment() {

    private val formList = ArrayList<DynamicFormInterface>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic_form_df
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Nothing is built when the fragment has no activity; with an empty propsList initFormView
        // is skipped, so formList stays empty and getFormFillInData later returns an empty list.
        if (activity != null) {
            if (propsList.size > 0) {
                DynamicFormUtil.initFormView(
                    this.activity!!, this,
                    requireView().findViewById(R.id.linearLayout),
                    propsList, formList, flag
                )
            } else {
                requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.layoutNoContent).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.layoutNoContent).addView(
                    NoContentLayout(
                        activity!!
                    )
                )
            }
        }
    }

    /**
     * Returns one FormFillInData per item in formList, in the same order.
     */
    fun getFormFillInData(): List<FormFillInData> {
        val formFillInDataList = ArrayList<FormFillInData>()
        for (df in formList) {
            formFillInDataList.add(df.getValues())
        }
        return formFillInDataList
    }

    fun saveProps() {
        for (df in formList) {
            df.saveValues()
        }
    }
}
