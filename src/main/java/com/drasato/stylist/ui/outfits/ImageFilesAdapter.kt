/*
 * Lists image files, giving each cell a size taken from its own picture rather than one fixed
 * size. onBindViewHolder gets the dimensions from calcImageSize with a factor of 0.7 and writes
 * them into the image's layout params. It does this before Glide starts loading, so the view
 * already has its size when the bitmap arrives. setData swaps in a new array and redraws every
 * item.
 */
package com.drasato.stylist.ui.outfits

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.drasato.stylist.R
import com.drasato.stylist.utilities.calcImageSize
import java.io.File

class ImageFilesAdapter(
        private val imgWidth: Int,
        private val imgHeight: Int
) : RecyclerView.Adapter<ImageFilesAdapter.ItemViewHolder>() {


    private var data: Array<File> = emptyArray()

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_outfit_show, parent, false)
        return ItemViewHolder(adapterLayout)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]

        // The size is computed on every bind because each file can have different dimensions.
        val size = calcImageSize(holder.itemView.context, Uri.fromFile(item), 0.7f)
        holder.image.layoutParams.apply {
            width = size.width
            height = size.height
        }

        // The path is used as the cache signature, so loads of the same path share one cache
        // entry. If a load fails, the placeholder is shown.
        Glide.with(holder.itemView)
                .load(item)
                .signature(ObjectKey(item.absolutePath))
                .error(R.drawable.img_placeholder)
                .into(holder.image)
    }

    fun setData(files: Array<File>) {
        // The array is stored as given, so later changes to it by the caller show up on the next
        // bind.
        data = files
        notifyDataSetChanged()
    }

}
