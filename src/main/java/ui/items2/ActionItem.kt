/*
 * Adapter list row that holds an icon resource, a text and a no-argument callback for the action.
 */
package ui.items2

import androidx.annotation.DrawableRes
import ru.mibetec.base.ui.adapter.AdapterItem
import util.function.NoArgFunction

data class ActionItem(
        @DrawableRes val iconResId: Int,
        val text: String,
        val callback: NoArgFunction<Unit>
) : AdapterItem()
