/*
 * Checks how the manual-assign result types map errors. Only an ApiException's codes are read, and
 * only the first code in order decides. Unknown codes and other exceptions give null.
 */
package com.zenberel.delivery.model.contract.manualassign.results

import app.network.error.ApiError
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException

class ManualAssignResultsTest {

    /**
     * linkedSetOf keeps the order of the arguments, so the first vararg is the first code that
     * fromError sees.
     */
    private fun apiError(vararg codes: ApiErrorCode) = ApiException(ApiError(linkedSetOf(*codes)))

    @Test
    fun addOrderUsesFirstCodeOnly() {
        assertEquals(
            AddOrderToContractResult.ManualAssignDisabled,
            AddOrderToContractResult.fromError(apiError(ApiErrorCode.MANUAL_ASSIGN_MODE_DISABLED, ApiErrorCode.NETWORK_ERROR))
        )
        assertNull(AddOrderToContractResult.fromError(apiError(ApiErrorCode.UNABLE_TO_PERFORM)))
    }

    @Test
    fun arrivalMapsKnownCodesAndLeavesOtherErrors() {
        assertEquals(SetArrivedAtStartPointResult.UnableToPerform, SetArrivedAtStartPointResult.fromError(apiError(ApiErrorCode.UNABLE_TO_PERFORM)))
        assertNull(SetArrivedAtStartPointResult.fromError(IOException()))
    }
}
