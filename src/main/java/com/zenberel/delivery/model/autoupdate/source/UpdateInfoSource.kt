package com.zenberel.delivery.model.autoupdate.source

import io.reactivex.Single
import app.update.UpdateInfo

/**
 * Источник информации об обновлениях. В расчете реализации для Huawei, Google и т.д.
 */
interface UpdateInfoSource<T : UpdateInfo> {
    /**
     * Each store returns its own UpdateInfo subtype, so callers keep the concrete type.
     */
    fun queryUpdateInfo() : Single<T>
}
