/*
 * Adapter row for one route point, holding preformatted strings and display flags; the pay string,
 * address color and status icon may be null, and each row carries its own RouteDetailsAction.
 */
package pay.overview

import com.zenberel.delivery.model.contract.model.entity.ExecutionStatus
import com.zenberel.delivery.ui.contract.details.RouteDetailsAction
import ru.mibetec.base.ui.adapter.AdapterItem

class ContractExecutionItem(
    val index: Int,
    val executionStatus: ExecutionStatus,
    val pointId: Int,
    val timeString: String,
    val payString: String?,
    val orderIdString: String,
    val addressColor: Int?,
    val addressString: String,
    val isTopDividerVisible: Boolean,
    val isFadedOut: Boolean,
    val deliveryStatusIcon: Int?,
    val action: RouteDetailsAction
) : AdapterItem()
