/*
 * Hosts the courier info screen as Compose content and carries out the one-off effects its store
 * emits. onCreateView puts CourierInfoLayout inside a ComposeView and hands it the store from
 * BaseTeaFragment, so state and user events go through that store. handleEffect turns each of the
 * three effect kinds into a UI action: an error snackbar, a bottom panel with the rating rules, or
 * an alert that offers autostart settings. In the autostart case the supplied intents are tried in
 * order, and an error alert follows if none of them can be started.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore

import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showFragmentSnackbar
import ru.mibetec.model.analytics.screens.AnalyticsScreens

class CourierInfoFragment : BaseTeaFragment<CourierInfoStore, CourierInfoStore.CourierInfoEffect>() {

    override fun getScreen() = AnalyticsScreens.COURIER_INFO

    companion object Factory {
        fun create() = CourierInfoFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = createComposeView {
        // The layout gets the same store instance whose effects arrive in handleEffect below.
        CourierInfoLayout(store)
    }

    override fun handleEffect(eff: CourierInfoStore.CourierInfoEffect) {
        when (eff) {
            is CourierInfoStore.CourierInfoEffect.ShowErrorSnackbar -> {
                showFragmentSnackbar(
                    this,
                    eff.message,
                    SnackbarPlus.Style.ERROR
                )
            }
            is CourierInfoStore.CourierInfoEffect.ShowRatingRulesDialog -> {
                // requireContext throws if the fragment is no longer attached when the effect
                // arrives.
                RatingBottomPanelDialog(
                    requireContext(),
                    eff.ratingTitle,
                    eff.ratingMessage,
                    eff.activityRatingTitle,
                    eff.activityRatingMessage,
                    eff.closeButton
                ).show()
            }
            is CourierInfoStore.CourierInfoEffect.ShowAutostartSettings -> {
                showFragmentAlert(
                    positive = AlertMessageOption(
                        eff.positiveButton,
                        AlertMessageOption.Style.PRIMARY
                    ) {
                        // Try each settings intent until one of them can be started
                        val isStarted = eff.autostartRestrictionsSettingsIntents.any { intent ->
                            try {
                                // any stops at the first intent whose startActivity call does not
                                // throw, so later intents are never launched.
                                startActivity(intent)
                                true
                            } catch (e: Exception) {
                                // A thrown exception, such as a missing activity for the intent,
                                // moves on to the next intent.
                                false
                            }
                        }

                        // This also runs when the intent list is empty, because any returns false
                        // on an empty list.
                        if (!isStarted) {
                            showFragmentAlert(
                                message = getString(R.string.autostart_check_settings_error)
                            )
                        }
                    },
                    negative = AlertMessageOption(
                        eff.negativeButton,
                        AlertMessageOption.Style.FLAT
                    ) { },
                    title = eff.title,
                    message = eff.message
                )
            }
        }
    }
}
