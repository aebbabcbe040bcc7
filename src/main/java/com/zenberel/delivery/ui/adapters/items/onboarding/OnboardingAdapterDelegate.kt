package com.zenberel.delivery.ui.adapters.items.onboarding

import app.ui.binding.RouteOnboardingViewHolderBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import onboarding.Onboarding
import ru.mibetec.base.ui.adapter.AdapterItem

fun onboardingAdapterDelegate(onClick: (Onboarding) -> Unit) = adapterDelegateViewBinding<OnboardingItem, AdapterItem, RouteOnboardingViewHolderBinding>(
    { layoutInflater, parent ->
        RouteOnboardingViewHolderBinding.inflate(layoutInflater, parent, false)
    }
) {
    // The click reads the bound item, so a recycled row opens its current onboarding.
    binding.helpButton.setOnClickListener { onClick(item.onboarding) }

    bind {
        binding.titleView.text = item.title
    }
}
