package textstyle

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

/**
 * Character style for rendering with the shader of a [ShaderBrush].
 *
 * @param shaderBrush the shader brush to use for drawing
 */
class ShaderBrushSpan(private val shaderBrush: ShaderBrush) : CharacterStyle(), UpdateAppearance {
    private var size: Size? = null

    fun setSize(value: Size?) {
        size = value
    }

    /**
     * Nothing is applied until setSize supplies a size, so a null size leaves the paint's shader
     * unchanged.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint?.let { paint ->
            size?.let { size ->
                paint.shader = shaderBrush.createShader(size)
            }
        }
    }
}
