/*
 * Manages a stock correction session. stockList holds the edits, and originalList is a snapshot of
 * the database rows that hasChanges compares against. checkStocks completes pending items with
 * remote stock reports before a send. sendStocks posts correction movements and, on success,
 * clears the stored stocks and reloads both lists. The Async wrappers run the blocking repository
 * work only when they are subscribed to.
 */
package com.torvifen.warehouse.ui.stock

import com.torvifen.warehouse.repository.WarehouseRepository
import com.torvifen.warehouse.repository.model.db.Stock
import com.torvifen.warehouse.ui.base.BaseViewModel
import io.reactivex.Completable
import io.reactivex.Observable

class StockViewModel(private val repository: WarehouseRepository) : BaseViewModel() {

	var stockList = StockList()
		private set

	/**
	 * Changed only by setDbStocks.
	 */
	private var originalList = StockList()

	fun hasChanges() = stockList != originalList

	fun loadDbStocksObservable(): Observable<List<Stock>> = Observable.fromCallable { repository.getStocks() }

	fun setDbStocks(dbStocks: List<Stock>) {
		// Each list is built from its own StockList, so editing stockList leaves the snapshot's
		// items alone.
		stockList.replaceWith(StockList(dbStocks))
		originalList.replaceWith(StockList(dbStocks))
	}

	/**
	 * Completes the pending items with the stock reports found by barcode or by sku id.
	 */
	private fun checkStocks(): StockCheckResult {
		// Checks run in order: empty list, then connectivity, and only after that a network
		// lookup, which happens only if items are pending.
		if(stockList.stocks.size == 0) {
			return StockCheckResult.NO_STOCK_ERROR
		}

		if(!repository.isOnline) {
			return StockCheckResult.NO_CONNECTION
		}

		if(stockList.hasPendingItems()) {
			val barcodeItems = stockList.stocks.filter { it.barcode.isNullOrEmpty().not() }
			// Items that have a barcode are looked up by barcode, and the rest by sku. Items with
			// neither are never queried, so they stay pending if they are invalid.
			val skuItems = stockList.stocks.filter { it.barcode.isNullOrEmpty() && it.idSku.isNullOrEmpty().not() }

			val stockByBarcode = repository.getStocksReportsFiltered(barcodeItems.map { it.barcode })
			if(stockByBarcode.isSuccess) {
				// Failed responses are skipped; any item still pending afterwards leads to ERRORS.
				stockByBarcode.data?.records?.let { stockList.addReports(it) }
			}

			val stockBySkuId = repository.getStocksReports(skuItems.map { it.idSku })
			if(stockBySkuId.isSuccess) {
				stockBySkuId.data?.records?.let { stockList.addReports(it) }
			}

			//Items still pending after the checks have errors
			if(stockList.hasPendingItems()) {
				return StockCheckResult.ERRORS
			}
		}

		return StockCheckResult.OK
	}

	fun checkStocksAsync() = Observable.fromCallable { checkStocks() }

	private fun sendStocks(): SendResult {
		// Movements are built from the current stockList at the moment of sending.
		val response = repository.saveStockMovements(stockList.movements)
		if(response.isSuccess) {
			deleteDbStocks()
			return SendResult.DONE
		}
		return SendResult.FAILED
	}

	fun sendStocksAsync() = Observable.fromCallable { sendStocks() }

	/**
	 * Saves the current items as database rows without touching originalList.
	 */
	fun saveStocksAsync() = Completable.fromAction { repository.saveStocks(stockList.toDbStocks()) }

	private fun deleteDbStocks() {
		repository.clearStocks()
		// Resets both lists to whatever the repository holds after it has been cleared.
		setDbStocks(repository.getStocks())
	}

	fun deleteDbStocksAsync() = Completable.fromAction { deleteDbStocks() }
}
