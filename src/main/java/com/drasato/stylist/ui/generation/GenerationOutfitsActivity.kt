/*
 * Hosts the outfit generation screen. start() puts a source URI, category and description into the
 * intent, and onCreate copies them into the shared GenerateViewModel, finishing early when no URI
 * comes back. onDestroy ends the generation in AppManager, then detaches and cancels
 * OutfitProcessingManager work.
 */
package com.drasato.stylist.ui.generation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.drasato.stylist.AppManager
import com.drasato.stylist.R
import com.drasato.stylist.processing.OutfitProcessingManager
import com.drasato.stylist.ui.common.LockActivity

class GenerationOutfitsActivity : LockActivity(0) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generation_outfits)
        generateModel.sourceUri = intent.getUriFromIntent()
        // An empty URI aborts before category and description are read, and the toast shows the
        // intent itself.
        if (generateModel.sourceUri == Uri.EMPTY) {
            Toast.makeText(this, "Can't open this File\n$intent", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        generateModel.category = intent?.getStringExtra(CATEGORY) ?: ""
        generateModel.description = intent?.getStringExtra(DESCRIPTION) ?: ""
    }

    override fun onDestroy() {
        AppManager.endGeneration(false)
        OutfitProcessingManager.resetCallback()
        OutfitProcessingManager.cancelProcessing()
        super.onDestroy()
    }

    /**
     * Scoped to this activity, so it survives rotations and is cleared only when the activity
     * really ends.
     */
    private val generateModel: GenerateViewModel by viewModels()

    companion object {

        const val CATEGORY = "category"
        const val DESCRIPTION = "description"

        @JvmStatic
        fun start(packageContext: Context, sourceUri: Uri, category: String, description: String) {
            val intent = Intent(packageContext, GenerationOutfitsActivity::class.java).apply {
                putExtra("source_uri", sourceUri)
                putExtra(CATEGORY, category)
                putExtra(DESCRIPTION, description)
            }
            packageContext.startActivity(intent)
        }

    }
}
