/*
 * States the outcomes of checking the stock list before sending it.
 */
package com.torvifen.warehouse.ui.stock

enum class StockCheckResult {
	NO_CONNECTION,
	ERRORS,
	NO_STOCK_ERROR,
	OK
}
