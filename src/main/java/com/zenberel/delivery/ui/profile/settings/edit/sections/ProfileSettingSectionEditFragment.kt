/*
 * Shows the blocks of one EditableSection as child fragments in a vertical scroll, and on save
 * sends their values through ProfileSettingsProvider. onViewCreated styles the toolbar, background
 * and scroll padding from the section. On a fresh creation it also adds one child fragment per
 * block. onSavePressed stops at the first Text summary and shows it in a dialog. Otherwise it
 * filters values by the courier's enabled settings, merges 'recomm' entries into one list,
 * disables the save button and subscribes to the save. Success shows an alert that finishes the
 * activity. A failure maps to a message, shows an error alert and is recorded with CrashReporter.
 */
package com.zenberel.delivery.ui.profile.settings.edit.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.settings.blocks.BlockFragmentFactory
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBlockFragment
import com.zenberel.delivery.ui.profile.settings.edit.blocks.ProfileSettingsValidationException
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.utils.buildErrorMessageFromException
import com.zenberel.utils.hideFragmentKeyboard
import app.log.CrashReporter
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.legacy_error.LegacyApiException
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.observeOnMainCompletable
import ru.mibetec.base.utils.resolveErrorMessage
import ru.mibetec.base.utils.setPaddingValues
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.ui.base.BaseScreenFragment
import java.util.NoSuchElementException
import javax.inject.Inject

/**
 * Has an action bar with 'back' button and optionally 'save' button.
 * Shows blocks in a vertical scroll.
 */
class ProfileSettingSectionEditFragment : BaseScreenFragment() {

    /**
     * Read lazily from the arguments set by newInstance, so this fails on first access if the
     * argument is absent.
     */
    private val section: EditableSection by lazy {
        requireArguments().getSerializable(ARG_SECTION) as EditableSection
    }

    @Inject
    lateinit var manager: AuthorizationManager

    @Inject
    lateinit var strings: StringResources

    @Inject
    lateinit var profileSettingsProvider: ProfileSettingsProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_settings_section_edit_fragment, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard every time the fragment stops.
        hideFragmentKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Takes everything here from the section. Full-screen sections get no bottom padding on
        // the scroller, and other sections get 40dp.
        requireView().findViewById<LinearLayout>(R.id.root).setBackgroundResource(section.bgColorRes)
        requireView().findViewById<TextView>(R.id.title).setText(section.titleResId)
        requireView().findViewById<ImageView>(R.id.back).setOnClickListener { requireActivity().onBackPressed() }
        requireView().findViewById<TextView>(R.id.action).setVisible(section.isSaveButtonVisible)
        requireView().findViewById<TextView>(R.id.action).setOnClickListener { onSavePressed() }
        requireView().findViewById<NestedScrollView>(R.id.scroller).setPaddingValues(
            bottom = if (section.isFullScreen) 0 else fragmentDpToPxInt(40),
        )

