/*
 * Keeps the help items of one HelpType in sync between the API and Room, building on
 * RoomNetworkResource with the type name as its resource id. fetchFromNetwork downloads the
 * response, and saveResponse replaces every stored section and instruction of that type.
 * readFromDatabase then rebuilds the ordered list of sections and top-level instructions.
 */
package com.zenberel.delivery.model.help.local

import help.instructions.api.HelpInstructionServerResponse
import help.instructions.api.HelpInstructionsApi
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import db.access.DaoProvider
import time.Clock
import java.util.Locale

class HelpNetworkResource(
    private val api: HelpInstructionsApi,
    database: DaoProvider,
    private val type: HelpType,
    clock: Clock
) : RoomNetworkResource<HelpInstructionServerResponse, List<HelpItem>>(
    clock = clock,
    database = database,
    resourceId = type.name
) {

    private val daoProvider = database
    private val dao: HelpDao = database.getDao(HelpDao::class.java)
    override fun getUpdatePeriod(): Period = Period.minutes(15)

    override fun fetchFromNetwork(): Single<HelpInstructionServerResponse> {
        // Queries the API with the lowercased enum name; Locale.ROOT keeps the lowercasing
        // independent of the device locale.
        return api.get(type.name.lowercase(Locale.ROOT))
    }

    override fun readFromDatabase(): List<HelpItem> {
        val instructions = dao.getInstructions(type)
        // Attaches to each section the instructions whose sectionId matches its id, filtering in
        // memory from the instructions already loaded for the whole type.
        val sections = dao.getSections(type).onEach { section ->
            section.instructions = instructions.filter { it.sectionId == section.id }
        }

        // Only sections and instructions without a section go into the result, so an instruction
        // inside a section appears once, nested in that section.
        return ArrayList<HelpItem>().apply {
            addAll(sections)
            addAll(instructions.filter { it.sectionId == null })
            if (size > 1) {
                // Sorting by the shared sortOrder counter from saveResponse interleaves sections
                // and loose instructions in the order the server sent them.
                sortWith(SortOrderComparator())
            }
        }
    }

    override fun saveResponse(response: HelpInstructionServerResponse) {
        val sections = arrayListOf<HelpSection>()
        val instructions = arrayListOf<HelpInstruction>()
        // One counter numbers sections and instructions together: a section followed by two
        // instructions gets 0, 1 and 2, and the next section gets 3.
        var sortOrder = 0

        response.instructions?.forEach { wrapper ->
            val section = wrapper.section?.let { HelpSection(it, sortOrder++, type) }

            val localInstructions = wrapper.instructions?.let { list ->
                list.map { HelpInstruction(it, section?.id, sortOrder++, type) }
            }

            // A wrapper whose instructions are null or empty is dropped together with its section,
            // but the counter has already advanced for that section.
            if (localInstructions != null && localInstructions.isNotEmpty()) {
                section?.instructions = localInstructions
                if (section != null) sections.add(section)
                instructions.addAll(localInstructions)
            }

        }

        // The deletes and inserts for this type are committed together in one transaction.
        daoProvider.runInTransaction {
            dao.deleteInstructions(type)
            dao.deleteSections(type)

            dao.insertSections(sections)
            dao.insertInstructions(instructions)
        }
    }

    private class SortOrderComparator : Comparator<HelpItem> {
        override fun compare(o1: HelpItem, o2: HelpItem): Int {
            return compareValues(o1.sortOrder, o2.sortOrder)
        }

    }

}
