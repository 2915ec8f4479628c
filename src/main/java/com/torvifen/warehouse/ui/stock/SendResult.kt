/*
 * Outcome of sending stock movements: DONE on a successful save, FAILED otherwise.
 */
package com.torvifen.warehouse.ui.stock

enum class SendResult {
	FAILED,
	DONE
}
