/*
 * One step of a registration form, linked to its neighbours in both directions. A step without a
 * next is the last one.
 */
package registration.form.step

import com.zenberel.delivery.model.registration.form.structure.FormItem
import com.zenberel.delivery.model.registration.form.structure.RegistrationField

class RegistrationFormStep(
    val index: Int,
    val title: Int,
    val blocks: List<FormItem>
) {
    var previous: RegistrationFormStep? = null
    var next: RegistrationFormStep? = null

    val isLast: Boolean get() = next == null

    /**
     * Compares exact runtime classes, so a subclass of fieldClass is not matched. Returns null
     * when no block matches.
     */
    fun <T : RegistrationField> findField(fieldClass: Class<T>): T? = blocks.firstOrNull { it.javaClass == fieldClass } as? T
}
