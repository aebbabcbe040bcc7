package com.zenberel.delivery.ui.surge_pricing

import ru.mibetec.base.ui.base.BasePresenter

class SurgePricingIndicatorPresenter : BasePresenter<SurgePricingIndicatorView>() {

    /**
     * The courier model carries no surge pricing level yet, so the indicator stays hidden.
     */
    override fun onViewAttached(view: SurgePricingIndicatorView) {
        view.hide()
    }
}
