/*
 * Sets the fragment's manager field directly to the given AuthorizationManager.
 */
package com.zenberel.delivery.ui.banks;

import com.zenberel.delivery.model.AuthorizationManager;

public final class BankSelectorFragmentInjector {
    public static void injectMember(BankSelectorFragment instance, AuthorizationManager authorizationManager) {
        instance.manager = authorizationManager;
    }
}
