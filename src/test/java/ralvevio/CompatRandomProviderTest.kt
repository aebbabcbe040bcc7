/*
 * Checks that CompatRandomProvider.createRandom returns a SecureRandomSource at the SDK level
 * Robolectric runs the test with, which the test name ties to SDK 34 and above.
 */
package ralvevio

import android.app.Application
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import randomsource.SecureRandomSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompatRandomProviderTest {

    @Test
    fun sdk34AndAboveUseTheSecureSource() {
        assertTrue(CompatRandomProvider().createRandom() is SecureRandomSource)
    }
}
