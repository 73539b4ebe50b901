/*
 * Mirrors the full list of check-in issues in a local table. getRemoteData unwraps the issues from
 * the API response, saveData replaces the whole table, and getLocalData returns every row. One
 * fixed cache key is used, with a fifteen-minute refresh period.
 */
package com.zenberel.delivery.model.checkin_issue.local

import com.zenberel.delivery.model.checkinissues.remote.CheckinIssueApi
import com.zenberel.delivery.model.checkinissues.remote.CheckinIssueDto
import com.zenberel.delivery.model.checkinissues.remote.CheckinIssuesResponse
import io.reactivex.Single
import io.reactivex.functions.Function
import org.joda.time.Period
import platform.common.base.data.room.AppDatabase
import ru.mibetec.base.model.base.WelmeNexResource

class CheckinIssueListNetworkResource(
    private val api: CheckinIssueApi,
    private val database: AppDatabase
) : WelmeNexResource<List<CheckinIssueDto>, List<CheckinIssue>>(database) {
    private val checkinIssueDao = database.getDao(CheckinIssueDao::class.java)

    override fun getLocalData(): List<CheckinIssue> {
        return checkinIssueDao.getAll()
    }

    override fun saveData(data: List<CheckinIssueDto>) {
        database.runInTransaction {
            // Deleting everything before inserting makes issues missing from the latest response
            // disappear locally. An empty response empties the table, and the transaction keeps
            // delete and insert together.
            checkinIssueDao.deleteAll()
            checkinIssueDao.insertAll(data.map { CheckinIssue(it) })
        }
    }

    override fun getRemoteData(): Single<List<CheckinIssueDto>> {
        return api
            .queryCheckinIssues()
            .map(IssuesMapper)
    }

    override fun getCacheKey(): String = "single"

    override fun getRefreshPeriod(): Period = Period.minutes(15)

    private object IssuesMapper : Function<CheckinIssuesResponse, List<CheckinIssueDto>> {
        // Returns the response's list as is, with no null check at this step.
        override fun apply(it: CheckinIssuesResponse) = it.issues
    }

}
