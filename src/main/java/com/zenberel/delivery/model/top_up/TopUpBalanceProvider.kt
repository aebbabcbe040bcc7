/*
 * Fetches a top-up payment page from the remote API and builds it from the first returned method.
 * Every failure ends as TopUpException: no method gives NO_DEBT_TO_PAY, API errors are wrapped,
 * and anything else gives UNKNOWN_ERROR.
 */
package com.zenberel.delivery.model.top_up

import com.zenberel.delivery.model.top_up.local.TopUpError
import com.zenberel.delivery.model.top_up.local.TopUpException
import java.math.BigDecimal
import app.network.helpers.ApiCreator
import io.reactivex.Single
import payment.TopUpBalancePaymentPage
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.model.network.error.ApiException
import app.balance.topup.BalanceTopUpApi

class TopUpBalanceProvider(apiBuilder: ApiCreator) : PaymentPageProvider {
    private val api: BalanceTopUpApi =
        apiBuilder.createApi(BalanceTopUpApi::class.java, ApiType.NEW_2_x, tag = "TopUpBalanceApi")

    /**
     * A non-null amount is sent as a plain string without an exponent, so 1E+3 becomes "1000".
     */
    override fun generatePaymentPage(amount: BigDecimal?): Single<TopUpBalancePaymentPage> =
        api.queryTopUpBalancePaymentPage(
            amount = amount?.toPlainString()
        ).flatMap {
            // Only the first method is used; a null or empty list yields null.
            val topUpPage = it.methods?.firstOrNull()?.let { TopUpBalancePaymentPage(it) }
            if (topUpPage == null) {
                Single.error(TopUpException(TopUpError.NO_DEBT_TO_PAY))
            } else {
                Single.just(topUpPage)
            }
        }.onErrorResumeNext {
            when (it) {
                is TopUpException -> {
                    // Re-emitted as is, which keeps the NO_DEBT_TO_PAY error raised above.
                    Single.error(it)
                }
                is ApiException -> {
                    Single.error(TopUpException(it))
                }
                else -> {
                    Single.error(TopUpException(TopUpError.UNKNOWN_ERROR))
                }
            }
        }
}
