package textstyle

import a0.l_2
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.o1_2

/**
 * Character style for rendering with the shader of a [o1_2].
 *
 * @param shaderBrush the shader brush to use for drawing
 */
class ShaderBrushSpan(private val shaderBrush: o1_2) : CharacterStyle(), UpdateAppearance {
    private var size: l_2? = null

    fun setSize(value: l_2?) {
        size = value
    }

    /**
     * Nothing is applied until setSize supplies a size, so a null size leaves the paint's shader
     * unchanged.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint?.let { paint ->
            size?.let { size ->
                paint.shader = shaderBrush.b(size.m())
            }
        }
    }
}
