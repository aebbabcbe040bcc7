/*
 * Form element carrying a single string resource id for text, exposed through a getter.
 */
package app.form.items

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.form.structure.FormContainer

class TextItem (
    @StringRes private val textResId: Int
) : FormContainer() {

    fun getTextResId(): Int {
        return textResId
    }
}
