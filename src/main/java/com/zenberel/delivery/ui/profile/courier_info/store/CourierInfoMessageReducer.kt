package com.zenberel.delivery.ui.profile.courier_info.store

/**
 * Holds no state of its own. Each message is turned into the next model state plus the set of
 * actions to run, using the same Action type that the executor's execute handles.
 */
object CourierInfoMessageReducer : CourierInfoReducer() {

    /**
     * Actions come back as a Set, so if a handler asks for the same action twice it runs only
     * once. Every message type is routed to one handler, and unrelated handlers share no logic
     * here.
     */
    override fun reduce(
        msg: CourierInfoStore.Message,
        state: CourierInfoModelState
    ): Pair<CourierInfoModelState, Set<CourierInfoStore.Action>> = when (msg) {
        is CourierInfoStore.Message.Attached -> onStarted(msg, state)
        is CourierInfoStore.Message.Resumed -> onUpdateRequested(msg, state)
        is CourierInfoStore.Message.Paused -> onUpdateStalled(msg, state)

        is CourierInfoStore.Message.HelpClicked -> onHelpClicked(msg, state)
        is CourierInfoStore.Message.LinkClicked -> onLinkClicked(msg, state)
        is CourierInfoStore.Message.QuickLinkClicked -> onQuickLinkClicked(msg, state)
        is CourierInfoStore.Message.SelfEmployedClicked -> onSelfEmployedClicked(msg, state)
        is CourierInfoStore.Message.RatingRulesClicked -> onRatingHelpClicked(msg, state)
        is CourierInfoStore.Message.StatisticsUpdated -> onStatisticsUpdated(msg, state)
        is CourierInfoStore.Message.SettingsClicked -> onSettingsClicked(msg, state)
        is CourierInfoStore.Message.ContactClicked -> onContactClicked(msg, state)
        is CourierInfoStore.Message.AutostartClicked -> onAutostartClicked(msg, state)
        is CourierInfoStore.Message.CloseClicked -> onCloseClicked(msg, state)
        is CourierInfoStore.Message.BackClicked -> onBackClicked(msg, state)
        is CourierInfoStore.Message.RefreshRequested -> onRefreshRequested(msg, state)

        is CourierInfoStore.Message.CourierUpdated -> onCourierUpdated(msg, state)

        is CourierInfoStore.Message.SelfEmployedStatusUpdated -> onSelfEmployedStatusUpdated(msg, state)
        is CourierInfoStore.Message.ClientConfigUpdated -> onClientConfigUpdated(msg, state)
        is CourierInfoStore.Message.ServerConfigUpdated -> onServerConfigUpdated(msg, state)

        is CourierInfoStore.Message.UnreadNotificationCountUpdated -> onUnreadNotificationCountUpdated(msg, state)

        is CourierInfoStore.Message.UpdateStarted -> onUpdateStarted(msg, state)

        is CourierInfoStore.Message.UpdateEnded -> onUpdateEnded(msg, state)
    }
}
