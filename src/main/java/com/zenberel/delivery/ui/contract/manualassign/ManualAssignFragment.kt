/*
 * Shows the orders that can be assigned by hand, plus a bottom panel listing the points of the
 * chosen order. The presenter fills two adapters through the ManualAssignView methods. Tapping an
 * order row calls back into the presenter, which answers with showSelectedOrder. That call fills
 * the points list, binds the confirm button to that order id and expands the panel. A background
 * view is visible while the panel is not collapsed, and tapping it collapses the panel.
 */
package com.zenberel.delivery.ui.contract.manualassign

import adapters.ItemsAdapter as BaseAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import decorations.SpacingItemDecoration
import kotlinx.android.synthetic.main.manual_assign_fragment.*
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.utils.setVisibleOrInvisible
import app.ui.manualassign.DividerViewHolder
import app.ui.manualassign.HintViewHolder
import app.ui.manualassign.OrderViewHolder
import app.ui.manualassign.PointViewHolder

class ManualAssignFragment : BaseMvpScreenFragment<ManualAssignView, ManualAssignPresenter>(), ManualAssignView {
    /**
     * Order rows report their id here; the presenter then calls showSelectedOrder back on this
     * fragment.
     */
    private val ordersAdapter = OrdersAdapter2 { presenter.onOrderSelected(it) }
    private val pointsAdapter = PointsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.manual_assign_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        manualAssignOrdersRecycler.adapter = ordersAdapter
        pointsList.adapter = pointsAdapter
        pointsList.addItemDecoration(createItemDecoration())

        // Tapping outside the panel collapses it; the position callback below then hides this
        // background again.
        background.setOnClickListener { orderPanel.collapse(true) }
        orderPanel.onPositionChangedCallback = {
            background.setVisible(it != BottomPanel.Position.COLLAPSED)
        }
        // The panel starts collapsed and opens only once an order is selected.
        orderPanel.collapse(false)
    }

    override fun showOrders(ordersItems: List<AdapterItem>) {
        ordersAdapter.setItems(ordersItems)
        manualAssignOrdersEmptyView.setVisibleOrInvisible(false)
        manualAssignOrdersRecycler.setVisibleOrInvisible(true)
    }

    override fun showEmptyState() {
        manualAssignOrdersEmptyView.setVisibleOrInvisible(true)
        manualAssignOrdersRecycler.setVisibleOrInvisible(false)
    }

    override fun showSelectedOrder(orderId: Long, pointsItems: List<AdapterItem>) {
        pointsAdapter.setItems(pointsItems)
        // The listener is replaced on every selection, so confirm always accepts the most recently
        // shown order.
        confirmButton.setOnClickListener { presenter.acceptOrder(orderId) }
        orderPanel.expand(true)
    }

    override fun showError(message: String) {
        showFragmentAlertWithDefaults(icon = AlertIcon.Error, message = message)
    }

    override fun close() {
        requireActivity().finish()
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        // 16 dp is converted to pixels for the current screen density and passed as the spacing
        // between point rows.
        val spacing = fragmentDpToPxInt(16)
        return SpacingItemDecoration(spacing)
    }

    /**
     * Maps item view types, given as resource ids, to holders for order rows, dividers and the
     * hint header. Only order holders receive the tap callback, and any other type yields null.
     */
    private class OrdersAdapter2(
        private val onOrderPressed: (Long) -> Unit
    ) : BaseAdapter() {
        override fun createItemViewHolder(parent: ViewGroup, type: Int): AdapterViewHolder<out AdapterItem>? {
            return when (type) {
                R.id.manual_assign_order -> OrderViewHolder(parent, onOrderPressed)
                R.id.manual_assign_divider -> DividerViewHolder(parent)
                R.id.manual_assign_hint -> HintViewHolder(parent)
                else -> null
            }
        }
    }

    /**
     * Only point rows appear in the panel list; any other type yields null.
     */
    private class PointsAdapter : BaseAdapter() {
        override fun createItemViewHolder(parent: ViewGroup, type: Int): PointViewHolder? {
            return when (type) {
                R.id.manual_assign_point -> PointViewHolder(parent)
                else -> null
            }
        }
    }
}
