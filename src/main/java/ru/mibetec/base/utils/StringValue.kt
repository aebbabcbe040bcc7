package ru.mibetec.base.utils

import androidx.annotation.StringRes

/** Text given either as is or as a string resource, resolved where it is shown. */
sealed class StringValue {

    data class Raw(val value: String) : StringValue()

    data class Res(@StringRes val id: Int) : StringValue()
}
