/*
 * Lists plan product ids as radio-style rows and keeps one selected index. Each bind reads details
 * from BillingManager, so rows show the loading text until a later notify rebinds them with
 * prices. Taps and setData both go through select, which refreshes the old and new rows and
 * reports the choice.
 */
package com.drasato.stylist.ui.shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasato.stylist.R
import com.drasato.stylist.billing.BillingManager
import com.drasato.stylist.billing.PeriodType
import java.text.NumberFormat
import java.util.Currency

/**
 * The plans of SS2Fragment, one row a product id, priced from BillingManager's product details.
 * The selected row is reported through clickListener with its offer token, on a tap and when
 * setData selects it.
 */
class SSItemsAdapter(
    private val clickListener: (itemId: String, offerToken: String) -> Unit
) : RecyclerView.Adapter<SSItemsAdapter.ItemViewHolder>() {

    private var data: List<String> = listOf()

    /**
     * -1 means nothing is selected. Only select sets another value, and setData resets it first.
     */
    var selectedIndex: Int = -1
        private set

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val amount: TextView = view.findViewById(R.id.amount)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
        val checkbox: ImageView = view.findViewById(R.id.checkbox)

        init {
            view.setOnClickListener {
                val position = absoluteAdapterPosition
                // A holder being removed or awaiting layout has no position, so such a tap is
                // ignored.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                select(position)
            }
        }
    }

    /** A selectedIndex outside the list selects nothing. */
    fun setData(list: Array<String>, selectedIndex: Int) {
        data = list.toList()
        // Cleared before the full refresh, so no row of the new list is drawn with the old index
        // and select finds no old row to refresh.
        this.selectedIndex = -1
        notifyDataSetChanged()
        // Example: setData(ids, 1) on three ids selects the second row and calls clickListener.
        // setData(ids, 5) selects nothing and makes no call.
        if (selectedIndex in data.indices) {
            select(selectedIndex)
        }
    }

    private fun select(position: Int) {
        val oldIndex = selectedIndex
        selectedIndex = position
        // After setData the old index is -1, so only the new row is notified.
        if (oldIndex in data.indices) notifyItemChanged(oldIndex)
        notifyItemChanged(position)
        val itemId = data[position]
        // Without loaded details the listener gets an empty token rather than null.
        clickListener(itemId, BillingManager.getProductDetails(itemId)?.offerToken ?: "")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ss_1, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val context = holder.itemView.context
        val product = BillingManager.getProductDetails(data[position])
        if (product == null) {
            holder.title.text = data[position]
            holder.amount.setText(R.string.loading_price)
            holder.subtitle.visibility = View.GONE
        } else {
            val plurals = when (product.periodType) {
                PeriodType.DAY -> R.plurals.ss_days_capitalized
                PeriodType.WEEK -> R.plurals.ss_weeks_capitalized
                PeriodType.MONTH -> R.plurals.ss_months_capitalized
                PeriodType.YEAR -> R.plurals.ss_years_capitalized
            }
            // The period both picks the plural form and fills it. For example, period 3 with MONTH
            // uses the months plural at quantity 3.
            holder.title.text = context.resources.getQuantityString(plurals, product.period, product.period)
            holder.amount.text = product.formattedPrice
            // A weekly price is already its own per-week amount.
            if (product.periodType == PeriodType.WEEK && product.period == 1) {
                holder.subtitle.visibility = View.GONE
            } else {
                holder.subtitle.visibility = View.VISIBLE
                // The amount is formatted in the product's currency code. The device locale still
                // decides symbols and separators.
                val currencyFormat = NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(product.currency_code) }
                holder.subtitle.text = "${currencyFormat.format(product.amountPerWeek)} ${context.getString(R.string.ss_per_week)}"
            }
        }
        // Set on every bind because a recycled holder keeps the previous row's background and
        // icon.
        val selected = position == selectedIndex
        holder.itemView.isSelected = selected
        holder.itemView.setBackgroundResource(
            if (selected) R.drawable.bg_item_ss_1_selected else R.drawable.bg_item_ss_1_default
        )
        holder.checkbox.setImageResource(
            if (selected) R.drawable.ic_radio_button_checked else R.drawable.ic_radio_button_unchecked
        )
    }

    override fun getItemCount() = data.size
}
