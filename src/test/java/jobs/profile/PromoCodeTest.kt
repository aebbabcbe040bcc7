package jobs.profile

import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Promo codes from the profile's shortcut: the courier's own code, and a friend's code applied once. */
class PromoCodeTest : ProfileJobTest() {

    @Test
    fun ownCodeShowsAndAFriendsCodeIsAppliedWhereTheCodeOrServerAllowIt() {
        val profile = openProfile()
        tap(profile, profile.getString(R.string.profile_sections_promo))
        assertTrue(texts(profile).toString(), texts(profile).contains("MINJUN501"))
        // The courier's own code is refused by the app; an unknown one by the server.
        type(profile, "#promoCodeInput", "MINJUN501")
        tap(profile, "#submitPromoCodeButton")
        assertTrue(texts(profile).contains(profile.getString(R.string.input_promo_code_error_is_own)))
        type(profile, "#promoCodeInput", "NOSUCHCODE")
        tap(profile, "#submitPromoCodeButton")
        StepsPlayer.settleUntil(20.0) { texts(profile).contains(profile.getString(R.string.input_promo_code_error_invalid)) }
        assertTrue(texts(profile).toString(), texts(profile).contains(profile.getString(R.string.input_promo_code_error_invalid)))
        type(profile, "#promoCodeInput", "FRIEND100")
        tap(profile, "#submitPromoCodeButton")
        StepsPlayer.settleUntil(20.0) { server.state().couriers[501]!!.has("applied_referral_promo_code") }
        assertEquals("FRIEND100", server.state().couriers[501]!!.get("applied_referral_promo_code").asString)
    }
}
