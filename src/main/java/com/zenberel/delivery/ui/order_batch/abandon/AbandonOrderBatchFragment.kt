/*
 * Screen where the user picks a reason and abandons an order batch; it only renders state and
 * forwards taps to the presenter. The batch id travels in the fragment arguments set by
 * newInstance, and the presenter factory reads it back through orderBatchId. Reason taps, retry
 * clicks and confirm clicks go to presenter methods. The presenter calls back through the view
 * interface to switch the reasons area between loading, error and list, to toggle the abandon
 * progress and to show dialogs. Every view method looks its widgets up through v, so it only works
 * while the fragment's view exists.
 */
package com.zenberel.delivery.ui.order_batch.abandon

import app.dalvedor.AbandonReasonAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.utils.ButtonPlus
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen

class AbandonOrderBatchFragment :
    BaseMvpScreenFragment<AbandonOrderBatchView, AbandonOrderBatchPresenter>(),
    AbandonOrderBatchView {

    companion object {
        private const val ORDER_BATCH_ID_PARAM = "order_batch_id"

        fun newInstance(orderBatchId: Long) = AbandonOrderBatchFragment().apply {
            arguments = Bundle().apply {
                // Stored under the same key that orderBatchId reads back.
                putSerializable(ORDER_BATCH_ID_PARAM, orderBatchId)
            }
        }
    }

    override fun getScreen(): Screen = AnalyticsScreens.ALERT_ORDER_BATCH_CANCELLATION_REASON

    /**
     * Needs the arguments set by newInstance, since a fragment created without them fails on first
     * access; the value is read once and cached.
     */
    val orderBatchId: Long by lazy { arguments?.getLong(ORDER_BATCH_ID_PARAM)!! }

    /**
     * Each tap on a reason forwards its id to the presenter, which stores the selection and pushes
     * a refreshed list back through showReasons.
     */
    private val adapter =
        AbandonReasonAdapter { presenter.selectReason(it) }

    // Looks the view up in the fragment's root view; fails if the view is missing
    private inline fun <reified T : View> v(id: Int): T = view?.findViewById<View>(id) as T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.abandon_order_batch_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        v<RecyclerView>(R.id.reasonsRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@AbandonOrderBatchFragment.adapter
            // The presenter resends the whole list on each selection, so turning off the item
            // animator keeps that redraw from animating every item.
            itemAnimator = null
        }

        v<Button>(R.id.retryButton).setOnClickListener {
            presenter.retryLoadReasons()
        }

        v<ButtonPlus>(R.id.abandonButton).setOnClickListener {
            presenter.onAbandonReasonConfirmed()
        }
    }

    override fun setTitle(screenTitle: String) {
        v<ActivityBar>(R.id.activityBar).title = screenTitle
    }

    override fun setAbandonButtonTitle(title: String) {
        v<ButtonPlus>(R.id.abandonButton).text = title
    }

    override fun showInstructions(title: String, description: String) {
        v<TextView>(R.id.instructionsTitleTextView).text = title
        v<TextView>(R.id.instructionsDescriptionTextView).text = description
    }

    /**
     * The loading, list and error states each leave exactly one of reasonsLayout, errorLayout and
     * the reasons progress bar visible.
     */
    override fun showReasonsLoading() {
        v<LinearLayout>(R.id.reasonsLayout).isGone = true
        v<LinearLayout>(R.id.errorLayout).isGone = true
        v<ProgressBar>(R.id.reasonsProgressBar).isVisible = true
    }

    override fun showReasons(items: List<AdapterItem>) {
        v<LinearLayout>(R.id.reasonsLayout).isVisible = true
        v<LinearLayout>(R.id.errorLayout).isGone = true
        v<ProgressBar>(R.id.reasonsProgressBar).isGone = true
        adapter.setItems(items)
    }

    override fun showReasonsLoadingError(
        errorMessage: String,
        retryButtonTitle: String
    ) {
        v<LinearLayout>(R.id.reasonsLayout).isGone = true
        v<LinearLayout>(R.id.errorLayout).isVisible = true
        v<ProgressBar>(R.id.reasonsProgressBar).isGone = true
        v<TextView>(R.id.errorMessageTextView).text = errorMessage
        v<Button>(R.id.retryButton).text = retryButtonTitle
    }

    // Abandon order batch

    override fun showAbandonProgress() {
        // Invisible rather than gone, so the button keeps its space and the layout does not shift
        // while the progress bar shows; an invisible button also takes no taps, so confirm cannot
        // start a second request meanwhile.
        v<ButtonPlus>(R.id.abandonButton).isInvisible = true
        v<ProgressBar>(R.id.abandonProgressBar).isVisible = true
    }

    override fun hideAbandonProgress() {
        v<ButtonPlus>(R.id.abandonButton).isVisible = true
        // Also invisible rather than gone, so the progress bar's space stays reserved.
        v<ProgressBar>(R.id.abandonProgressBar).isInvisible = true
    }

    override fun showReasonError(errorMessage: String) {
        showAlertDialog(errorMessage)
    }

    override fun showAbandonError(errorMessage: String) {
        showAlertDialog(errorMessage)
    }

    override fun showAbandonComplete(message: String) {
        // The screen closes on dismissal: the presenter's closeScreen calls back closeScreen here,
        // which finishes the activity.
        showAlertDialog(message) { presenter.closeScreen() }
    }

    override fun closeScreen() {
        // Finishes the whole host activity, not just this fragment.
        requireActivity().finish()
    }

    private fun showAlertDialog(
        message: String,
        onClose: () -> Unit = {}
    ) {
        val context = requireContext()
        val alertDialogBuilder = AlertDialogBuilder().apply {
            setMessage(message)
            setPrimaryButtonRes(R.string.ok, null)
            // onClose is tied to dismissal rather than to the button, and it defaults to doing
            // nothing for error dialogs.
            setOnDismissListener { onClose() }
        }
        DAlertDialog(context, alertDialogBuilder.create()).show()
    }
}
