/*
 * Shows a grid of image files with a selection mode, in which taps mark files instead of opening
 * them. Selection is stored twice, and both sets change together: as adapter positions for drawing
 * the check marks, and as File objects exposed to callers. A tap toggles the tapped position, then
 * reports either the whole selected set or the single tapped file to the OnSelectionListener. A
 * long press only notifies the listener, and the mode itself is switched by setSelectionMode.
 */
package com.drasato.stylist.ui.outfits

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.drasato.stylist.R
import java.io.File
import java.util.HashSet

class FilesAdapter(
        private val itemWidth: Int,
        private val itemHeight: Int,
        private val listener: OnSelectionListener
) : RecyclerView.Adapter<FilesAdapter.ItemViewHolder>() {

    private var data: Array<File> = emptyArray()

    /**
     * onBindViewHolder reads these positions. selectedItems holds the same entries as files, for
     * callers.
     */
    private val selectedPositions = HashSet<Int>()
    val selectedItems = HashSet<File>()

    private var isSelectionMode = false


    inner class ItemViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {

        val image: ImageView = view.findViewById(R.id.image)
        val checkbox: ImageView = view.findViewById(R.id.checkbox)

        init {
            // Every cell gets the fixed size given to the adapter. It is set once per holder and
            // kept when the holder is recycled.
            image.layoutParams.apply {
                width = itemWidth
                height = itemHeight
            }
            view.requestLayout()

            view.setOnClickListener {
                // Taps are ignored while the position is unknown, for example during a refresh.
                val position = absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                toggleSelection(position)
                if (isSelectionMode) {
                    listener.onSelectedItems(selectedItems)
                } else {
                    listener.onClickItem(data[position], position)
                }
            }

            view.setOnLongClickListener {
                listener.onActivateSelectionMode()
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_outfit, parent, false)
        return ItemViewHolder(adapterLayout)
    }

    override fun getItemCount() = data.size


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        // The path is used as the cache signature, so each path maps to one cache entry. A file
        // that fails to load shows the placeholder.
        Glide.with(holder.itemView)
                .load(item)
                .signature(ObjectKey(item.absolutePath))
                .error(R.drawable.img_placeholder)
                .into(holder.image)

        // Alpha is set in every branch because a recycled holder may still have 0.5 from an
        // earlier item.
        if (isSelectionMode) {
            if (selectedPositions.contains(position)) {
                holder.image.alpha = 0.5f
                holder.checkbox.setImageResource(R.drawable.ic_check_on)
            } else {
                holder.image.alpha = 1f
                holder.checkbox.setImageResource(R.drawable.ic_check_off)
            }
            holder.checkbox.visibility = View.VISIBLE
        } else {
            holder.image.alpha = 1f
            holder.checkbox.visibility = View.INVISIBLE
        }
    }


    /**
     * The selection is reset because the old positions may not match the new array.
     */
    fun setData(files: Array<File>) {
        data = files

        resetSelection()
    }

    fun setSelectionMode(isSelectionMode: Boolean) {
        if (this.isSelectionMode == isSelectionMode) return
        this.isSelectionMode = isSelectionMode
        // Entering selection mode starts empty and drops entries that ordinary taps added. Leaving
        // the mode keeps the sets until resetSelection or setData.
        if (isSelectionMode) {
            selectedPositions.clear()
            selectedItems.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Selects the item at index, or deselects it when it is already selected.
     *
     * @param index the item's position
     */
    fun toggleSelection(index: Int) {
        // A negative index is ignored. An index at or past data.size throws in data[index].
        if (index < 0) return

        if (selectedPositions.contains(index)) {
            selectedPositions.remove(index)
            selectedItems.remove(data[index])
        } else {
            selectedPositions.add(index)
            selectedItems.add(data[index])
        }
        // Only the toggled cell is redrawn, not the whole list.
        notifyItemChanged(index)
    }

    fun resetSelection() {
        selectedPositions.clear()
        selectedItems.clear()
        notifyDataSetChanged()
    }
}
