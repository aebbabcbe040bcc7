/*
 * Shows the order popup as a full-screen activity. It reads the order item, popup data and
 * notification id from its intent. It builds an OrderPopupPresenter from these values and injected
 * services, then hands it to the OrderPopupView in its layout. As its own OrderPopupWindowManager,
 * it treats closing as finishing, ignores layout updates and refuses to show new views.
 * createIntent is the way to build the launch intent, because the extra keys are private.
 */
package com.zenberel.delivery.ui.order_popup.view

import dagger.android.AndroidInjection
import javax.inject.Inject
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import time.Clock
import colors.ColorResolver
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.order_popup.OrderPopupSource
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifierContract
import com.zenberel.delivery.ui.order_popup.OrderPopupWindowManager
import ru.mibetec.base.formatter.distance.local.DistanceFormatter
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.shared.order_list.OrderListItem
import currency.CurrencyFormatProvider as OrderPopupSettings

class OrderPopupActivity : BaseActivity(), OrderPopupWindowManager {
    /**
     * Read lazily from the intent on first use, which happens when the presenter is built in
     * onCreate; a missing or wrongly typed extra makes the cast throw at that point.
     */
    private val orderListItem by lazy { intent.getSerializableExtra(ORDER_EXTRA) as OrderListItem }
    private val orderPopup by lazy { intent.getSerializableExtra(ORDER_POPUP_EXTRA) as OrderPopup }
    /**
     * Falls back to 0 when the extra is absent.
     */
    private val notificationId by lazy { intent.getIntExtra(NOTIFICATION_ID_EXTRA, 0) }
    lateinit var presenter: OrderPopupPresenter

    @Inject lateinit var handler: OrderPopupHandler
    @Inject lateinit var manager: AuthorizationManager
    @Inject lateinit var colors: ColorResolver
    @Inject lateinit var strings: StringResources
    @Inject lateinit var appConfigProvider: AppConfigRepository
    @Inject lateinit var currencyFormatProvider: OrderPopupSettings
    @Inject lateinit var distanceFormatter: DistanceFormatter
    @Inject lateinit var orderPopupProvider: OrderPopupSource
    @Inject lateinit var systemNotificationsManager: OrderPopupNotifierContract
    @Inject lateinit var clock: Clock
    @Inject lateinit var apiTemplateFormatter: ApiTemplateFormatter

    /**
     * The view argument is ignored; closing the popup means finishing the whole activity.
     */
    override fun closeView(view: View) {
        finish()
    }

    /**
     * Back presses go only to the presenter, because super is not called; the presenter decides
     * whether and how the popup closes.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the @Inject fields; this has to happen before the presenter is built below,
        // because building it reads those fields.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.urgent_order_activity)

        // Assumes a courier is logged in; a null courier throws here and the activity fails to
        // open.
        val courier = manager.courier!!
        val clientConfig = appConfigProvider.clientConfig
        val currencyFormatUtils = currencyFormatProvider.currencyFormatUtils
        presenter = OrderPopupPresenter(
            courier,
            clientConfig,
            currencyFormatUtils,
            orderPopup,
            orderListItem,
            orderPopupProvider,
            this,
            systemNotificationsManager,
            notificationId,
            clock,
            strings,
            colors,
            apiTemplateFormatter,
        )
        // The presenter can only be attached after setContentView, because the view is looked up
        // in the inflated layout.
        findViewById<OrderPopupView>(R.id.orderPopupView).presenter = presenter
    }

    override fun onResume() {
        super.onResume()
        Analytics.setScreen(AnalyticsScreens.ORDER_POPUP)
    }

    /**
     * Always throws IllegalStateException, because in the activity the popup is already on screen
     * and no extra window views are added.
     */
    override fun showView(context: Context, view: View) {
        error("Operation not supported inside activity")
    }

    override fun updateViewLayout(view: View) {
        // nothing to do
    }

    companion object {
        private const val ORDER_EXTRA = "ORDER_EXTRA"
        private const val ORDER_POPUP_EXTRA = "ORDER_POPUP_EXTRA"
        private const val NOTIFICATION_ID_EXTRA = "NOTIFICATION_ID_EXTRA"

        /**
         * Uses the same keys the lazy properties read back. The order item is cast to Serializable
         * so that putExtra takes the Serializable overload, which matches getSerializableExtra on
         * the reading side.
         */
        fun createIntent(
            context: Context,
            orderListItem: OrderListItem,
            notificationId: Int,
            popup: OrderPopup
        ): Intent {
            val intent = Intent(context, OrderPopupActivity::class.java)
            intent.putExtra(ORDER_EXTRA, orderListItem as java.io.Serializable)
            intent.putExtra(NOTIFICATION_ID_EXTRA, notificationId)
            intent.putExtra(ORDER_POPUP_EXTRA, popup)
            return intent
        }
    }
}
