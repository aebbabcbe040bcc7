package res

import com.delivery.korea.R

/** Dimensions that library-style views read. */
object Dimens {
    @JvmField
    val errorViewPadding = R.dimen.error_view_padding
}
