/*
 * Hosts the balance screen. createIntent packs the balances into an extra, and onCreate reads that
 * list back and passes it to BalanceFragment on first creation.
 */
package com.zenberel.delivery.ui.balance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.delivery.korea.R
import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.ui.BaseActivity
import ru.mibetec.base.ui.base.ScreenAnimation

class BalanceActivity : BaseActivity() {

    override val containerId: Int = R.id.rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.balance_activity)

        @Suppress("UNCHECKED_CAST")
        val balances = intent.getSerializableExtra(BALANCES_EXTRA) as ArrayList<Balance>
        if (savedInstanceState == null) {
            replaceFragmentStack(BalanceFragment.newInstance(balances), ScreenAnimation.NONE)
        }
    }

    companion object {

        private const val BALANCES_EXTRA = "balances"

        fun createIntent(context: Context, balances: List<Balance>): Intent {
            return Intent(context, BalanceActivity::class.java).apply {
                // The list is copied into an ArrayList because putExtra needs a Serializable
                // value, which the List interface is not.
                putExtra(BALANCES_EXTRA, ArrayList(balances))
            }
        }

        fun start(context: Context, balances: List<Balance>) {
            context.startActivity(createIntent(context, balances))
        }
    }
}
