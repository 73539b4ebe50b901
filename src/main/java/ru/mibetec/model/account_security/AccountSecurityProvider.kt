/*
 * Manages one selfie verification session at a time. The session data is persisted through the
 * DAO, while a network resource fetches and caches the selfie state from VerificationApi. On
 * construction a stored session is restored when no courier is logged in. saveSession persists and
 * starts a session, and endSession deletes it. uploadSelfie encodes the photo to base64 on the
 * worker scheduler, uploads it, marks the first upload done on the main scheduler and then fetches
 * fresh state. Methods that need a session throw or emit NoActiveVerificationSessionException,
 * while status queries fall back to null, zero, true or a stream that never emits.
 */
package ru.mibetec.model.account_security

import android.util.Base64
import android.util.Base64OutputStream
import app.clock.Clock
import io.reactivex.Observable
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import java.io.File
import org.joda.time.Seconds
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.model.account_security.local.AccountSecuritySessionDao
import ru.mibetec.model.account_security.local.AccountSecuritySessionData
import ru.mibetec.model.account_security.local.SecuritySelfieSession
import ru.mibetec.model.account_security.local.SecuritySelfieState
import ru.mibetec.model.account_security.local.SecuritySelfieStateNetworkResource
import ru.mibetec.model.courier.CourierProvider
import app.context.AppSchedulers
import app.verification.UploadSecuritySelfieRequest
import app.verification.VerificationApi

class AccountSecurityProvider(
    private val api: VerificationApi,
    private val dao: AccountSecuritySessionDao,
    private val courierProvider: CourierProvider,
    private val deviceIdProvider: DeviceIdProvider2,
    private val clock: Clock
) {

    class NoActiveVerificationSessionException : Exception()

    /**
     * This is the in-memory session, while the DAO copy is what init restores. Only startSession,
     * endSession and refreshSessionData change this field.
     */
    private var activeSession: SecuritySelfieSession? = null

    init {
        // Start pre-login self verification session
        if (courierProvider.courier == null) {
            // Only the first stored row is used, and any other rows are ignored.
            dao.getAll().firstOrNull()?.let { data ->
                startSession(data)
            }
        }
    }

    /**
     * Determines if session exists.
     */
    fun hasActiveSession(): Boolean = activeSession != null

    /**
     * True while no selfie has been uploaded in the active session, or when there is no session.
     */
    fun isIdle(): Boolean = activeSession?.data?.isFirstUpload ?: true

    /**
     * Stores the session data and starts a session for it.
     */
    fun saveSession(data: AccountSecuritySessionData) {
        // The data is persisted before the session starts, so a later construction with no courier
        // can restore it in init.
        dao.insert(data)
        startSession(data)
    }

    private fun startSession(data: AccountSecuritySessionData) {
        activeSession = SecuritySelfieSession(
            data = data,
            stateResource = SecuritySelfieStateNetworkResource(
                api = api,
                data = data,
                deviceId = deviceIdProvider.deviceId,
                clock = clock
            )
        )

        refreshSelfieState()
    }

    /**
     * Removes the stored session data and ends the active session.
     */
    fun endSession(): AccountSecuritySessionData? {
        // With no active session this throws and leaves the DAO untouched.
        val session = activeSession ?: throw NoActiveVerificationSessionException()

        // deleteAll removes every stored row, not only the row for the active session.
        dao.deleteAll()

        activeSession = null

        return session.data
    }

    /**
     * Gets last cached selfie status for initiated session.
     */
    fun getSelfieStatus(): SecuritySelfieState.Status? {
        // The result is null when no session exists or the resource holds no cached state.
        val state = activeSession?.stateResource?.currentData as SecuritySelfieState?
        return state?.status
    }

    /**
     * Elapsed seconds since the selfie state was last updated.
     */
    fun getElapsedSeconds(): Int {
        val now = clock.now()
        val updatedAt = activeSession?.stateResource?.snapshot()?.state?.lastSuccessfulUpdate
        // With no session or no successful update yet, updatedAt falls back to now and the result
        // is 0. An update 45 seconds ago gives 45.
        return Seconds.secondsBetween(updatedAt ?: now, now).seconds
    }

    /**
     * Observes selfie state of the active session.
     */
    fun observeSelfieState(): Observable<SecuritySelfieState> {
        // Emissions without data are filtered out, so the non-null assertion only sees real
        // states. Without a session the stream never emits and never completes.
        return activeSession?.stateResource?.observeState()
            ?.filter { it.data != null }
            ?.map { (it.data as SecuritySelfieState?)!! }
            ?: Observable.never()
    }

    /**
     * Fetches the selfie state of the active session.
     */
    fun refreshSelfieState(): Single<SecuritySelfieState> {
        // Unlike observeSelfieState, a missing session here is an error rather than silence. A
        // fetch result with null data fails the Single through the assertion.
        return activeSession?.stateResource?.fetch()
            ?.map {
                (it.data as SecuritySelfieState?)!!
            } ?: Single.error(NoActiveVerificationSessionException())
    }

    /**
     * Uploads verification selfie to the server, then fetches the selfie state.
     */
    fun uploadSelfie(
        photo: File
    ): Single<SecuritySelfieState> {
        // The session is captured here, so the later steps keep using it even if activeSession is
        // replaced during the upload.
        val session = activeSession ?: return Single.error(NoActiveVerificationSessionException())
        // fromCallable delays reading the file until subscription, and subscribeOn runs the
        // encoding and the upload call on the worker scheduler.
        return Single.fromCallable { encodePhotoToBase64(photo) }
            .subscribeOn(AppSchedulers.workerScheduler)
            .flatMapCompletable { encodedPhoto ->
                api.uploadSecuritySelfie(
                    UploadSecuritySelfieRequest(
                        selfiePhotoBase64 = encodedPhoto,
                        phone = session.data.phoneNumber,
                        uniqueDeviceId = deviceIdProvider.deviceId
                    )
                )
            }
            .observeOn(AppSchedulers.mainScheduler)
            .doOnComplete { refreshSessionData(session) }
            .andThen(Single.defer { uploadSecuritySelfieSingle(session) })
    }

    /**
     * Fetches from the captured session's resource. Single.defer holds this call back until the
     * upload has completed.
     */
    private fun uploadSecuritySelfieSingle(session: SecuritySelfieSession): Single<SecuritySelfieState> {
        return session.stateResource.fetch().map { (it.data as SecuritySelfieState?)!! }
    }

    private fun refreshSessionData(session: SecuritySelfieSession) {
        // Only the first successful upload rewrites the data, and later uploads leave the stored
        // row and the session as they are.
        if (session.data.isFirstUpload) {
            session.data.copy(isFirstUpload = false).let { data ->
                dao.insert(data)
                // The updated data is persisted and also set on a copy of the captured session,
                // which keeps the same state resource.
                activeSession = session.copy(data = data)
            }
        }
    }

    private fun encodePhotoToBase64(photo: File): String {
        val outputStream = ByteArrayOutputStream()
        // Closing the base64 stream through use flushes the final padded block, so the output is
        // read only after this block ends.
        Base64OutputStream(outputStream, Base64.DEFAULT).use { base64 ->
            photo.inputStream().use { it.copyTo(base64) }
        }
        // Base64 output is plain ASCII, so decoding it as UTF-8 gives the same characters.
        return outputStream.toString("UTF-8")
    }
}
