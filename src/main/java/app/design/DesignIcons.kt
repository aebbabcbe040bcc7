package app.design

import com.delivery.korea.R

/** Icons shown by the design components' previews. */
object DesignIcons {
    val sample: Int = R.drawable.ic_help
}
