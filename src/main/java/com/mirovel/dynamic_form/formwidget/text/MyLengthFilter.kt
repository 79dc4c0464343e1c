/*
 * An InputFilter that caps a field at mMax characters, trims typed or pasted text to the room
 * left, and shows a toast only when the field is already full.
 */
package com.mirovel.dynamic_form.formwidget.text

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.widget.Toast

class MyLengthFilter : InputFilter {
    private val mMax:Int
    constructor(max:Int, context:Context){
        this.context = context
        mMax = max
    }
    val context:Context
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Room left once the replaced range is removed; e.g. mMax 10, dest length 8, replacing 2
        // chars gives 10 - (8 - 2) = 4.
        var keep:Int = mMax-(dest.length-(dend-dstart))

        if(keep <= 0){
            Toast.makeText(context,"输入字符数不能超过${mMax}个",Toast.LENGTH_SHORT).show();
            return ""
        }else if(keep >= end - start){
            return null
        }else{
            keep = keep+start
            // Backs off one char so a surrogate pair is never split; if that leaves nothing, the
            // input is dropped.
            if (Character.isHighSurrogate(source[keep-1])){
                --keep
                if (keep == start){
                    return ""
                }
            }
            return source.subSequence(start,keep)
        }

    }

    fun getMax(): Int = mMax
}
