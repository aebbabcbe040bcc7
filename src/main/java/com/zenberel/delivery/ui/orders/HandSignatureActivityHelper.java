/*
 * Injects an app config repository into a HandSignatureActivity by assigning its field directly.
 */
package com.zenberel.delivery.ui.orders;

import ru.mibetec.model.appconfig.AppConfigRepository;

public final class HandSignatureActivityHelper {
    public static void setActivityConfig(HandSignatureActivity activity, AppConfigRepository appConfigRepository) {
        activity.appConfigRepository = appConfigRepository;
    }
}
