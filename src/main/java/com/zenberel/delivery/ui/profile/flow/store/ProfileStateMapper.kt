/*
 * Maps any profile state to a fresh view state, ignoring its contents.
 */
package com.zenberel.delivery.ui.profile.flow.store

import com.talledor.base.tea.StateMapper

class ProfileStateMapper : StateMapper<ProfileState, ProfileViewState> {
    override fun map(state: ProfileState): ProfileViewState {
        return ProfileViewState()
    }
}
