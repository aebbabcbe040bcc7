/*
 * Implements the popup as a FrameLayout with two areas: a vertical RecyclerView list fed by
 * OrderPopupAdapter, and a success or error panel with icons, title, message and up to two
 * buttons. Assigning a presenter attaches this view to it. Button clicks, the back key and
 * orientation changes are then forwarded to the presenter. While the view is attached to a window,
 * OrderPopupOrientationChecker polls the orientation on mainHandler. The detail screens are
 * started from BaseActivity.currentActivity when one exists, and otherwise from the view's own
 * context.
 */
package com.zenberel.delivery.ui.order_popup.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import kotlinx.android.synthetic.main.order_popup_view.view.*
import orderpopup.model.ActionButtonsItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.setVisible
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch

class OrderPopupView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OrderPopupPresenterContract.OrderPopupContractView {

    /**
     * Assigning null throws, because the setter immediately calls attachView on the new value.
     */
    var presenter: OrderPopupPresenterContract? = null
        set(value) {
            field = value
            value!!.attachView(this)
        }
    private val adapter: OrderPopupAdapter
    /**
     * Holds the last orientation seen. OrderPopupOrientationChecker compares against it and
     * updates it. It is initialised from the current configuration so that only a real change gets
     * reported.
     */
    internal var orientation: Int

    /**
     * Bound to the main looper whatever thread constructs the view, so the polling always runs on
     * the UI thread.
     */
    internal val mainHandler: Handler
    private val orientationChecker: OrderPopupOrientationChecker
    override val systemView: View

    init {
        // Inflation must come first, because the synthetic properties used below (recyclerView,
        // titleTextView) resolve to views in this layout.
        LayoutInflater.from(context).inflate(R.layout.order_popup_view, this, true)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.itemAnimator = null
        // The lambdas read presenter when a button is clicked, not now, so the presenter can be
        // assigned after construction.
        adapter = OrderPopupAdapter(
                onAcceptButtonClicked = { presenter!!.onAcceptClicked() },
                onRejectButtonClicked = { presenter!!.onRejectClicked() }
        )
        recyclerView.adapter = adapter
        titleTextView.typeface = ResourcesCompat.getFont(context, R.font.ping_bold)
        orientation = context.resources.configuration.orientation
        mainHandler = Handler(Looper.getMainLooper())
        orientationChecker = OrderPopupOrientationChecker(context, this)
        systemView = this
    }

    override fun showOrderDetails(order: Order) {
        val activity = BaseActivity.currentActivity
        // When no activity is current, the view's context starts the screen, and createPopupIntent
        // is told so through its last argument.
        val intent = OrderDetailsActivity.createPopupIntent(activity ?: context, order.id, activity === null)
        // startActivity returns Unit, so the context fallback runs only when activity is null.
        activity?.startActivity(intent) ?: context.startActivity(intent)
    }

    override fun replaceItem(item: ActionButtonsItem) {
        // Requires the list to contain an ActionButtonsItem; otherwise indexOfFirst gives -1 and
        // removeAt throws. For [title, address, buttons], index 2 is swapped, and reassigning
        // items makes the diff rebind just that row.
        val oldItems = adapter.items.toMutableList()
        val index = oldItems.indexOfFirst { it is ActionButtonsItem }
        oldItems.removeAt(index)
        oldItems.add(index, item)
        adapter.items = oldItems
    }

    override fun showItems(items: List<AdapterItem>) {
        // Makes loaderView visible and hides the dialog panel before the list updates; showDialog
        // does the reverse.
        loaderView.visibility = View.VISIBLE
        successErrorView.visibility = View.GONE
        adapter.items = items
    }

    override fun vibrate() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // A 300 ms pulse. API 26 and above use a VibrationEffect at default amplitude; older
        // devices use the plain duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(300,
                    VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(300)
        }
    }

    override fun showDialog(dialog: OrderPopupDialog) {
        loaderView.visibility = View.GONE
        successErrorView.visibility = View.VISIBLE
        // SUCCESS shows the success icon and accept text, WARNING shows the warning icon and
        // reject text, and any other icon shows neither. Both texts receive the same comment, and
        // their container is hidden when the comment is null.
        successIconView.setVisible(dialog.icon == OrderPopupDialog.Icon.SUCCESS)
        warningIconView.setVisible(dialog.icon == OrderPopupDialog.Icon.WARNING)
        acceptActivityView.setVisible(dialog.icon == OrderPopupDialog.Icon.SUCCESS)
        rejectActivityView.setVisible(dialog.icon == OrderPopupDialog.Icon.WARNING)
        ratingChangeContainer.setVisible(dialog.activityChangeComment != null)
        acceptActivityView.text = dialog.activityChangeComment
        rejectActivityView.text = dialog.activityChangeComment
        // A null or blank title or message hides its view rather than showing empty text.
        if (dialog.title.isNullOrBlank()) {
            titleTextView.visibility = View.GONE
        } else {
            titleTextView.visibility = View.VISIBLE
            titleTextView.text = dialog.title
        }
        if (dialog.message.isNullOrBlank()) {
            messageTextView.visibility = View.GONE
        } else {
            messageTextView.visibility = View.VISIBLE
            messageTextView.text = dialog.message
        }

        if (dialog.positiveButton == null) {
            yesButton.visibility = View.GONE
        } else {
            yesButton.visibility = View.VISIBLE
            yesButton.text = dialog.positiveButton.title
            // The click listener is replaced on each call, so only the latest dialog's handler
            // runs.
            yesButton.setOnClickListener { dialog.positiveButton.onClick() }
        }

        if (dialog.negativeButton == null) {
            noButton.visibility = View.GONE
        } else {
            noButton.visibility = View.VISIBLE
            noButton.text = dialog.negativeButton.title
            noButton.setOnClickListener { dialog.negativeButton.onClick() }
        }
    }

    override fun showGenericError() {
        Toast.makeText(context, R.string.generic_unknown_error, Toast.LENGTH_SHORT).show()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Both the down and up events of the back key are consumed, but the presenter is told only
        // on ACTION_DOWN, so one press triggers one call.
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                presenter!!.onBackPressed()
            }
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    override fun showOrderBatchDetails(orderBatch: OrderBatch) {
        val activity = BaseActivity.currentActivity
        var intent = OrderBatchDetailsActivity.newIntent(
                activity ?: context,
                orderBatch.id,
                null
        )
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (activity === null) {
            intent = intent.apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        }
        activity?.startActivity(intent) ?: context.startActivity(intent)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the polling loop. The checker reposts itself every 100 ms.
        mainHandler.post(orientationChecker)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the self-reposting checker. Without this, it would keep running and keep a
        // reference to this view after detach.
        mainHandler.removeCallbacks(orientationChecker)
    }
}
