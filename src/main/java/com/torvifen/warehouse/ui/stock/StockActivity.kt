/*
 * Runs a stock-correction screen. On creation it loads the stored stocks, hands them to the view
 * model and checks them, while a swipeable list shows the view model's stock list. The send, save,
 * check and delete actions call the view model on the io scheduler and handle results on the main
 * thread, mostly behind a loading indicator. Dialog answers and product selections come back as
 * event-bus events. The dialog answers carry one of the action keys, which pick the follow-up
 * step, and a deferred drawer target waits in pendingPosition.
 */
package com.torvifen.warehouse.ui.stock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.torvifen.warehouse.R
import com.torvifen.warehouse.databinding.StockBinding
import com.torvifen.warehouse.ui.base.ItemTouchCallback
import com.torvifen.warehouse.ui.base.MessageDialog
import com.torvifen.warehouse.ui.base.NavigationActivity
import com.torvifen.warehouse.ui.base.SaveDialog
import com.torvifen.warehouse.ui.productSelection.ProductSelectionActivity
import com.torvifen.warehouse.util.SchedulerProvider

import io.reactivex.rxkotlin.plusAssign

import org.greenrobot.eventbus.Subscribe

class StockActivity : NavigationActivity() {

    /**
     * These strings are the dialog keys that the onEvent handlers compare against, so each must
     * stay distinct from the others.
     */
    private val packagePrefix = "com.torvifen.warehouse.ui.stock."
    private val confirmationAction = "${packagePrefix}CONFIRMATION"
    private val deleteAction = "${packagePrefix}DELETE"
    private val menuAction = "${packagePrefix}MENU"
    private val backAction = "${packagePrefix}BACK"

    private lateinit var binding: StockBinding
    private lateinit var viewModel: StockViewModel

    /**
     * Drawer position requested while changes were unsaved, read back by the discard and save
     * handlers for menuAction; null means there is nothing to navigate to, and it is never cleared
     * after use.
     */
    private var pendingPosition: Int? = null

    private val adapter = StockAdapter()

