/*
 * Maps each MigrationPopupPhase to a default title and description string resource, used when the
 * popup carries no text of its own. HIDDEN has no default text and yields 0.
 */
package com.zenberel.delivery.ui.migration

import androidx.annotation.StringRes
import com.delivery.korea.R
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase

@StringRes
fun MigrationPopupPhase.defaultDescriptionRes(): Int = when (this) {
    MigrationPopupPhase.REQUIRED -> R.string.migration_popup_required_description
    MigrationPopupPhase.ANNOUNCED -> R.string.migration_popup_announce_description
    MigrationPopupPhase.AVAILABLE -> R.string.migration_popup_available_description
    // 0 is not a valid resource id; here it marks that no text exists for this phase.
    MigrationPopupPhase.HIDDEN -> 0
}

@StringRes
fun MigrationPopupPhase.defaultTitleRes(): Int = when (this) {
    MigrationPopupPhase.REQUIRED -> R.string.migration_popup_required_title
    MigrationPopupPhase.ANNOUNCED -> R.string.migration_popup_announce_title
    MigrationPopupPhase.AVAILABLE -> R.string.migration_popup_available_title
    MigrationPopupPhase.HIDDEN -> 0
}
