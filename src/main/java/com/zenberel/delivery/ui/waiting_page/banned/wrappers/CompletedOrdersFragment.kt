/*
 * Shows the completed-orders list inside a screen that has a titled bar. The list is a child
 * fragment placed into the layout's container. The parent fragment only supplies the bar title and
 * the view the list sits in.
 */
package com.zenberel.delivery.ui.waiting_page.banned.wrappers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.delivery.korea.R.id as ResourceIds
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment
import app.ui.binding.BannedFragmentWrapperBinding
import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.base.utils.viewBinding

/**
 * Экран "Завершенные заказы"
 */

class CompletedOrdersFragment : BaseScreenFragment() {

    private val binding by viewBinding(BannedFragmentWrapperBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The child is added only on first creation, because after recreation the child fragment
        // manager restores it itself. Adding it again here would stack a second list in the
        // container.
        if (savedInstanceState == null) {
            // The transaction runs before this fragment's view exists, so the container id must
            // belong to the view that onCreateView returns.
            childFragmentManager
                .beginTransaction()
                .replace(
                    ResourceIds.container,
                    CompletedOrdersListFragment.create(),
                    "CompletedOrdersListFragment"
                )
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title is set here because the bar belongs to the binding's view, which is only
        // attached after onCreateView.
        binding.bar.setTitle(R.string.ban_screen_action_completed_orders)
    }
}
