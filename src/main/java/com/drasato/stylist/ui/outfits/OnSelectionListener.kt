/*
 * Outfit list events: selection mode started, the selected file set, or a tapped file.
 */
package com.drasato.stylist.ui.outfits

import java.io.File

interface OnSelectionListener {
    fun onActivateSelectionMode()
    fun onSelectedItems(files: Set<File>)
    fun onClickItem(file: File, position: Int)
}
