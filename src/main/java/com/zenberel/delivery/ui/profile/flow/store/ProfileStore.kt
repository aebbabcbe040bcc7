/*
 * Profile store that starts navigation on its first attach. It dispatches FirstOpenedMsg with the
 * initial path, the reducer turns that into an OpenLinkCmd, and the executor opens the matching
 * screens. Later OpenPathMsg messages go the same way. The state carries nothing, and ProfileEvent
 * declares no members.
 */
package com.zenberel.delivery.ui.profile.flow.store

import com.talledor.base.tea.Executor
import com.talledor.base.tea.Reducer
import com.talledor.base.tea.StateMapper
import com.talledor.base.tea.Store

class ProfileStore(
    reducer: Reducer<ProfileState, ProfileMsg, ProfileCmd>,
    executor: Executor<ProfileMsg, ProfileCmd, ProfileEvent>,
    stateMapper: StateMapper<ProfileState, ProfileViewState>,
    runtime: Store.Runtime,
    private val initialPath: String?,
) : Store<ProfileState, ProfileViewState, ProfileStore.ProfileMsg, ProfileStore.ProfileCmd, ProfileStore.ProfileEvent>(
    reducer, executor, stateMapper, runtime
) {
    interface ProfileEvent {

    }

    sealed interface ProfileMsg {
        class FirstOpenedMsg(val initialPath: String?) : ProfileMsg
        class OpenPathMsg(val path: String) : ProfileMsg
    }

    sealed interface ProfileCmd {
        class OpenLinkCmd(val link: String?) : ProfileCmd
    }

    override fun initialState(): ProfileState =
        ProfileState()

    override fun onFirstAttach() {
        super.onFirstAttach()
        dispatch(ProfileMsg.FirstOpenedMsg(initialPath))
    }


}
