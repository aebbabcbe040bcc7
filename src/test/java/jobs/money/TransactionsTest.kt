package jobs.money

import android.content.Intent
import android.net.Uri
import com.zenberel.delivery.ui.balance.BalanceActivity
import jobs.JobTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** D5: the balance's transactions, by the app's wallet-transactions deep link (profile, wallet, then the balance screen). */
class TransactionsTest : JobTest() {

    @Test
    fun transactionsLinkShowsTheBalanceAndItsTransactionsFromTheServer() {
        val home = signIn()
        home.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://courier.example/courier-app-links/profile/wallet/transactions")).setPackage(home.packageName))
        player.follow()
        val balance = player.current as BalanceActivity
        val shown = texts(balance)
        assertTrue(shown.toString(), shown.any { it.contains("Order 902 earnings") })
    }
}
