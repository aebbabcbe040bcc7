/*
 * Profile navigation target that opens SelfEmployedActivity through its intent.
 */
package com.zenberel.delivery.ui.profile.self_employed

import android.content.Context
import android.content.Intent

class SelfEmployedScreen : navigation.ProfileScreen {
    override fun createIntent(context: Context): Intent {
        return SelfEmployedActivity.createIntent(context)
    }
}
