/*
 * Shows the requisites that the presenter reports as rejected so the user can resubmit them, with
 * each one hosted by a child fragment inside its own generated FrameLayout in requisitesContainer.
 * The Moxy presenter drives the screen through the ResubmitRequisitesView callbacks: description
 * text, progress, submit-button state and result alerts. showRejectedRequisites compares the new
 * list with the existing child fragments by key, removes the missing ones, then adds or reorders
 * containers. Dividers are stripped before any container is touched and added back afterwards, so
 * container indices match list positions. A global layout listener hides the submit bar while the
 * visible window frame is much shorter than the root view.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.commit

import com.delivery.korea.R
import app.ui.binding.ResubmitRequisitesFragmentBinding
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.user.requisites.structure.RequisiteType
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.waiting_page.WaitingPageStateFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageBooleanRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageFileRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPagePhotoRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageTextRequisiteFragment
import com.zenberel.utils.fadeIn

import moxy.ktx.moxyPresenter

import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.utils.ViewBindingDelegates
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.setProgressColor
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.utils.setVisibleOrInvisible

class ResubmitRequisitesFragment :
    WaitingPageStateFragment<ResubmitRequisitesView, ResubmitRequisitesPresenter>(WaitingPageState.RESUBMIT),
    ResubmitRequisitesView {

    /**
     * A plain view filled with the divider colour. removeDividers finds dividers purely by this
     * type, so it must not be used for anything else inside requisitesContainer.
     */
    private class DividerView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : View(context, attrs, defStyleAttr) {

        init {
            background = ColorDrawable(context.getColorCompat(R.color.divider))
        }
    }

    override val presenter: ResubmitRequisitesPresenter by moxyPresenter { presenterProvider.get() }

    private val binding by ViewBindingDelegates(this, ResubmitRequisitesFragmentBinding::inflate)

    /**
     * Kept in a field so that onDestroyView can remove the same listener instance that
     * onViewCreated registered.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateSubmitButtonVisibility()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): BaseLinearLayout {
        return binding.root
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.descriptionProgress.setVisible(visible)
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding.descriptionView.setVisibleOrInvisible(visible)
    }

    override fun setDescription(text: CharSequence) {
        binding.descriptionView.text = text
    }

    /**
     * ENABLED and DISABLED both unblock touches and hide the spinner, differing only in isEnabled.
     * PROGRESS blocks touches on the whole root container and swaps the button for the spinner.
     */
    override fun setSubmitButtonState(newState: ResubmitRequisitesView.SubmitButtonState) {
        when (newState) {
            ResubmitRequisitesView.SubmitButtonState.ENABLED -> {
                binding.rootContainer.blockTouches = false
                binding.submitButton.isVisible = true
                binding.submitButton.isEnabled = true
                binding.submitProgress.isVisible = false
            }
            ResubmitRequisitesView.SubmitButtonState.DISABLED -> {
                binding.rootContainer.blockTouches = false
                binding.submitButton.isVisible = true
                binding.submitButton.isEnabled = false
                binding.submitProgress.isVisible = false
            }
            ResubmitRequisitesView.SubmitButtonState.PROGRESS -> {
                binding.rootContainer.blockTouches = true
                // isInvisible keeps the button's space in the layout, so the spinner replaces it
                // without shifting the views around it.
                binding.submitButton.isInvisible = true
                binding.submitProgress.visibility = View.VISIBLE
            }
        }
    }

    override fun showSubmitCompleted() {
        showFragmentAlertWithDefaults(message = getString(R.string.waiting_page_resubmit_success))
    }

    override fun showSubmitError(errorText: String) {
        showFragmentAlertWithDefaults(title = getString(R.string.error), message = errorText)
    }

    override fun showRejectedRequisites(newRequisites: List<Requisite>) {
        // The old list follows the child fragment manager's order, and the comparison uses
        // Requisite equality. The same items in a different order therefore still count as a
        // change.
        val oldRequisites = childFragmentManager.fragments
            .mapNotNull { (it as? WaitingPageRequisiteFragment<*>)?.requisite }

        // Do not perform any changes if the list of requisites is not changed
        if (oldRequisites == newRequisites) {
            return
        }

        // With dividers gone, requisitesContainer holds only requisite containers, so the indices
        // passed to showRequisite line up with positions in newRequisites.
        removeDividers()

        // Requisites are matched by key, not by equality. Any fragment whose key is absent from
        // the new list is dropped together with its container.
        oldRequisites.forEach { requisite ->
            if (newRequisites.firstOrNull { it.key == requisite.key } == null) {
                removeRequisiteFragment(requisite)
            }
        }

        // The factory lambda runs only when no fragment with this key exists yet. An existing
        // fragment is just moved to the new index and is not recreated with the new data.
        newRequisites.forEachIndexed { index, requisite ->
            showRequisite(requisite, index) { containerId ->
                when (requisite.type) {
                    RequisiteType.TEXT -> {
                        WaitingPageTextRequisiteFragment.newInstance(containerId, requisite)
                    }
                    RequisiteType.PHOTO -> {
                        WaitingPagePhotoRequisiteFragment.newInstance(containerId, requisite)
                    }
                    RequisiteType.FILE -> {
                        WaitingPageFileRequisiteFragment.newInstance(containerId, requisite)
                    }
                    RequisiteType.CHECKBOX -> {
                        WaitingPageBooleanRequisiteFragment.newInstance(containerId, requisite)
                    }
                    else -> {
                        // Any type other than TEXT, PHOTO, FILE or CHECKBOX stops the whole update
                        // with an error.
                        throw NotImplementedError("Unknown requisite type: ${requisite.type}")
                    }
                }
            }
        }

        addDividers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.submitButton.setOnClickListener(::onSubmitClick)
        binding.submitProgress.setProgressColor(R.color.gray_55)

        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // The freshly inflated layout has no generated containers, so one is rebuilt for each
        // restored child fragment under its saved containerId, in fragment-manager order. This
        // gives the restored fragments their container ids back.
        childFragmentManager.fragments.filterIsInstance<WaitingPageRequisiteFragment<*>>()
            .forEachIndexed { index, requisiteFragment ->
                addRequisiteContainer(requisiteFragment.containerId, index)
            }

        addDividers()
    }

    override fun onDestroyView() {
        // Removed before super so that requireView still returns the view that the listener was
        // added to.
        requireView().viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    private fun onSubmitClick(view: View) {
        presenter.onSubmitButtonClicked()
    }

    private fun showRequisite(
        requisite: Requisite,
        index: Int,
        createFragment: (containerId: Int) -> WaitingPageRequisiteFragment<*>,
    ) {
        // Find the existing requisite fragment or create a new one
        val requisiteFragment = childFragmentManager.fragments
            .firstOrNull { it is WaitingPageRequisiteFragment<*> && it.requisite.key == requisite.key } as? WaitingPageRequisiteFragment<*>

        // A new requisite gets a fresh view id, and its container is inserted at the target index
        // before the fragment is added into it.
        if (requisiteFragment == null) {
            val containerId = ViewCompat.generateViewId()
            addRequisiteContainer(containerId, index)

            childFragmentManager.commit {
                add(containerId, createFragment(containerId), tag)
            }
        } else {
            // If the fragment has already attached to the container check and move it to the
            // position of the requisite in the list
            val requisiteContainer =
                binding.requisitesContainer.findViewById<View>(requisiteFragment.containerId)
                    ?: addRequisiteContainer(requisiteFragment.containerId, index)

            // Example: a container at position 2 with index 0 is removed at 2 and reinserted at 0,
            // pushing the containers that were at 0 and 1 down by one.
            val currentIndex = binding.requisitesContainer.indexOfChild(requisiteContainer)
            if (currentIndex != index) {
                binding.requisitesContainer.removeViewAt(currentIndex)
                binding.requisitesContainer.addView(requisiteContainer, index)
            }
        }
    }

    /**
     * Does nothing when no fragment has this key. Otherwise it removes the fragment in a
     * transaction and then removes its container view by id.
     */
    private fun removeRequisiteFragment(requisite: Requisite) {
        val existingFragment = childFragmentManager.fragments.firstOrNull {
            it is WaitingPageRequisiteFragment<*> && it.requisite.key == requisite.key
        } as? WaitingPageRequisiteFragment<*> ?: return

        val containerId = existingFragment.containerId

        childFragmentManager.commit {
            remove(existingFragment)
        }
        binding.requisitesContainer.removeView(binding.requisitesContainer.findViewById(containerId))
    }

    /**
     * Creates a full-width, wrap-content FrameLayout and inserts it at index. It is returned so
     * that showRequisite can reposition it.
     */
    private fun addRequisiteContainer(containerId: Int, index: Int): FrameLayout {
        val container = FrameLayout(requireContext()).apply {
            id = containerId
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }

        binding.requisitesContainer.addView(container, index)
        return container
    }

    /**
     * The range is fixed from the child count when the loop starts, and shift accounts for the
     * dividers already inserted. Example: [A,B,C] gives index 1 at position 1 → [A,D,B,C], then
     * index 2 at position 3 → [A,D,B,D,C]. Zero or one container gets no divider.
     */
    private fun addDividers() {
        // Add a divider between adjacent requisite containers
        var shift = 0
        for (index in 1 until binding.requisitesContainer.childCount) {
            binding.requisitesContainer.addView(
                DividerView(requireContext()),
                index + shift,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    fragmentDpToPxInt(1),
                ).apply {
                    // Each divider is 1dp tall and starts 56dp from the left edge.
                    leftMargin = fragmentDpToPxInt(56)
                },
            )
            shift++
        }
    }

    private fun removeDividers() {
        // Walks backwards so that removing a child does not shift the indices still to be visited.
        // The first step asks for index childCount, where getChildAt returns null, and null is
        // never a DividerView.
        for (index in binding.requisitesContainer.childCount downTo 0) {
            binding.requisitesContainer.getChildAt(index).let { child ->
                if (child is DividerView) {
                    binding.requisitesContainer.removeViewAt(index)
                }
            }
        }
    }

    private fun updateSubmitButtonVisibility() {
        val view: View = view ?: return
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        // This is the root view height minus the visible frame height. Example: a root of 2000px
        // and a frame of 1200px give 800px, which exceeds 200dp at a density of 3 (600px), so the
        // submit bar is set to GONE. Smaller differences fade it back in.
        val heightDiff = view.rootView.height - (r.bottom - r.top)
        if (heightDiff > fragmentDpToPxInt(200)) {
            binding.submitButtonContainer.visibility = View.GONE
        } else {
            binding.submitButtonContainer.fadeIn()
        }
    }

    companion object {
        fun newInstance(): ResubmitRequisitesFragment {
            return ResubmitRequisitesFragment()
        }
    }
}
