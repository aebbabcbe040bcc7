/*
 * Gson-mapped message topic whose three nullable fields are set only by deserialization or inside
 * the class. Equality, hash and toString all use the three fields and treat null as an ordinary
 * value.
 */
package valvoro

import com.google.gson.annotations.SerializedName

class MessageTopicDto {

    @SerializedName("topic_id")
    var topicId: Long? = null
        private set

    @SerializedName("is_order_related")
    var isOrderRelated: Boolean? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageTopicDto) return false

        if (topicId != other.topicId) return false
        if (isOrderRelated != other.isOrderRelated) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Uses a multiplier of 31 and counts null as 0; all-null gives 0, and topicId 5 alone gives
     * 5*31*31 = 4805.
     */
    override fun hashCode(): Int {
        var result = topicId?.hashCode() ?: 0
        result = 31 * result + (isOrderRelated?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "MessageTopicDto(id=${topicId}, isOrderRelated=$isOrderRelated, name=${name})"
}
