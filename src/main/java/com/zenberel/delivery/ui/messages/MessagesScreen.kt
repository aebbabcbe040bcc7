/*
 * Navigation entry that opens MessagesActivity with no extras, so getIntExtra falls back to page
 * 0, the notifications tab. Arguments and screen name come unchanged from the parent.
 */
package com.zenberel.delivery.ui.messages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import navigation.ProfileScreen

class MessagesScreen : ProfileScreen {

    override fun getArguments(): Bundle? {
        return super.getArguments()
    }

    override fun createIntent(context: Context): Intent {
        return Intent(context, MessagesActivity::class.java)
    }

    override fun getScreenName(): String {
        return super.getScreenName()
    }
}
