package jobs.money

import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import jobs.profile.ProfileJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The wallet from the profile, its balance, and a withdrawal to the courier's bank account. */
class WalletTest : ProfileJobTest() {

    private fun balance() = server.state().couriers[501]!!.getAsJsonArray("balances")[0].asJsonObject.get("amount").asString

    @Test
    fun withdrawalLowersTheBalanceOnTheServerAndOnTheScreenWhereTheAmountIsAllowed() {
        val profile = openProfile()
        tap(profile, profile.getString(R.string.profile_sections_wallet))
        assertTrue(texts(profile).contains("₩120,000"))
        tap(profile, "#walletButton")
        // No amount: the app asks for one and sends nothing.
        tap(profile, "#withdrawButton")
        assertTrue(texts(profile).contains(profile.getString(R.string.statistics_withdrawal_amount_required)))
        // More than the balance: the server refuses it (max_value).
        type(profile, "#amountEditText", "500000")
        tap(profile, "#withdrawButton")
        StepsPlayer.settleUntil(20.0) { texts(profile).contains(profile.getString(R.string.error_vacs_incorrect_amount_more_than_available)) }
        assertTrue(texts(profile).contains(profile.getString(R.string.error_vacs_incorrect_amount_more_than_available)))
        assertEquals("120000.00", balance())

        type(profile, "#amountEditText", "20000")
        tap(profile, "#withdrawButton")
        StepsPlayer.settleUntil(20.0) { texts(profile).contains("₩100,000") }
        assertEquals("100000.00", balance())
        assertTrue(texts(profile).toString(), texts(profile).contains("₩100,000"))
    }
}
