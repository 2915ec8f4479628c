/*
 * Holds one stock line for data binding, built from a stock report, a scan, another item or a
 * stored row, and compares the counted quantity with the recorded stock level. Each observable
 * setter tells bound views which derived values (display name and barcode, quantity label,
 * validity and error text) to re-read. Validity comes from the SKU id, the warehouse flag, the
 * stock level and the sign of the quantity, and getErrorMessage turns the same checks into
 * localized text. toDbStock and the Stock constructor convert to and from the stored row, and
 * isSameAs matches items by barcode or SKU id.
 */
package com.torvifen.warehouse.ui.stock

import android.databinding.BaseObservable
import com.torvifen.warehouse.BR
import com.torvifen.warehouse.R
import com.torvifen.warehouse.repository.model.api.StocksReport
import com.torvifen.warehouse.repository.model.db.Stock
import com.torvifen.warehouse.ui.base.WarehouseApp
import com.torvifen.warehouse.ui.productSelection.ScanItem
import kotlin.properties.Delegates

class StockItem: BaseObservable {

        var id: Long? = null
        /**
         * Changing barcode, scanNote or description changes what displayName and displayBarcode
         * return, so both are re-notified.
         */
        var barcode by Delegates.observable<String?>(null) { _, _, _ ->
                notifyPropertyChanged(BR.displayName)
                notifyPropertyChanged(BR.displayBarcode)
        }

        var scanNote by Delegates.observable<String?>(null) { _, _, _ ->
                notifyPropertyChanged(BR.displayName)
                notifyPropertyChanged(BR.displayBarcode)
        }

        var description by Delegates.observable<String?>(null) { _, _, _ ->
                notifyPropertyChanged(BR.displayName)
                notifyPropertyChanged(BR.displayBarcode)
        }

        /**
         * The SKU id, stock status id and warehouse flag feed the validity checks, so each change
         * refreshes invalid and errorMessage.
         */
        var idSku by Delegates.observable<String?>(null) { _, _, _ ->
                notifyPropertyChanged(BR.invalid)
                notifyPropertyChanged(BR.errorMessage)
        }

        var stockStatusId by Delegates.observable<String?>(null) { _, _, _ ->
                notifyPropertyChanged(BR.invalid)
                notifyPropertyChanged(BR.errorMessage)
        }

        /**
         * Starts false rather than null, but every constructor overwrites it, and the scan
         * constructor sets it to null.
         */
        var warehouseEnabled by Delegates.observable<Boolean?>(false) { _, _, _ ->
                notifyPropertyChanged(BR.invalid)
                notifyPropertyChanged(BR.errorMessage)
        }

        /**
         * The counted amount affects validity and the quantity label, so those bindings are
         * refreshed on each change.
         */
        var quantity by Delegates.observable<Int?>(null) { _, _, _ ->
                notifyPropertyChanged(BR.invalid)
                notifyPropertyChanged(BR.errorMessage)
                notifyPropertyChanged(BR.quantityLabel)
                notifyPropertyChanged(BR.quantityError)
        }

        /**
         * The recorded stock level is set here only from a stock report or a copy; toDbStock does
         * not write it and the Stock constructor does not read it.
         */
        var stockQuantity by Delegates.observable<Double?>(null) { _, _, _ ->
                notifyPropertyChanged(BR.invalid)
                notifyPropertyChanged(BR.errorMessage)
                notifyPropertyChanged(BR.difference)
                notifyPropertyChanged(BR.quantityError)
        }
        var barcodes: List<String> = listOf()

    /**
     * Counted minus recorded. For example, quantity 7 and stockQuantity 10.0 give -3.0. The result
     * is null when either side is missing.
     */
    val difference: Double?
        get() {
            val stockQtNotNull = stockQuantity ?: return null
            val qtNotNull = quantity ?: return null
            return qtNotNull - stockQtNotNull
        }

    val quantityLabel: String?
        get() {
            stockQuantity ?: return null
            difference ?: return null
            // Prints both numbers with no decimals and the difference with an explicit sign. Stock
            // 10.0 with difference -3.0 yields " 10 (-3)", and difference 2.0 yields " 10 (+2)".
            return String.format(" %1\$.0f (%2\$+.0f)", stockQuantity, difference)
        }

        val isIdMissing: Boolean
                get() = idSku == null

        /**
         * True when there is no stock status id or the flag is null or false. Items built from a
         * scan always have a null status id, so they fail this check.
         */
        val isNotWarehouseEnabled: Boolean
                get() = stockStatusId == null ||
                        warehouseEnabled == null  || !warehouseEnabled!!


        /**
         * Repeats the status and flag conditions, so in getErrorMessage it only adds a message for
         * a missing stockQuantity once the earlier checks have passed.
         */
        val isStockQuantityMissing: Boolean
                get() = stockStatusId == null ||
                        warehouseEnabled != true || stockQuantity == null

        /**
         * A missing quantity counts as negative, so a stock-report item, which starts with
         * quantity null, stays invalid until a count is set.
         */
        val isQuantityNegative: Boolean
                get() = quantity == null || quantity!! < 0

        /**
         * Returns the barcode as a secondary line only when a description or scan note exists;
         * otherwise displayName already shows the barcode.
         */
        val displayBarcode: String?
                get() = if (description.isNullOrEmpty() && scanNote.isNullOrEmpty()) null else barcode

        val displayName: String?
                get() = if (description.isNullOrEmpty()) barcode else description

