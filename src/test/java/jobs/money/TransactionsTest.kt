/*
 * Opens the wallet-transactions deep link through openLink, inherited from ProfileJobTest, and
 * checks the balance screen it lands on. One test looks for a transaction text built from the
 * server's data; the other presses back and expects the profile with the wallet showing.
 */
package jobs.money

import com.zenberel.delivery.ui.balance.BalanceActivity
import com.zenberel.delivery.ui.profile.ProfileActivity
import com.zenberel.delivery.ui.profile.wallet.WalletFragment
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

    @Test
    fun backFromTheLinkedTransactionsReturnsToTheWallet() {
        openLink("profile/wallet/transactions").onBackPressed()
        player.follow()
        val profile = player.current as ProfileActivity
        // The wallet is searched one level down, in each top-level fragment's child manager, so a
        // WalletFragment attached directly to the activity would not count.
        assertTrue(profile.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is WalletFragment && it.isVisible })
    }
}
