package jobs.signin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.ui.orders.OrdersActivity
import com.zenberel.delivery.ui.orders.root.OrdersFragment
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.mibetec.base.model.session.PrefsSessionStore

class SignInTest : JobTest() {

    @Test
    fun signInToTheOrdersHome() {
        val home = signIn() as FragmentActivity
        assertEquals(OrdersActivity::class.java, home.javaClass)
        val shown = fragments(home.supportFragmentManager.fragments)
        assertTrue(shown.map { it.javaClass.simpleName }.toString(), shown.any { it is OrdersFragment && it.isVisible })
        // The session the app stored is the seed courier's on the server.
        val session = PrefsSessionStore.getSharedInstance().session
        assertEquals("821012345678", server.state().courierOf(session)?.get("phone")?.asString)
    }

    private fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
}
