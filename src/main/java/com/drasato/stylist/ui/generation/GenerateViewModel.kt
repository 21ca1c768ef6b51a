/*
 * Holds one generation screen's inputs and results across configuration changes, and cancels
 * outfit processing when cleared.
 */
package com.drasato.stylist.ui.generation

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.drasato.stylist.processing.OutfitProcessingManager
import java.io.File
import java.util.LinkedList

class GenerateViewModel : ViewModel() {
    var sourceUri: Uri = Uri.EMPTY
    var category: String = ""
    var description: String = ""
    var selectedFile: File? = null
    val results = LinkedList<File>()

    fun addResult(items: List<File>) {
        // Walking backwards while adding at the front keeps the batch order, so [C] plus [A,B]
        // gives [A,B,C].
        for (index in (items.size - 1) downTo 0) {
            results.addFirst(items[index])
        }
    }

    override fun onCleared() {
        OutfitProcessingManager.cancelProcessing()
    }
}
