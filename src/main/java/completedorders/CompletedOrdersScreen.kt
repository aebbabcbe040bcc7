package completedorders

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment

/**
 * The list of completed orders. Every navigation creates a new fragment.
 */
class CompletedOrdersScreen : FlowConfig {
    override fun createFragment(factory: FragmentFactory): CompletedOrdersListFragment {
        return CompletedOrdersListFragment.create()
    }
}
