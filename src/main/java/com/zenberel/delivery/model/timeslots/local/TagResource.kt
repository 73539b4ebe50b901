/*
 * Loads the tag list as an in-memory network resource, turning each response entry into a Tag. A
 * null tag list yields an empty list.
 */
package com.zenberel.delivery.model.timeslots.local

import app.clock.Clock
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import timeslots.TagsApi as TagApi
import timeslots.TagDto

class TagResource(private val api: TagApi, clock: Clock) : InMemoryNetworkResource(clock) {

    /**
     * code, name and color are required; a missing one throws IllegalStateException, which fails
     * the whole load's Single. description may stay null.
     */
    private fun TagDto.toTag(): Tag =
        Tag(
            code = this.code ?: error("field 'code' should exist"),
            name = this.name ?: error("field 'name' should exist"),
            color = this.color ?: error("field 'color' should exist"),
            description = this.description,
        )

    override val updatePeriod: Period
        get() = Period.minutes(15)

    override fun loadRemote(): Single<List<Tag>> =
        api.fetch()
            .map { dto -> dto.tags.orEmpty().map { it.toTag() } }

}
