package jobs.profile

import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.profile.ProfileActivity
import org.junit.Test

class ScratchD1 : ProfileScratch() {
    @Test
    fun profile() {
        signInDirect()
        val a = start(ProfileActivity::class.java)
        println("TEXTS " + StepsPlayer.texts(a))
        StepsPlayer.tap(a, a.getString(R.string.profile_sections_wallet))
        println("FRAGS " + fragments(a).map { it.javaClass.simpleName })
        println("TEXTS2 " + StepsPlayer.texts(a))
        StepsPlayer.tap(a, "#walletButton")
        settle(2.0)
        println("FRAGS3 " + fragments(a).map { it.javaClass.simpleName })
        println("TEXTS3 " + StepsPlayer.texts(a))
        StepsPlayer.type(a, "#amountEditText", "20000")
        StepsPlayer.tap(a, "#withdrawButton")
        settle(2.0)
        println("TEXTS4 " + StepsPlayer.texts(a))
        println("STATE " + server.state().couriers[501]!!.get("balances"))
    }
}
