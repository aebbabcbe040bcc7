/*
 * Hands each profile message to its ProfileReducer handler; the when covers the sealed ProfileMsg,
 * so a new message type won't compile until it is handled here.
 */
package com.zenberel.delivery.ui.profile.flow.store

object DefaultProfileReducer : ProfileReducer() {
    override fun reduce(
        msg: ProfileStore.ProfileMsg,
        state: ProfileState
    ): Pair<ProfileState, Set<ProfileStore.ProfileCmd>> {
        return when (msg) {
            is ProfileStore.ProfileMsg.FirstOpenedMsg -> {
                onFirstOpened(msg, state)
            }
            is ProfileStore.ProfileMsg.OpenPathMsg -> {
                onOpenPath(msg, state)
            }
        }
    }

}
