/*
 * Keeps one help type's content in the local database and rebuilds it for readers. Built on
 * WelmeNexResource, it supplies the network request, a fifteen-minute update period and a handler
 * that replaces stored rows with a fresh response. createData reads those rows back and assembles
 * them. Sections and loose instructions come back together in server order, each section carrying
 * its own instructions.
 */
package com.zenberel.delivery.model.help.local

import app.clock.Clock
import com.zenberel.delivery.model.help.api.HelpInstructionsApi
import com.zenberel.delivery.model.help.api.HelpResponse
import io.reactivex.Single
import java.util.Locale
import org.joda.time.Period
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.WelmeNexResource

class HelpNetworkResource(private val api: HelpInstructionsApi,
                          private val database: DatabaseAccess,
                          private val type: HelpType,
                          clock: Clock) : WelmeNexResource(clock, database, type.name) {

    private val dao = database.createDao(HelpDao::class.java)

    override fun createUpdateRequest(): Single<HelpResponse> {
        // The path value is the enum name lowercased with the root locale, so CONTRACTS becomes
        // "contracts" whatever the device language.
        return api.get(type.name.lowercase(Locale.ROOT))
    }

    override fun onDataUpdated(data: Any?) {
        saveHelpData(data as HelpResponse)
    }

    override fun getUpdatePeriod(): Period = Period.minutes(15)

    override fun createData(): List<HelpVersionSource> {
        val instructions = dao.getInstructions(type)
        val sections = dao.getSections(type)

        // The @Ignore list is not stored, so each read rebuilds it by matching sectionId to the
        // section's id.
        sections.forEach { section ->
            section.instructions = instructions.filter { it.sectionId == section.id }
        }

        val result = ArrayList<HelpVersionSource>(sections)

        // Instructions with no section join at top level; those with a section appear only inside
        // it.
        result.addAll(instructions.filter { it.sectionId == null })

        // Sorting by sortOrder restores the server's order, because saveHelpData numbers sections
        // and instructions from one shared counter.
        if (result.size > 1) {
            result.sortWith(SortOrderComparator())
        }

        return result
    }

    private class SortOrderComparator : Comparator<HelpVersionSource> {
        override fun compare(a: HelpVersionSource, b: HelpVersionSource): Int {
            return compareValues(a.sortOrder, b.sortOrder)
        }
    }

    protected fun saveHelpData(response: HelpResponse) {
        val allSections = ArrayList<HelpSection>()
        val allInstructions = ArrayList<HelpInstruction>()

        response.sections?.let {
            // Shared across all sections and instructions of the response, so numbers never
            // repeat. For example, a section with two instructions followed by another section
            // gives 0 to the first section, 1 and 2 to its instructions, and 3 to the next
            // section.
            var sortOrder = 0
            it.forEach { item ->
                val s = item.section?.let { section ->
                    HelpSection(section, sortOrder++, type)
                }

                val instructions = item.instructions?.map { helpInstruction ->
                    HelpInstruction(helpInstruction, s?.id, sortOrder++, type)
                }

                // Items with no instructions are dropped whole, including their section, even
                // though the counter has already advanced for it.
                if (!instructions.isNullOrEmpty()) {
                    s?.let { section ->
                        section.instructions = instructions
                        allSections.add(section)
                    }

                    // Instructions are kept even when the item has no section, and then their
                    // sectionId is null.
                    allInstructions.addAll(instructions)
                }
            }
        }

        // Both deletes and both inserts are grouped in one transaction, so the type's old rows are
        // replaced as a single unit; rows of the other type are left alone.
        database.runInTransaction {
            dao.deleteSectionsByType(type)
            dao.deleteInstructionsByType(type)
            dao.insertSections(allSections)
            dao.insertInstructions(allInstructions)
        }
    }
}
