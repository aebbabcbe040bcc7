/*
 * Builds API URLs and formats booleans as the API's string flags.
 */
package app.network.helpers

import android.content.Context
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.Consts

fun Consts.Methods.buildApiUrl(context: Context, country: Country): String =
    getUrl(Consts.buildDefaultApiUrl(context, country))

// Boolean flag as the API expects it: "1" or "0".
fun Boolean.booleanToFlag(): String = if (this) "1" else "0"

/**
 * JvmName avoids a JVM signature clash with the extension above, which also compiles to a static
 * booleanToFlag(boolean).
 */
@JvmName("booleanToFlagOf")
fun booleanToFlag(value: Boolean): String = value.booleanToFlag()
