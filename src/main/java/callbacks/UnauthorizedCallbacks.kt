package callbacks

/**
 * Requests that the screens of the unauthorized flow send to their flow.
 */
interface UnauthorizedCallbacks {
    fun onRegistrationRequested()

    fun onLoginRequested()
}
