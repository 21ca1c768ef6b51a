/*
 * Builds a compound button by inflating a layout into this ConstraintLayout and keeping references
 * to a label, an amount label and an arrow icon. The label text and the arrow's visibility are
 * read from XML attributes once, at construction. After that, callers change the label, the amount
 * and the arrow through the setters.
 */
package com.drasato.stylist.ui.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.drasato.stylist.R

/**
 * attrs is non-null, so every constructor needs an attribute set. defStyleAttr lets the theme
 * supply defaults.
 */
class SsWtButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet,
        @AttrRes defStyleAttr: Int = R.attr.SsWtButtonStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val textView: TextView
    private val amountTextView: TextView
    private val arrowView: ImageView

    init {
        val view = inflate(context, R.layout.view_ss_wt_button, this)
        textView = view.findViewById(R.id.text)
        amountTextView = view.findViewById(R.id.amount_text)
        arrowView = view.findViewById(R.id.arrow)

        // Values come from the XML tag first, then from the style that defStyleAttr points to.
        // Both values are copied out before recycle, because the array must not be read after
        // that.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SsWtButton, defStyleAttr, 0)
        val text = typedArray.getString(R.styleable.SsWtButton_android_text)
        // If show_arrow is not set, the arrow is shown.
        val showArrow = typedArray.getBoolean(R.styleable.SsWtButton_show_arrow, true)
        typedArray.recycle()
        textView.text = text
        arrowView.visibility = if (showArrow) View.VISIBLE else View.GONE
    }


    /**
     * null only hides the amount label and keeps its old text.
     */
    fun setAmountText(amount: String?) {
        if (amount != null) {
            amountTextView.text = amount
            amountTextView.visibility = View.VISIBLE
        } else {
            amountTextView.visibility = View.GONE
        }
    }


    fun setText(textRes: Int) {
        textView.setText(textRes)
    }

    fun showArrow(showArrow: Boolean) {
        arrowView.visibility = if (showArrow) View.VISIBLE else View.GONE
    }
}
