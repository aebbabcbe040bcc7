/*
 * Holds a tag, its checked state and two strings read from it.
 */
package filter

import com.zenberel.delivery.model.timeslots.local.Tag

data class CheckBoxFilter(val tag: Tag, val checked: Boolean) {
    val tagId: String = tag.name
    val tagName: String = tag.color
}
