/*
 * Opens the help menu: callers go through createIntent or start, which log a HelpIconTap event for
 * the given source and put the HelpType into the Intent. onCreate reads that extra back and falls
 * back to HelpType.DEFAULT when it is missing or of another type. It shows HelpMenuFragment only
 * on first creation, so a recreated activity keeps its restored fragment.
 */
package com.zenberel.delivery.ui.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.delivery.korea.R
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.delivery.ui.help.menu.HelpMenuFragment
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.analytics.events.HelpIconTap

class HelpActivity : BaseActivity() {
	override val containerId = R.id.rootView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.topics_activity)

		if (savedInstanceState == null) {
			// Открываем HelpMenuFragment
			val type = intent.getSerializableExtra(EXTRA_TYPE) as? HelpType ?: HelpType.DEFAULT
			showFragment(HelpMenuFragment.newInstance(type))
		}
	}

	companion object {
		private const val EXTRA_TYPE = "extras.type"

		/**
		 * The event is logged on every call, even if the returned Intent is never started.
		 */
		fun createIntent(context: Context, source: HelpEvents.Source, type: HelpType): Intent {
			Analytics.logEvent(HelpIconTap(source))
			return Intent(context, HelpActivity::class.java).putExtra(EXTRA_TYPE, type)
		}

		fun start(context: Context, source: HelpEvents.Source, type: HelpType = HelpType.DEFAULT) = context.startActivity(createIntent(context, source, type))
	}
}
