/*
 * Opens the order-editing screen. The static start puts the order into the launch intent; onCreate
 * reads it back and shows a single flow whose only screen is an EditOrderFragment for that order's
 * id.
 */
package ru.mibetec.ui.edit_order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentFactory
import com.delivery.korea.R
import navigation.FlowConfig
import kotlinx.android.parcel.Parcelize
import ru.mibetec.base.ui.base.BaseNavigationActivity
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.base.ui.base.ScreenBuilder
import ru.mibetec.base.ui.trivial.TrivialFlowFragment
import ru.mibetec.model.order.local.Order

class EditOrderActivity : BaseNavigationActivity() {

    override val containerId = R.id.fragmentContainer

    companion object {
        @JvmStatic
        fun start(context: Context, order: Order) {
            context.startActivity(Intent(context, EditOrderActivity::class.java).apply {
                // The key "order" must match the one read back in onCreate.
                putExtra("order", order)
            })
        }
    }

    @Parcelize
    private class OrderScreen(private val orderId: String) : ScreenBuilder {
        override fun build(): FlowConfig = FlowConfig { createFragment(it) }

        /**
         * The FragmentFactory argument is ignored; the fragment is built from the stored id alone.
         */
        private fun createFragment(it: FragmentFactory) = EditOrderFragment.newInstance(orderId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the intent carries no "order" extra.
        val order = intent?.extras?.getSerializable("order") as Order

        setContentView(R.layout.edit_order_activity)
        // On recreation the fragment manager already holds the restored stack, so it is only set
        // up on first creation.
        if (savedInstanceState == null) {
            replaceFragmentStack(TrivialFlowFragment.newInstance(OrderScreen(order.id)), ScreenAnimation.NONE)
        }
    }
}
