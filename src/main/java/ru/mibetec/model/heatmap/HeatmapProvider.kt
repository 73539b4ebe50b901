/*
 * Fetches demand and price-surge hexagon sets from the heatmap API, turns their H3 indexes into
 * map polygons through the injected filter, and builds periodic refresh streams. Whether the
 * heatmap is available depends on both the remote config flag and the filter's isEnabled.
 * Introduction flags and layer visibility persist in SharedPreferences, and clear resets them when
 * the session store is cleared. observeUpdatesWithTimer calls a fetch function on each interval
 * tick, and that fetch returns an empty result while the heatmap is off. Hexagons are grouped by
 * type or coefficient, and each group is parsed in a single filter call.
 */
package ru.mibetec.model.heatmap

import android.content.SharedPreferences
import android.os.Build
import com.uber.h3core.util.GeoCoord
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import remote.DemandHexagonsResponse
import remote.HeatmapApi
import remote.PriceSurgeHexagonsResponse
import app.resources.RawResourceReader2
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.LogUtils
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.utils.SessionStore
import ru.mibetec.base.utils.booleanPreference
import ru.mibetec.model.appconfig.AppConfigRepository
import app.context.AppSchedulers

class HeatmapProvider(
    private val api: HeatmapApi,
    private val appConfigProvider: AppConfigRepository,
    private val parser: HeatmapFilter,
    private val rawResourceReader: RawResourceReader2,
    prefs: SharedPreferences
) : SessionStore {

    private var isIntroductionRequiredPref by prefs.booleanPreference("heatmap.introduction.required", true)
    /**
     * The default is the shared introduction flag's value, read once when this property is
     * initialised.
     */
    private var isDemandIntroductionRequiredPref by prefs.booleanPreference("heatmap.introduction.demand.required", isIntroductionRequiredPref)
    private var isSurgeIntroductionRequiredPref by prefs.booleanPreference("heatmap.introduction.surge.required", true)
    /**
     * This flag and the next one form a crash guard that parseH3Indexes uses only below Android O.
     */
    private var isHexagonParsingStarted by prefs.booleanPreference("heatmap.parsing.started", false)
    private var isHexagonParsingCompletedAtLeastOnce by prefs.booleanPreference("heatmap.parsing.completed", false)
    var isHexagonLayerVisible by prefs.booleanPreference("heatmap.layer.visible", true)

    val isDemandHeatmapAvailable: Boolean
        get() {
            // True only while the demand introduction flag is set and the heatmap is available
            // overall.
            return isDemandIntroductionRequiredPref && isHeatmapAvailable
        }

    val isHeatmapAvailable: Boolean
        get() {
            // Both switches must be on; with NoopHexagonParser this is always false.
            return appConfigProvider.clientAppConfigStore.heatmapEnabled && parser.isEnabled
        }

    val isSurgeHeatmapAvailable: Boolean
        get() {
            return isSurgeIntroductionRequiredPref && isHeatmapAvailable
        }

    fun loadDemandHexagons(): Single<List<DemandPolygon>> {
        return api.getDemandHexagons().map(::processDemandHexagonsResponse)
    }

    fun loadPriceSurgeHexagons(): Single<PriceSurgeState> {
        return api.getPriceSurgeHexagons().map { processPriceSurgeHexagonsResponse(it) }
    }

    fun observeDemandHeatmapChanges(isAuthorized: Boolean): Observable<List<DemandPolygon>> {
        return observeUpdatesWithTimer(isAuthorized, ::fetchDemandHexagons)
    }

    fun observePriceSurgeHeatmapChanges(isAuthorized: Boolean): Observable<PriceSurgeState> {
        return observeUpdatesWithTimer(isAuthorized, ::fetchPriceSurgeHexagons)
    }

    fun setDemandIntroductionRequired(required: Boolean) {
        isDemandIntroductionRequiredPref = required
    }

    fun setSurgeIntroductionRequired(required: Boolean) {
        isSurgeIntroductionRequiredPref = required
    }

    private fun fetchDemandHexagons(): Single<List<DemandPolygon>> {
        // Availability is checked on every tick rather than once, so turning the heatmap off makes
        // later ticks emit empty results.
        return if (isHeatmapAvailable) {
            loadDemandHexagons().doOnError { Log.logError("failed to load heatmap: demand", it) }
        } else {
            // An empty list clears the polygons instead of raising an error.
            Single.just(emptyList())
        }
    }

    private fun fetchPriceSurgeHexagons(): Single<PriceSurgeState> {
        return if (isHeatmapAvailable) {
            loadPriceSurgeHexagons().doOnError { Log.logError("failed to load heatmap: surge", it) }
        } else {
            Single.just(PriceSurgeState())
        }
    }

    private fun <T : Any> observeUpdatesWithTimer(
        isAuthorized: Boolean,
        fetch: () -> Single<T>
    ): Observable<T> {
        val everyDuration = appConfigProvider.clientAppConfigStore.heatmapUpdatePeriod
        // An unauthorized user waits a full period before the first fetch. For example, with a 60
        // s period and a 5 s start delay, authorized fetches run at 5, 65, 125 s, and unauthorized
        // ones at 60, 120 s.
        val startDelayDuration = if (isAuthorized) appConfigProvider.clientAppConfigStore.heatmapStartDelay else everyDuration
        // These values are read once at subscription; a zero or negative period gives a stream
        // that never emits or completes.
        val heatmapRequest = if (everyDuration.millis <= 0 || !isHeatmapAvailable) {
            // No periodical heatmap updates
            Observable.never<T>()
        } else {
            // Fetches run one at a time in tick order. With the default till-the-end mode, a
            // failed fetch's error is held back until the interval ends, which it never does by
            // itself, so later ticks keep fetching.
            Observable.interval(startDelayDuration.millis, everyDuration.millis, TimeUnit.MILLISECONDS, AppSchedulers.ioBackgroundScheduler)
                .concatMapSingleDelayError { fetch() }
        }

        return heatmapRequest
    }

    private fun processDemandHexagonsResponse(res: DemandHexagonsResponse): List<DemandPolygon> {
        // A null list counts as empty, and entries without a type are dropped before grouping.
        return (res.hexagons ?: emptyList())
            .asSequence()
            .filter { it.type != null }
            .groupBy { it.type!! }
            .map { (type, hexagons) ->
                try {
                    // Null indexes are skipped, and each coordinate list returned becomes one
                    // polygon if it has at least three points.
                    parseH3Indexes(hexagons.mapNotNull { it.h3Index })
                        .mapNotNull { coordinates ->
                            if (coordinates.size > 2) { // a polygon needs at least three points
                                DemandPolygon(coordinates.map { GeoPoint(it.lat, it.lng) }, DemandPolygonType.fromValue(type))
                            } else null
                        }
                } catch (e: Exception) {
                    // A failure affects only this type's group; polygons from the other groups are
                    // still returned.
                    LogUtils.logException(Exception("Cannot parse h3", e))
                    emptyList<DemandPolygon>()
                }
            }
            .flatten()
    }

    private fun processPriceSurgeHexagonsResponse(res: PriceSurgeHexagonsResponse): PriceSurgeState {
        return PriceSurgeState(
            polygons = (res.hexagons ?: emptyList())
                .asSequence()
                .filter { it.coefficient != null }
                .groupBy { it.coefficient!! }
                .map { (coeffString, hexagons) ->
                    try {
                        parseH3Indexes(hexagons.mapNotNull { it.h3Index })
                            .mapNotNull { coordinates ->
                                if (coordinates.size > 2) { // a polygon needs at least three points
                                    // A string that does not parse, such as "abc", falls back to
                                    // 1.0, while "1.5" gives 1.5f.
                                    val coefficient = coeffString.toFloatOrNull() ?: 1.0f
                                    PriceSurgePolygon(coordinates.map { GeoPoint(it.lat, it.lng) }, coefficient)
                                } else null
                            }
                    } catch (e: Exception) {
                        LogUtils.logException(Exception("Cannot parse h3", e))
                        emptyList<PriceSurgePolygon>()
                    }
                }
                .flatten(),
            maxPossibleCoefficient = res.maxPossibleCoefficient
        )
    }

    private fun parseH3Indexes(hexagons: List<String>): List<List<GeoCoord>> {
        // From Android O on, parsing runs directly with no guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return parser.filterPoints(hexagons)
        } else {
            // Before Android O the native parser may crash the process; a parse that
            // was started but never completed disables further parsing
            synchronized(this) {
                // Suppose a parse set the started flag and the process died before the finally
                // block ran. If no parse had ever completed, every later parse is refused. Once
                // one parse has completed, a leftover started flag is ignored. Holding the monitor
                // on this lets only one guarded parse touch the flags at a time.
                return if (isHexagonParsingStarted && !isHexagonParsingCompletedAtLeastOnce) {
                    LogUtils.logException(Exception("h3 parser crashes with native exception"))
                    emptyList()
                } else {
                    try {
                        isHexagonParsingStarted = true
                        parser.filterPoints(hexagons).also {
                            isHexagonParsingCompletedAtLeastOnce = true
                        }
                    } finally {
                        // The finally block also clears the flag on a thrown exception, so only an
                        // abrupt process death leaves it set.
                        isHexagonParsingStarted = false
                    }
                }
            }
        }
    }

    override fun getTag(): String = "HeatmapProvider"

    /**
     * The preferences are written only when the returned Completable is subscribed, and the
     * parsing-crash flags are left unchanged.
     */
    override fun clear(): Completable {
        return Completable.fromAction {
            isDemandIntroductionRequiredPref = true
            isSurgeIntroductionRequiredPref = true
            isHexagonLayerVisible = true
        }
    }

    /**
     * Wraps the private surge conversion as a function object, so code in the same module can run
     * it on a given response without a network call.
     */
    internal class LoadPriceSurgeHexagonsTestProcess(
        private val provider: HeatmapProvider,
        private val res: PriceSurgeHexagonsResponse
    ) : () -> PriceSurgeState {
        override operator fun invoke(): PriceSurgeState {
            return provider.processPriceSurgeHexagonsResponse(res)
        }
    }
}
