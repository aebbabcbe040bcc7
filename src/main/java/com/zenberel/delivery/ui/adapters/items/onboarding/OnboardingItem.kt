package com.zenberel.delivery.ui.adapters.items.onboarding

import onboarding.Onboarding
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * Help row that opens the given onboarding.
 */
data class OnboardingItem(val title: String, val onboarding: Onboarding) : AdapterItem()
