package com.zenberel.delivery.ui.authorization.verify

import androidx.fragment.app.FragmentFactory
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import navigation.FlowConfig
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * Экранный конфиг экрана [RetryVerifyPhoneFlowFragment].
 *
 * @param formVersion Версия формы которая используется во флоу регистрации
 * @param phoneNumber Номер телефона
 * @param spec Спецификация подтверждения (как проверяется телефон)
 */
class RetryVerifyPhoneFlowScreen(
    private val formVersion: RegistrationForm.Version,
    private val phoneNumber: String,
    private val spec: VerificationSpec,
    private val callback: () -> Unit,
) : FlowConfig {
    /**
     * Each call builds a new fragment from the stored values, and the same callback instance goes
     * to every fragment created from this screen.
     */
    override fun createFragment(factory: FragmentFactory): RetryVerifyPhoneFlowFragment {
        return RetryVerifyPhoneFlowFragment.createFragment(formVersion, phoneNumber, spec, callback)
    }
}
