// Stand-in for the anko library: resource-id properties and setters of views.
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Throws UnsupportedOperationException here, where Anko's noGetter throws its own AnkoException.
 */
private fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

var View.backgroundResource: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR) get() = noGetter()
    set(value) = setBackgroundResource(value)

var View.backgroundColorResource: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR) get() = noGetter()
    set(value) = setBackgroundColor(ContextCompat.getColor(context, value))

var ImageView.imageResource: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR) get() = noGetter()
    set(value) = setImageResource(value)

var TextView.textColorResource: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR) get() = noGetter()
    set(value) = setTextColor(ContextCompat.getColor(context, value))
