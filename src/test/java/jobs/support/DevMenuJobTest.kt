package jobs.support

import android.app.Activity
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.test_utils.TestUtilsActivity
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.views.TextField

/** H1: the help menu's dev menu row (shown while the API override the run tool writes is set) and its screens. */
class DevMenuJobTest : JobTest() {

    /** Launcher -> sign-in's help button -> the help menu's "Dev menu" row. */
    private fun openDevMenu(): Activity {
        player.launch()
        tap(player.current!!, "#helpButton")
        player.follow()
        check(player.current is HelpActivity)
        tap(player.current!!, "Dev menu")
        player.follow()
        return player.current as TestUtilsActivity
    }

    @Test
    fun apiUrlShowsTheOverrideInUse() {
        val menu = openDevMenu()
        assertTrue(texts(menu).toString(), texts(menu).containsAll(listOf("Dev menu", "Change country", "API base url", "Currency input test")))
        tap(menu, "API base url")
        // The stand-in server's address is none of the listed hosts: the custom row shows it.
        assertTrue(texts(menu).toString(), texts(menu).containsAll(listOf("Production", "Localhost", "Custom domain", "localhost:${server.port()}")))
    }

    @Test
    fun currencyInputFormatsInTheChosenCountrysCurrency() {
        val menu = openDevMenu()
        tap(menu, "Currency input test")
        tap(menu, Country.KR.countryNameLocal)
        val amount = menu.findViewById<TextView>(R.id.predefinedAmount).text.toString()
        tap(menu, "#predefinedAmount")
        assertEquals(amount, menu.findViewById<TextField>(R.id.amountInput).text)
    }
}
