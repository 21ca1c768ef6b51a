/*
 * Reports the user's answer about deleting a description: delete or cancel.
 */
package com.drasato.stylist.ui.main.create

interface OnDelDescriptionListener {
    fun onDelete()
    fun onCancel()
}
