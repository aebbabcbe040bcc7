package com.zenberel.delivery.ui.profile.courier_info.view

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The personal info header's constraint blocks (photo, name, rating) in a 300x200 layout at 1px per dp.
@Config(application = Application::class, qualifiers = "mdpi")
@RunWith(RobolectricTestRunner::class)
class PersonalInfoConstraintBlocksTest {

    private val bounds = HashMap<String, Rect>()

    private fun Modifier.record(name: String) = onGloballyPositioned { bounds[name] = it.boundsInParent() }

    private fun layOut(nameHeight: Int, ratingHeight: Int) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ConstraintLayout(Modifier.size(300.dp, 200.dp)) {
                val (photo, name, rating) = createRefs()
                constrain(createVerticalChain(name, rating, chainStyle = ChainStyle.Packed), ConstrainTopAndBottomBlock)
                Box(Modifier.constrainAs(photo, AvatarConstrainBlock).record("photo"))
                Box(Modifier.constrainAs(name, PhotoConstrainBlock(photo)).height(nameHeight.dp).record("name"))
                Box(Modifier.constrainAs(rating, PhotoStartConstrainBlock(photo)).size(40.dp, ratingHeight.dp).record("rating"))
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun photoIsA72SquareAtTheStartAndTextsFollowItStackedInTheMiddle() {
        layOut(nameHeight = 20, ratingHeight = 30)

        // Square 72 at the start edge, centred between top and bottom.
        assertEquals(Rect(0f, 64f, 72f, 136f), bounds["photo"])
        // Name: 16 after the photo, stretched to the end; the packed chain centres name + rating (50).
        assertEquals(Rect(88f, 75f, 300f, 95f), bounds["name"])
        // Rating: same start, own width, right under the name.
        assertEquals(Rect(88f, 95f, 128f, 125f), bounds["rating"])
    }

}
