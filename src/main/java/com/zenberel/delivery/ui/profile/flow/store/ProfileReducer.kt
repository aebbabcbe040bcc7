/*
 * Shared reducer handlers: both pass the state through unchanged and emit one OpenLinkCmd,
 * carrying the initial path on first open or the requested path afterwards.
 */
package com.zenberel.delivery.ui.profile.flow.store

import com.talledor.base.tea.Reducer

abstract class ProfileReducer : Reducer<ProfileState, ProfileStore.ProfileMsg, ProfileStore.ProfileCmd> {

    fun onFirstOpened(
        msg: ProfileStore.ProfileMsg.FirstOpenedMsg,
        state: ProfileState
    ) = emitOne(state) {
        ProfileStore.ProfileCmd.OpenLinkCmd(msg.initialPath)
    }

    fun onOpenPath(msg: ProfileStore.ProfileMsg.OpenPathMsg, state: ProfileState) = emitOne(state){
        ProfileStore.ProfileCmd.OpenLinkCmd(msg.path)
    }
}
