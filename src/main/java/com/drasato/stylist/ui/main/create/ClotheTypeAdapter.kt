/*
 * Shows clothing types as tappable rows, each with a preview image loaded through Glide from the
 * content directory and a localized title. One index marks the selected row: setData resets it to
 * 0, and setSelectedIndex redraws both the old and the new row. A tap on an unselected row moves
 * the selection and reports the type's English name, or its category when there is none, together
 * with the category. The hosting screen can also move the selection itself and read the current
 * pair through getSelectedData.
 */
package com.drasato.stylist.ui.main.create

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.drasato.stylist.R
import com.drasato.stylist.content.ClotheTypeEntity
import com.drasato.stylist.content.ContentManager
import com.drasato.stylist.utilities.getColorTheme
import java.io.File
import java.util.Locale

/**
 * The listener fires only from row taps; setData and setSelectedIndex change the selection without
 * calling it.
 */
class ClotheTypeAdapter(val listener: (name: String, category: String) -> Unit) :
    RecyclerView.Adapter<ClotheTypeAdapter.ItemViewHolder>() {

    private var data: Array<ClotheTypeEntity> = arrayOf()
    /**
     * Starts at 0 and goes back to 0 on every setData; the fragment sets it to -1 to show no
     * selection, which matches no row in onBindViewHolder.
     */
    var selectedPosition = 0
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_clothe_type, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]

        // preview image
        val imgFile = File(ContentManager.contentDir, "preview/typePreview/${item.typePreview}")
        // When the preview file is missing or cannot be decoded, the placeholder drawable is shown
        // instead.
        Glide.with(holder.itemView)
            .load(imgFile)
            .signature(ObjectKey(imgFile.absolutePath))
            .error(R.drawable.img_placeholder)
            .into(holder.image)

        // title
        holder.text.text = item.typeName[Locale.getDefault().language]
            ?: item.typeName[Locale.US.language]
                    ?: item.category

        // selection
        if (position == selectedPosition) { // on
            holder.container.setBackgroundResource(R.drawable.bg_item_clothe_type_on)
            holder.text.setTextColor(holder.itemView.context.getColorTheme(R.attr.brand_color))
            holder.image.setBackgroundResource(R.drawable.bg_icon_item_clothe_type_on)
        } else {
            holder.container.setBackgroundResource(R.drawable.bg_item_clothe_type_off)
            holder.text.setTextColor(holder.itemView.context.getColorTheme(R.attr.text_tertiary))
            holder.image.setBackgroundResource(R.drawable.bg_icon_item_clothe_type_off)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Reads data[selectedPosition] directly, so it needs a non-empty list and a selection that is
     * not -1; it returns the same pair a tap on that row would report.
     */
    fun getSelectedData(): Pair<String, String> {
        val item = data[selectedPosition]
        return Pair(item.typeName[Locale.US.language] ?: item.category, item.category)
    }

    fun setData(types: Array<ClotheTypeEntity>) {
        data = types
        selectedPosition = 0
        notifyDataSetChanged()
    }

    /**
     * Notifying both positions makes the old row redraw with the "off" look and the new one with
     * the "on" look.
     */
    fun setSelectedIndex(position: Int) {
        val prevSelectedPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(prevSelectedPosition)
        notifyItemChanged(selectedPosition)
    }

    /**
     * Declared inner so the click handler can read the adapter's data and selectedPosition.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ConstraintLayout = view.findViewById(R.id.container)
        val image: ImageView = view.findViewById(R.id.image)
        val text: TextView = view.findViewById(R.id.text)

        init {
            view.setOnClickListener {
                val pos = absoluteAdapterPosition
                // Tapping the row that is already selected is ignored, so the listener never fires
                // twice for the same choice; so is a row without a position while the list refreshes.
                if (pos == selectedPosition || pos == RecyclerView.NO_POSITION)
                    return@setOnClickListener

                setSelectedIndex(pos)
                val item = data[pos]
                // The listener runs after setSelectedIndex, so it sees the new selection already
                // applied.
                listener(item.typeName[Locale.US.language] ?: item.category, item.category)
            }
        }
    }
}
