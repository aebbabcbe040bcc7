/*
 * Opens the profile through its button and checks the courier's card, today's earnings and the
 * wallet shortcut's balance. The wallet is looked for among the child fragments of the activity's
 * fragments. A second test renders the window with native graphics and counts dark pixels inside
 * the bounds of a shortcut title's Compose node, to prove the title is actually drawn.
 */
package jobs.profile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.profile.wallet.WalletFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** The profile from the activity bar's profile button, with the courier's card and shortcuts. */
class ProfileTest : ProfileJobTest() {

    @Test
    fun profileButtonShowsTheCourierAndItsShortcutsOpenTheirScreens() {
        val profile = openProfile()
        val shown = texts(profile)
        assertTrue(shown.toString(), shown.contains("Minjun Kim"))
        // Today's earnings from courier-statistics.
        assertTrue(shown.toString(), shown.contains("₩15,000"))
        tap(profile, profile.getString(R.string.profile_sections_wallet))
        // Only one level of nesting is searched: each top-level fragment's children. A wallet
        // fragment placed deeper, or at the top level, would not be found.
        assertTrue(profile.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is WalletFragment && it.isVisible })
        assertTrue(texts(profile).toString(), texts(profile).contains("₩120,000"))
    }

    /** A shortcut's title is drawn in the text colour on its light tile: dark pixels where its text is. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shortcutTitlesAreDrawnReadably() {
        val profile = openProfile()
        val title = profile.getString(R.string.profile_sections_statistics)
        // Walks every view's Compose nodes and takes the first node whose Text semantics holds the
        // title. first throws if no node has it; boundsInWindow gives the pixel rectangle to
        // inspect.
        val bounds = StepsPlayer.views(profile.window.decorView).flatMap { StepsPlayer.composeNodes(it) }
            .first { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == title } == true }.boundsInWindow
        val root = profile.window.decorView
        // Draws the whole decor view into an ARGB bitmap of the window's size. NATIVE graphics
        // mode is what makes real pixels land in it.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // Counts pixels inside the title's bounds whose luminance, on a 0 to 1 scale, is below
        // 0.3. The float bounds are truncated to Int, so a title at 10.7 to 110.2 is scanned over
        // x 10 to 109.
        val dark = (bounds.left.toInt() until bounds.right.toInt()).sumOf { x -> (bounds.top.toInt() until bounds.bottom.toInt()).count { y -> Color.luminance(picture.getPixel(x, y)) < 0.3f } }
        // A single dark pixel is enough to pass.
        assertTrue("dark pixels in the title: $dark", dark > 0)
    }
}
