/*
 * Displays one registration step as a vertical list of child fragments, one per form item, under a
 * toolbar title and subtitle and above a single action button. The presenter drives it through the
 * RegistrationV2CompositeStepView commands. showBlocks builds the child fragments once, showBlock
 * and hideBlock toggle them by position, and the loading pair swaps the button for a progress bar.
 * Toolbar back, system back and action button clicks all go straight to the presenter, which hands
 * them to the coordinator.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import app.form.items.SpacerItem
import app.form.items.TextItem
import app.ui.binding.RegistrationV2CompositeStepFragmentBinding
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.form.structure.FormItem
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import com.zenberel.delivery.model.registration.form.items.decor.HeaderDecor
import com.zenberel.delivery.model.registration.form.items.fields.BooleanRequisiteField
import com.zenberel.delivery.model.registration.form.items.fields.GstComplianceAcknowledgementStatusField
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentField
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool.RegistrationV2BoolFieldFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type.RegistrationV2EmploymentTypeFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description.RegistrationV2FieldDescriptionFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance.RegistrationV2GstComplianceFieldFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header.RegistrationV2HeaderFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code.RegistrationV2PromoCodeFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space.RegistrationV2SpaceFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text.RegistrationV2TextFieldFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type.RegistrationV2TransportTypeFragment
import ru.mibetec.base.utils.viewBinding
import moxy.ktx.moxyPresenter

class RegistrationV2CompositeStepFragment :
    RegistrationV2StepFragment<RegistrationV2CompositeStepPresenter>(), RegistrationV2CompositeStepView {

    companion object {

        /**
         * Stores the index under the "stepIndex" key that RegistrationV2StepFragment.stepIndex
         * reads lazily with requireArguments, so a fragment built without this method throws on
         * first access to stepIndex.
         */
        fun newInstance(stepIndex: Int): RegistrationV2CompositeStepFragment {
            val fragment = RegistrationV2CompositeStepFragment()
            fragment.arguments = Bundle().apply {
                putInt("stepIndex", stepIndex)
            }

            return fragment
        }
    }

    override val presenter: RegistrationV2CompositeStepPresenter
            by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(RegistrationV2CompositeStepFragmentBinding::inflate)

    /**
     * Maps each form item type to its block fragment and passes the step and block indices as
     * arguments, where the block index is the item's position in the list given to showBlocks. Any
     * other item type throws IllegalStateException, so a new item type needs its own branch here.
     */
    private fun createBlockFragment(
        stepIndex: Int,
        blockIndex: Int,
        block: FormItem
    ): RegistrationV2CompositeBlockFragment<*> {
        return when (block) {
            is HeaderDecor -> RegistrationV2HeaderFragment()
            is SpacerItem -> RegistrationV2SpaceFragment()
            is TextItem -> RegistrationV2FieldDescriptionFragment()
            is TextRegistrationField -> RegistrationV2TextFieldFragment()
            is PromoCodeField -> RegistrationV2PromoCodeFragment()
            is PreferredEmploymentField -> RegistrationV2EmploymentTypeFragment()
            is TransportTypeField -> RegistrationV2TransportTypeFragment()
            is BooleanRequisiteField -> RegistrationV2BoolFieldFragment()
            is GstComplianceAcknowledgementStatusField -> RegistrationV2GstComplianceFieldFragment()
            else -> throw IllegalStateException("Unknown block: ${block.javaClass.simpleName}")
        }.apply {
            arguments = RegistrationV2CompositeBlockFragment.createArgs(stepIndex, blockIndex)
        }
    }

    /**
     * Read fresh from childFragmentManager on each access, so it also includes block fragments the
     * manager restored after recreation, not only those added by showBlocks.
     */
    private val blockFragments: List<RegistrationV2CompositeBlockFragment<*>>
        get() = childFragmentManager.fragments.filterIsInstance(RegistrationV2CompositeBlockFragment::class.java)

    private fun handleBackClick(v: View) {
        presenter.goBack()
    }

    private fun handleNextClick(v: View) {
        presenter.goForward()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout = binding.root

    override fun setTitle(title: String) {
        binding.toolbar.titleView.text = title
    }

    override fun setSubtitle(subtitle: String) {
        binding.toolbar.stepView.text = subtitle
    }

    override fun showBlocks(blocks: List<FormItem>) {
        // After recreation the child manager already holds the restored blocks while the view
        // state replays showBlocks, so returning here prevents a second, duplicate set from being
        // added.
        if (blockFragments.isNotEmpty()) return

        childFragmentManager.commit {
            blocks.forEachIndexed { index, block ->
                val fragment = createBlockFragment(stepIndex, index, block)
                // Blocks are added in list order to itemsContainer with tags block0, block1 and so
                // on, all inside one transaction.
                add(R.id.itemsContainer, fragment, "block$index")

                // Items that start invisible are added and hidden in the same transaction, so they
                // never appear on screen until showBlock reveals them.
                if (!block.isVisible) {
                    hide(fragment)
                }
            }
        }
    }

    /**
     * Finds the child whose blockIndex matches; first throws NoSuchElementException when none
     * does, so this must only run after showBlocks has added the blocks.
     */
    override fun showBlock(blockIndex: Int) {
        childFragmentManager.commit {
            setReorderingAllowed(true)
            blockFragments
                .first { it.blockIndex == blockIndex }
                .let { show(it) }
        }
    }

    /**
     * Uses the same lookup and precondition as showBlock, but hides the block instead.
     */
    override fun hideBlock(blockIndex: Int) {
        childFragmentManager.commit {
            setReorderingAllowed(true)
            blockFragments
                .first { it.blockIndex == blockIndex }
                .let { hide(it) }
        }
    }

    override fun setButtonText(text: String) {
        binding.actionButton.text = text
    }

    override fun showLoading2() {
        // isInvisible hides the button but keeps its space in the layout, so the surrounding views
        // do not shift while loading.
        binding.actionButton.isInvisible = true
        binding.actionButtonProgressBar.isVisible = true
    }

    override fun hideLoading2() {
        // Reverses showLoading2; the progress bar also becomes invisible rather than gone, so the
        // layout keeps its size.
        binding.actionButton.isVisible = true
        binding.actionButtonProgressBar.isInvisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.backButton.setOnClickListener(::handleBackClick)

        binding.actionButton.setOnClickListener(::handleNextClick)
    }

    /**
     * The system back press takes the same route as the toolbar back button and always returns
     * true.
     */
    override fun onBackPressed(): Boolean {
        presenter.goBack()
        return true
    }
}
