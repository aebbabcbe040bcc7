package registrationflow

/** The registration flow that moves between the steps. */
interface RegistrationStepListener {
    fun onContinueClick(step: Int)
    fun onBackClick(step: Int)
}
