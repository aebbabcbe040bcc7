/*
 * Builds the delayed check-in presenter from the fragment's payment and number plus injected
 * services.
 */
package com.zenberel.delivery.ui.checkin.delayed

import com.zenberel.delivery.model.cod.CodPaymentProvider
import org.joda.time.Duration
import phoneformat.PhoneFormatProvider
import di.FragmentParamsModule
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import time.Clock

class DelayedCheckInPresenterFactory : FragmentParamsModule<DelayedCheckInFragment>() {

    fun createPresenter(
        appConfigProviderContract: AppConfigRepository,
        clock: Clock,
        fragment: DelayedCheckInFragment,
        phoneFormatProviderContract: PhoneFormatProvider,
        provider: CodPaymentProvider,
        strings: StringResources,
        dateFormatter: DateFormatterApi
    ): DelayedCheckInPresenter {
        // The SMS resend interval arrives from server config as whole seconds and is converted to
        // a Joda Duration; a value of 60 becomes the 60-second window that the presenter's
        // countdown measures from each successful share.
        return DelayedCheckInPresenter(
            clock,
            provider,
            fragment.payment,
            fragment.number,
            phoneFormatProviderContract.phoneFormatter,
            strings,
            dateFormatter,
            Duration.standardSeconds(appConfigProviderContract.serverConfig.codPaymentLinkSmsResendIntervalSeconds.toLong())
        )
    }
}
