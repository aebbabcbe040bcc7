/*
 * Maps a Country to its flag drawable for display.
 */
package com.zenberel.delivery.ui.country.root

import com.delivery.korea.R
import ru.mibetec.base.model.country.Country

/**
 * Country.RU has no flag entry and throws IllegalStateException, so callers must not pass it.
 */
fun Country.flagResId(): Int = when (this) {
    Country.MX -> R.drawable.ic_flag_mx
    Country.MY -> R.drawable.ic_flag_my
    Country.PH -> R.drawable.ic_flag_ph
    Country.KR -> R.drawable.ic_flag_kr
    Country.IN -> R.drawable.ic_flag_in
    Country.ID -> R.drawable.ic_flag_id
    Country.BR -> R.drawable.ic_flag_br
    Country.TR -> R.drawable.ic_flag_tr
    Country.VN -> R.drawable.ic_flag_vn
    Country.RU -> throw IllegalStateException()
}
