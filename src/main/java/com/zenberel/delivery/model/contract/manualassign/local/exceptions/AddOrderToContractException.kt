/*
 * Carries the cause when adding an order fails with an unmapped error.
 */
package com.zenberel.delivery.model.contract.manualassign.local.exceptions

class AddOrderToContractException(cause: Throwable) :
    RuntimeException(cause)
