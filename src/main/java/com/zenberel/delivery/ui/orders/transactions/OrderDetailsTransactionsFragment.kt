/*
 * Shows an order's transactions inside an order-details tab, with an optional notice and an
 * invoice download button. When the view is first created, a child TransactionsFragment for the
 * order is added. Texts and visibility are set from the current order. A tap on the button starts
 * an invoice download. A progress overlay shows while the download runs, and the result is opened
 * as a file or an error alert is shown. The download subscription is shared by the click handler
 * and onDestroyView, which cancels it.
 */
package com.zenberel.delivery.ui.orders.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import app.ui.binding.OrderDetailsTransactionsFragmentBinding
import com.zenberel.delivery.model.order.invoices.InvoiceProvider
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsTabFragment
import com.zenberel.delivery.ui.transactions.TransactionsFragment
import io.reactivex.disposables.Disposable
import java.io.File
import javax.inject.Inject
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.utils.FileHelper as FileUtils
import ru.mibetec.base.utils.observeOnMainFlowable
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.OrderTransactionsScreen
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.formatOrderId

class OrderDetailsTransactionsFragment : OrderDetailsTabFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): OrderDetailsTransactionsFragment {
            return OrderDetailsTransactionsFragment()
        }
    }

    @Inject lateinit var strings: StringResources
    @Inject lateinit var invoiceProvider: InvoiceProvider

    /**
     * The current invoice download subscription; it stays null until the first tap.
     */
    private var disposable: Disposable? = null

    private val binding by viewBinding(OrderDetailsTransactionsFragmentBinding::inflate)
    override val tab = OrderDetailsActivity.Tab.TRANSACTIONS

    override fun getScreen(): Screen = OrderTransactionsScreen(order.id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After a state restore the fragment manager recreates the child fragment itself, so
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .add(com.delivery.korea.R.id.container, TransactionsFragment.createForOrder(order.id.toLong()))
                    .commit()
        }

        with(binding) {
            noticeView.text = strings.getString(R.string.order_details_transactions_notice)
            noticeView.setVisible(order.isContractOrder())
            downloadInvoiceButton.text = strings.getString(R.string.order_details_transactions_download_invoice_btn)
            downloadInvoiceButton.setOnClickListener { loadOrderInvoice() }
            downloadInvoiceButton.setVisible(
                    order.hasInvoice()
            )
        }
    }

    private fun loadOrderInvoice() {
        // Returns early while the previous subscription is not yet disposed, so repeated taps
        // don't start parallel downloads.
        if (disposable?.isDisposed == false) return
        val invoice = invoiceProvider.download(order.formatOrderId())
        // doOnSubscribe shows the progress overlay and doFinally hides it on success, error or
        // disposal. Any error ends in the generic unknown-error alert.
        disposable = invoice
                .observeOnMainFlowable()
                .doOnSubscribe { binding.progressContainer.setVisible(true) }
                .doFinally { binding.progressContainer.setVisible(false) }
                .subscribe(::openInvoiceFile) { showUnknownError() }
    }

    private fun showUnknownError() {
        showFragmentAlertWithDefaults(
            message = getString(R.string.error_unknown)
        )
    }

    private fun openInvoiceFile(file: File) {
        FileUtils.openFile(requireContext(), file)
    }

    /**
     * Only the invoice button follows order updates; the notice keeps the visibility set in
     * onViewCreated.
     */
    override fun onOrderChanged(order: Order, previousOrder: Order?) {
        binding.downloadInvoiceButton.setVisible(order.hasInvoice())
    }

    /**
     * True only when the scroller is not at its top, meaning it can still scroll upward.
     */
    override fun canShowTab() = binding.scroller.canScrollVertically(-1)

    override fun onDestroyView() {
        // Cancels an in-flight download before the view goes away, so its callbacks don't act on a
        // destroyed view.
        disposable?.dispose()
        super.onDestroyView()
    }

}
