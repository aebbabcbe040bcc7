/*
 * Shows and edits a courier's Russian bank details, the bank id and account, through a single
 * bankAccountView. When the view is created, the courier's stored values are loaded into it and
 * its editable parts are enabled by requisite visibility. getSummary later reads the values back
 * from the view, keyed by RussiaRequisites, for the base settings flow.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import app.ui.binding.ProfileSettingsBankDetailsRussiaBinding

import com.zenberel.delivery.model.BankInfo
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankDetailsRussia
import com.zenberel.delivery.model.user.requisites.structure.Requisite

import javax.inject.Inject

import registration.requisites.RussiaRequisites

import ru.mibetec.base.utils.viewBinding

import java.util.HashMap

class ProfileSettingsBankDetailsRussiaFragment : ProfileSettingsBlockFragment<ProfileSettingsBankDetailsRussia>() {

	@Inject
	lateinit var settingsProvider: ProfileSettingsProvider

	/**
	 * The layout is inflated by the viewBinding delegate, and onCreateView returns its root
	 * without using the inflater argument.
	 */
	private val binding by viewBinding(ProfileSettingsBankDetailsRussiaBinding::inflate)

	private fun updateBankDetails() {
		binding.bankAccountView.bankInfo = BankInfo(courier.model.bankId, courier.model.bankAccount)
		// The first flag is true if any bankId requisite is visible, and the second only if every
		// bankAccount requisite is. They are passed to setLayoutsEnabled in that order.
		val isPartiallyVisible = courier.areAnyRequisitesVisible(RussiaRequisites.bankId)
		val isFullyVisible = courier.areAllRequisitesVisible(RussiaRequisites.bankAccount)
		binding.bankAccountView.setLayoutsEnabled(isPartiallyVisible,
			isFullyVisible)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
		return binding.root
	}

	override fun getSummary(): Summary {
		val map = HashMap<Requisite, Any?>()
		// Values come from the view, not from courier.model, so any edits made in the view are
		// what the summary reports. Null values are allowed in the map.
		map[RussiaRequisites.bankId] = binding.bankAccountView.bankInfo.bankId
		map[RussiaRequisites.bankAccount] = binding.bankAccountView.bankInfo.bankAccount
		return Summary.fromRequisites(map)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		updateBankDetails()
	}

	companion object {

		fun newInstance(containerId: Int, field: ProfileSettingsBankDetailsRussia): ProfileSettingsBankDetailsRussiaFragment {

			return ProfileSettingsBankDetailsRussiaFragment().apply {
				arguments = ProfileSettingsBlockFragment.create(containerId, field)
			}
		}
	}
}
