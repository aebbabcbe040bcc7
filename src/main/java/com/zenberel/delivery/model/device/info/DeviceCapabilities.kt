/*
 * Abstracts device capability checks: NFC presence, installed packages, and a teardown hook.
 */
package com.zenberel.delivery.model.device.info

import ru.mibetec.base.utils.Installable

interface DeviceCapabilities {
    fun isNfcAvailable(): Boolean
    fun isInstallableInstalled(installable: Installable): Boolean
    fun onDestroy()
}