    companion object {
        fun createIntent(context: Context) =
                Intent(context, StockActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = inflateContent<StockBinding>(R.layout.activity_stock)
        viewModel = obtainViewModel(this, StockViewModel::class.java)
        binding.setViewModel(viewModel.stockList)

        // Stored stocks reach setDbStocks before checkStocksAsync starts, so the first check sees
        // the loaded list; the loading indicator covers both steps until completion or error.
        disposables += viewModel.loadDbStocksObservable()
                .flatMap({ viewModel.setDbStocks(it);viewModel.checkStocksAsync() })
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe()

        // Both buttons open the same selection screen with a different ActivityType and close the
        // floating menu; chosen items return later through SelectionDoneEvent.
        binding.fabScanner.setOnClickListener {
            startActivity(ProductSelectionActivity.createIntent(this, ProductSelectionActivity.ActivityType.BARCODE))
            binding.menu.close(true)
        }

        binding.fabSearch.setOnClickListener {
            startActivity(ProductSelectionActivity.createIntent(this, ProductSelectionActivity.ActivityType.PRODUCT))
            binding.menu.close(true)
        }

        setHeaderTitle(R.string.stock_activity_title)

        binding.rcvStock.adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        binding.rcvStock.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(binding.rcvStock.context, layoutManager.orientation)
        binding.rcvStock.addItemDecoration(dividerItemDecoration)

        // A swipe removes the row at the swiped position from viewModel.stockList, and only rows
        // bound by StockViewHolder are removed.
        val listener = object : ItemTouchCallback.SwipeListener {
            override fun onSwipedItem(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
                if (viewHolder is StockAdapter.StockViewHolder) {
                    viewModel.stockList.removeAt(position)
                }
            }
        }
        ItemTouchHelper(ItemTouchCallback(0, ItemTouchHelper.LEFT, listener)).attachToRecyclerView(binding.rcvStock)

        // Scrolling down (dy > 0) shows the menu button and scrolling up hides it; a zero dy
        // changes nothing.
        binding.rcvStock.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                if (dy > 0) {
                    binding.menu.showMenuButton(true)
                } else if (dy < 0) {
                    binding.menu.hideMenuButton(true)
                }
            }
        })

        // Losing focus only hides the button; regaining focus does not show it again.
        binding.rcvStock.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                binding.menu.hideMenuButton(true)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_stock, menu)
        return true
    }

    override fun onResume() {
        super.onResume()
        // Registration happens on every resume but is undone only in onDestroy, so events still
        // arrive while the screen is paused; the isRegistered check keeps repeated resumes from
        // registering twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the save and check branches return true here; the others go on to the superclass
        // call below.
        when (item?.itemId) {
            R.id.action_send -> {
                // Sending starts with a check, and only an OK result opens the confirmation
                // dialog; the actual send waits for a ConfirmEvent keyed confirmationAction.
                disposables += viewModel
                        .checkStocksAsync()
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribeOn(SchedulerProvider.io())
                        .doOnSubscribe { showLoading() }
                        .doFinally { hideLoading() }
                        .subscribe {
                            when (it) {
                                StockCheckResult.OK -> {
                                    showMessageDialog(confirmationAction, R.string.confirm_send_stock_title, R.string.confirm_send_stock_message)
                                }
                                StockCheckResult.ERRORS -> {
                                    showToast(getString(R.string.error_check_errors))
                                }
                                StockCheckResult.NO_STOCK_ERROR -> {
                                    showToast(getString(R.string.no_pending_correction))
                                }
                                StockCheckResult.NO_CONNECTION -> {
                                    showToast(getString(R.string.error_no_network))
                                }
                            }
                        }
            }
            R.id.action_save -> {
                // Saving is followed by a reload of the stored stocks, and the fresh list replaces
                // the view model's stored stocks, so hasChanges compares against what was just
                // written.
                disposables += viewModel
                        .saveStocksAsync()
                        .andThen(viewModel.loadDbStocksObservable())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribeOn(SchedulerProvider.io())
                        .doOnSubscribe { showLoading() }
                        .doFinally { hideLoading() }
                        .subscribe {
                            viewModel.setDbStocks(it)
                        }
                return true
            }
            R.id.action_check -> {
                // Check only reports its result as a toast, with OK shown as a no-errors message
                // instead of a confirmation dialog.
                disposables += viewModel
                        .checkStocksAsync()
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribeOn(SchedulerProvider.io())
                        .doOnSubscribe { showLoading() }
                        .doFinally { hideLoading() }
                        .subscribe {
                            when (it) {
                                StockCheckResult.OK -> {
                                    showToast(getString(R.string.no_errors))
                                }
                                StockCheckResult.ERRORS -> {
                                    showToast(getString(R.string.error_check_errors))
                                }
                                StockCheckResult.NO_STOCK_ERROR -> {
                                    showToast(getString(R.string.no_pending_correction))
                                }
                                StockCheckResult.NO_CONNECTION -> {
                                    showToast(getString(R.string.error_no_network))
                                }
                            }
                        }
                return true
            }
            R.id.action_delete_all -> {
                // Nothing is deleted here; deleteDbStocksAsync runs only after the dialog answers
                // with a ConfirmEvent keyed deleteAction.
                showMessageDialog(deleteAction, R.string.confirm_delete_stock_title, R.string.confirm_delete_stock_message)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // With unsaved changes the back press is held until the save dialog answers with a
        // DiscardEvent or SaveEvent keyed backAction.
        if (viewModel.hasChanges()) {
            showSaveDialog(backAction, R.string.leave_detail_title, R.string.confirm_lose_changes)
        } else {
            super.onBackPressed()
        }
    }

    override fun navigateTo(position: Int) {
        // The requested position is stored and the drawer closed before the dialog appears; the
        // later discard or save handler navigates to it.
        if (viewModel.hasChanges()) {
            pendingPosition = position
            closeDrawer()
            showSaveDialog(menuAction, R.string.leave_detail_title, R.string.confirm_lose_changes)
        } else {
            super.navigateTo(position)
        }
    }

    @Subscribe
    fun onEvent(event: ProductSelectionActivity.SelectionDoneEvent) {
        // Scanned items are added to the list and re-checked at once, without a loading indicator,
        // and the list jumps to its first row.
        viewModel.stockList.addScans(event.items)
        disposables += viewModel.checkStocksAsync()
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io())
                .subscribe()
        binding.rcvStock.layoutManager.scrollToPosition(0)
    }

    @Subscribe
    fun onEvent(event: MessageDialog.ConfirmEvent) {
        // Keys belonging to other screens match neither branch and are ignored.
        when (event.key) {
            confirmationAction -> {
                disposables += viewModel.sendStocksAsync()
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribeOn(SchedulerProvider.io())
                        .doOnSubscribe { showLoading() }
                        .doFinally { hideLoading() }
                        .subscribe {
                            when (it) {
                                // Only FAILED is reported; any other send result leaves the screen
                                // unchanged.
                                SendResult.FAILED -> {
                                    showToast(getString(R.string.error_something_went_wrong))
                                }
                                else -> {}
                            }
                        }
            }
            deleteAction -> {
                disposables += viewModel.deleteDbStocksAsync()
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribeOn(SchedulerProvider.io())
                        .doOnSubscribe { showLoading() }
                        .doFinally { hideLoading() }
                        .subscribe()
            }
        }
    }

    @Subscribe
    fun onEvent(event: SaveDialog.DiscardEvent) {
        // Discarding leaves through the superclass methods, which skips this class's hasChanges
        // check, so the dialog does not reappear.
        when(event.key){
            backAction -> {
                super.onBackPressed()
            }
            menuAction -> {
                // If no position was stored, nothing happens.
                pendingPosition?.let {
                    super.navigateTo(it)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: SaveDialog.SaveEvent) {
        // Saving runs for any key, but only backAction and menuAction lead to leaving the screen;
        // unlike the save menu action, the stored stocks are not reloaded afterwards.
        disposables += viewModel
                .saveStocksAsync()
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({
                    // Leaving the screen waits until the save completes. If the save fails, the
                    // user stays on this screen and is told so.
                    when(event.key){
                        backAction -> {
                            super.onBackPressed()
                        }
                        menuAction -> {
                            pendingPosition?.let {
                                super.navigateTo(it)
                            }
                        }
                    }
                }, { showToast(getString(R.string.error_something_went_wrong)) })
    }

}
