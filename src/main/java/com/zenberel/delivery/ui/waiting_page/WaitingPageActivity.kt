/*
 * Hosts the courier registration status screen: onCreate inflates the activity layout and, on
 * first creation only, puts a WaitingPageFragment into the container without animation.
 * createIntent builds the Intent that launches it.
 */
package com.zenberel.delivery.ui.waiting_page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity
import ru.mibetec.base.ui.base.ScreenAnimation

/**
 * Activity для отображения сатуса регистрации курьера
 */
class WaitingPageActivity : BaseActivity() {

    /**
     * Points the base activity at rootView as the view that hosts fragments placed by
     * replaceFragmentStack.
     */
    override val containerId: Int = R.id.rootView

    companion object {

        // region Public methods and variables

        fun createIntent(context: Context) = Intent(context, WaitingPageActivity::class.java)

        // endregion --------
    }

    // region Public override methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.waiting_page_activity)
        // After recreation the fragment manager restores the fragment already in place, so adding
        // it again would stack a duplicate.
        if (savedInstanceState == null) {
            replaceFragmentStack(
                WaitingPageFragment.newInstance(),
                ScreenAnimation.NONE,
            )
        }
    }

    // endregion -------------
}
