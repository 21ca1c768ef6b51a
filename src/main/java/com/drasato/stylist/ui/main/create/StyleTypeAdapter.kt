/*
 * Shows style cards at a fixed size, with an extra "AI choice" card at position 0, so every
 * adapter position is its data index plus one. One selected index decides the card look: padding,
 * selection overlay, gradient and text colour. The AI card uses built-in drawables, while style
 * cards load their previews with Glide. Both a tap on the AI card and getSelectedData draw a
 * random style, each on its own, so the two results can differ.
 */
package com.drasato.stylist.ui.main.create

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.drasato.stylist.R
import com.drasato.stylist.content.ContentManager
import com.drasato.stylist.content.StyleEntity
import com.drasato.stylist.utilities.dipPixelSize
import com.drasato.stylist.utilities.getColorTheme
import java.io.File
import java.util.Locale

/**
 * The width and height are applied to every card's container when its holder is created; the
 * listener gets the English style name, or the ID when there is none, and the description.
 */
class StyleTypeAdapter(private val itemWidth: Int, private val itemHeight: Int, private val listener: (name: String, description: String) -> Unit) : RecyclerView.Adapter<StyleTypeAdapter.ItemViewHolder>() {

    private var data: Array<StyleEntity> = arrayOf()
    /**
     * 0 selects the AI choice by default and after every setData; -1 means no card is selected.
     */
    var selectedPosition = 0
        private set
    /**
     * Converted once: 5 dp of padding around the selected card and 1 dp around the others.
     */
    private val padding5 = dipPixelSize(5f)
    private val padding1 = dipPixelSize(1f)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_style_type, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val context = holder.itemView.context
        if (position == 0) {
            // A recycled holder may still have a style preview loading into it.
            Glide.with(context).clear(holder.image)
            holder.image.setImageResource(
                if (selectedPosition == 0) {
                    R.drawable.img_ai_choice_selected
                } else {
                    R.drawable.img_ai_choice_default
                }
            )
            holder.text.setText(R.string.ai_choice)
        } else {
            // The AI card takes position 0, so position 3 shows data[2].
            val item = data[position-1]

            // preview image
            val imgFile = File(ContentManager.contentDir, "preview/stylePreview/${item.stylePreview}")
            Glide.with(context)
                .load(imgFile)
                .signature(ObjectKey(imgFile.absolutePath))
                .error(R.drawable.img_placeholder)
                .into(holder.image)

            // title
            holder.text.text = item.styleName[Locale.getDefault().language]
                ?: item.styleName[Locale.US.language] ?: item.styleID
        }

        // selection
        if (position == selectedPosition) { // on
            holder.cardContainer.run {
                setPadding(
                    padding5,
                    padding5,
                    padding5,
                    padding5
                )
            }

            holder.selectionView.visibility = View.VISIBLE

            // The selected AI card hides the gradient and uses the brand colour; style cards keep
            // the gradient and white text whether selected or not.
            if (position == 0) {
                holder.text_bg_gradient.visibility = View.INVISIBLE

                holder.text.setTextColor(context.getColorTheme(R.attr.brand_color))
            } else {
                holder.text_bg_gradient.visibility = View.VISIBLE

                holder.text.setTextColor(context.getColorTheme(R.attr.button_text_white))
            }
        } else {
            holder.cardContainer.run {
                setPadding(
                    padding1,
                    padding1,
                    padding1,
                    padding1
                )
            }

            holder.selectionView.visibility = View.INVISIBLE

            if (position == 0) {
                holder.text_bg_gradient.visibility = View.INVISIBLE

                holder.text.setTextColor(context.getColorTheme(R.attr.text_secondary))
            } else {
                holder.text_bg_gradient.visibility = View.VISIBLE

                holder.text.setTextColor(context.getColorTheme(R.attr.button_text_white))
            }
        }
    }

    override fun getItemCount(): Int {
        // One more than the style count, so an empty list still shows the AI card.
        return data.size + 1
    }

    fun getSelectedData(): Pair<String, String> {
        var pos = selectedPosition
        // -1 yields an empty pair; a position above 0 maps to data[pos - 1].
        return if (pos < 0) {
            Pair("", "")
        } else {
            if (pos > 0)
                pos-=1 // -1 : AI choice
            else {
                // AI choice picks a new random style on every call, so the result can differ from
                // what the click listener reported. With no styles, the name and description are empty.
                pos = data.indices.randomOrNull() ?: return Pair("", "")
            }

            val item = data[pos]
            Pair(item.styleName[Locale.US.language] ?: item.styleID, item.description)
        }
    }

    /**
     * A null list counts as empty, and the selection returns to the AI card.
     */
    fun setData(styles: Array<StyleEntity>?) {
        data = styles ?: arrayOf()
        selectedPosition = 0
        notifyDataSetChanged()
    }

    fun setSelectedIndex(position: Int) {
        val prevSelectedPosition = selectedPosition
        selectedPosition = position
        // Redraws both the old and the new card so only one looks selected.
        notifyItemChanged(prevSelectedPosition)
        notifyItemChanged(selectedPosition)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ConstraintLayout = view.findViewById(R.id.container)
        val cardContainer: FrameLayout = view.findViewById(R.id.card_container)
        val image: ImageView = view.findViewById(R.id.image)
        val text: TextView = view.findViewById(R.id.text)
        val selectionView: View = view.findViewById(R.id.selection_view)
        val text_bg_gradient: ImageView = view.findViewById(R.id.text_bg_gradient)

        init {
            // Sizing the container here, once per holder, keeps every card at the size computed by
            // the fragment.
            container.layoutParams.apply {
                width = itemWidth
                height = itemHeight
            }
            view.requestLayout()

            text_bg_gradient.setLayerType(View.LAYER_TYPE_SOFTWARE, Paint())

            view.setOnClickListener {
                val pos = absoluteAdapterPosition
                if (pos == selectedPosition || pos == RecyclerView.NO_POSITION)
                    return@setOnClickListener

                setSelectedIndex(pos)

                // Maps the tapped position to a data index the same way as getSelectedData, but
                // with its own random draw for the AI card.
                var position = pos
                if (position > 0)
                    position-=1 // -1 : AI choice
                else {
                    // A tap on the AI row draws its own random style, independent of later
                    // getSelectedData calls; with no styles there is none to report.
                    position = data.indices.randomOrNull() ?: return@setOnClickListener
                }

                val item = data[position]
                listener(item.styleName[Locale.US.language] ?: item.styleID, item.description)
            }
        }
    }
}
