/*
 * Exposes a Picasso image load as a Compose Painter. Composition remembers it, and onRemembered
 * starts the request with this object as the Picasso Target. Picasso callbacks swap the inner
 * painter between EmptyPainter, a placeholder or error DrawablePainter, and a BitmapPainter.
 * Because that inner painter lives in Compose state, each swap redraws. Forgetting or abandoning
 * the painter cancels the request and resets the inner painter to EmptyPainter.
 */
package com.zenberel.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import com.google.accompanist.drawablepainter.DrawablePainter
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target

internal class PicassoPainter(
    private val picasso: Picasso,
    private val request: (Picasso) -> RequestCreator,
    private val onError: ((Exception?) -> Unit)?
) : Painter(), RememberObserver, Target {
    /**
     * A snapshot state, so onDraw reading it is invalidated when a new image is set.
     */
    private val painterState = mutableStateOf<Painter>(EmptyPainter)
    private var painter: Painter
        get() = painterState.value
        set(value) {
            painterState.value = value
        }

    /**
     * Alpha and color filter are stored and applied in onDraw. Returning true from the apply
     * methods tells Compose not to apply them itself.
     */
    private val alphaState = mutableStateOf(DefaultAlpha)
    private var alpha: Float
        get() = alphaState.value
        set(value) {
            alphaState.value = value
        }

    private val colorFilterState: MutableState<ColorFilter?> = mutableStateOf(null)
    private var colorFilter: ColorFilter?
        get() = colorFilterState.value
        set(value) {
            colorFilterState.value = value
        }

    /**
     * The outgoing DrawablePainter is told it is forgotten before being replaced. The new
     * BitmapPainter needs no lifecycle calls.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        (painter as? RememberObserver)?.onForgotten()
        painter = BitmapPainter(bitmap!!.asImageBitmap())
    }

    /**
     * Without an error drawable the current painter, such as the placeholder, stays visible.
     */
    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
        onError?.invoke(e)
        errorDrawable?.let { updatePainter(it) }
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        placeHolderDrawable?.let { updatePainter(it) }
    }

    /**
     * The DrawablePainter is not remembered by composition, so this class drives its lifecycle by
     * hand: it forgets the old painter and remembers the new one.
     */
    private fun updatePainter(drawable: Drawable) {
        (painter as? RememberObserver)?.onForgotten()
        painter = DrawablePainter(drawable).apply { onRemembered() }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * Stays unspecified, from EmptyPainter, until a placeholder or image is set.
     */
    override val intrinsicSize: Size
        get() = painter.intrinsicSize

    override fun DrawScope.onDraw() {
        with(painter) {
            draw(size, this@PicassoPainter.alpha, this@PicassoPainter.colorFilter)
        }
    }

    /**
     * Picasso then calls onPrepareLoad, followed by onBitmapLoaded or onBitmapFailed.
     */
    override fun onRemembered() {
        request(picasso).into(this)
    }

    override fun onAbandoned() {
        (painter as? RememberObserver)?.onAbandoned()
        painter = EmptyPainter
        // Cancelling keeps a late load from setting a painter after this one has left composition.
        picasso.cancelRequest(this)
    }

    override fun onForgotten() {
        (painter as? RememberObserver)?.onForgotten()
        painter = EmptyPainter
        picasso.cancelRequest(this)
    }
}
