/*
 * Caches the report topic list in the local database, fetched from ReportTopicsApi through the
 * WelmeNexResource base class. The overrides supply that base class with the request, the handling
 * of fetched data and the read of stored rows, plus a 15-minute update period.
 */
package com.zenberel.delivery.model.messages.topic.report.local

import app.clock.Clock
import io.reactivex.Single
import org.joda.time.Period
import app.report.ReportTopic
import app.report.ReportTopicsApi
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.WelmeNexResource

class ReportTopicListNetworkResource(
    private val api: ReportTopicsApi,
    private val database: DatabaseAccess,
    clock: Clock
) : WelmeNexResource(clock, database, "single") {

    private val topicDao = database.createDao(ReportTopicDao::class.java)
    private val refreshPeriod: Period = Period.minutes(15)

    override fun createUpdateRequest(): Single<List<ReportTopic>> {
        // A null topics field throws, which fails the request.
        return api.queryReportTopics().map { it.topics!! }
    }

    override fun getUpdatePeriod(): Period {
        return refreshPeriod
    }

    override fun onDataUpdated(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        saveData(data as List<ReportTopic>)
    }

    override fun createData(): List<ReportTopicRow> {
        return topicDao.getAll()
    }

    protected fun saveData(response: List<ReportTopic>) {
        // The table is replaced as a whole inside one transaction. A topic with a null id or name
        // throws while being mapped to a row.
        database.runInTransaction {
            topicDao.clear()
            topicDao.insertAll(response.map { ReportTopicRow(it) })
        }
    }
}
