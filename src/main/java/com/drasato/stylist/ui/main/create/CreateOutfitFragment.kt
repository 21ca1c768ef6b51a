package com.drasato.stylist.ui.main.create

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.drasato.stylist.R

/**
 * Wrapping instead of horizontal scrolling, plus an unbounded line count, lets the text grow
 * downward while the given IME action is applied.
 */
fun TextInputEditText.multilineIme(imeOptions: Int) {
    setImeOptions(imeOptions)
    setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
    setHorizontallyScrolling(false)
    setMaxLines(Integer.MAX_VALUE)
}

fun TextInputEditText.multilineDone(listener: (() -> Unit)? = null) {
    multilineIme(EditorInfo.IME_ACTION_DONE)
    setOnEditorActionListener { _, actionId, _ ->
        if (EditorInfo.IME_ACTION_DONE == actionId || id == 0) {
            listener?.invoke()
            // Returning true consumes the action; other actions fall through to default handling.
            return@setOnEditorActionListener true
        }
        return@setOnEditorActionListener false
    }
}

fun hideKeyboardFrom(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
        hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun showDelDescriptionAlert(activity: Activity, listener: OnDelDescriptionListener) {
    val alertBd = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
    alertBd.setTitle(R.string.title_alert_delete_description)
    alertBd.setMessage(R.string.message_alert_delete_description)
    alertBd.setCancelable(true)
    alertBd.setPositiveButton(R.string.delete) { _, _ -> listener.onDelete() }
    alertBd.setNegativeButton(R.string.cancel) { _, _ -> listener.onCancel() }
    // Back press or an outside tap also counts as cancel, so each dismissal reports exactly one of
    // onDelete or onCancel.
    alertBd.setOnCancelListener { listener.onCancel() }
    alertBd.show()
}
