/*
 * Hosts the balance top-up flow and picks its first screen from the client config. With no preset
 * amount options it opens the payment page directly with a null amount; otherwise it opens the
 * amount-parameters screen.
 */
package com.zenberel.delivery.ui.top_up

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersFragment
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPageFragment
import dagger.android.AndroidInjection
import javax.inject.Inject
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.appconfig.AppConfigRepository

class TopUpBalanceActivity : BaseActivity() {
    @Inject
    lateinit var appConfigProvider: AppConfigRepository

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TopUpBalanceActivity::class.java))
        }
    }

    override val containerId: Int = R.id.rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so that appConfigProvider is filled before it is read below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.top_up_balance_activity)
        // On recreation the fragment manager restores the existing fragment, so replacing the root
        // again would throw away the restored screen.
        if (savedInstanceState == null) {
            val initialFragment = if (appConfigProvider.clientConfig.balanceTopUpAmountOptions.isEmpty()) {
                PaymentPageFragment.newInstance(null)
            } else {
                TopUpParametersFragment.create()
            }
            replaceRoot(initialFragment, ScreenAnimation.NONE)
        }
    }
}
