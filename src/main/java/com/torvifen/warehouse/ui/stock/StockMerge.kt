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
			if(foundItem.barcode2.isNullOrEmpty()) {
				foundItem.barcode = item.barcode2
			}
			if(foundItem.idSku2.isNullOrEmpty()) {
				foundItem.idSku = item.idSku2
			}
			if(foundItem.stockStatusId2.isNullOrEmpty()) {
				foundItem.stockStatusId = item.stockStatusId2
			}
			if(foundItem.warehouseEnabled2 == null) {
				foundItem.warehouseEnabled = item.warehouseEnabled2
			}
			if(foundItem.description2.isNullOrEmpty()) {
				foundItem.description = item.description2
			}
			if(foundItem.scanNote2.isNullOrEmpty()) {
				foundItem.scanNote = item.scanNote2
			}
			if(foundItem.barcodes.isEmpty()) {
				foundItem.barcodes = item.barcodes
			}
			if(foundItem.stockQuantity2 == null) {
				foundItem.stockQuantity = item.stockQuantity2
			}

			//Sum quantities
			foundItem.quantity = (foundItem.quantity2?:0) + (item.quantity2?:0)
		} else {
			//Not in the list yet: add it
			stockItems.add(item)
		}
	}

	//Return stock list
	return stockItems
}
