/*
 * Serializable quarantine document record with a filename built from its code and type.
 */
package com.zenberel.delivery.quarantine.data.local

import java.io.Serializable

data class QuarantineDocument(
    val code: String,
    val title: String,
    val type: QuarantineDocumentType
) : Serializable {
    /**
     * Recomputed on each read, e.g. code "A1" with PDF yields "A1.pdf".
     */
    val filename get() = "$code.${type.extension}"
}
