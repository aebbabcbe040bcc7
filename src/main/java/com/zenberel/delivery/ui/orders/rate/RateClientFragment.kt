/*
 * Shows an order's title and lets the courier rate the client with a score and a comment, or shows
 * the rating already given as read-only. refresh redraws everything from an Order: it runs when
 * the order changes and again in onStart. onViewCreated clears the score selector to -1 and sends
 * button clicks to sendReview. sendReview checks that a score is chosen and that no request is
 * pending, then posts the rating. On success it writes the score and comment into the same Order
 * object and calls refresh, which locks the controls.
 */
package com.zenberel.delivery.ui.orders.rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.network.helpers.ApiCreator
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsTabFragment
import com.zenberel.delivery.ui.orders.orderDisplayName
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.rate_client_fragment.*
import app.rating.RatingApi
import app.rating.RatingRequest
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.base.utils.observeOnMainCompletable
import ru.mibetec.base.utils.withView
import ru.mibetec.model.analytics.screens.OrderScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.order.local.Order

class RateClientFragment : OrderDetailsTabFragment() {

    @Inject
    lateinit var strings: StringResources

    @Inject
    lateinit var builder: ApiCreator

    @Inject
    lateinit var country: Country

    @Inject
    lateinit var dateFormatterContact: DateFormatterApi

    override val tab = OrderDetailsActivity.Tab.RATE_CLIENT

    private var sendReviewDisposable: Disposable? = null

    companion object {

        @JvmStatic
        fun newInstance(): RateClientFragment {
            return RateClientFragment()
        }
    }

    override fun onOrderChanged(order: Order, previousOrder: Order?) {
        refresh(order)
    }

    private fun refresh(order: Order) = withView {
        // When the order has no start date, the title uses the "today" string instead of a
        // formatted date.
        var startDate = order.startDate?.let {
            dateFormatterContact.formatDateTime(DateFormatter.Format.DATE_SMART, it)
        }
            ?: getString(R.string.today)

        // For Country.RU the date text is lowercased, whether it came from the formatter or from
        // the "today" string.
        if (country == Country.RU) startDate = startDate.lowercase()
        orderTitle.text = strings.formatString(
            R.string.order_format,
            order.orderDisplayName(strings),
            startDate
        )

        // A null givenClientRating means the client has not been rated yet, so the selector,
        // comment field and send button stay usable; otherwise the saved values are shown and
        // every input is disabled.
        if (order.givenClientRating == null) {
            descriptionText.setText(R.string.rate_client_description)
            rateSelectView.isSelectionEnabled = true
            sendButton.visibility = View.VISIBLE
            commentInput.isEnabled = true
        } else {
            descriptionText.setText(R.string.rate_client_rated)
            sendButton.visibility = View.GONE
            rateSelectView.isSelectionEnabled = false
            // The saved rating is shown on a scale of 5 with the same setRating call that
            // onViewCreated uses.
            rateSelectView.setRating((order.givenClientRating).toInt(), 5)
            commentInput.setText(order.givenClientComment)
            commentInput.isEnabled = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.rate_client_fragment, container, false);
    }

    override fun onStart() {
        super.onStart()
        refresh(order)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // -1 means that no rating is selected yet
        rateSelectView.setRating(-1, 5)
        sendButton.setOnClickListener {
            sendReview()
        }
    }

    private fun sendReview() {
        // -1 is the "nothing selected" value set in onViewCreated, so a send without a chosen
        // score only shows a warning.
        if (rateSelectView.rateCurrent == -1) {
            showFragmentAlert(
                message = getString(R.string.rate_client_must_rate),
                title = getString(R.string.warning)
            )
            return
        }

        // A stored disposable that is not yet disposed means an earlier post is still running, so
        // a second tap sends nothing.
        sendReviewDisposable.let { disposable ->
            if (disposable != null && !disposable.isDisposed) return
        }
        // The order, score and comment are captured before the async call so that the success
        // handler stores the values captured at send time, even if the screen's order changes
        // while the request runs.
        val currentOrder = order
        val rate = rateSelectView.rateCurrent
        val comment = commentInput.text.toString()

        builder.createApi(RatingApi::class.java, ApiType.NEW_2_x, tag = "RatingApi")
            .postClientRating(
                RatingRequest(
                    currentOrder.id,
                    rateSelectView.rateCurrent,
                    commentInput.text?.toString()
                )
            ).observeOnMainCompletable()
            .subscribe({
                showFragmentAlert(
                    message = getString(R.string.rate_client_accepted),
                    icon = AlertIcon.SuccessAlertIcon
                )
                // These assignments change the captured Order object in place, and refresh then
                // shows it in its rated, read-only state.
                currentOrder.givenClientRating = rate
                currentOrder.givenClientComment = comment
                refresh(currentOrder)

            }, {
                showFragmentAlert(
                    message = getString(R.string.error_unknown),
                    title = getString(R.string.error),
                    icon = AlertIcon.Error
                )
            }).let {
                // The subscription is kept in sendReviewDisposable so that the pending-request
                // check at the start of sendReview can see it.
                sendReviewDisposable = it.trackOnStop()
            }
    }

    override fun getScreen(): Screen {
        return OrderScreen(order.id)
    }

    override fun canShowTab(): Boolean {
        // True only when the scroll view can still scroll up, meaning its content is not at the
        // top.
        return scrollView.canScrollVertically(-1)
    }
}
