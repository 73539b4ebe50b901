/*
 * Common shape of an available update: a nullable version code and its age in days.
 */
package app.update

sealed class UpdateResult(
    val versionCode: Int?,
    val daysOld: Int
)
