package com.zenberel.delivery.model.ab.local

enum class ContractBookingTest {
    WARNING_BEFORE_PARAMETERS,
    WARNING_AFTER_PARAMETERS,
}
