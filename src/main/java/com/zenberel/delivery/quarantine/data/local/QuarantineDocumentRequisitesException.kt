/*
 * Unchecked exception that carries two lists of requisites, the missing and the unapproved ones,
 * for callers to report.
 */
package com.zenberel.delivery.quarantine.data.local

import com.zenberel.delivery.model.user.requisites.structure.Requisite

class QuarantineDocumentRequisitesException(
    val missingRequisites: List<Requisite>,
    val unapprovedRequisites: List<Requisite>
) : RuntimeException()
