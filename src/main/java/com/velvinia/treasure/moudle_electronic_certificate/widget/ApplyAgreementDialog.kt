/*
 * Shows the apply agreement as a bottom sheet. Its agree button closes the sheet and then passes
 * the click on to a listener that the host sets through setonClickListener.
 */
package com.velvinia.treasure.moudle_electronic_certificate.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velvinia.treasure.moudle_electronic_certificate.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class ApplyAgreementDialog : BottomSheetDialogFragment() {
    /**
     * This is a plain field and is not kept in the fragment's arguments, so it stays null until
     * setonClickListener is called.
     */
    private var listener: View.OnClickListener? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = LayoutInflater.from(
            requireContext()
        ).inflate(

            R.layout.electronic_dialog_apply_agreement,
            container,
            false
        )
        // The sheet is dismissed before the listener runs. If no listener is set, tapping agree
        // only closes the sheet.
        view.findViewById<QMUIRoundButton>(R.id.btn_agree).setOnClickListener { v ->
            dismiss()
            listener?.onClick(v)
        }
        return view
    }

    fun setonClickListener(listener: View.OnClickListener) {
        this.listener = listener
    }

}
