/*
 * Shows a list of government subsidies for one self-employed registration step and sends each user
 * action to the presenter: box toggles, the "no subsidies" option, next, retry and warning
 * confirmation. The view methods switch between three states by visibility: loading, the list, or
 * an error. The adapter lives only from onViewCreated to onDestroyView, so items can be shown only
 * while the view exists. A custom divider decoration leaves out both the divider line and its
 * reserved space for the last row.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationBaseFragment
import kotlinx.android.synthetic.main.government_subsidies_fragment.*
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults

class GovernmentSubsidiesFragment : SelfEmployedRegistrationBaseFragment<GovernmentSubsidiesPresenter>(), GovernmentSubsidiesView {
    /**
     * The presenter is held by the Moxy delegate under the tag of class name plus ".presenter" and
     * is built from presenterProvider when first needed.
     */
    override val presenter: GovernmentSubsidiesPresenter by MoxyKtxDelegate(
        mvpDelegate,
        GovernmentSubsidiesPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    /**
     * Read lazily from the arguments that newInstance sets; requireArguments throws if the
     * fragment was created without arguments.
     */
    val shouldShowRegistrationSteps: Boolean by lazy {
        requireArguments().getBoolean(ARG_SHOW_REGISTRATION_STEPS)
    }

    val shouldDisplaySubsidiesWarning: Boolean by lazy {
        requireArguments().getBoolean(ARG_DISPLAY_SUBSIDIES_WARNING)
    }

    /**
     * Cleared in onDestroyView so no adapter is kept after the view is gone; showSubsidies uses it
     * with !! and expects it to be set.
     */
    private var adapter: SubsidiesAdapter? = null

    override val step: SelfEmployedRegistrationStep = SelfEmployedRegistrationStep.GOVERNMENT_SUBSIDIES

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.government_subsidies_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Highlights this fragment's own step in the step indicator.
        steps_group.setActiveStep(step)

        // The first callback gets a subsidy id and its new checked state; the second gets only the
        // checked state of the "no subsidies" option.
        adapter = SubsidiesAdapter(
            { id, checked -> presenter.onSubsidyChecked(id, checked) },
            { checked -> presenter.onNoSubsidiesChecked(checked) },
        )

        subsidies_list.layoutManager = LinearLayoutManager(requireContext())
        subsidies_list.adapter = adapter
        // With no item animator, rows update in place without add, remove or change animations.
        subsidies_list.itemAnimator = null

        val divider = LastItemSkippingDivider(requireContext())
        // The !! throws if the divider drawable cannot be loaded.
        divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_government_subsidies)!!)
        subsidies_list.addItemDecoration(divider)

        next_button.setOnClickListener { presenter.onNextPressed() }
    }

    override fun showLoading() {
        // Only the progress view stays visible; showSubsidies and showError each show exactly one
        // of the other states.
        subsidies_container.visibility = View.GONE
        subsidies_list.visibility = View.GONE
        error_view.visibility = View.GONE
        progress_view.visibility = View.VISIBLE
    }

    override fun hideNextStepProgress() {
        next_button_progress.visibility = View.GONE
        next_button.visibility = View.VISIBLE
    }

    override fun hideRegistrationSteps() {
        steps_group.visibility = View.GONE
    }

    override fun showSubsidies(items: List<AdapterItem>) {
        subsidies_container.visibility = View.VISIBLE
        subsidies_list.visibility = View.VISIBLE
        error_view.visibility = View.GONE
        progress_view.visibility = View.GONE

        adapter!!.setItems(items)
    }

    override fun showNextStepProgress() {
        next_button_progress.visibility = View.VISIBLE
        // INVISIBLE instead of GONE keeps the button's space, so the layout does not shift while
        // the progress shows.
        next_button.visibility = View.INVISIBLE
    }

    override fun showError(error: Throwable) {
        subsidies_container.visibility = View.GONE
        subsidies_list.visibility = View.GONE
        error_view.visibility = View.VISIBLE
        progress_view.visibility = View.GONE

        error_view.showError(error)
        // The retry action is replaced each time an error is shown and asks the presenter to load
        // again.
        error_view.onRetryAction = {
            presenter.reload()
        }
    }

    override fun showWarning(endangeredSubsidiesNames: List<String>) {
        val context = requireContext()
        val dialogConfig = AlertDialogBuilder().apply {
            setTitleRes(R.string.government_subsidies_danger_warning_title)
            // Each name gets its own line with a dash prefix, so ["A", "B"] becomes "— A\n— B"
            // inside the description text.
            setMessage(getString(R.string.government_subsidies_danger_warning_description,
                endangeredSubsidiesNames.joinToString("\n") { "— $it" }))
            // Only the continue button submits; the cancel button has no listener.
            setPrimaryButtonRes(R.string.government_subsidies_danger_warning_continue) { _, _ -> presenter.onSubmit() }
            setFlatButtonRes(R.string.cancel, null)
        }.create()
        DAlertDialog(context, dialogConfig).show()
    }

    override fun showNoSubsidiesError() {
        // The message inserts the label of the "no subsidies" option into the not-selected text.
        showFragmentAlertWithDefaults(
            icon = AlertIcon.Warning,
            message = getString(
                R.string.government_subsidies_not_selected,
                getString(R.string.government_subsidies_no_subsidies)
            )
        )
    }

    override fun showMessage(error: String) {
        showFragmentAlertWithDefaults(icon = AlertIcon.Error, message = error)
    }

    companion object {
        private const val ARG_SHOW_REGISTRATION_STEPS = "show_registration_steps"
        private const val ARG_DISPLAY_SUBSIDIES_WARNING = "display_subsidies_warning"

        /**
         * The two flags go into the arguments bundle, where the lazy properties read them later.
         */
        fun newInstance(showRegistrationSteps: Boolean, displaySubsidiesWarning: Boolean): GovernmentSubsidiesFragment {
            val fragment = GovernmentSubsidiesFragment()
            val args = Bundle()
            args.putBoolean(ARG_SHOW_REGISTRATION_STEPS, showRegistrationSteps)
            args.putBoolean(ARG_DISPLAY_SUBSIDIES_WARNING, displaySubsidiesWarning)
            fragment.arguments = args
            return fragment
        }
    }

    // Draws no divider after the last item.
    private class LastItemSkippingDivider(context: Context) : DividerItemDecoration(context, VERTICAL) {
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Without a drawable there is nothing to size, so the base decoration's behaviour is
            // used.
            val divider = drawable ?: return super.onDraw(c, parent, state)
            c.save()
            val left: Int
            val right: Int
            // With clipToPadding, dividers span only the padded content width and drawing is
            // clipped to the padded area; otherwise they span the full width.
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
            } else {
                left = 0
                right = parent.width
            }
            val bounds = Rect()
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                // The row whose adapter position is the last index gets no divider; with 5 items,
                // position 4 is skipped.
                if (parent.getChildAdapterPosition(child) == (state.itemCount - 1)) continue
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY lets the divider move with a row that is shifted.
                val bottom = bounds.bottom + Math.round(child.translationY)
                // The divider fills the bottom intrinsicHeight pixels of the row's decorated
                // bounds, which is the space getItemOffsets reserves.
                divider.setBounds(left, bottom - divider.intrinsicHeight, right, bottom)
                divider.draw(c)
            }
            c.restore()
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // The last row reserves no offset, matching onDraw, so no empty gap is left below it.
            if (position == (state.itemCount - 1)) {
                outRect.setEmpty()
            } else {
                super.getItemOffsets(outRect, view, parent, state)
            }
        }
    }
}
