package completedorders

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment

/**
 * The list of completed orders. Every navigation creates a new fragment.
 */
class CompletedOrdersScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): CompletedOrdersListFragment {
        return CompletedOrdersListFragment.create()
    }
}
