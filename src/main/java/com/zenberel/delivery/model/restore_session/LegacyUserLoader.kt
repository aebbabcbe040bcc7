/*
 * Contract for loading a legacy user in the background; the Maybe may be empty.
 */
package com.zenberel.delivery.model.restore_session

import io.reactivex.Maybe
import session.LegacyUser

interface LegacyUserLoader {
    fun loadLegacyUser(): Maybe<LegacyUser>
}
