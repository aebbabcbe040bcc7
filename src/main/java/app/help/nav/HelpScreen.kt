/*
 * Navigation target for the help screen that passes the analytics source and the help type to the
 * activity's intent factory.
 */
package app.help.nav

import android.content.Context
import android.content.Intent
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.help.HelpActivity
import navigation.ProfileScreen
import ru.mibetec.model.analytics.events.HelpEvents

/**
 * Callers that omit the type get HelpType.DEFAULT.
 */
class HelpScreen(
        private val source: HelpEvents.Source,
        private val type: HelpType = HelpType.DEFAULT

) : ProfileScreen {

    override fun createIntent(context: Context): Intent = HelpActivity.createIntent(context, source, type)
}
