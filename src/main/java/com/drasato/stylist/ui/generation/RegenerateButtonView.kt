/*
 * A compound button that inflates its own label, icon and progress bar, and switches between an
 * idle and a busy look through setEnabled. Enabled shows the regenerate text in white with the
 * icon. Disabled shows the generating text in grey, with the progress bar in the icon's place.
 */
package com.drasato.stylist.ui.generation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import com.drasato.stylist.R
import com.drasato.stylist.utilities.getColorTheme

class RegenerateButtonView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        // Both constructor paths inflate into this view and bind the three children; every
        // attribute-based constructor ends in the four-argument one.
        View.inflate(context, R.layout.view_regenerate_button, this).apply {
            text = this.findViewById(R.id.text)
            icon = this.findViewById(R.id.icon)
            progressBar = this.findViewById(R.id.progress_bar)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : this(context, attrs, defStyle, 0)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int)
            : super(context, attrs, defStyle, defStyleRes){
        View.inflate(context, R.layout.view_regenerate_button, this).apply {
            text = findViewById(R.id.text)
            icon = findViewById(R.id.icon)
            progressBar = findViewById(R.id.progress_bar)
        }
    }

    private lateinit var text: TextView
    private lateinit var icon: ImageView
    private lateinit var progressBar: ProgressBar

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            text.setText(R.string.regenerate_outfit)
            text.setTextColor(getColorTheme(context, R.attr.button_text_white))
            // isInvisible keeps the hidden child's space, so swapping the icon and the progress
            // bar does not shift the label.
            icon.isInvisible = false
            progressBar.isInvisible = true
        } else {
            text.setText(R.string.generating_outfit)
            text.setTextColor(getColorTheme(context, R.attr.grey_shade_1))
            icon.isInvisible = true
            progressBar.isInvisible = false
        }
    }
}
