package com.torvifen.warehouse.ui.stock

/**
 * Merges the [StockItem]s that are the same, filling the missing data and summing the quantities.
 */
internal fun mergeStockItems(items: MutableList<StockItem>): MutableList<StockItem> {
	// Builds a new list; the first occurrence of each item is kept and mutated in place.
	val stockItems = mutableListOf<StockItem>()

	items.forEach { item ->
		//Look for an item already in the merged list
		val foundItem = stockItems.find { stockItem -> stockItem.isSameAs(item) }

		//Fill the missing data of the found item with the data of the duplicate
		if(foundItem != null) {
			// Only empty fields are filled, so data from the earlier item always wins over later
			// duplicates.
			if(foundItem.id == null) {
				foundItem.id = item.id
			}
			if(foundItem.barcode.isNullOrEmpty()) {
				foundItem.barcode = item.barcode
			}
			if(foundItem.idSku.isNullOrEmpty()) {
				foundItem.idSku = item.idSku
			}
			if(foundItem.stockStatusId.isNullOrEmpty()) {
				foundItem.stockStatusId = item.stockStatusId
			}
			if(foundItem.warehouseEnabled == null) {
				foundItem.warehouseEnabled = item.warehouseEnabled
			}
			if(foundItem.description.isNullOrEmpty()) {
				foundItem.description = item.description
			}
			if(foundItem.scanNote.isNullOrEmpty()) {
				foundItem.scanNote = item.scanNote
			}
			if(foundItem.barcodes.isEmpty()) {
				foundItem.barcodes = item.barcodes
			}
			if(foundItem.stockQuantity == null) {
				foundItem.stockQuantity = item.stockQuantity
			}

			//Sum quantities
			foundItem.quantity = (foundItem.quantity?:0) + (item.quantity?:0)
		} else {
			//Not in the list yet: add it
			stockItems.add(item)
		}
	}

	//Return stock list
	return stockItems
}
