package com.zenberel.delivery.model.banks

import com.zenberel.delivery.model.banks.local.BankListItem
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal
import ru.mibetec.base.model.network_resource.NetworkResource

/**
 * Bank list of the courier's wallet and the withdrawal to the courier's bank account.
 */
interface BankProviderContract {
    val bankListResource: NetworkResource<List<BankListItem>>

    /** The last loaded bank list; no value until the list was loaded. */
    val banks: BehaviorSubject<List<BankListItem>>

    fun withdraw(): Completable

    fun withdraw(amount: BigDecimal?): Completable
}
