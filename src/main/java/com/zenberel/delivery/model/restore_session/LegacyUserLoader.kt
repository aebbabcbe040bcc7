package com.zenberel.delivery.model.restore_session

import nk.k_2
import session.LegacyUser

/**
 * Implemented by RestoreSessionProvider, which tries globally available countries with the current
 * one first.
 */
interface LegacyUserLoader {
    fun loadLegacyUser2(): k_2<LegacyUser>
}
