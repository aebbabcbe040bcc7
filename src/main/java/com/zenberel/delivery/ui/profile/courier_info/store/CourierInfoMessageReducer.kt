/*
 * Turns each store message and the current model state into the next state plus a set of actions
 * for the executor to run. The reducer is a stateless singleton: all data comes in through the
 * arguments, and the work is done by handler methods inherited from CourierInfoReducer, so this
 * object only picks the handler. Messages cover lifecycle events, clicks, data and config updates,
 * unread notification counts and the end of an update.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

/**
 * Declared internal, so only code in the same module can call it. Being an object, one shared
 * instance serves every caller.
 */
internal object CourierInfoMessageReducer : CourierInfoReducer() {

    /**
     * Returns a pair whose first item is the new state and whose second holds the actions to run.
     * Because the actions are a Set, an action equal to another one in it appears only once.
     * Detached changes nothing and passes the current state to mutate as it is.
     */
    override fun reduce(
        msg: CourierInfoStore.CourierInfoMessage,
        state: CourierInfoModelState
    ): Pair<CourierInfoModelState, Set<CourierInfoStore.CourierInfoAction>> = when (msg) {
        is CourierInfoStore.CourierInfoMessage.Attached -> onStarted(msg, state)
        is CourierInfoStore.CourierInfoMessage.Resumed -> onUpdateStarted(msg, state)
        is CourierInfoStore.CourierInfoMessage.Paused -> onUpdateStalled(msg, state)

        is CourierInfoStore.CourierInfoMessage.HelpClicked -> onHelpClicked(msg, state)
        is CourierInfoStore.CourierInfoMessage.LinkClicked -> onLinkClicked(msg, state)
        is CourierInfoStore.CourierInfoMessage.QuickLinkClicked -> onQuickLinkClicked(msg, state)
        is CourierInfoStore.CourierInfoMessage.SelfEmployedClicked -> onSelfEmployedClicked(msg, state)
        is CourierInfoStore.CourierInfoMessage.RatingRulesClicked -> onRatingHelpClicked(msg, state)
        is CourierInfoStore.CourierInfoMessage.StatisticsUpdated -> onStatisticsUpdated(msg, state)
        is CourierInfoStore.CourierInfoMessage.SettingsClicked -> onSettingsClicked(msg, state)
        is CourierInfoStore.CourierInfoMessage.ContactClicked -> onContactClicked(msg, state)
        is CourierInfoStore.CourierInfoMessage.AutostartClicked -> onAutostartClicked(msg, state)
        is CourierInfoStore.CourierInfoMessage.CloseClicked -> onCloseClicked(msg, state)
        is CourierInfoStore.CourierInfoMessage.BackClicked -> onBackClicked(msg, state)
        is CourierInfoStore.CourierInfoMessage.RefreshRequested -> onUpdateRequested(msg, state)
        is CourierInfoStore.CourierInfoMessage.StatisticsClicked -> onStatisticsClicked(msg, state)
        is CourierInfoStore.CourierInfoMessage.InviteFriendClicked -> onInviteFriendClicked(msg, state)
        is CourierInfoStore.CourierInfoMessage.NotificationsClicked -> onNotificationsClicked(msg, state)

        is CourierInfoStore.CourierInfoMessage.CourierUpdated -> onCourierUpdated(msg, state)

        is CourierInfoStore.CourierInfoMessage.SelfEmployedStatusUpdated -> onSelfEmployedStatusUpdated(msg, state)
        is CourierInfoStore.CourierInfoMessage.ClientConfigUpdated -> onClientConfigUpdated(msg, state)
        is CourierInfoStore.CourierInfoMessage.ServerConfigUpdated -> onServerConfigUpdated(msg, state)

        is CourierInfoStore.CourierInfoMessage.UnreadNotificationCountUpdated -> onUnreadNotificationCountUpdated(msg, state)

        is CourierInfoStore.CourierInfoMessage.Detached -> mutate { state }

        is CourierInfoStore.CourierInfoMessage.UpdateEnded -> onUpdateEnded(msg, state)
    }
}
