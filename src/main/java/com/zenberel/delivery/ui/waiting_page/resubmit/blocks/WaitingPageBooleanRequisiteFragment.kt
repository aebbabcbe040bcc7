/*
 * Shows one boolean requisite as a switch on the waiting page. onViewCreated labels the switch and
 * sends every toggle to waitingPageProvider as a WaitingPageBooleanRequisite. onStart subscribes
 * to the provider's requisite list and sets the switch from the entry whose key matches this
 * requisite.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.WaitingPageBooleanRequisiteBinding
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import ru.mibetec.base.utils.TextViewUtils
import ru.mibetec.base.utils.viewBinding
import app.base.Schedulers
import app.waitingpage.WaitingPageBooleanRequisite

class WaitingPageBooleanRequisiteFragment : WaitingPageRequisiteFragment<BooleanRequisite>() {

    private val binding by viewBinding(WaitingPageBooleanRequisiteBinding::inflate)

    companion object {

        fun newInstance(
            containerId: Int,
            requisite: Requisite
        ): WaitingPageBooleanRequisiteFragment =
            WaitingPageBooleanRequisiteFragment().apply {
                arguments = WaitingPageRequisiteFragment.createArguments(containerId, requisite)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflater and container arguments go unused, because the view comes from the binding
        // delegate.
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The callback is moved to the main thread because it writes to a view.
        waitingPageProvider.observeRequisites().observeOn(Schedulers.mainThread()).subscribe {
            // The switch is checked only when a matching entry exists and its isValid is true. A
            // missing entry or a false value unchecks it. If the value changes, this also fires
            // the listener set in onViewCreated.
            binding.switcher.isChecked =
                it.firstOrNull { rejectedRequisite -> rejectedRequisite.requisite.key == requisite.key }
                    ?.isValid == true
        }.disposeBeforeStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view hierarchy skips the parent's state save and restore, so the switch starts from
        // what the provider reports, not from restored state.
        view.setSaveFromParentEnabled(false)
        binding.switcher.apply {
            tag = requisite.key
            setOnCheckedChangeListener { _, isChecked ->
                waitingPageProvider.addRequisite(WaitingPageBooleanRequisite(requisite, isChecked))
            }

            TextViewUtils.setTextRes(this, requisite.title)
        }
    }
}
