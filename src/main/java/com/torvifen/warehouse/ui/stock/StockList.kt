/*
 * Keeps the stock items being edited as a data-binding observable, either empty or built from
 * database Stock rows. Each synchronized mutator assigns a new list to stocks and notifies
 * BR.stocks. Adding scans or reports first appends them, then collapses entries that match through
 * mergeStockItems. The list can be turned back into database rows or into correction movements for
 * sending, and equality depends only on the items.
 */
package com.torvifen.warehouse.ui.stock

import android.databinding.BaseObservable
import com.torvifen.warehouse.BR
import com.torvifen.warehouse.R
import com.torvifen.warehouse.repository.model.api.LoadMovementType
import com.torvifen.warehouse.repository.model.api.StockMovement
import com.torvifen.warehouse.repository.model.api.StocksReport
import com.torvifen.warehouse.repository.model.db.Stock
import com.torvifen.warehouse.ui.base.WarehouseApp
import com.torvifen.warehouse.ui.productSelection.ScanItem

class StockList : BaseObservable {

	var stocks: MutableList<StockItem> = mutableListOf()
		private set

	constructor()

	constructor(dbStocks: List<Stock>) : this() {
		stocks = dbStocks.map { StockItem(it) }.toMutableList()
	}

	/**
	 * Formats pending_stock_correction using the current item count.
	 */
	val correctionMessage: String
		get() = WarehouseApp.getAppResources().getString(R.string.pending_stock_correction, stocks.size)

	fun toDbStocks(): ArrayList<Stock> = stocks.map { it.toDbStock() }.toCollection(arrayListOf())

	/**
	 * Rebuilt on each read: every item becomes a CORRECTION movement carrying its stockStatusId
	 * and its difference as the quantity.
	 */
	val movements: ArrayList<StockMovement>
		get() = stocks.map {
			val movement = StockMovement()
			movement.idStockStatus = it.stockStatusId
			movement.movementType = LoadMovementType.CORRECTION.toStringCode()
			movement.quantity = it.difference
			movement
		}.toCollection(arrayListOf())

	/**
	 * True if at least one item is invalid; an empty list gives false.
	 */
	fun hasPendingItems() = stocks.any { it.isInvalid() }

	@Synchronized
	fun replaceWith(stockList: StockList) {
		// Wraps each item in a new StockItem instead of sharing the source list's item objects.
		stocks = stockList.stocks.map { StockItem(it) }.toMutableList()
		// Notifies the bound stocks property so observers refresh.
		notifyPropertyChanged(BR.stocks)
	}

	/**
	 * Each scan is inserted at index 0, so scans [a, b] end up as [b, a, …old]. The merge then
	 * keeps the first occurrence, so a repeated scan's quantity is added into that earliest entry.
	 */
	@Synchronized
	fun addScans(scans: List<ScanItem>) {
		//Add new items to list
		scans.forEach { item -> stocks.add(0, StockItem(item)) }
		//Merge duplicated items
		stocks = mergeStockItems(stocks)
		notifyPropertyChanged(BR.stocks)
	}

	@Synchronized
	fun addReports(stocksReports: List<StocksReport>) {
		// Reports are appended and merged into matching items, which fills their missing fields
		// and sums the quantities.
		stocks.addAll(stocksReports.map { StockItem(it) })
		stocks = mergeStockItems(stocks)
		notifyPropertyChanged(BR.stocks)
	}

	@Synchronized
	fun removeAt(index: Int) {
		// Removes from a copy, so the list that was exposed before stays unchanged; an index out
		// of range throws.
		val list = mutableListOf<StockItem>()
		list.addAll(stocks)
		list.removeAt(index)
		stocks = list
		notifyPropertyChanged(BR.stocks)
	}

	override fun equals(other: Any?): Boolean {
		if(this === other) return true
		if(other?.javaClass != javaClass) return false

		other as StockList

		return stocks == other.stocks
	}

	override fun hashCode(): Int {
		// Depends only on stocks, which keeps it consistent with equals.
		return 527 + stocks.hashCode()
	}
}
