/*
 * Lets the user pick the default navigation app from a single-choice list. The entries come from
 * navigatorProviderContract, and choosing one stores it as the default and closes the host
 * activity.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDefaultNavigator
import navigator.NavigatorSettings as NavigatorProviderContract
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.StringValue

class ProfileSettingsDefaultNavigatorFragment : ProfileSettingsBlockFragment<ProfileSettingsDefaultNavigator>() {

    companion object {
        fun create(
            containerId: Int,
            field: ProfileSettingsDefaultNavigator
        ) = ProfileSettingsDefaultNavigatorFragment().apply {
            arguments = ProfileSettingsBlockFragment.create(containerId, field)
        }
    }

    /**
     * Must be assigned before onCreateView, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigatorProviderContract: NavigatorProviderContract

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The starting index is -1 when no navigator's id matches the current default, for example
        // when the default is null.
        return SingleChoiceLayout(requireContext()).apply { setItems(
            navigatorProviderContract.navigators.map {
                SingleChoiceLayout.Item(imageResource = it.iconRes, title = StringValue.Res(it.titleRes))
            },
            navigatorProviderContract.navigators.indexOfFirst { it.id == navigatorProviderContract.defaultNavigator?.id }
        ) { selectedIndex ->
            navigatorProviderContract.defaultNavigator = navigatorProviderContract.navigators[selectedIndex]
            // Finishing the activity ends the screen as soon as a choice is made.
            requireActivity().finish()
        } }
    }
}
