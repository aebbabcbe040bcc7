/*
 * Parcelable description of a document the user may attach: optional help text, accepted MIME
 * types and a size limit in bytes. The sealed interface has two variants: a tax return copy tied
 * to a year, and a registration certificate that has no year. Parcelize generates the parceling
 * code, so either variant can travel in a Bundle.
 */
package com.zenberel.delivery.ui.profile.gst.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface TaxDocumentFile: Parcelable {
    val help: String?
    val supportedMimeTypes: List<String>
    /**
     * Being an Int, the limit cannot exceed Int.MAX_VALUE bytes, about 2 GiB.
     */
    val maxSizeBytes: Int

    @Parcelize
    data class TaxReturnFile(
        val year: Int,
        override val help: String?,
        override val supportedMimeTypes: List<String>,
        override val maxSizeBytes: Int
    ) : TaxDocumentFile, Parcelable

    @Parcelize
    data class RegistrationCertificateFile(
        override val help: String?,
        override val supportedMimeTypes: List<String>,
        override val maxSizeBytes: Int
    ) : TaxDocumentFile, Parcelable
}
