/*
 * Keeps every incoming attribution in a local table, replays it to observers, and later reports
 * one chosen attribution to the installation-data service. Two preference flags control reporting:
 * clear() sets "requested", a successful post sets "complete", and a submission starts only while
 * requested is true and complete is false. Submission starts from clear() and from a check
 * scheduled three seconds after construction, so a request left incomplete in an earlier process
 * is tried again on the next start. The stored row that is sent is chosen by preference: referral
 * campaign first, then non-organic, then any row, then an organic default built on the spot.
 */
package ru.mibetec.model.attribution

import android.content.SharedPreferences
import app.context.AppSchedulers
import dates.ApiDateFormatter
import installation.InstallationDataBody
import installation.InstallationDataService
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.utils.ExponentialBackoff
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.attribution.local.Attribution
import ru.mibetec.model.attribution.local.AttributionDao
import ru.mibetec.model.attribution.local.AttributionSource
import app.clock.Clock

/** Implementation of an AttributionRepository. */
class AttributionProvider(
    private val api: InstallationDataService,
    private val clock: Clock,
    private val preferences: SharedPreferences,
    database: DatabaseAccess,
) : AttributionRepository {
    /**
     * Every read and write of stored attributions goes through this DAO.
     */
    private val attributionDao = database.createDao(AttributionDao::class.java)
    /**
     * Replays every attribution passed to save() during this instance's life to each new
     * subscriber; it is filled only in memory, never from the database.
     */
    private val attributionSubject = ReplaySubject.create<Attribution>()

    init {
        // Delayed startup check that resumes a submission requested earlier but never completed.
        AppSchedulers.ioBackgroundScheduler.scheduleDirect({ submitPendingIfNeeded() }, 3, TimeUnit.SECONDS)
    }

    override fun save(attribution: Attribution) {
        // The write runs later on the background scheduler while the emit below happens at once,
        // so observers can see an attribution before it is stored.
        AppSchedulers.ioBackgroundScheduler.scheduleDirect({ saveAttribution(attribution) })
        attributionSubject.onNext(attribution)
    }

    /** Marks the attribution as requested and submits it if it is still pending. */
    override fun clear() {
        // The flag is set before the check, so the check passes unless a submission already
        // completed; apply() updates the in-memory preferences at once, so the read sees the new
        // value.
        setAttributionRequested(true)
        if (shouldSubmitAttribution()) {
            submitPendingAttribution()
        }
    }

    override fun observe(): Observable<Attribution> = attributionSubject.hide()

    override fun getAttributionSource(): String? {
        // Queries on the calling thread and takes the first row, in DAO order, whose promo is set;
        // null when no row has one.
        val attribution = attributionDao.getAll().firstOrNull { it.promo != null }
        return attribution?.promo
    }

    private fun submitPendingIfNeeded() {
        if (shouldSubmitAttribution()) {
            submitPendingAttribution()
        }
    }

    private fun shouldSubmitAttribution() = isAttributionRequested() && !isAttributionComplete()

    private fun isAttributionComplete() = preferences.getBoolean(KEY_ATTRIBUTUION_COMPLETE, false)

    private fun isAttributionRequested() = preferences.getBoolean(KEY_ATTRIBUTION_REQUESTED, false)

    private fun setAttributionComplete(isComplete: Boolean) {
        preferences.edit().putBoolean(KEY_ATTRIBUTUION_COMPLETE, isComplete).apply()
    }

    private fun setAttributionRequested(isRequested: Boolean) {
        preferences.edit().putBoolean(KEY_ATTRIBUTION_REQUESTED, isRequested).apply()
    }

    private fun postAttribution(attribution: Attribution): Completable {
        // Invert campaign-referrals.
        val (campaign, referralsCampaign) =
            if (attribution.mediaSource == MEDIA_SOURCE_REFERRALS_PROGRAM) {
                null to attribution.campaign
            } else {
                attribution.campaign to null
            }

        return api.post(
            InstallationDataBody(
                installationTime = ApiDateFormatter.format(attribution.installTime),
                mediaSource = attribution.mediaSource,
                campaign = campaign,
                referrerId = referralsCampaign
            )
        )
    }

    private fun submitPendingAttribution() {
        // Loads the chosen attribution on the IO scheduler, posts it, and retries failures under
        // the backoff policy; after a final failure the error is only logged and complete stays
        // false, so the next startup check tries again.
        loadAttributionAsync()
            .doOnSuccess { Log.logAssertTagged(TAG, "Attempting to submit attribution $it") }
            .flatMapCompletable { postAttribution(it) }
            .retryWhen(ExponentialBackoff(maxRetries = 2, baseDelay = 3, baseDelayUnits = TimeUnit.SECONDS))
            .subscribe(
                { onSubmitSuccess() },
                { e -> Log.logErrorTagged(TAG, "Failed to submit attribution", e) }
            )
            .verifyDisposable()
    }

    private fun loadAttributionAsync(): Single<Attribution> {
        return Single.fromCallable { findBestAttribution() }
            .subscribeOn(AppSchedulers.ioScheduler)
    }

    private fun saveAttribution(attribution: Attribution) {
        // Save data from a new attribution if any of these conditions is met:
        // -- There was no previous attribution.
        // -- The incoming attribution is not organic.
        val currentAttribution = attributionDao.findBySource(attribution.attributionSource)
        // An organic attribution is stored only when its source has no row yet, so it never
        // replaces earlier data for that source; any non-organic attribution is always inserted.
        if (currentAttribution == null || !attribution.isOrganic) {
            Log.logAssertTagged(TAG, "Changing attribution: $attribution")
            attributionDao.insert(attribution)
        }
    }

    /**
     * Example: rows [APPSFLYER organic, ADJUST "fb"] with no referral campaign return the ADJUST
     * row; with only organic rows the first row is returned.
     */
    private fun findBestAttribution(): Attribution {
        val entries = attributionDao.getAll()

        // Prefer a referral campaign.
        val referralCampaign = entries.firstOrNull { it.referralCampaign != null }
        if (referralCampaign != null) {
            return referralCampaign
        }

        // Take the first non-organic media source if any.
        val mediaSource = entries.firstOrNull { !it.isOrganic }
        if (mediaSource != null) {
            return mediaSource
        }

        // Use any source.
        return entries.getOrNull(0)
            ?: Attribution(
                attributionSource = AttributionSource.UNKNOWN,
                mediaSource = "organic",
                campaign = null,
                installTime = clock.now(),
                promo = null
            )
    }

    private fun onSubmitSuccess() {
        Log.logAssertTagged(TAG, "Attribution submitted")
        // Once set, both the startup check and clear() stop submitting.
        setAttributionComplete(true)
    }

    companion object {

        private const val TAG = "Attribution"
        private const val MEDIA_SOURCE_REFERRALS_PROGRAM = "referral_program"

        /**
         * These strings are persisted keys; changing either one drops the stored flag value.
         */
        private const val KEY_ATTRIBUTUION_COMPLETE = "attributuion_complete"
        private const val KEY_ATTRIBUTION_REQUESTED = "attribution_requested"
    }
}
