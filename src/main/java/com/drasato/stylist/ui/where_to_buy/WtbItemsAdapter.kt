/*
 * Shows an array of ClothesItem as fixed-size cells. The size comes from the constructor and is
 * applied once per holder. Taps pass the item's url and position to listener. setData replaces the
 * whole array and redraws every cell.
 */
package com.drasato.stylist.ui.where_to_buy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.drasato.stylist.R
import com.drasato.stylist.processing.ClothesItem

/**
 * Grid of found items: thumbnail, title and the shop's host name; a tap gives the item's url.
 */
class WtbItemsAdapter(
    private val itemWidth: Int,
    private val itemHeight: Int,
    private val listener: (url: String, position: Int) -> Unit,
) : RecyclerView.Adapter<WtbItemsAdapter.ItemViewHolder>() {

    /**
     * Replaced, not merged, by setData. An empty array shows no cells.
     */
    private var data: Array<ClothesItem> = emptyArray()

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ShapeableImageView = view.findViewById(R.id.image)
        val title: TextView = view.findViewById(R.id.title)
        val link: TextView = view.findViewById(R.id.link)

        init {
            // Overwrites the layout params that inflate made from the parent, so every cell takes
            // the caller's pixel size whatever the item layout declares.
            view.layoutParams.apply {
                width = itemWidth
                height = itemHeight
            }
            view.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // Read at tap time, so after setData the url comes from the new array.
                    listener(data[position].url, position)
                }
            }
        }
    }

    fun setData(items: Array<ClothesItem>) {
        data = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wtb, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        // A failed load shows img_placeholder. Loading into the view replaces any earlier request
        // for that recycled holder.
        Glide.with(holder.itemView).load(item.thumbnail)
            .error(R.drawable.img_placeholder)
            .into(holder.image)
        // A null title shows as blank text.
        holder.title.text = item.title ?: ""
        holder.link.text = getServerName(item.url)
    }

    override fun getItemCount() = data.size
}
