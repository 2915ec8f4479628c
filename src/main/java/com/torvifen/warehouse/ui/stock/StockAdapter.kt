/*
 * Shows a list of StockItem rows in a RecyclerView, or a single placeholder row when the list is
 * empty. The adapter keeps its own copy of the items, and both view holder types read that copy by
 * position when bound. updateItems diffs the old and new lists when both have items and refreshes
 * everything otherwise. The quantity buttons change the bound StockItem directly and do not go
 * through updateItems.
 */
package com.torvifen.warehouse.ui.stock

import android.databinding.DataBindingUtil
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torvifen.warehouse.R
import com.torvifen.warehouse.databinding.StockQuantityBinding
import com.torvifen.warehouse.ui.base.BaseViewHolder
import com.torvifen.warehouse.ui.base.ItemTouchCallback
import com.torvifen.warehouse.ui.base.ListUpdatable
import kotlin.math.max

class StockAdapter : RecyclerView.Adapter<BaseViewHolder>(), ListUpdatable<StockItem> {

	/**
	 * Owned copy of the items; updateItems swaps its contents only after the diff has read the old
	 * contents.
	 */
	private val items = mutableListOf<StockItem>()
	private val emptyViewType = 0
	private val itemViewType = 1

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : BaseViewHolder {
		return when(viewType) {
			itemViewType -> {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.item_stock, parent, false)
				StockViewHolder(view)
			}
			else -> {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.item_stock_empty, parent, false)
				EmptyViewHolder(view)
			}
		}
	}

	override fun getItemViewType(position: Int): Int {
		// An empty list gives every position the empty type, and getItemCount reports 1, so
		// exactly one EmptyViewHolder is shown.
		return if(items.size == 0) emptyViewType else itemViewType
	}

	override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
		holder.bind(position)
	}

	override fun getItemCount(): Int {
		//If items count is 0 set at least 1 in order to show empty view
		return max(items.size, 1)
	}

	override fun updateItems(list: List<StockItem>?) {
		val items = list.orEmpty()
		// A diff runs only when both lists have items. Going to or from empty swaps the
		// placeholder row for real rows, which a row diff would not describe; for example, 0 old
		// items against 3 new ones while 1 placeholder row is on screen.
		if(this.items.size > 0 && items.size > 0) {
			//Update old list according to the new list
			DiffUtil.calculateDiff(object : DiffUtil.Callback() {
				override fun getOldListSize() = this@StockAdapter.items.size

				override fun getNewListSize() = items.size

				// Two rows are the same entry when id, barcode and idSku all match.
				override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
					val oldItem = this@StockAdapter.items[oldItemPosition]
					val newItem = items[newItemPosition]
					return oldItem.id == newItem.id
							&& oldItem.barcode == newItem.barcode
							&& oldItem.idSku == newItem.idSku
				}

				// Compares every displayed field, so a changed quantity or error message for the
				// same entry rebinds that row.
				override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
					val oldItem = this@StockAdapter.items[oldItemPosition]
					val newItem = items[newItemPosition]
					return oldItem.id == newItem.id
							&& oldItem.barcode == newItem.barcode
							&& oldItem.idSku == newItem.idSku
							&& oldItem.scanNote == newItem.scanNote
							&& oldItem.description == newItem.description
							&& oldItem.getErrorMessage() == newItem.getErrorMessage()
							&& oldItem.quantity == newItem.quantity
							&& oldItem.quantityLabel == newItem.quantityLabel
				}
			}).dispatchUpdatesTo(this)
		} else {
			notifyDataSetChanged()
		}

		// The notifications above are acted on at the next layout, and by then items already holds
		// the new list.
		this.items.clear()
		this.items.addAll(items)
	}

	inner class StockViewHolder(itemView: View) : BaseViewHolder(itemView), ItemTouchCallback.SwipeViewHolder {

		private val binding = DataBindingUtil.bind<StockQuantityBinding>(itemView)

		override fun bind(position: Int) {
			//Get view item
			val item = items[position]

			binding?.setStockItem(item)
			// Quantity never drops below 0: null or 0 stays 0, and 3 becomes 2.
			binding?.decreaseButton?.setOnClickListener { item.quantity = max(0, (item.quantity?:0) - 1) }
			binding?.increaseButton?.setOnClickListener { item.quantity = (item.quantity?:0) + 1 }

			binding?.executePendingBindings()
		}

		override fun getItemView(): View {
			// Throws if the binding could not be created for this view.
			return binding!!.foreground
		}
	}

	inner class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {
		override fun bind(position: Int) {}
	}
}
