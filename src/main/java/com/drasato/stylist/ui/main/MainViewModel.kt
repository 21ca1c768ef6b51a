/*
 * Keeps state for MainActivity across configuration changes: the source Uri set by handleIntent,
 * plus mutable category, style and description strings.
 */
package com.drasato.stylist.ui.main

import android.net.Uri
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {

    var sourceUri: Uri = Uri.EMPTY
    var category: String = ""
    var uiCategory: String = ""
    var style: String = "beautiful"
    var uiStyle: String = ""
    var resultSrvDescription: String = ""
    var resultUiDescription: String = ""

    override fun onCleared() {
    }
}
