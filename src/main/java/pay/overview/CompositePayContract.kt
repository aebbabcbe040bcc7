/*
 * Adapter row that pairs a display title with a contract id, both read-only.
 */
package pay.overview

import contracts.ContractId
import ru.mibetec.base.ui.adapter.AdapterItem

class CompositePayContract(title: String, contract: ContractId) :
    AdapterItem() {

    val title = title

    val contract = contract
}
