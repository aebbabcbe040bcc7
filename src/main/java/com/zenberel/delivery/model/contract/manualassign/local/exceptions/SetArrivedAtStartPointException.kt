/*
 * Carries the cause when marking arrival fails with an unmapped error.
 */
package com.zenberel.delivery.model.contract.manualassign.local.exceptions

class SetArrivedAtStartPointException(cause: Throwable) :
        RuntimeException(cause)
