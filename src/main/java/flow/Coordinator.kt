package flow

/** Parent flow of the restore-session step, looked up on the parent presenter or store. */
interface Coordinator {
    fun onSessionRestored()
    fun onSessionUnavailable()
}
