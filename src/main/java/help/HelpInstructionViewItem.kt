/*
 * Describes one help instruction row for the adapter; the secondary constructor copies id and name
 * from a HelpInstruction and makes the row top-level unless told otherwise.
 */
package help

import com.delivery.korea.R
import com.zenberel.delivery.model.help.local.HelpInstruction
import ru.mibetec.base.ui.adapter.AdapterItem

data class HelpInstructionViewItem(
    val id: Long,
    val name: String,
    val isSecondLevel: Boolean
) : AdapterItem() {

    constructor(
        instruction: HelpInstruction,
        secondLevel: Boolean = false
    ) : this(
        id = instruction.id,
        name = instruction.name,
        isSecondLevel = secondLevel
    )

    override fun getViewType() = R.id.help_instruction_vh
}
