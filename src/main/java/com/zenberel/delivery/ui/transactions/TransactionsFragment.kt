/*
 * Shows a list of transactions in a RecyclerView and switches between loading, list, empty and
 * error states as the presenter calls back through TransactionsView. The two factory methods pack
 * a Parameters object into the arguments bundle, and the lazy parameters property unpacks it on
 * first use. onViewCreated wires up the adapter, a scroll listener that reports to an enclosing
 * BalanceFragment, an optional bottom spacer and a divider decoration. The adapter's click
 * callback goes to the presenter, which answers with openTransactionDetails or openOrderDetails.
 * Parameters writes itself to a Parcel and reads itself back in one fixed field order.
 */
package com.zenberel.delivery.ui.transactions

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.ui.balance.BalanceFragment
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsActivity
import kotlinx.android.synthetic.main.transactions_fragment.*
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.utils.SpaceItemDecorator
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.viewDpToPx

class TransactionsFragment :
    BaseMvpScreenFragment<TransactionsView, TransactionsPresenter>(),
    TransactionsView {

    /**
     * Created only when addBottomPadding is true. While it is null, showTransactions skips the
     * call that excludes a position from spacing.
     */
    private var spaceDecorator: SpaceItemDecorator? = null

    val balance: Balance?
        get() = parameters.balance

    companion object {

        /**
         * Order mode has no balance, no order links and no bottom spacer. The presenter then
         * depends on orderId being non-null.
         */
        fun createForOrder(orderId: Long) = TransactionsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "argument_parameters",
                    Parameters(
                        null,
                        orderId,
                        false,
                        false
                    )
                )
            }
        }

        /**
         * Balance mode shows order links and adds the 120dp bottom spacer.
         */
        fun createForBalance(balance: Balance) = TransactionsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "argument_parameters",
                    Parameters(
                        balance,
                        null,
                        true,
                        true
                    )
                )
            }
        }
    }

    /**
     * Receives the clicked transaction id and leaves the presenter to decide whether to navigate.
     */
    private val adapter = TransactionsAdapter {
        presenter.onTransactionClicked(it)
    }

    /**
     * Lazy, so the bundle is read only on first access. The !! throws if the fragment was built
     * without the argument_parameters entry.
     */
    val parameters: Parameters by lazy {
        requireArguments().getParcelable<Parameters>("argument_parameters")!!
    }

    override fun showLoading() {
        recyclerView.visibility = View.GONE
        emptyTextView.visibility = View.GONE
        errorView.visibility = View.GONE
        progressView.visibility = View.VISIBLE
    }

    override fun showTransactions(items: List<AdapterItem>) {
        recyclerView.visibility = View.VISIBLE
        emptyTextView.visibility = View.GONE
        errorView.visibility = View.GONE
        progressView.visibility = View.GONE
        adapter.updateItems(items)
        // Passes the index of the last item, for example 4 when there are five items. The
        // presenter never sends an empty list here; it calls hideLoading instead.
        spaceDecorator?.setExcludedPositions(setOf(items.size - 1))
    }

    override fun openTransactionDetails(id: Long) {
        // The id is an order id that the presenter chose over a contract id.
        startActivity(OrderDetailsActivity.createTransactionsIntent(context, id.toString()))
    }

    override fun showError(error: Throwable) {
        recyclerView.visibility = View.GONE
        emptyTextView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        progressView.visibility = View.GONE
        errorView.showError(error)
        // Retry resubscribes in the presenter, which calls showLoading again before any result
        // arrives.
        errorView.onRetryAction = { presenter.reload() }
    }

    override fun openOrderDetails(id: Long) {
        // Receives a contract id value from the presenter.
        TimeslotDetailsActivity.start(requireContext(), id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.transactions_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // Forwards the vertical scroll delta only when this fragment is nested in a
        // BalanceFragment; in any other host it does nothing.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (parentFragment as? BalanceFragment)?.onPanelScrolled(dy)
            }
        })

        if (parameters.addBottomPadding) {
            spaceDecorator = SpaceItemDecorator(SpaceItemDecorator.Side.BOTTOM, fragmentDpToPxInt(120))
            // Assigned on the line above, so it is non-null here.
            recyclerView.addItemDecoration(spaceDecorator!!)
        }

        // Draws dividers only between neighbouring rows of the balance transaction view type,
        // starting 16dp from the left edge.
        recyclerView.addItemDecoration(
            DividerDecoration(
                fragmentDpToPx(16f),
                R.color.divider,
                R.id.transactionsBalanceTransactionViewItem
            )
        )
    }

    /**
     * Shows the empty text. The presenter calls this when a load produces no items.
     */
    override fun hideLoading() {
        recyclerView.visibility = View.GONE
        emptyTextView.visibility = View.VISIBLE
        errorView.visibility = View.GONE
        progressView.visibility = View.GONE
    }

    /**
     * Draws a 1dp line along the top edge of a child when both that child and the child before it
     * have the same view type, and that type is in viewTypes.
     */
    inner class DividerDecoration(
        private val offset: Float,
        @ColorRes private val colorResId: Int,
        vararg viewTypes: Int
    ) : RecyclerView.ItemDecoration() {

        private val viewTypes: IntArray = viewTypes
        private val paint = Paint()

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Colour and width are set on every draw pass from the parent's context.
            paint.color = parent.context.getColorCompat(colorResId)
            paint.strokeWidth = parent.viewDpToPx(1f)

            val count = parent.childCount
            // Starts at 1 so that each child is compared with the one before it. With zero or one
            // visible child, nothing is drawn. For example, types A, A, B give one line, above the
            // second child.
            for (index in 1 until count) {
                val holder = parent.getChildViewHolder(parent.getChildAt(index - 1))
                val nextHolder = parent.getChildViewHolder(parent.getChildAt(index))

                if (holder.itemViewType == nextHolder.itemViewType && holder.itemViewType in viewTypes) {
                    val y: Float = nextHolder.itemView.top.toFloat()
                    c.drawLine(offset, y, nextHolder.itemView.right.toFloat(), y, paint)
                }
            }
        }
    }

    /**
     * Selects balance or order mode for both the fragment and the presenter.
     */
    data class Parameters(
        val balance: Balance?,
        val orderId: Long?,
        val displayOrderLinks: Boolean,
        val addBottomPadding: Boolean
    ) : Parcelable {

        /**
         * Reads fields in the same order writeToParcel writes them. A zero flag means a null
         * orderId, and in that case no long is read.
         */
        constructor(source: Parcel) : this(
            source.readSerializable() as Balance?,
            source.readInt().takeIf { it != 0 }?.run { source.readLong() },
            source.readInt() != 0,
            source.readInt() != 0
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(balance)
            // Writes a presence flag so that the reader knows whether a long follows.
            if (orderId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(orderId)
            }
            dest.writeInt(if (displayOrderLinks) 1 else 0)
            dest.writeInt(if (addBottomPadding) 1 else 0)
        }

        companion object {
            @JvmField
            final val CREATOR: Parcelable.Creator<Parameters> = object : Parcelable.Creator<Parameters> {
                final override fun createFromParcel(source: Parcel): Parameters {
                    return TransactionsFragment.Parameters(source)
                }

                final override fun newArray(size: Int): Array<Parameters?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