        /**
         * Report items carry a stock level but no count or barcode. Barcodes fall back to an empty
         * list when the SKU is absent.
         */
        constructor(stock: StocksReport) : super() {
                barcode = null
                idSku = stock.sku?.id
                stockStatusId = stock.id
                warehouseEnabled = stock.live
                scanNote = null
                description = stock.sku?.descriptionLabel
                barcodes = stock.sku?.getBarcodeValues() ?: ArrayList()
                stockQuantity = stock.stockLevel
                quantity = null
        }

        /**
         * Scanned items have a count but no status id, flag or stock level.
         */
        constructor(scan: ScanItem) : super() {
                barcode = scan.barcode
                idSku = scan.skuId
                stockStatusId = null
                warehouseEnabled = null
                description = scan.description
                barcodes = scan.barcodes ?: ArrayList()
                stockQuantity = null
                quantity = scan.quantity
                scanNote = scan.scanNote
        }

        constructor(stock: StockItem) : super() {
                id = stock.id
                barcode = stock.barcode
                idSku = stock.idSku
                stockStatusId = stock.stockStatusId
                warehouseEnabled = stock.warehouseEnabled
                scanNote = stock.scanNote
                description = stock.description
                barcodes = stock.barcodes
                stockQuantity = stock.stockQuantity
                quantity = stock.quantity
        }

        /**
         * Stock holds no stock level, so stockQuantity is reset to null here and must be supplied
         * again for isStockQuantityMissing to turn false.
         */
        constructor(dbStock: Stock) : super() {
                id = dbStock.id
                barcode = dbStock.barcode
                idSku = dbStock.idSku
                stockStatusId = dbStock.stockStatusId
                warehouseEnabled = dbStock.warehouseEnabled
                scanNote = dbStock.scanNote
                description = dbStock.description
                barcodes = dbStock.barcodes ?: ArrayList()
                stockQuantity = null
                quantity = dbStock.quantity
        }

        /**
         * Matches if any one of these holds: equal non-null barcodes, the other's barcode in this
         * item's list, equal non-null SKU ids, or this barcode in the other's list. For example, a
         * scan of an alternative barcode matches a report item that lists it.
         */
        fun isSameAs(stock: StockItem): Boolean {
            return barcode != null && barcode == stock.barcode ||
                    barcodes.contains(stock.barcode) ||
                    idSku != null && idSku == stock.idSku ||
                    stock.barcodes.contains(barcode)
        }

            /**
             * The quantity sign is checked on its own, while the id, warehouse and stock-level
             * checks form an else-if chain, so at most one of them is reported. A negative count
             * with no SKU id gives two messages joined by "; ".
             */
            fun getErrorMessage(): String {
                val errorList = mutableListOf<String>()
                if (isQuantityNegative) errorList.add(WarehouseApp.getAppResources().getString(R.string.error_item_qt_not_negative))
                if (isIdMissing) errorList.add(WarehouseApp.getAppResources().getString(R.string.error_item_id))
                else if (isNotWarehouseEnabled) {
                        errorList.add(WarehouseApp.getAppResources().getString(R.string.error_not_warehouse_enabled))
                } else if (isStockQuantityMissing) errorList.add(WarehouseApp.getAppResources().getString(R.string.error_item_stock_quantity))

                return errorList.joinToString("; ")
            }

        /**
         * Uses the same four checks as getErrorMessage, so it returns true exactly when that
         * method adds at least one message.
         */
        fun isInvalid(): Boolean {
            return isIdMissing || isNotWarehouseEnabled || isQuantityNegative || isStockQuantityMissing
        }

        /**
         * Writes every field except stockQuantity, which is not set on Stock here.
         */
        fun toDbStock(): Stock {
                val dbStock = Stock()
                dbStock.id = id
                dbStock.barcode = barcode
                dbStock.barcodes = barcodes
                dbStock.description = description
                dbStock.idSku = idSku
                dbStock.quantity = quantity
                dbStock.scanNote = scanNote
                dbStock.stockStatusId = stockStatusId
                dbStock.warehouseEnabled = warehouseEnabled
            return dbStock
        }

            /**
             * Compares all stored fields except id and stockQuantity.
             */
            override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (javaClass != other?.javaClass) return false

                    other as StockItem

                    if (barcode != other.barcode) return false
                    if (scanNote != other.scanNote) return false
                    if (description != other.description) return false
                    if (idSku != other.idSku) return false
                    if (stockStatusId != other.stockStatusId) return false
                    if (warehouseEnabled != other.warehouseEnabled) return false
                    if (barcodes != other.barcodes) return false
                    if (quantity != other.quantity) return false

                    return true
            }

            /**
             * Combines the fields starting from a seed of 17 and a multiplier of 31. The barcodes
             * list always contributes, even when it is empty.
             */
            override fun hashCode(): Int {
                    // null properties are skipped instead of contributing to the hash
                    var result = 17
                    barcode?.let { result = 31 * result + it.hashCode() }
                    scanNote?.let { result = 31 * result + it.hashCode() }
                    description?.let { result = 31 * result + it.hashCode() }
                    idSku?.let { result = 31 * result + it.hashCode() }
                    stockStatusId?.let { result = 31 * result + it.hashCode() }
                    warehouseEnabled?.let { result = 31 * result + it.hashCode() }
                    result = 31 * result + barcodes.hashCode()
                    quantity?.let { result = 31 * result + it.hashCode() }
                    stockQuantity?.let { result = 31 * result + it.hashCode() }
                    return result
            }

    }
