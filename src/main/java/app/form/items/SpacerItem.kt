/*
 * Form element holding a fixed spacing size in dip, exposed read-only.
 */
package app.form.items

import com.zenberel.delivery.model.registration.form.structure.FormContainer

class SpacerItem (
    private val sizeDip: Int
) : FormContainer() {

    fun getSizeDip(): Int {
        return sizeDip
    }
}
