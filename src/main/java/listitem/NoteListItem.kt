/*
 * Adapter row for a note plus optional instruction text with a separate tag.
 */
package listitem

import ru.mibetec.base.ui.adapter.AdapterItem

class NoteListItem(
    val note: String,
    val activated: Boolean,
    val tag: String,
    val invisibleMileInstructionsText: CharSequence?,
    val invisibleMileInstructionsTag: String
) : AdapterItem()
