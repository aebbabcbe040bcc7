/*
 * Supplies the list of requisites to collect, read through one property.
 */
package requisites

import com.zenberel.delivery.model.user.requisites.structure.Requisite

interface RequisiteProvider {

    val requisites: List<Requisite>

}
