/*
 * List row for one abandon reason, carrying the id, name and selection flag the adapter binds.
 */
package orderbatch.dalvedor.ui

import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.order_batch.local.AbandonOrderBatchReason

data class AbandonReasonViewItem(
    val id: Long,
    val name: String,
    val isSelected: Boolean
) : AdapterItem() {

    override fun getViewType(): Int = R.id.order_batch_abandon_reason_vh

    /**
     * Copies the id and name from the reason, and takes the selection state from the caller.
     */
    constructor(reason: AbandonOrderBatchReason, isSelected: Boolean)
            : this(id = reason.id, name = reason.name, isSelected = isSelected)
}
