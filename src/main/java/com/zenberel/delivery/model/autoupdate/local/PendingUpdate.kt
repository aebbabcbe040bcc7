package com.zenberel.delivery.model.autoupdate.local

import app.update.UpdateInfo

/**
 * updateInfo is nullable, so a pending update can exist without any store-provided update details.
 */
data class PendingUpdate(
    val cause: Cause,
    val necessity: Necessity,
    val updateInfo: UpdateInfo?,
) {
    enum class Cause {
        INVALID_API_VERSION_ERROR, // При обращении к API мы получили ошибку, что версия приложения не поддерживается
        LOWER_THAN_CRITICAL_MIN_VERSION, // Версия приложения ниже критической минимальной версии
        NEWER_APP_VERSION_AVAILABLE, // Доступна новая версия приложения
    }

    enum class Necessity {
        OPTIONAL,
        REQUIRED,
    }
}
