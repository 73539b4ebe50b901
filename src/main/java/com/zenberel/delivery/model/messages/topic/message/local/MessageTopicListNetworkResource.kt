/*
 * Caches the message topic list in the local database, refreshed from MessageTopicApi through the
 * WelmeNexResource base class. The overrides give that base class the network request, the save of
 * fetched data and the read of stored rows, plus a 15-minute update period.
 */
package com.zenberel.delivery.model.messages.topic.message.local

import app.clock.Clock
import io.reactivex.Single
import messagetopics.MessageTopicApi
import messagetopics.MessageTopicDto
import org.joda.time.Period
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.WelmeNexResource

class MessageTopicListNetworkResource(
    private val api: MessageTopicApi,
    private val database: DatabaseAccess,
    clock: Clock
) : WelmeNexResource(clock, database, "single") {

    private val topicDao = database.createDao(MessageTopicDao::class.java)
    private val refreshPeriod: Period = Period.minutes(15)

    override fun createUpdateRequest(): Single<List<MessageTopicDto>> {
        // A response whose topics field is null throws here and fails the update request.
        return api.queryMessageTopics().map { it.topics!! }
    }

    override fun getUpdatePeriod(): Period {
        return refreshPeriod
    }

    override fun onDataUpdated(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        saveData(data as List<MessageTopicDto>)
    }

    override fun createData(): List<MessageTopicRow> {
        return topicDao.getAll()
    }

    protected fun saveData(response: List<MessageTopicDto>) {
        // Clearing and inserting inside one transaction replaces the whole list at once. A null
        // id, flag or name in any DTO throws during mapping.
        database.runInTransaction {
            topicDao.clear()
            topicDao.insertAll(response.map { MessageTopicRow(it) })
        }
    }
}
