/*
 * Holds one file requisite as a list item, with its display text and one of four upload states.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.requisite

import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import ui.items.AbstractViewItem

class FileRequisiteItem(
        val requisite: FileRequisite,
        val text: String,
        val status: FileRequisiteState
) : AbstractViewItem() {
    /**
     * Sealed, so a when expression over the state must cover Cleared, Verified, Camera and
     * Uploading.
     */
    sealed interface FileRequisiteState {
        object Cleared : FileRequisiteState
        object Verified : FileRequisiteState
        object Camera : FileRequisiteState
        object Uploading : FileRequisiteState
    }
}
