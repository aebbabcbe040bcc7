package com.zenberel.delivery.ui.profile.self_employed.registration.documents

import ru.mibetec.model.courier.local.models.Photo

/**
 * The self-employed documents form: each field is sent under the courier profile's key, photos
 * carry their photo type.
 */
enum class SelfEmployedDocumentsField(
    val key: String,
    val type: Type,
    val photoType: Photo.Type? = null
) {
    INN("inn", Type.TEXT),
    INN_PHOTO("inn_photo", Type.PHOTO, Photo.Type.INN),
    BANK_ID("paysys_id", Type.TEXT),
    BANK_ACCOUNT("paysys_account", Type.TEXT);

    enum class Type {
        TEXT,
        PHOTO
    }
}
