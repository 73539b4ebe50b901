/*
 * Builds the app database through DDatabase.build under a test name and exercises three of its
 * DAOs. Banks are re-inserted and cleared, a region's stored offset is read back as a time zone,
 * and help sections are deleted by type. JUnit makes a new test-class instance for each test, so
 * the database field is built anew for every test and closed after it in close.
 */
package com.zenberel.delivery.db

import android.app.Application
import com.zenberel.delivery.model.banks.local.Bank
import com.zenberel.delivery.model.help.local.HelpSection
import com.zenberel.delivery.model.help.local.HelpType
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.model.region.local.Region

// The app database as DDatabase.build makes it: its tables and the DAOs that the bank selector, region list and help read.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DDatabaseDaoTest {

    private val database = DDatabase.build(RuntimeEnvironment.getApplication(), "d-database-test")

    @After
    fun close() {
        database.close()
    }

    @Test
    fun banksAreReplacedByIdAndCleared() {
        val dao = database.getBankDao()
        dao.insert(listOf(Bank(1, "First bank", BigDecimal("10")), Bank(2, "Second bank", BigDecimal.ZERO)))
        // Inserting id 1 again replaces its name and amount instead of adding a row, so getAll
        // still returns two banks.
        dao.insert(listOf(Bank(1, "First bank, renamed", BigDecimal("12.5"))))

        // Sorting by id keeps the comparison independent of the order in which getAll returns
        // rows.
        assertEquals(
            listOf(Bank(1, "First bank, renamed", BigDecimal("12.5")), Bank(2, "Second bank", BigDecimal.ZERO)),
            dao.getAll().sortedBy { it.id },
        )

        dao.clear()
        assertEquals(emptyList<Bank>(), dao.getAll())
    }

    @Test
    fun regionsKeepTheirZoneAndAreDeletedTogether() {
        val dao = database.regionDao()
        dao.insertAll(listOf(Region(7, "Mumbai", 19.07, 72.87, 19800, null)))

        val region = dao.getAll().single()
        assertEquals("Mumbai", region.name)
        // The offset passed to Region is in seconds, and getOffset returns milliseconds. So 19800
        // s, which is 5 h 30 min, must read back as 19,800,000 ms.
        assertEquals(19800 * 1000, region.dateTimeZone.getOffset(0L))

        dao.deleteAll()
        assertEquals(emptyList<Region>(), dao.getAll())
    }

    @Test
    fun helpSectionsAreKeptApartByType() {
        val dao = database.helpInstructionsDao()
        dao.insertSections(listOf(HelpSection(1, "Payments", 0, HelpType.DEFAULT), HelpSection(2, "Routes", 0, HelpType.CONTRACTS)))

        // The deletion is filtered by type: only the DEFAULT section goes, and the CONTRACTS
        // section stays.
        dao.deleteSectionsByType(HelpType.DEFAULT)

        assertEquals(emptyList<HelpSection>(), dao.getSections(HelpType.DEFAULT))
        assertEquals(listOf(HelpSection(2, "Routes", 0, HelpType.CONTRACTS)), dao.getSections(HelpType.CONTRACTS))
    }
}
