package flow

/** Parent flow of a restore-session or registration step, looked up on the parent presenter or store. */
interface Coordinator {
    fun onSessionRestored()
    fun onSessionUnavailable()
    fun goNext(step: Int)
    fun goBack(step: Int)
}
