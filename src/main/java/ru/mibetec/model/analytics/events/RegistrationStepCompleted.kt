package ru.mibetec.model.analytics.events

/**  Завершение шага регистрации  */
class RegistrationStepCompleted(step: Int) : Event("registration_step_${step}_completed")
