package com.zenberel.delivery.quarantine.data.local

enum class QuarantineDocumentType(val extension: String, val mimeType: String) {
    PDF("pdf", "application/pdf");

    companion object {
        // Unknown or missing values fall back to PDF
        @JvmStatic
        fun fromValue(value: String?): QuarantineDocumentType {
            // Case-insensitive match, so "pdf" resolves to PDF; a null value matches nothing and
            // gets the fallback.
            return values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: PDF
        }
    }
}
