/*
 * Shows a list of image files in a RecyclerView, one inflated item per file, with every item's
 * image view sized to the width and height given at construction. Glide loads each file on bind,
 * with its cache signature built from the file's absolute path, and shows a placeholder drawable
 * if loading fails.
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

class ResultPageAdapter(
    val data: List<File>,
    private val imgWidth: Int,
    private val imgHeight: Int,
) :
    RecyclerView.Adapter<ResultPageAdapter.ItemViewHolder>() {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        data[position].let {
            // Glide is scoped to the item view, and into() replaces any earlier request on a
            // recycled holder's image.
            Glide
                .with(holder.itemView)
                .load(it)
                .signature(ObjectKey("page_${it.absolutePath}"))
                .error(R.drawable.img_placeholder)
                .into(holder.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // create a new view for each item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_result_page, parent, false)

        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ShapeableImageView = view.findViewById(R.id.image)

        /**
         * Size is applied once per holder because every item shares the same dimensions; binding
         * never changes it.
         */
        init {
            image.layoutParams.apply {
                width = imgWidth
                height = imgHeight
                view.requestLayout()
            }
        }
    }
}
