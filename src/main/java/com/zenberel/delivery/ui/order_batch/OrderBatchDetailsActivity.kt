/*
 * Hosts the order batch details fragment in one container. The batch id comes either from a deep
 * link or from an intent extra, and an optional list refresh id is passed along with it. The
 * activity closes itself when it receives a cancellation message for the batch it is showing.
 */
package com.zenberel.delivery.ui.order_batch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.order.notice.OrderCancellationMessage
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.utils.isDeepLinkIntent
import com.zenberel.utils.lastDeepLinkSegment
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.order_list.local.RefreshId

class OrderBatchDetailsActivity : BaseActivity() {

    /**
     * For a deep link, the last path segment is parsed, so segment "42" gives 42. Otherwise the
     * extra is required, and a missing value or a non-numeric segment throws on first access.
     */
    private val orderBatchId by lazy {
        if (intent.isDeepLinkIntent) {
            intent.lastDeepLinkSegment!!.toLong()
        } else {
            intent?.extras?.getLong(KEY_ORDER_BATCH_ID)!!
        }
    }

    private val orderBatchListRefreshId by lazy {
        // If the extra is absent or holds another type, this is null.
        intent?.extras?.getSerializable(KEY_ORDER_BATCH_LIST_REFRESH_ID) as? RefreshId
    }

    private val rootViewId = R.id.rootView

    override val containerId: Int get() = rootViewId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_batch_details_activity)
        // The stack is set up only on first creation. After recreation, the fragment manager
        // restores the fragment itself, so it is not replaced a second time.
        if (savedInstanceState == null) {
            replaceFragmentStack(
                OrderBatchDetailsFragment.newInstance(orderBatchId, orderBatchListRefreshId),
                ScreenAnimation.NONE
            )
        }
    }

    override fun onCancellationAction(cancellationMessage: OrderCancellationMessage) {
        super.onCancellationAction(cancellationMessage)
        // Only a batch cancellation for this activity's orderBatchId closes it. Any other message
        // is handled by super alone.
        if (cancellationMessage is OrderCancellationMessage.CancelledOrderBatchMessage
            && cancellationMessage.orderBatchId == orderBatchId
        ) {
            finish()
        }
    }

    companion object {

        private const val KEY_ORDER_BATCH_ID = "order_batch_id"
        private const val KEY_ORDER_BATCH_LIST_REFRESH_ID = "order_batch_list_refresh_id"

        /**
         * @param context Context
         * @param orderBatchId order batch ID
         * @param refreshId order list refresh ID, may be null
         */
        fun newIntent(context: Context, orderBatchId: Long, refreshId: RefreshId?): Intent =
            buildIntent(context, orderBatchId, refreshId)

        /**
         * newIntent and start both delegate here. A null refresh id is still written, as a null
         * extra, and reads back as null.
         */
        fun buildIntent(context: Context, orderBatchId: Long, orderBatchListRefreshId: RefreshId?): Intent {
            val intent = Intent(context, OrderBatchDetailsActivity::class.java)
            intent.putExtra(KEY_ORDER_BATCH_ID, orderBatchId)
            intent.putExtra(KEY_ORDER_BATCH_LIST_REFRESH_ID, orderBatchListRefreshId)
            return intent
        }

        fun start(context: Context, orderBatchId: Long, orderBatchListRefreshId: RefreshId?) {
            val intent = newIntent(context, orderBatchId, orderBatchListRefreshId)
            context.startActivity(intent)
        }
    }
}
