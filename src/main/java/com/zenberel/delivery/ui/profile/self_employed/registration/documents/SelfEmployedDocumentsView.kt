/*
 * Moxy view contract for the self-employed documents screen. Each command's strategy decides what
 * is replayed when a view reattaches. Per-field commands use AddToEnd, so every call is kept in
 * order. Each show/hide pair shares a tag, so only the latest call of the pair survives.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.documents

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEnd
import moxy.viewstate.strategy.alias.AddToEndSingle

import ru.mibetec.base.ui.views.SelectField

/**
 * Methods without their own annotation, such as showError, inherit this, so a reattached view sees
 * only the last such command.
 */
@AddToEndSingle
interface SelfEmployedDocumentsView : MvpView {
    fun showError(error: String)

    @AddToEnd
    fun showFieldError(field: SelfEmployedDocumentsField, message: String)

    @AddToEnd
    fun setFieldValue(field: SelfEmployedDocumentsField, value: String)

    @AddToEnd
    fun setFieldEnabled(field: SelfEmployedDocumentsField, enabled: Boolean)

    @AddToEnd
    fun setPhotoStatus(field: SelfEmployedDocumentsField, status: SelectField.Status)

    @AddToEnd
    fun showPhotoError(field: SelfEmployedDocumentsField, message: String)

    /**
     * Shares the missingFields tag with hideMissingFields, so showing replaces an earlier hide and
     * vice versa.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "missingFields")
    fun showMissingFields(innFieldsMissing: Boolean, bankFieldsMissing: Boolean)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "missingFields")
    fun hideMissingFields()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepButton")
    fun enableNextStepButton()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepButton")
    fun disableNextStepButton()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepProgress")
    fun showNextStepProgress()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepProgress")
    fun hideNextStepProgress()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "extendedWait")
    fun showExtendedWait()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "extendedWait")
    fun hideExtendedWait()

    /**
     * The INN conflict panel and the missing-fields panel use separate tags, so the presenter has
     * to set both on every pass.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "innConflict")
    fun showInnConflict()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "innConflict")
    fun hideInnConflict()
}
