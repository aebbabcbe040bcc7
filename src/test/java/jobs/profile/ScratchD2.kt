package jobs.profile

import android.content.Intent
import android.net.Uri
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.profile.ProfileActivity
import org.junit.Test

class ScratchD2 : ProfileScratch() {
    @Test
    fun settings() {
        signInDirect()
        val a = start(ProfileActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://courier.example/courier-app-links/profile/settings")))
        println("FRAGS " + fragments(a).map { it.javaClass.simpleName })
        println("TEXTS " + StepsPlayer.texts(a))
    }
}
