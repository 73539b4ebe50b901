/*
 * Decides whether the courier sees the waiting page and which state it shows, and it drives the
 * resubmission of rejected requisites. The `courier` field is kept current by a subscription to
 * the courier provider, and each non-null value it takes recomputes `pendingCompletion`. The
 * rejected list is the country's requisite list filtered by failed status, with drafts from
 * key-value storage filled in; those drafts are written by saveRequisite. submitRequisites uploads
 * photos and files and saves text and boolean fields, then clears the drafts and refreshes the
 * courier. While callers hold locks, state emissions are held back, and page content resources are
 * cached per page type.
 */
package com.zenberel.delivery.model.waiting_page

import android.annotation.SuppressLint
import android.content.SharedPreferences
import app.clock.Clock
import app.context.AppSchedulers
import app.context.ConfigRepository
import app.requisite.BooleanRequisiteValue
import app.requisite.FileRequisiteValue
import app.requisite.PhotoRequisiteValue
import app.requisite.TextRequisiteValue
import app.waitingpage.WaitingPageApi
import entries.BitmapEntry
import entries.BooleanEntry
import entries.FileEntry
import entries.TextEntry
import com.zenberel.delivery.model.key_value.KeyValueStorage2
import com.zenberel.delivery.model.profile_settings.ProfileField
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import ru.mibetec.base.model.network.error.ApiError
import files.UploadRequisiteFileApi
import files.UploadRequisiteFileRequest
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import registration.requisites.DocumentRequisites
import registration.requisites.IdentityRequisites
import registration.requisites.IndianRequisites
import registration.requisites.MexicoRequisites
import registration.requisites.PersonalRequisites
import registration.requisites.TurkeyRequisites
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.Optional
import ru.mibetec.base.utils.bitmapToJpegBytes
import ru.mibetec.base.utils.bytesToBase64
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierEntity
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.DeviceStatus
import waiting.page.RequisiteValue
import waiting.page.WaitingPageContent
import waiting.page.WaitingPageContentResource
import waiting.page.WaitingPageLock

/**
 * Provides waiting page data and logic
 * for actualizing and submitting
 * the content.
 */
