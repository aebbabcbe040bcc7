/*
 * Contract for subsidy data: a list exposed as a network resource, a Completable that submits the
 * chosen subsidies, and a mutable selection flag.
 */
package subsidies

import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidy
import io.reactivex.Completable
import ru.mibetec.base.model.network_resource.NetworkResource

interface SubsidyRepository {

    val subsidyList: NetworkResource<List<GovernmentSubsidy>>

    fun submitActiveSubsidies(activeSubsidies: List<GovernmentSubsidy>): Completable

    var isSubsidiesSelected: Boolean
}
