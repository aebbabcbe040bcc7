/*
 * Shows one step of the registration form: the presenter supplies the step's items, and each item
 * becomes a plain view or a child field fragment added to a vertical container. Every created view
 * keeps in step with its item's visibility through a listener registered on the item. A global
 * focus listener hides the keyboard when focus leaves the form's text input. Listeners are removed
 * in onDestroyView, and registrationStep must be assigned before onViewCreated because the button
 * tag and every field fragment read it.
 */
package com.zenberel.delivery.ui.authorization.registration

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.view.ViewCompat
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.form.items.decor.HeaderDecor
import com.zenberel.delivery.model.registration.form.items.fields.BankDetailsField
import com.zenberel.delivery.model.registration.form.items.fields.BicycleField
import com.zenberel.delivery.model.registration.form.items.fields.BirthDateField
import com.zenberel.delivery.model.registration.form.items.fields.CitizenshipField
import com.zenberel.delivery.model.registration.form.items.fields.GstComplianceAcknowledgementStatusField
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentField
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.items.fields.RegionField
import com.zenberel.delivery.model.registration.form.items.fields.RulesAcceptedField
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import com.zenberel.delivery.model.registration.form.items.fields.TurkishWorkingTypeField
import com.zenberel.delivery.model.registration.form.structure.FileField
import com.zenberel.delivery.model.registration.form.structure.BooleanField
import com.zenberel.delivery.model.registration.form.structure.FormItem
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import com.zenberel.delivery.ui.EditTextNonEditable
import com.zenberel.delivery.ui.authorization.registration.blocks.BirthdayFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.CheckboxFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.CitizenshipFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.FormBlock
import com.zenberel.delivery.ui.authorization.registration.blocks.GstComplianceFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.HasBicycleFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.HeaderDecorView
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationBankAccountFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationFileFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationImageFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationPromoCodeFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationRegionFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationRulesFieldView
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationTextFieldView
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationTransportTypeFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationTurkishWorkingTypeFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.TitledItemView
import com.zenberel.delivery.ui.web_view.WebViewActivity
import app.form.items.SpacerItem
import app.form.items.TextItem
import registration.form.step.RegistrationFormStep
import kotlinx.android.synthetic.main.registration_step_fragment.*
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.setVisible

class RegistrationStepFragment : BaseMoxyFragment<RegistrationStepPresenter>(), RegistrationStepView {

