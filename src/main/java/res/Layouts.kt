package res

import com.delivery.korea.R

/** Layouts that library-style views inflate. */
object Layouts {
    @JvmField
    val viewError = R.layout.view_error
}