        // Adds the blocks only on first creation, because on recreation the child fragment manager
        // restores the ones it already holds.
        if (savedInstanceState == null) {
            section.blocks.forEach {
                addBlockFragment(it)
            }
        }
    }

    private fun addBlockFragment(block: ProfileSettingsBlock) {
        val blockFragment = BlockFragmentFactory.createFragment(
            containerId = R.id.blocks,
            block = block
        )

        // The block's tag names both the fragment and its entry on the child back stack.
        childFragmentManager
            .beginTransaction()
            .add(blockFragment.containerId, blockFragment, block.tag)
            .addToBackStack(block.tag)
            .commit()
    }

    private fun onSavePressed() {
        // Throws IllegalArgumentException if save is triggered while the section hides the save
        // button.
        require(section.isSaveButtonVisible) {
            "should not be accessed with disabled 'save' button"
        }

        // Takes summaries from every attached block fragment; a block whose getSummary returns
        // null contributes nothing.
        val blockFragments = childFragmentManager.fragments.filterIsInstance<ProfileSettingsBlockFragment<*>>()
        val summaryItems = blockFragments.mapNotNull { it.getSummary() }

        // The first Text summary blocks the save: its text is shown in an OK dialog and nothing is
        // sent. For example, summaries [Values, Text("x"), Text("y")] show only "x".
        when (val summaryItem = summaryItems.firstOrNull { it is ProfileSettingsBlockFragment.Summary.Text }) {
            is ProfileSettingsBlockFragment.Summary.Text -> {
                DAlertDialog(
                    requireContext(),
                    AlertDialogBuilder()
                        .setMessage(summaryItem.text)
                        .setPrimaryButtonRes(R.string.ok, null)
                        .build()
                ).show()
                return
            }
            else -> {
                // No issue. Don't handle.
            }
        }

        // Expects a logged-in courier; a null courier throws here before any request is made.
        val courier = manager.getCourier()!!.model
        // Only Values summaries yield pairs. When a summary is filterable, it keeps just the keys
        // the courier has enabled.
        val data = summaryItems
            .map { summaryItem ->
                if (summaryItem !is ProfileSettingsBlockFragment.Summary.Values) return@map emptyList()

                summaryItem.values.filter { (key, _) ->
                    when (summaryItem.isFilterable) {
                        true -> courier.isSettingEnabled(key)
                        false -> true
                    }
                }
            }
            .flatten()
            .fold(mutableListOf<Pair<String, Any?>>()) { acc, value ->
                val valueKey = value.first

                // Union 'recomm' settings into a single [List] value.
                if (valueKey == "recomm") {
                    // Each 'recomm' pair appends a new entry holding the previous 'recomm' list
                    // plus this value. For example, recomm=a then recomm=b adds ("recomm",[a]) and
                    // then ("recomm",[a,b]). associate keeps the last entry, so the map gets
                    // [a,b].
                    val previousSettingsValue = acc.lastOrNull { (key, _) -> key == valueKey }
                    when (previousSettingsValue) {
                        null -> {
                            acc.add(
                                valueKey to listOf(value.second)
                            )
                        }
                        else -> {
                            acc.add(valueKey to (previousSettingsValue.second as List<*>) + value.second)
                        }
                    }
                    // 'Recomm' key is a single [List] item. Skip further processing.
                    return@fold acc
                }

                // Other keys pass through in order; if one repeats, associate keeps its last
                // value.
                acc.add(value)
                acc
            }
            .associate { (key, value) -> key to value }

        // The button stays disabled while the request runs, and doFinally enables it again after
        // success, failure or disposal.
        requireView().findViewById<TextView>(R.id.action).isEnabled = false

        hideFragmentKeyboard()

        // Results arrive on the main thread with a delayed progress dialog, and the subscription
        // is tied to disposeOnStop.
        profileSettingsProvider
            .saveRequisitesCompletable(data)
            .observeOnMainCompletable()
            .compose(DelayedProgressCompletableDialogTransformer(requireContext(), getString(R.string.please_wait)))
            .doFinally {
                requireView().findViewById<TextView>(R.id.action).isEnabled = true
            }
            .subscribe(::onSaveSuccess, ::onSaveFailure)
            .disposeOnStop()
    }

    private fun onSaveSuccess() {
        // The activity finishes only when the user dismisses the success alert.
        showFragmentAlertWithDefaults(
            icon = AlertIcon.Success,
            message = getString(R.string.profile_change_complete),
            onDismissed = {
                requireActivity().finish()
            }
        )
    }

    private fun onSaveFailure(exception: Throwable) {
        // Chooses the message by exception type. Validation errors carry their own text, and
        // legacy errors use their first code. API errors get a detailed message only for
        // INVALID_PARAMETERS. Anything else falls back to profile_cannot_change.
        val errorMessage = when (exception) {
            is ProfileSettingsValidationException -> exception.errorMessage
            is LegacyApiException -> errorMessageFor(exception.errors)
            is ApiException -> {
                when (exception.error.firstCode) {
                    ApiErrorCode.INVALID_PARAMETERS -> strings.buildErrorMessageFromException(exception)
                    else -> strings.getString(R.string.profile_cannot_change)
                }
            }
            is NoSuchElementException -> {
                // A NoSuchElementException ends the handler silently: no alert and no report.
                return
            }
            else -> strings.getString(R.string.profile_cannot_change)
        }

        showFragmentAlertWithDefaults(
            icon = AlertIcon.Error,
            title = strings.getString(R.string.error),
            message = errorMessage
        )

        // Wraps each failure that was shown to the user, keeping the original as the cause, before
        // recording it.
        val reportException = SaveRequisitesException(exception)
        CrashReporter.recordException(reportException)
    }

    private fun errorMessageFor(errorCodes: List<Consts.Errors>): String =
        strings.getString(
            errorCodes.firstOrNull().resolveErrorMessage(
                R.string.profile_cannot_change
            )
        )

    class SaveRequisitesException(cause: Throwable) : RuntimeException(cause)

    companion object {
        private const val ARG_SECTION = "args.section"

        fun newInstance(section: EditableSection): ProfileSettingSectionEditFragment {
            val fragment = ProfileSettingSectionEditFragment()
            val bundle = Bundle()
            // Puts the section into the arguments bundle, where the lazy section property reads it
            // back, including after recreation.
            bundle.putSerializable(ARG_SECTION, section)
            fragment.arguments = bundle
            return fragment
        }
    }
}
