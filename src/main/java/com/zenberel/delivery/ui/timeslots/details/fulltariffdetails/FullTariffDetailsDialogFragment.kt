/*
 * Shows tariff details as a list in a bottom panel that slides up over an overlay. The details
 * arrive in the arguments bundle under "args.details", which `show` writes and `getDetails` reads
 * for the presenter. The presenter turns them into adapter items and passes them back through
 * `showItems`. Back, overlay tap and the confirm button all collapse the panel with animation. The
 * dialog is dismissed only when that collapse animation finishes, so it slides down before it
 * closes.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.delivery.korea.R
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.viewholders.dottedHolderFactory
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.viewholders.headerHolderFactory
import kotlinx.android.synthetic.main.full_tariff_details_fragment.*
import ru.mibetec.base.ui.adapter.ListDelegationAdapter as ItemAdapter
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BaseDialogFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel

class FullTariffDetailsDialogFragment :
    BaseDialogFragment<FullTariffDetailsView, FullTariffDetailsPresenter>(),
    FullTariffDetailsView {

    /**
     * The adapter is a field, so it lives as long as the fragment instance; the two holder
     * factories decide how each kind of item is rendered.
     */
    private val adapter: ItemAdapter<AdapterItem> = ItemAdapter(
        headerHolderFactory(),
        dottedHolderFactory(),
    )

    override fun showItems(items: List<AdapterItem>) {
        // Assigning a new list replaces the whole content; the presenter sends everything in one
        // call.
        adapter.items = items
    }

    /**
     * Returning true consumes the back press, so it does not close the dialog at once; `dismiss`
     * runs later from the collapse callback.
     */
    override fun onBackPressed(): Boolean {
        bottom_panel.collapse(animate = true)
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.full_tariff_details_fragment, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        recycler_view.adapter = adapter

        bottom_panel.apply {
            middlePositionEnabled = false
            // Only the end of a collapse dismisses, so finishing the initial expand animation
            // leaves the dialog open.
            onPositionChangeAnimationEndedCallback = {
                if (it == BottomPanel.Position.COLLAPSED) {
                    dismiss()
                }
            }
        }

        overlay.setOnClickListener { bottom_panel.collapse(animate = true) }
        confirm_button.setOnClickListener { bottom_panel.collapse(animate = true) }

        // The collapse-then-expand entrance runs only on first creation; a restored fragment skips
        // it.
        if (savedInstanceState == null) {
            // Start collapsed, then slide the panel up once the view is laid out.
            bottom_panel.collapse(animate = false)

            // The short delay lets the view lay out before the expand animation; `isResumed` skips
            // the expand if the fragment stopped being resumed before the runnable ran.
            view.postDelayed({
                if (isResumed) {
                    bottom_panel.expand(animate = true)
                }
            }, 10)
        }
    }

    /**
     * Throws IllegalStateException when the argument is absent, for example when the fragment was
     * created without `show`.
     */
    fun getDetails(): TariffDetails {
        return checkNotNull<TariffDetails>(
            this.requireArguments().getParcelable("args.details")
        ) { "argument 'args.details' should not be null" }
    }

    companion object {

        fun show(
            manager: FragmentManager,
            details: TariffDetails,
        ) {
            val dialog = FullTariffDetailsDialogFragment()
            // Putting the details in arguments, not a field, lets the system restore them when it
            // recreates the fragment.
            dialog.arguments = Bundle().apply {
                putParcelable("args.details", details)
            }
            dialog.show(
                manager,
                "FullTariffDetails"
            )
        }
    }
}
