/*
 * Global holder for design settings: a mutable palette, a colour theme that only this object can
 * change, fixed typography, dimensions and shapes, and colours looked up from composition.
 */
package app.design

import androidx.compose.runtime.Composable
import com.talledor.base.ui.compose.theme.ColorTheme
import com.talledor.base.ui.compose.theme.Dimens
import com.talledor.base.ui.compose.theme.DesignColors
import com.talledor.base.ui.compose.theme.DesignShapes
import com.talledor.base.ui.compose.theme.LocalDesignColors
import com.talledor.base.ui.compose.theme.Palette
import com.talledor.base.ui.compose.theme.Typography

object Design {

  var palette: Palette = Palette.BLUE

  var colorTheme: ColorTheme = ColorTheme.FORCE_LIGHT
    private set

  val typography = Typography()
  val dimens = Dimens()
  val shapes = DesignShapes()

  /**
   * Readable only inside a composable, because it resolves whatever colours are provided at that
   * point in the tree.
   */
  val colors: DesignColors
    @Composable get() = LocalDesignColors.current
}
