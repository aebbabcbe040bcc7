/*
 * Adapter list row with a description and a nullable Button, which pairs a label with a
 * no-argument callback.
 */
package ui.items2

import ru.mibetec.base.ui.adapter.AdapterItem
import util.function.NoArgFunction

data class BalanceDebtItem(
        val description: String,
        val button: Button?
) : AdapterItem() {

    data class Button(
            val text: String,
            val callback: NoArgFunction<Unit>
    )

}
