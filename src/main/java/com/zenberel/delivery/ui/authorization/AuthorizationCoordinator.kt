/*
 * Callbacks that start either the V2 or the V1 registration flow.
 */
package com.zenberel.delivery.ui.authorization

interface AuthorizationCoordinator {
    fun openRegistrationV2()
    fun openRegistrationV1()
}
