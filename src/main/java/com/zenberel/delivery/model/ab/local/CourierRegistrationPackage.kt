package com.zenberel.delivery.model.ab.local

enum class CourierRegistrationPackage {
    PACKAGE_OPTIONAL,
    PACKAGE_SKIP,
}
