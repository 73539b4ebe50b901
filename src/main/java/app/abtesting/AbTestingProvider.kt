/*
 * Reads A/B experiment values for one country from Firebase Remote Config and exposes them as
 * typed properties. Construction applies fetch settings and a default asynchronously. Each
 * finished step, success or failure, advances a counter, and once both are done the ready subject
 * completes, so fetch() and ensureReady() hold back their own remote work until then. Each
 * delegated property is backed by a delegate that registers its key in the shared delegates map
 * during construction and rereads the current config value on every access. getAbExperiments()
 * reports those keys in declaration order.
 */
package app.abtesting

import buildinfo.AppBuildInfo
import kotlin.properties.ReadOnlyProperty
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zenberel.delivery.model.ab.local.CourierRegistrationPackageBrazil
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.subjects.CompletableSubject
import org.joda.time.Minutes
import org.joda.time.Seconds
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.abtesting.local.AbExperiment
import ru.mibetec.model.abtesting.local.LanguageSelectionTest
import ru.mibetec.model.abtesting.local.RegistrationBrazilBankDetails
import ru.mibetec.model.abtesting.local.RegistrationFlowIndonesia
import ru.mibetec.model.abtesting.local.RegistrationFlowTurkey
import ru.mibetec.model.abtesting.local.TopUpOptions
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class AbTestingProvider(
    private val country: Country
) : AbTestingProvider2 {
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    private val configSettings = FirebaseRemoteConfigSettings.Builder()
        .apply {
            // Debug builds may refetch at any time (0 seconds); other builds wait at least 30
            // minutes, that is 1800 seconds, between fetches.
            setMinimumFetchIntervalInSeconds(
                if (AppBuildInfo.isDebugBuild()) Seconds.ZERO.seconds.toLong()
                else Minutes.minutes(30).toStandardSeconds().seconds.toLong()
            )
        }
        .build()

    private val readySubject = CompletableSubject.create()

    /**
     * Counts the construction steps that have reported back; it reaches 2 once both the settings
     * task and the defaults task have finished.
     */
    private var fetchCount = 0

    init {
        remoteConfig.setConfigSettingsAsync(configSettings)
            .addOnSuccessListener(::onInitFetchSucceeded)
            .addOnFailureListener(::onInitFetchFailed)
        // Only is_new_registration_enabled gets an explicit in-app default, so it reads as false
        // until a fetched value has been activated.
        remoteConfig.setDefaultsAsync(
            mapOf(is_new_registration_enabled to false)
        ).addOnSuccessListener(::onPrefetchSucceeded).addOnFailureListener(::onPrefetchFailed)
    }

    private fun onInitFetchSucceeded(unit: Void?) {
        onStepCompleted(fetchCount + 1)
    }

    /**
     * Failures advance the step count too, so readiness depends only on both tasks finishing, not
     * on either of them succeeding.
     */
    private fun onInitFetchFailed(exception: Exception) {
        onStepCompleted(fetchCount + 1)
    }

    private fun onPrefetchSucceeded(unit: Void?) {
        onStepCompleted(fetchCount + 1)
    }

    private fun onPrefetchFailed(exception: Exception) {
        onStepCompleted(fetchCount + 1)
    }

    /**
     * Включена ли новая регистрация для страны
     */
    override fun isNewRegistrationActive(): Boolean {
        // Brazil and India always use the new flow, and Indonesia and Turkey use it for any
        // variant other than CONTROL. Every other country follows the boolean flag.
        return when (country) {
            Country.BR -> true
            Country.IN -> true
            Country.ID -> registrationFlowIndonesia != RegistrationFlowIndonesia.CONTROL
            Country.TR -> registrationFlowTurkey != RegistrationFlowTurkey.CONTROL
            else -> _isNewRegistrationEnabled
        }
    }

    override fun fetch(): Completable {
        // The Completable.create body runs once per subscription, so each subscriber starts its
        // own fetch, and only after readySubject has completed.
        return readySubject.andThen(Completable.create(::fetchConfig))
    }

    private fun fetchConfig(emitter: CompletableEmitter) {
        // Passing 0 requests a fetch regardless of the minimum interval set in configSettings.
        remoteConfig.fetch(0)
            .addOnSuccessListener { onFetchCompleted(emitter, it) }
            .addOnFailureListener { onFetchFailed(emitter, it) }
    }

    private fun onFetchCompleted(emitter: CompletableEmitter, unit: Void?) {
        // Fetched values are not visible to the delegates until they are activated. The Boolean
        // result of activation is ignored, and the emitter completes either way.
        remoteConfig.activate()
            .addOnSuccessListener { onActivateCompleted(emitter, it) }
            .addOnFailureListener { onActivateFailed(emitter, it) }
    }

    private fun onActivateCompleted(emitter: CompletableEmitter, unit: Boolean) {
        // Listeners can fire after the subscriber has disposed, so emission is skipped in that
        // case.
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
    }

    private fun onActivateFailed(emitter: CompletableEmitter, exception: Exception) {
        if (!emitter.isDisposed) {
            emitter.onError(exception)
        }
    }

    private fun onFetchFailed(emitter: CompletableEmitter, exception: Exception) {
        if (!emitter.isDisposed) {
            emitter.onError(exception)
        }
    }

    /**
     * Дожидается, пока remote config будет готов к чтению
     */
    override fun ensureReady(): Completable {
        return readySubject.andThen(Completable.create { emitter ->
            ensureActivated(emitter)
        })
    }

    private fun ensureActivated(emitter: CompletableEmitter) {
        // Resolves once Remote Config has loaded its stored values, without fetching new ones.
        remoteConfig.ensureInitialized().addOnSuccessListener { onReadyCompleted(emitter, it) }
            .addOnFailureListener { onReadyFailed(emitter, it) }
    }

    private fun onReadyCompleted(emitter: CompletableEmitter, unit: Any?) {
        emitter.onComplete()
    }

    private fun onReadyFailed(emitter: CompletableEmitter, exception: Exception) {
        // tryOnError keeps the error away from the global handler if the subscriber has already
        // disposed.
        emitter.tryOnError(exception)
    }

    // Ready once both the config settings and the defaults have been applied
    private fun onStepCompleted(step: Int) {
        fetchCount = step
        // Each of the two init tasks calls this once, so the second report completes readySubject,
        // whichever task it comes from.
        if (step == 2) {
            readySubject.onComplete()
        }
    }

    /**
     * Reads a config string and maps it to an enum constant by case-insensitive name, so "control"
     * yields CONTROL. Any unmatched value yields defaultValue.
     */
    private inner class EnumEntryDelegate<T>(
        private val key: String,
        private val allValues: Array<T>,
        private val defaultValue: T
    ) : ReadOnlyProperty<Any?, T> where T : Enum<T> {

        init {
            // Enum keys are registered as String, which matches how getValue reads them.
            delegates[key] = String::class
        }

        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            // The value is read on every access rather than cached, so it changes once a later
            // fetch is activated.
            val value = remoteConfig.getString(key)
            return allValues.firstOrNull { it.name.equals(value, ignoreCase = true) }
                ?: defaultValue
        }
    }

    /**
     * Serves both Boolean and String entries: type picks the Remote Config getter, and any other
     * type throws on read.
     */
    private inner class BooleanEntryDelegate<T>(
        private val key: String,
        private val type: KClass<*>
    ) : ReadOnlyProperty<Any?, T> {

        init {
            delegates[key] = type
        }

        @Suppress("unchecked_cast")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return when (type) {
                Boolean::class -> remoteConfig.getBoolean(key) as T
                String::class -> remoteConfig.getString(key) as T
                else -> throw UnsupportedOperationException("Unsupported entry type")
            }
        }
    }

    override fun getAbExperiments(): List<AbExperiment> {
        // Every key is read as a string, Boolean entries included, in the order its property was
        // declared.
        return delegates.map { (key, _) ->
            AbExperiment(key, remoteConfig.getString(key), AbExperiment.Source.FIREBASE)
        }
    }

    /**
     * Must stay above the delegated properties, because each delegate's init block writes into it
     * during construction, and the map has to be initialized by then.
     */
    private val delegates = LinkedHashMap<String, KClass<*>>()

    /**
     * Включена ли новая регистрация
     */
    private val _isNewRegistrationEnabled by BooleanEntryDelegate<Boolean>(
        is_new_registration_enabled, Boolean::class
    )

    override val courierRegistrationPackageBrazil by EnumEntryDelegate(
        "registration_documents",
        CourierRegistrationPackageBrazil.values(), CourierRegistrationPackageBrazil.CONTROL
    )

    override val languageSelectionTest by EnumEntryDelegate(
        "language_selection",
        LanguageSelectionTest.values(), LanguageSelectionTest.ENGLISH_DEFAULT
    )

    override val topUpOptions by EnumEntryDelegate(
        "top_up_options",
        TopUpOptions.values(),
        when (country) {
            Country.IN -> TopUpOptions.ONLY_DEBT
            else -> TopUpOptions.ANY_AMOUNT
        }
    )

    private val isFakeEsiaEnabled by BooleanEntryDelegate<Boolean>(is_fake_esia_enabled, Boolean::class)

    override val registrationFlowTurkey by EnumEntryDelegate(
        "registration_flow_turkey",
        RegistrationFlowTurkey.values(), RegistrationFlowTurkey.CONTROL
    )

    override val isRegistrationVideoTutorialEnabled by BooleanEntryDelegate<Boolean>(
        "is_registration_video_tutorial_enabled", Boolean::class
    )

    override val registrationFlowIndonesia by EnumEntryDelegate(
        "registration_flow_indonesia", RegistrationFlowIndonesia.values(),
        RegistrationFlowIndonesia.CONTROL
    )

    override val isWaitingPageRejectionReasonsEnabled by BooleanEntryDelegate<Boolean>(
        "is_waiting_page_rejection_reasons_enabled", Boolean::class
    )

    override val registrationBrazilBankDetails by EnumEntryDelegate(
        "registration_brazil_bank_details",
        RegistrationBrazilBankDetails.values(), RegistrationBrazilBankDetails.PHOTO
    )

    companion object {

        private const val is_new_registration_enabled = "is_new_registration_enabled"

        private const val is_fake_esia_enabled = "is_fake_esia_enabled"
    }
}
