/*
 * Wraps the bank card endpoints behind BankCardProviderContract, turns raw responses into domain
 * results, and refreshes the current courier after each request that succeeds.
 */
package com.zenberel.delivery.model.bank_card

import com.zenberel.delivery.model.bank_card.BankCardBindingPage
import app.bankcard.BankCardApi
import com.zenberel.delivery.model.AuthorizationManager
import app.network.helpers.ApiCreator
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.legacy_error.LegacyApiException

class BankCardProvider(
    private val manager: AuthorizationManager,
    builder: ApiCreator,
): BankCardProviderContract {
    /**
     * Created once for each provider through ApiCreator, with the NEW_2_x API type and the tag
     * "BankCardApi".
     */
    private val bankCardApi: BankCardApi = builder.createApi(BankCardApi::class.java,
        ApiType.NEW_2_x, tag = "BankCardApi")

    override fun requestBankCardBindingPage(): Single<BankCardBindingPage> {
        // The courier refresh runs before mapping, so it happens whenever the request succeeds;
        // the raw response is then passed to BankCardBindingPage's constructor.
        return bankCardApi.requestBankCardBindingPage()
            .doOnSuccess { manager.courier?.update() }
            .map(::BankCardBindingPage)
    }

    override fun unbindBankCard(): Completable {
        return bankCardApi.unbindBankCard()
            .doOnSuccess { AuthorizationManager.getInstance().courier?.update() }
            .flatMapCompletable {
                if (it.isSuccessful) {
                    Completable.complete()
                } else {
                    Completable.error(LegacyApiException(listOf(Consts.Errors.UNKNOWN_ERROR)))
                }
            }
    }
}
