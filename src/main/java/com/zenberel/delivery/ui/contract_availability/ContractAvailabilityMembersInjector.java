/*
 * Assigns the given StringResources directly to the strings field of a
 * ContractAvailabilityDialogFragment.
 */
package com.zenberel.delivery.ui.contract_availability;

import ru.mibetec.base.resource.strings.StringResources;

public final class ContractAvailabilityMembersInjector {
    public static void injectStrings(ContractAvailabilityDialogFragment instance, StringResources strings) {
        instance.strings = strings;
    }
}