class WaitingPageProvider(
    private val keyValueStorage: KeyValueStorage2,
    private val preferences: SharedPreferences,
    private val appConfigProviderContract: AppConfigRepository,
    private val uploadRequisiteFileApi: UploadRequisiteFileApi,
    private val waitingPageApi: WaitingPageApi,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val database: DatabaseAccess,
    private val clock: Clock,
    private val courierProvider: CourierProvider,
    country: Country
) : WaitingPageService, ConfigRepository {

    // Listen to current courier changes
    private var courier: CourierWithRelations? by CourierProperty(courierProvider.getCurrentCourier())
    /**
     * Set to true by markCompleted. CourierProperty resets it to false on each non-null courier
     * that is unbanned or permanently banned, so it survives only for a temporarily banned
     * courier. isLoading reads it.
     */
    private var pendingCompletion = false
    /**
     * The list order is kept by getFailedRequisites and so decides the order of the rejected list;
     * for IN the bank fields come before the face photo.
     */
    private val requisites: List<Requisite> = when (country) {
        Country.TR -> listOf(
            PersonalRequisites.facePhoto,
            TurkeyRequisites.idCardNumber,
            TurkeyRequisites.ibanNumber,
            TurkeyRequisites.criminalRecordPdf,
            TurkeyRequisites.residentialAddressPdf,
            TurkeyRequisites.residentialAddress,
            TurkeyRequisites.taxPlateRecordPdf,
            TurkeyRequisites.drivingLicensePhoto
        )
        Country.BR -> listOf(
            PersonalRequisites.facePhoto,
            DocumentRequisites.idCardFrontPhoto,
            DocumentRequisites.idCardBackPhoto,
            DocumentRequisites.vehicleRegistrationPlate,
            DocumentRequisites.crvPhoto,
            DocumentRequisites.addressConfirmationPhoto,
            DocumentRequisites.legalCertificatePhoto,
            DocumentRequisites.bankAccountStatementPhoto,
            DocumentRequisites.bankAccountStatementBackPhoto,
            DocumentRequisites.cpfNumber,
            DocumentRequisites.cnpjNumber
        )
        Country.MX -> listOf(
            PersonalRequisites.facePhoto,
            MexicoRequisites.curpNumber,
            MexicoRequisites.voterIdCardFrontPhoto,
            MexicoRequisites.cifPdf,
            MexicoRequisites.accountStatusPhoto,
            MexicoRequisites.clabeNumber,
            MexicoRequisites.taxIdNumber,
            PersonalRequisites.bankId
        )
        Country.ID -> listOf(
            PersonalRequisites.facePhoto,
            IdentityRequisites.idCardNumber,
            IdentityRequisites.idCardFrontPhoto,
            IdentityRequisites.drivingLicensePhoto,
            PersonalRequisites.bankId,
            IdentityRequisites.bankAccountNumber,
            IdentityRequisites.bankAccountHolderName
        )
        Country.IN -> listOf(
            IndianRequisites.ifscNumber,
            IndianRequisites.accountNumber,
            PersonalRequisites.facePhoto,
            IndianRequisites.panCardPhoto,
            IndianRequisites.addressConfirmationFrontPhoto,
            IndianRequisites.addressConfirmationBackPhoto
        )
    }

    /**
     * Subscribed during construction; it assigns `courier` on the main thread, including null
     * values, and is ended only by dispose.
     */
    private val currentCourierDisposable =
        courierProvider.observeCourier().observeObservableOnMain()
            .subscribe { courier = it.value }

    /**
     * Starts as an empty list, so `value!!` in acquireLock and releaseLock always has a list to
     * read.
     */
    private val locksSubject = BehaviorSubject.createDefault<List<WaitingPageLock>>(emptyList())
    /**
     * Plain HashMap with no synchronization; getContentProvider fills it lazily, one resource per
     * page type.
     */
    private val contentByPageType = HashMap<WaitingPageContentPageType, WaitingPageContentResource>()

    override fun dispose() {
        currentCourierDisposable.dispose()
    }

    /**
     * Trace: no courier gives false, and a device that is not approved gives true. An approved but
     * permanently banned courier gives true, and a temporarily banned one gives true until
     * markCompleted sets pendingCompletion. An unbanned courier gives true only when the page is
     * visible and the remote config enables it.
     */
    override fun isLoading(): Boolean {
        val courierValue = getCurrentCourierValue() ?: return false
        return when (courierValue.deviceStatus) {
            DeviceStatus.APPROVED -> {
                when {
                    courierValue.hasBan -> courierValue.isPermanentlyBanned || !pendingCompletion
                    else -> if (!isWaitingPageVisible()) {
                        false
                    } else {
                        appConfigProviderContract.clientAppConfigStore.isWaitingPageEnabled
                    }
                }
            }
            else -> true
        }
    }

    /**
     * Synchronized on the instance together with releaseLock, so two read-modify-write updates of
     * the subject value cannot overwrite each other. The random id gives each acquired lock its
     * own value.
     */
    @Synchronized
    override fun acquireLock(): WaitingPageLock {
        val currentLock = WaitingPageLock(UUID.randomUUID().toString())
        locksSubject.onNext(locksSubject.value!! + currentLock)

        return currentLock
    }

    @Synchronized
    override fun releaseLock(lock: WaitingPageLock) {
        // Removes every entry equal to the lock; an unknown lock re-emits the same list. Emitting
        // an empty list lets observeWaitingPageState pass its latest pair again.
        val message = locksSubject.value!!.filterNot { it == lock }
        locksSubject.onNext(message)
    }

    /**
     * Only sets the displayed flag, which isWaitingPageVisible reads together with the completed
     * flag.
     */
    override fun refresh() {
        setDisplayedPref(true)
    }

    /**
     * Each subscription gets its own PublishSubject and storage listener. The listener is
     * registered on subscribe and removed on termination or disposal, so draft edits rebuild the
     * list for the lifetime of that subscription.
     */
    override fun observeRejectedRequisites(): Observable<List<RequisiteValue<*, *>>> {
        val courierObservable = currentCourierObservable()
            .map { buildRejectedRequisitesList(it) }

        val savingStateObservable = PublishSubject.create<List<RequisiteValue<*, *>>>()

        // Uses the cached `courier` field rather than the observable, so nothing is emitted while
        // it is null.
        val storageListener = object : KeyValueStorage2.Callback2 {
            override fun onChanged() {
                // Re-emit rejected requisites with the updated saved values
                courier?.let { savingStateObservable.onNext(buildRejectedRequisitesList(it)) }
            }
        }

        return Observable.merge(courierObservable, savingStateObservable)
            .doOnSubscribe { keyValueStorage.addListener(storageListener) }
            .doFinally { keyValueStorage.removeListener(storageListener) }
    }

    /**
     * toContentPageType runs at call time, so BANNED or FAILED throw before any Observable is
     * returned. Emissions that repeat the same dataVersion are dropped.
     */
    override fun observeWaitingPageContent(state: WaitingPageState): Observable<Optional<WaitingPageContent>> {
        return getContentProvider(state.toContentPageType())
            .observe()
            .distinctUntilChanged { it.state.dataVersion }
            .map { Optional(it.data as WaitingPageContent?) }
    }

    /**
     * pendingCompletion changes isLoading right away, while the stored completed flag hides the
     * page for an approved courier in isWaitingPageVisible.
     */
    override fun markCompleted() {
        pendingCompletion = true
        setCompletedPref(true)
    }

    /**
     * Clears both flags and every draft. The clear runs in the background, and any error from it
     * is swallowed.
     */
    override fun resetWaitingPage() {
        setDisplayedPref(false)
        setCompletedPref(false)
        clearStorageCompletable().onErrorComplete().subscribe()
    }

    /**
     * combineLatest emits nothing until a non-null courier and the lock list are both available.
     * While any lock is held, pairs are dropped, and releasing the last lock lets the latest
     * courier through.
     */
    override fun observeWaitingPageState(): Observable<WaitingPageState> {
        return Observable.combineLatest(
            currentCourierObservable(),
            locksSubject,
            BiFunction { courier: CourierWithRelations, locks: List<WaitingPageLock> -> courier to locks }
        )
            .filter { it.second.isEmpty() }
            .map { it.first.computeWaitingState() }
    }

    /**
     * Throws for BANNED and FAILED states in the same way as observeWaitingPageContent.
     */
    override fun updateWaitingPageContent(state: WaitingPageState): Single<WaitingPageContent> {
        return getContentProvider(state.toContentPageType())
            .updateIfNeeded()
            .map { it.data as WaitingPageContent }
    }

    /**
     * Text values and boolean values are each batched into one save call, while each photo and
     * each file gets its own upload.
     */
    override fun submitRequisites(requisites: List<RequisiteValue<*, *>>): Completable {
        val operators = mutableListOf<Completable>()
        val textRequisites = requisites.filterIsInstance<TextRequisiteValue>()
        textRequisites.takeIf { it.isNotEmpty() }?.let {
            operators.add(submitTextRequisites(textRequisites))
        }
        requisites.filterIsInstance<PhotoRequisiteValue>().forEach {
            operators.add(submitPhotoRequisite(it))
        }
        requisites.filterIsInstance<FileRequisiteValue>().forEach {
            operators.add(submitFileRequisite(it))
        }
        val booleanRequisites = requisites.filterIsInstance<BooleanRequisiteValue>()
        booleanRequisites.takeIf { it.isNotEmpty() }?.let {
            operators.add(submitBooleanRequisites(booleanRequisites))
        }
        // concat runs the steps one at a time in the order text, photos, files, booleans. The
        // first error stops the rest, so drafts are kept and the courier is not refreshed. An
        // empty input still clears the storage and refreshes the courier. defer makes
        // updateCourier start only after the clear completes.
        return Completable.concat(operators).andThen(clearStorageCompletable())
            .andThen(Completable.defer { finishSubmission() })
    }

    /**
     * A null value removes the key whatever the requisite type is. A value of a type not matched
     * here leaves the editor unchanged, but apply still runs.
     */
    override fun saveRequisite(requisite: RequisiteValue<*, *>) {
        keyValueStorage.edit2().also { editor ->
            val key = (requisite.requisite as Requisite).key
            when {
                // Reset requisite value
                requisite.value == null -> editor.remove(key)
                requisite is FileRequisiteValue -> editor.putFile(key, requisite.value!!)
                requisite is PhotoRequisiteValue -> editor.putBitmap(key, requisite.value!!)
                requisite is TextRequisiteValue -> editor.putString(key, requisite.value!!)
                requisite is BooleanRequisiteValue -> editor.putBoolean(key, requisite.value!!)
            }
        }.apply()
    }

    @SuppressLint("CheckResult")
    private fun clearStorageCompletable(): Completable {
        return Completable.fromAction { keyValueStorage.edit2().clear().apply() }
            .subscribeOn(AppSchedulers.ioBackgroundScheduler)
    }

    /**
     * Only RESUBMIT, WAITING and APPROVED have content pages, and RESUBMIT maps to the REJECTED
     * page.
     */
    private fun WaitingPageState.toContentPageType(): WaitingPageContentPageType {
        return when (this) {
            WaitingPageState.BANNED, WaitingPageState.FAILED ->
                throw IllegalStateException("Operation not supported for $this")
            WaitingPageState.RESUBMIT -> WaitingPageContentPageType.REJECTED
            WaitingPageState.WAITING -> WaitingPageContentPageType.WAITING
            WaitingPageState.APPROVED -> WaitingPageContentPageType.APPROVED
        }
    }

    /**
     * Only requisites from this country's list are checked, so failed statuses for other keys
     * never reach the rejected list.
     */
    private fun CourierWithRelations.getFailedRequisites(): List<Requisite> {
        return this@WaitingPageProvider.requisites.filter {
            requisiteStatus(it) ==
                ru.mibetec.model.courier.local.models.Requisite.Status.FAIL
        }
    }

    /**
     * Order matters: a device that is not approved yields WAITING even for a banned courier. A
     * PENDING courier with at least one failed requisite yields RESUBMIT. Any status other than
     * PENDING or APPROVED yields FAILED.
     */
    private fun CourierWithRelations.computeWaitingState(): WaitingPageState {
        return when {
            deviceStatus != DeviceStatus.APPROVED -> WaitingPageState.WAITING
            hasBan -> WaitingPageState.BANNED
            status == CourierEntity.Status.PENDING -> {
                if (getFailedRequisites().isEmpty()) {
                    WaitingPageState.WAITING
                } else {
                    // show rejected page in case when we have exactly some failure requisites
                    WaitingPageState.RESUBMIT
                }
            }
            status == CourierEntity.Status.APPROVED -> WaitingPageState.APPROVED
            else -> WaitingPageState.FAILED
        }
    }

    @SuppressLint("CheckResult")
    private fun submitPhotoRequisite(photoRequisiteValue: PhotoRequisiteValue): Completable {
        // Deferred, so the JPEG compression runs on subscription on the io scheduler and not when
        // the Completable is built.
        return Completable.defer {
            submitRequisite(
                requisite = photoRequisiteValue.requisite,
                byteContent = photoRequisiteValue.value?.bitmapToJpegBytes()
            )
        }.subscribeOn(AppSchedulers.ioBackgroundScheduler)
    }

    @SuppressLint("CheckResult")
    private fun submitFileRequisite(fileRequisiteValue: FileRequisiteValue): Completable {
        return Completable.defer {
            submitRequisite(
                requisite = fileRequisiteValue.requisite,
                byteContent = fileRequisiteValue.value?.readBytes()
            )
        }.subscribeOn(AppSchedulers.ioBackgroundScheduler)
    }

    @SuppressLint("CheckResult")
    private fun submitRequisite(
        requisite: Requisite,
        byteContent: ByteArray?
    ): Completable {
        // The Base64 encoding runs inside fromCallable on the io scheduler, and the upload request
        // is chained after it.
        return Single
            .fromCallable { UploadRequisiteFileRequest(requisite.key, byteContent?.bytesToBase64()!!) }
            .subscribeOn(AppSchedulers.ioBackgroundScheduler)
            .flatMap { uploadRequisiteFileApi.upload(it) }
            .doOnSuccess {
                // Pushes the returned entity into the courier provider, so observers see the new
                // requisite statuses before finishSubmission refreshes the courier.
                courierProvider.onCourierEntityUpdated(it.entity)
            }
            .ignoreElement()
    }

    @SuppressLint("CheckResult")
    private fun submitTextRequisites(textRequisiteValues: List<TextRequisiteValue>): Completable {
        // fail if any of the text requisite values equals the local courier value,
        // otherwise save the values
        return textRequisiteValues.any { getCurrentCourierValue()?.requisiteValue(it.requisite) == it.value }.let {
            if (it) {
                Completable.error(
                    ApiException(
                        ApiError(
                            setOf(
                                ApiErrorCode.VALUE_UNCHANGED
                            )
                        )
                    )
                )
            } else {
                profileSettingsProvider
                    .saveFields(textRequisiteValues.map { ProfileField(it.requisite.key, it.value) })
                    .ignoreElement()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun submitBooleanRequisites(booleanRequisiteValues: List<BooleanRequisiteValue>): Completable {
        // Unlike text values, boolean values are saved with no unchanged-value check.
        return profileSettingsProvider
            .saveFields(booleanRequisiteValues.map { ProfileField(it.requisite.key, it.value) })
            .ignoreElement()
    }

    @SuppressLint("CheckResult")
    private fun finishSubmission(): CompletableSource {
        // Called through defer in submitRequisites, so the refresh request starts only after the
        // uploads and the storage clear have finished.
        return courierProvider
            .updateCourier()
    }

    @SuppressLint("CheckResult")
    private fun buildRejectedRequisitesList(courier: CourierWithRelations): List<RequisiteValue<*, *>> {
        // Each failed requisite is paired with its stored draft. A draft whose entry type does not
        // match the requisite type is treated as no value.
        return courier.getFailedRequisites()
            .map {
                val oldValue = keyValueStorage.get(it.key)

                when (it) {
                    is TextRequisite -> TextRequisiteValue(
                        it,
                        (oldValue as? TextEntry)?.value
                    )
                    is PhotoRequisite -> PhotoRequisiteValue(
                        it,
                        (oldValue as? BitmapEntry)?.file
                    )
                    is FileRequisite -> FileRequisiteValue(it, (oldValue as? FileEntry)?.file)
                    is BooleanRequisite -> BooleanRequisiteValue(
                        it,
                        (oldValue as? BooleanEntry)?.value
                    )
                    else -> error("Unknown requisite type: ${it.javaClass.simpleName}")
                }
            }
    }

    private fun getCurrentCourierValue() = courier

    /**
     * Emits only non-null couriers, so computeWaitingState and the rejected list never see null.
     */
    private fun currentCourierObservable(): Observable<CourierWithRelations> {
        return courierProvider.observeCourier()
            .filter { it.value != null }
            .map { it.value!! }
    }

    /**
     * Reusing one resource per type keeps the dataVersion seen by observeWaitingPageContent
     * consistent across calls.
     */
    private fun getContentProvider(type: WaitingPageContentPageType): WaitingPageContentResource {
        return contentByPageType[type] ?: WaitingPageContentResource(
            type, waitingPageApi, database, clock
        )
            .also { contentByPageType[type] = it }
    }

    /**
     * In effect the page is visible whenever the device or the courier status is not approved. For
     * an approved courier it is visible only after refresh has set the displayed flag and before
     * markCompleted sets the completed flag.
     */
    override fun isWaitingPageVisible(): Boolean {
        val currentCourier = getCurrentCourierValue() ?: return false

        return (
            currentCourier.deviceStatus != DeviceStatus.APPROVED ||
                currentCourier.status == CourierEntity.Status.PENDING ||
                currentCourier.status != CourierEntity.Status.APPROVED
            ) ||
            (isDisplayed() && !isCompleted())
    }

    /**
     * Both flags default to false, so a fresh install treats the page as neither displayed nor
     * completed.
     */
    private fun isCompleted() = preferences.getBoolean(WAITING_PAGE_COMPLETED, false)
    private fun isDisplayed() = preferences.getBoolean(WAITING_PAGE_DISPLAYED, false)
    /**
     * apply writes asynchronously, but later reads through the same preferences object already see
     * the new value.
     */
    private fun setCompletedPref(value: Boolean) {
        preferences.edit().putBoolean(WAITING_PAGE_COMPLETED, value).apply()
    }
    private fun setDisplayedPref(value: Boolean) {
        preferences.edit().putBoolean(WAITING_PAGE_DISPLAYED, value).apply()
    }

    /**
     * Delegate for `courier`, seeded at construction from getCurrentCourier. Null assignments
     * still replace the field but skip the flag update, so pendingCompletion survives a courier
     * that is temporarily null.
     */
    private inner class CourierProperty(initial: CourierWithRelations?) : ObservableProperty<CourierWithRelations?>(initial) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: CourierWithRelations?,
            newValue: CourierWithRelations?
        ) {
            newValue ?: return // ignore null values
            updateCompletedFlag()
        }

        /**
         * Reads the `courier` field, which already holds newValue when afterChange runs.
         */
        private fun updateCompletedFlag() {
            pendingCompletion = when {
                courier == null -> false
                courier!!.hasBan && courier!!.isPermanentlyBanned -> false
                !courier!!.hasBan -> false
                else -> pendingCompletion
            }
        }
    }

    /**
     * Preference keys for the completed and displayed flags used by the private getters and
     * setters above.
     */
    companion object {
        private const val WAITING_PAGE_COMPLETED = "WAITING_PAGE_COMPLETED"
        private const val WAITING_PAGE_DISPLAYED = "WAITING_PAGE_DISPLAYED"
    }
}
