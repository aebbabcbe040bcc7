/*
 * Fetches timeslot tags from the API and maps them to domain Tags. The list is held as an
 * in-memory network resource with a 15-minute update period.
 */
package com.zenberel.delivery.model.timeslots.local

import time.Clock
import timeslots.TagDto
import timeslots.TimeSlotTagsApi
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource

class TagResource(private val api: TimeSlotTagsApi, clock: Clock) : InMemoryNetworkResource<List<Tag>>(clock) {

    /**
     * Code, name and color are required, and a null one throws IllegalStateException via error().
     * Description may be null.
     */
    private fun TagDto.toDomainTag() = Tag(
        code = this.code ?: error("field 'code' should exist"),
        name = this.name ?: error("field 'name' should exist"),
        color = this.color ?: error("field 'color' should exist"),
        description = this.description
    )

    override fun fetchData(): Single<List<Tag>> {
        // A response without tags maps to an empty list, while a throwing tag conversion makes the
        // Single emit an error.
        return api.fetch().map { response -> response.getTags()?.map { it.toDomainTag() } ?: emptyList() }
    }

    override val updatePeriod: Period = Period.minutes(15)
}
