package com.zenberel.delivery.model.banks

import bankapi.BankApi
import bankapi.WithdrawRequest
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.banks.local.BankListItem
import com.zenberel.delivery.model.banks.local.BankListNetworkResource
import db.access.DaoProvider
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal
import time.Clock

/**
 * The bank list from the server, kept in the database, and the withdrawal from the courier's
 * balance; after a withdrawal the courier is synced, so the lowered balance shows.
 */
class BankProvider(
    private val api: BankApi,
    database: DaoProvider,
    clock: Clock,
    private val manager: AuthorizationManager
) : BankProviderContract {

    override val bankListResource = BankListNetworkResource(api, database, clock)

    override val banks: BehaviorSubject<List<BankListItem>> = BehaviorSubject.create()

    /** Gets the withdrawal ready: the bank list, whose fees the withdrawal panel shows. */
    override fun withdraw(): Completable =
        bankListResource.update()
            .doOnSuccess { snapshot -> snapshot.data?.let { banks.onNext(it) } }
            .ignoreElement()

    override fun withdraw(amount: BigDecimal?): Completable =
        api.withdraw(WithdrawRequest((amount ?: BigDecimal.ZERO).toPlainString()))
            .andThen(manager.sync())
}
