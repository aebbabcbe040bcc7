/*
 * Shows a list of check-in issues as radio buttons and forwards the courier's choices to
 * CheckInIssuesPresenter, which drives the view through the CheckInIssuesView methods. The
 * presenter decides what is shown: showIssues and showLoadError switch between the content and the
 * empty text, showSelectedIssue syncs the checked button, and the submit, progress and lock
 * methods reflect the submission state. Each issue object is stored as its button's tag, so a
 * checked id maps back to an issue without a separate lookup. The order, address and location
 * arrive as Parcelable arguments set by newInstance.
 */
package ru.mibetec.ui.checkin_issues

import com.delivery.korea.R
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import checkin.CheckinIssue
import checkin.CheckinStatus
import kotlinx.parcelize.Parcelize
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.fragmentDpToPxInt as dpToPxInt
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen

/**
 * Checkin issues screen for courier check-in
 */
@Suppress("LargeClass")
class CheckInIssuesFragment : BaseMoxyFragment<CheckInIssuesPresenter>(), CheckInIssuesView {

    override val presenter: CheckInIssuesPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Read lazily from the arguments bundle on first use; !! throws if the fragment was created
     * without newInstance.
     */
    val parameters by lazy { requireArguments().getParcelable<Parameters>(KEY_PARAMETERS)!! }

    /**
     * True only while showSelectedIssue changes buttons in code, so the group listener can skip
     * those events.
     */
    private var ignoreCheckChanges = false

    override val screen: Screen
        get() = AnalyticsScreens.CHECK_IN_ISSUES

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.check_in_issues_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { presenter.onCloseClicked() }
        requireView().findViewById<RadioGroup>(R.id.issues_group).setOnCheckedChangeListener { group, checkedId ->
            if (ignoreCheckChanges) return@setOnCheckedChangeListener
            // The tag was set by createIssueButton, so the cast holds for every button that
            // showIssues adds.
            val issue = group.findViewById<AppCompatRadioButton>(checkedId).tag as CheckinIssue
            presenter.selectIssue(issue)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            presenter.onRetryClicked()
        }
        // The list and the empty text both start hidden until the presenter calls showIssues or
        // showLoadError.
        requireView().findViewById<BaseLinearLayout>(R.id.content_layout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.empty_text).visibility = View.GONE
        requireView().findViewById<Button>(R.id.submit_button).setOnClickListener {
            presenter.onSubmitClicked()
        }
    }

    /**
     * Returns true to consume the back press and leave closing to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.onCloseClicked()
        return true
    }

    override fun hideSubmitButton() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the button reappears.
        requireView().findViewById<Button>(R.id.submit_button).visibility = View.INVISIBLE
    }

    override fun showSubmitButton() {
        requireView().findViewById<Button>(R.id.submit_button).visibility = View.VISIBLE
    }

    override fun lockInput() {
        // Sets the touch-blocking flag on the content layout; unlockInput clears it.
        requireView().findViewById<BaseLinearLayout>(R.id.content_layout).blockTouches = true
    }

    override fun unlockInput() {
        requireView().findViewById<BaseLinearLayout>(R.id.content_layout).blockTouches = false
    }

    override fun showSubmitProgress() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    override fun hideSubmitProgress() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    override fun setSubtitle(title: String) {
        requireView().findViewById<Toolbar>(R.id.toolbar).title = title
    }

    override fun setSubmitText(title: CharSequence) {
        requireView().findViewById<Button>(R.id.submit_button).text = title
    }

    override fun setLoading(isRefreshing: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = isRefreshing
    }

    override fun showInfoTexts(message: CharSequence, subtitle: CharSequence) {
        requireView().findViewById<TextView>(R.id.message_text).text = message
        requireView().findViewById<TextView>(R.id.subtitle_text).text = subtitle
    }

    override fun showSelectedIssue(issue: CheckinIssue?) {
        // Programmatic check changes must not be reported back to the presenter
        ignoreCheckChanges = true
        if (issue == null) {
            // clearCheck reports checkedId -1 to the listener, and findViewById cannot resolve
            // that id. The flag set above makes the listener return before it tries.
            requireView().findViewById<RadioGroup>(R.id.issues_group).clearCheck()
        } else {
            for (i in 0 until requireView().findViewById<RadioGroup>(R.id.issues_group).childCount) {
                val radioButton = requireView().findViewById<RadioGroup>(R.id.issues_group).getChildAt(i) as RadioButton
                val givenIssue = radioButton.tag as CheckinIssue
                // Buttons are matched by issue id rather than by instance, so an issue object
                // rebuilt by the presenter still checks the right button, and every other button
                // is unchecked.
                radioButton.isChecked = givenIssue.id == issue.id
            }
        }
        ignoreCheckChanges = false
    }

    override fun showIssues(issues: List<CheckinIssue>) {
        requireView().findViewById<BaseLinearLayout>(R.id.content_layout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.empty_text).visibility = View.GONE
        // Old buttons are removed first, so calling showIssues again replaces the list instead of
        // appending to it. An empty list leaves the group empty while the content stays visible.
        requireView().findViewById<RadioGroup>(R.id.issues_group).removeAllViews()
        issues.forEach {
            requireView().findViewById<RadioGroup>(R.id.issues_group).addView(
                createIssueButton(it),
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(
                        resources.getDimensionPixelSize(R.dimen.item_margin),
                        0,
                        resources.getDimensionPixelSize(R.dimen.item_margin),
                        0
                    )
                }
            )
        }
    }

    override fun showLoadError() {
        requireView().findViewById<BaseLinearLayout>(R.id.content_layout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.empty_text).visibility = View.VISIBLE
    }

    override fun showError(error: CheckinStatus, title: CharSequence, message: CharSequence) {
        // The failing status is passed back on dismiss so the presenter can react to that specific
        // error.
        showFragmentAlertWithDefaults(title = title, message = message) { presenter.onErrorDismissed(error) }
    }

    override fun showSelectIssueHint() {
        showFragmentAlertWithDefaults(message = resources.getString(R.string.select_issue_hint))
    }

    private fun createIssueButton(issue: CheckinIssue): RadioButton = AppCompatRadioButton(requireContext()).apply {
        // A generated id is needed because the group reports the checked button by id, and the
        // listener resolves that id back to this button.
        id = ViewCompat.generateViewId()
        tag = issue
        text = issue.name
        setTextColor(ContextCompat.getColor(requireContext(), R.color.issue_text))
        textSize = 16f
        setPadding(
            this@CheckInIssuesFragment.dpToPxInt(8),
            this@CheckInIssuesFragment.dpToPxInt(6),
            0,
            this@CheckInIssuesFragment.dpToPxInt(6)
        )
        minimumHeight = this@CheckInIssuesFragment.dpToPxInt(48)
    }

    /**
     * Parcelize generates the Parcelable code, so all three values travel as one bundle entry
     * under KEY_PARAMETERS.
     */
    @Parcelize
    data class Parameters(
        val orderId: String,
        val addressId: String,
        val location: Location?
    ) : Parcelable

    companion object {

        private const val KEY_PARAMETERS = "parameters"

        /**
         * Creates the fragment together with its arguments. The parameter named courierLocation is
         * stored as Parameters.location.
         */
        fun newInstance(orderId: String, addressId: String, courierLocation: Location?) = CheckInIssuesFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_PARAMETERS, Parameters(orderId, addressId, courierLocation))
            }
        }
    }
}