    /**
     * Assigned from outside after construction, since newInstance stores only the index; reading
     * it in onViewCreated before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var registrationStep: RegistrationFormStep

    lateinit var registrationForm: RegistrationForm

    override val presenter: RegistrationStepPresenter by moxyPresenter { presenterProvider.get() }

    companion object {

        private const val ARGUMENT_STEP_INDEX = "ARGUMENT_STEP_INDEX"

        /**
         * Only step.index goes into the arguments, so the step object itself is not restored from
         * them; stepIndex reads the number back.
         */
        fun newInstance(step: RegistrationFormStep): RegistrationStepFragment {
            return RegistrationStepFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARGUMENT_STEP_INDEX, step.index)
                }
            }
        }
    }

    override fun hideNextButton() {
        nextButton.visibility = View.GONE
    }

    /**
     * Lazy so the arguments are read on first use; requireArguments throws if none were set, and
     * getInt yields 0 if the key is absent.
     */
    val stepIndex: Int by lazy { requireArguments().getInt(ARGUMENT_STEP_INDEX) }

    /**
     * Each item paired with the listener this fragment gave it, so onDestroyView can remove
     * exactly those listeners and the items stop holding views of a destroyed layout.
     */
    private val visibilityBindings: MutableList<Pair<FormItem, FormItem.FormItemListener>> = ArrayList()

    /**
     * Kept so that the same instance can be removed from the container's ViewTreeObserver in
     * onDestroyView.
     */
    private var focusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    override fun showNextButton() {
        nextButton.visibility = View.VISIBLE
    }

    override fun setButtonText(title: String) {
        nextButton.text = title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.registration_step_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nextButton.setOnClickListener {
            presenter.submitRegistration()
        }

        // The tag is built from the step index; for example, index 2 gives
        // "complete_step_2_button".
        nextButton.tag = "complete_step_${registrationStep.index}_button"

        // Focus moving out of a view inside itemsContainer hides the keyboard, unless the new
        // focus is an editable EditText in the same container. Moving between two text fields
        // keeps it open, while moving to an EditTextNonEditable, to a view outside, or to nothing
        // closes it.
        val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener addOnGlobalFocusChangeListener@{ oldFocus, newFocus ->
            if (oldFocus == null) return@addOnGlobalFocusChangeListener

            // The synthetic container lookup can be null once the view is gone, so the listener
            // does nothing then.
            val itemsContainerLayout = itemsContainer ?: return@addOnGlobalFocusChangeListener
            if (!oldFocus.isDescendantOf(itemsContainerLayout)) return@addOnGlobalFocusChangeListener

            // EditTextNonEditable is excluded so that tapping such a field still closes the
            // keyboard.
            if (newFocus is EditText && newFocus !is EditTextNonEditable) {
                if (newFocus.isDescendantOf(itemsContainerLayout)) {
                    return@addOnGlobalFocusChangeListener
                }
            }
            (newFocus ?: itemsContainerLayout).hideKeyboard()
        }
        focusChangeListener = focusListener
        // Registered on itemsContainer's observer; onDestroyView removes it from the same
        // observer.
        itemsContainer.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)

        // The blocks come from the presenter's step, not from the registrationStep field.
        displayBlocks(presenter.getRegistrationStep().blocks)
    }

    // Walks up the parents only; the view itself is not compared with the ancestor
    private fun View.isDescendantOf(potentialAncestor: ViewGroup): Boolean {
        var currentView: View? = this
        do {
            // The safe cast gives null when a parent is not a View, such as the window root, which
            // ends the loop with false.
            currentView = currentView?.parent as? View
            if (currentView == potentialAncestor) return true
        } while (currentView != null)
        return false
    }

    /**
     * Views are appended in list order, so the screen keeps the order of the blocks.
     */
    private fun displayBlocks(blocks: List<FormItem>) {
        for (item in blocks) {
            // Branches are tested top to bottom, so an item matching several types takes the
            // first. A type with no branch throws IllegalStateException.
            val createdView = when (item) {
                is HeaderDecor -> addItemView(HeaderDecorView(requireContext()).apply {
                    this.item = item
                })
                is SpacerItem -> addItemView(Space(requireContext()), height = fragmentDpToPxInt(item.getSizeDip()))
                is TextItem -> addItemView(TitledItemView(requireContext()).apply {
                    this.item = item
                })
                is TextRegistrationField -> addItemView(RegistrationTextFieldView(requireContext()).apply {
                    this.item = item
                })
                is RegistrationSingleImageField -> addFieldFragment(item.param.paramName) {
                    prepareFieldFragment(RegistrationImageFieldFragment(), it, registrationStep, item)
                }
                is BooleanField -> addFieldFragment(item.param.paramName) {
                    prepareFieldFragment(CheckboxFieldFragment(), it, registrationStep, item)
                }
                is FileField -> addFieldFragment(item.param.paramName) {
                    prepareFieldFragment(RegistrationFileFieldFragment(), it, registrationStep, item)
                }
                is TransportTypeField -> addFieldFragment("transport_type") {
                    prepareFieldFragment(RegistrationTransportTypeFieldFragment(), it, registrationStep, item)
                }
                is BankDetailsField -> addFieldFragment("bank_account") {
                    prepareFieldFragment(RegistrationBankAccountFieldFragment(), it, registrationStep, item)
                }
                is BirthDateField -> addFieldFragment("birthday") {
                    prepareFieldFragment(BirthdayFieldFragment(), it, registrationStep, item)
                }
                is RulesAcceptedField -> addItemView(RegistrationRulesFieldView(requireContext()).apply {
                    this.item = item
                    onRulesClicked = {
                        presenter.showNotice()
                    }
                })
                is PromoCodeField -> addFieldFragment("promo_code") {
                    prepareFieldFragment(RegistrationPromoCodeFieldFragment(), it, registrationStep, item)
                }
                is CitizenshipField -> addFieldFragment("citizenship") {
                    prepareFieldFragment(CitizenshipFieldFragment(), it, registrationStep, item)
                }
                is PreferredEmploymentField -> addFieldFragment("preferred_employment_type") {
                    prepareFieldFragment(FormBlock(), it, registrationStep, item)
                }
                is TurkishWorkingTypeField -> addFieldFragment("turkish_working_type") {
                    prepareFieldFragment(RegistrationTurkishWorkingTypeFragment(), it, registrationStep, item)
                }
                is BicycleField -> addFieldFragment("has_bicycle") {
                    prepareFieldFragment(HasBicycleFieldFragment(), it, registrationStep, item)
                }
                is RegionField -> addFieldFragment("region_id") {
                    prepareFieldFragment(RegistrationRegionFieldFragment(), it, registrationStep, item)
                }
                is GstComplianceAcknowledgementStatusField -> addFieldFragment("gst") {
                    prepareFieldFragment(GstComplianceFragment(), it, registrationStep, item)
                }
                else -> throw IllegalStateException("Unknown item: $item")
            }

            // Sets only the initial visibility; later changes arrive through the listener bound on
            // the next line.
            createdView.setVisible(item.isVisible)
            bindBlockVisibility(item, createdView)
        }
    }

    override fun onDestroyView() {
        // Listeners are detached before super so no item callback touches views being torn down.
        unbindAllBlocks()
        // Removal happens while itemsContainer is still reachable, before the base class finishes
        // destroying the view.
        focusChangeListener?.let { itemsContainer.viewTreeObserver.removeOnGlobalFocusChangeListener(it) }
        focusChangeListener = null
        super.onDestroyView()
    }

    private fun unbindAllBlocks() {
        // Removal uses the same listener instances that were added, then the list is emptied so a
        // recreated view starts fresh.
        visibilityBindings.forEach { it.first.removeListener(it.second) }
        visibilityBindings.clear()
    }

    private fun bindBlockVisibility(item: FormItem, view: View) {
        // Visibility is read from block.isVisible; the listener's visible argument is not used.
        val listener = FormItem.FormItemListener { block, visible -> view.visibility = if (block.isVisible) View.VISIBLE else View.GONE }
        visibilityBindings.add(item to listener)
        item.addListener(listener)
    }

    /**
     * Builds a FrameLayout host for a child fragment. If the child manager already holds a
     * fragment under this tag, for example one restored after recreation, the host reuses that
     * fragment's containerId so the fragment reattaches to the new layout and no duplicate is
     * added. Returns the host so the caller can drive its visibility.
     */
    private fun addFieldFragment(registerFieldName: String, creator: (containerId: Int) -> RegistrationFieldFragment<*>): View {
        // Trying to find existing fragment with this tag
        val existingFragment = childFragmentManager.findFragmentByTag(registerFieldName) as? RegistrationFieldFragment<*>
        // A fresh id is generated only when no fragment exists, so that a new host never collides
        // with other view ids.
        val containerId = existingFragment?.containerId ?: ViewCompat.generateViewId()
        val view = addItemView(FrameLayout(requireContext()).also {
            it.id = containerId
        })
        if (existingFragment == null) {
            // The id is handed to the creator so it can be stored in the fragment's arguments
            // along with the step and field.
            val newFragment = creator(containerId)
            // commit() is asynchronous, so the fragment attaches to its host after this method
            // returns.
            childFragmentManager.beginTransaction()
                    .add(containerId, newFragment, registerFieldName)
                    .commit()
        }
        return view
    }

    override fun showMessage(url: String) {
        // The match is case-sensitive: "rules.pdf" opens in an external viewer through
        // ACTION_VIEW, while "rules.PDF" or any other URL opens in WebViewActivity with the EULA
        // title and load-error text.
        if (url.endsWith(".pdf")) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            requireContext().startActivity(intent)
        } else {
            WebViewActivity.start(requireContext(), url, requireContext().getString(R.string.activity_title_eula),
                    requireContext().getString(R.string.auth_cannot_load_eula))
        }
    }

    /**
     * Adds view to the items container. Returns this view
     */
    private fun addItemView(view: View, width: Int = -1, height: Int = -2): View {
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so by default items fill the
        // width and size their height to content.
        view.layoutParams = LinearLayout.LayoutParams(width, height)
        itemsContainer.addView(view)
        return view
    }

    /**
     * The type parameter ties the fragment to the field type it edits; the fragment instance is
     * returned unchanged, only with arguments set from the container id, the step and the field.
     */
    private fun <T : RegistrationField> prepareFieldFragment(fragment: RegistrationFieldFragment<T>, containerId: Int, step: RegistrationFormStep, param: T): RegistrationFieldFragment<T> {
        fragment.arguments = RegistrationFieldFragment.createArguments(containerId, step, param)
        return fragment
    }
}
