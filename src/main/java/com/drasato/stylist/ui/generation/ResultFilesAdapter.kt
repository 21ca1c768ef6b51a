/*
 * Shows result files as fixed-size thumbnails and tracks one selected row, drawn fully opaque
 * while the others are half transparent. A tap goes through setSelectedIndex, which rebinds the
 * old and new rows. The caller's listener then receives the file and its position.
 */
package com.drasato.stylist.ui.generation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.imageview.ShapeableImageView
import com.drasato.stylist.R
import java.io.File

class ResultFilesAdapter(
    val data: List<File>,
    private val itemWidth: Int,
    private val itemHeight: Int,
    private val listener: (file: File, position: Int) -> Unit,
) : RecyclerView.Adapter<ResultFilesAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ShapeableImageView = view.findViewById(R.id.image)

        init {
            image.layoutParams.apply {
                width = itemWidth
                height = itemHeight
            }
            view.requestLayout()
            view.setOnClickListener {
                val position = absoluteAdapterPosition
                // Taps on the current row, or on a holder no longer bound to a position, are
                // ignored, so the listener fires only on a real change.
                if (position == selectedPosition || position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                setSelectedIndex(position)
                listener(data[position], position)
            }
        }

    }

    var selectedPosition: Int = 0
        private set

    fun setSelectedIndex(index: Int) {
        val oldIndex = selectedPosition
        selectedPosition = index
        // Both rows are rebound to update their alpha: with 0 selected, tapping 2 redraws row 0 at
        // 0.5 and row 2 at 1.0.
        notifyItemChanged(oldIndex)
        notifyItemChanged(selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_generation_result, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val file = data[position]
        // The file path is the cache key, and a failed load shows the placeholder.
        Glide.with(holder.itemView).load(file)
            .signature(ObjectKey(file.absolutePath))
            .error(R.drawable.img_placeholder)
            .into(holder.image)
        if (position == selectedPosition) {
            holder.image.alpha = 1.0f
        } else {
            holder.image.alpha = 0.5f
        }
    }

    override fun getItemCount() = data.size

}
