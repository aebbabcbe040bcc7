/*
 * Shows a bank picker as one profile settings block and reports the chosen bank's id under the
 * block's requisite. The layout holds a child BankSelectorFragment, which is looked up lazily, and
 * getSummary turns its current selection into a single requisite/value pair.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankSelector
import com.zenberel.delivery.ui.banks.BankSelectorFragment

class ProfileSettingsBankSelectorFragment : ProfileSettingsBlockFragment<ProfileSettingsBankSelector>() {

    companion object {
        fun create(
            containerId: Int,
            field: ProfileSettingsBankSelector
        ) = ProfileSettingsBankSelectorFragment().apply {
            arguments = ProfileSettingsBlockFragment.create(containerId, field)
        }
    }

    /**
     * Looked up on first access and then cached; if it is read before the layout has placed the
     * selector, the null result makes the cast throw.
     */
    val bankSelectorFragment: BankSelectorFragment by lazy {
        childFragmentManager.findFragmentById(R.id.selector) as BankSelectorFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.profile_settings_bank_selector_fragment, container, false)
    }

    /**
     * With no bank selected the value is an empty string rather than null, so bank id 7 gives
     * requisite to "7" and no selection gives requisite to "".
     */
    override fun getSummary() = ProfileSettingsBlockFragment.Summary.Values(
        block.requisite to (bankSelectorFragment.getSelectedBank()?.id?.toString() ?: "")
    )
}
