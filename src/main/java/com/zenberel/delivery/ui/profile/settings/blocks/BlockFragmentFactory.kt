/*
 * Turns a profile settings block model into the fragment that displays it. createFragment checks
 * the block's runtime class against a fixed list of model types and calls the matching fragment's
 * companion factory, create or newInstance, with the same containerId and block. The factory holds
 * no state of its own, so calls can be made in any order and repeated for the same block. A block
 * whose class is not in the list ends the call with IllegalArgumentException rather than being
 * skipped.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsAddressRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBackpackBlock
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankCard
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankDetailsRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankSelector
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDefaultNavigator
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDesctiptionText
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDriversLicenseRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsFullNameField
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsHasBicycle
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsInstructionLink
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsPassportRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRecommender
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRegion
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsSberbankCodRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsSelfEmployedBlock
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsTransportType
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsVehicles
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBoolField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsDateField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsFileField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsPhotoField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsTextField

/**
 * A Kotlin object, so one shared instance exists and createFragment is called on it directly
 * without constructing anything.
 */
object BlockFragmentFactory {
    /**
     * Returns a star-projected ProfileSettingsBlockFragment because each branch yields a fragment
     * typed to its own block class, for example AddressRussiaFragment for
     * ProfileSettingsAddressRussia, so a caller needing the typed fragment must cast. containerId
     * is forwarded untouched, and each branch receives the same block instance after the smart
     * cast narrows its type.
     */
    fun createFragment(containerId: Int, block: ProfileSettingsBlock): ProfileSettingsBlockFragment<*> {
        // Branches are tried from top to bottom and the first is check that succeeds wins, so if
        // one listed model type extends another, the earlier branch takes it. A new block type
        // needs its own branch here; otherwise the else branch throws IllegalArgumentException
        // whose message ends with the block's simple class name.
        return when (block) {
            is ProfileSettingsDefaultNavigator -> ProfileSettingsDefaultNavigatorFragment.create(containerId, block)
            is ProfileSettingsTextField -> TextFieldFragment.create(containerId, block)
            is ProfileSettingsBoolField -> BoolFieldFragment.create(containerId, block)
            is ProfileSettingsPhotoField -> ProfileSettingsPhotoFieldFragment.newInstance(containerId, block)
            is ProfileSettingsFullNameField -> ProfileSettingsFullNameFieldFragment.newInstance(containerId, block)
            is ProfileSettingsTransportType -> ProfileSettingsTransportTypeFragment.create(containerId, block)
            is ProfileSettingsVehicles -> VehiclesFragment.create(containerId, block)
            is ProfileSettingsBankDetailsRussia -> ProfileSettingsBankDetailsRussiaFragment.newInstance(containerId, block)
            is ProfileSettingsBankSelector -> ProfileSettingsBankSelectorFragment.create(containerId, block)
            is ProfileSettingsRegion -> RegionFragment.newInstance(containerId, block)
            is ProfileSettingsDesctiptionText -> DescriptionFragment.create(containerId, block)
            is ProfileSettingsRecommender -> ProfileSettingsRecommenderFragment.newInstance(containerId, block)
            is ProfileSettingsPassportRussia -> PassportRussiaFragment.newInstance(containerId, block)
            is ProfileSettingsInstructionLink -> InstructionLinkFragment.create(containerId, block)
            is ProfileSettingsAddressRussia -> AddressRussiaFragment.newInstance(containerId, block)
            is ProfileSettingsSberbankCodRussia -> ProfileSettingsSberbankCodRussiaFragment.create(containerId, block)
            is ProfileSettingsBankCard -> ProfileSettingsBankCardFragment.newInstance(containerId, block)
            is ProfileSettingsFileField -> ProfileSettingsFileFieldFragment.create(containerId, block)
            is ProfileSettingsDateField -> DateFieldFragment.create(containerId, block)
            is ProfileSettingsHasBicycle -> ProfileSettingsHasBicycleFragment.newInstance(containerId, block)
            is ProfileSettingsBackpackBlock -> ProfileSettingsBackpackFragment.newInstance(containerId, block)
            is ProfileSettingsSelfEmployedBlock -> ProfileSettingsSelfEmployedFragment.create(containerId, block)
            is ProfileSettingsDriversLicenseRussia -> ProfileSettingsDriversLicenseRussiaFragment.create(containerId, block)
            else -> throw IllegalArgumentException("Unknown block type: ${block.javaClass.simpleName}")
        }
    }
}
