package ru.mibetec.base.utils

import androidx.annotation.StringRes
import ru.mibetec.base.resource.strings.StringResources

/** Text given either as is or as a string resource, resolved where it is shown. */
sealed class StringValue {

    data class Raw(val value: String) : StringValue()

    class Res(@StringRes val id: Int, vararg val args: Any) : StringValue()

    fun create(strings: StringResources): String = when (this) {
        is Raw -> value
        is Res -> if (args.isEmpty()) strings.getString(id) else strings.formatString(id, *args)
    }
}
