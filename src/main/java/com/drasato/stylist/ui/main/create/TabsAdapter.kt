/*
 * Shows one tab per TryOnEntity and highlights the selected one in the brand colour, with the
 * other tabs in the tertiary text colour. Each tab's label is its category name in the device
 * language, falling back to the US English name and then the category ID. A click on an unselected
 * tab first moves the highlight through setSelectedIndex and then passes the new position to the
 * listener. setData replaces the whole list and resets the selection to the first tab without
 * calling the listener.
 */
package com.drasato.stylist.ui.main.create

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasato.stylist.R
import com.drasato.stylist.content.TryOnEntity
import com.drasato.stylist.utilities.getColorTheme
import java.util.Locale

class TabsAdapter(
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<TabsAdapter.ItemViewHolder>() {
    private var data = arrayOf<TryOnEntity>()
    var selectedPosition = 0
        private set
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.text)
        init {
            view.setOnClickListener {
                val position = absoluteAdapterPosition
                // Ignores taps on the tab that is already selected and on holders that no longer
                // have an adapter position (NO_POSITION), so the listener fires only for a real
                // change.
                if (position == selectedPosition || position == RecyclerView.NO_POSITION) return@setOnClickListener
                setSelectedIndex(position)
                listener(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_type_tab, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        // For example, on a device set to "fr" whose entity has only an "en" name, the English
        // name is shown; if neither is present, the label falls back to categoryID.
        holder.text.text = item.categoryName[Locale.getDefault().language] ?: item.categoryName[Locale.US.language] ?: item.categoryID
        holder.text.setTextColor(
            if (position == selectedPosition) holder.itemView.context.getColorTheme(R.attr.brand_color)
            else holder.itemView.context.getColorTheme(R.attr.text_tertiary)
        )
    }

    fun setData(blocks: Array<TryOnEntity>) {
        data = blocks
        // The selection goes back to the first tab even when blocks is empty, which leaves index 0
        // pointing at no item until new data arrives.
        selectedPosition = 0
        notifyDataSetChanged()
    }

    fun setSelectedIndex(selectedPosition: Int) {
        val oldPosition = this.selectedPosition
        this.selectedPosition = selectedPosition
        // Both the old and the new tab are rebound so the old one loses the brand colour; if they
        // are the same index, that item is simply notified twice.
        notifyItemChanged(oldPosition)
        notifyItemChanged(this.selectedPosition)
    }
}
