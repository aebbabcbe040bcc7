package jobs.money

import com.zenberel.delivery.ui.balance.BalanceActivity
import jobs.profile.ProfileJobTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** The balance's transactions, by the app's wallet-transactions deep link (profile, wallet, then the balance screen). */
class TransactionsTest : ProfileJobTest() {

    @Test
    fun transactionsLinkShowsTheBalanceAndItsTransactionsFromTheServer() {
        val balance = openLink("profile/wallet/transactions") as BalanceActivity
        val shown = texts(balance)
        assertTrue(shown.toString(), shown.any { it.contains("Order 902 earnings") })
    }
}
