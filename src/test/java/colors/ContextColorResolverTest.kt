package colors

import android.app.Application
import com.delivery.korea.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// DApplication is not in the build yet (excluded-sources.txt).
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ContextColorResolverTest {

    private val resolver = ContextColorResolver(RuntimeEnvironment.getApplication())

    @Test
    fun resolvesAppColourAndBlendReplacesItsAlpha() {
        assertEquals(0x66000000, resolver.resolve(R.color.black_40))
        // 0.5 rounds to 128; the colour's own 0x66 alpha is replaced, not multiplied.
        assertEquals(0x80000000.toInt(), resolver.blend(R.color.black_40, 0.5f))
    }
}
