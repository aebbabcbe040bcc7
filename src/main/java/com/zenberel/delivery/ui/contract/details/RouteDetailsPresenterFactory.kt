/*
 * Builds the route details screen's presenter and item mapper, as a FragmentParamsModule bound to
 * RouteDetailsFragment. createItemMapper wires six formatting and config dependencies into a
 * RouteDetailsItemMapper. createPresenter takes such a mapper among its inputs, so the mapper must
 * exist before the presenter is built. Both methods only forward their arguments by name and keep
 * no state.
 */
package com.zenberel.delivery.ui.contract.details

import android.os.Handler
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.contract.manualassign.ManualAssignService
import com.zenberel.delivery.model.onboarding.OnboardingRepository
import com.zenberel.delivery.model.timeslots.TimeslotsContract
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import colors.ColorResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import di.FragmentParamsModule

class RouteDetailsPresenterFactory : FragmentParamsModule<RouteDetailsFragment>() {

    /**
     * Forwards each dependency to RouteDetailsPresenter under its parameter name there:
     * viewItemMapper becomes mapper, handler becomes mainThreadHandler, and the Contract-suffixed
     * providers become manualAssignProvider and onboardingProvider.
     */
    fun createPresenter(
        contractRepositoryContract: ContractProvider,
        timeslotProvider: TimeslotsContract,
        strings: StringResources,
        manualAssignProviderContract: ManualAssignService,
        viewItemMapper: RouteDetailsItemMapper,
        onboardingProviderContract: OnboardingRepository,
        manager: AuthorizationManager,
        handler: Handler,
        globalPushHandlerContract: GlobalPushHandlerContract
    ): RouteDetailsPresenter = RouteDetailsPresenter(
        contractRepositoryContract = contractRepositoryContract,
        timeslotProvider = timeslotProvider,
        strings = strings,
        mapper = viewItemMapper,
        manualAssignProvider = manualAssignProviderContract,
        onboardingProvider = onboardingProviderContract,
        manager = manager,
        mainThreadHandler = handler,
        globalPushHandlerContract = globalPushHandlerContract
    )

    /**
     * Passes each argument to the RouteDetailsItemMapper parameter with the same role, with
     * apiTemplateFormatterContract becoming apiTemplateFormatter.
     */
    fun createItemMapper(appConfigProvider: AppConfigRepository,
                         currencyFormatUtils: CurrencyFormatUtils,
                         strings: StringResources,
                         dateFormatter: DateFormatterApi,
                         apiTemplateFormatterContract: ApiTemplateFormatter,
                         colors: ColorResolver
    ): RouteDetailsItemMapper = RouteDetailsItemMapper(
        appConfigProvider = appConfigProvider,
        currencyFormatUtils = currencyFormatUtils,
        strings = strings,
        dateFormatter = dateFormatter,
        apiTemplateFormatter = apiTemplateFormatterContract,
        colors = colors,
    )
}
