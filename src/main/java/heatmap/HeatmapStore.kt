package heatmap

import android.content.SharedPreferences
import ru.mibetec.model.courier.local.models.CourierWithRelations

/**
 * The heatmap's own preferences file. It keeps the id of the courier the app last loaded, so the
 * heatmap data stored here can tell whose it is.
 */
class HeatmapStore(private val preferences: SharedPreferences) {

    /** The id of the courier last loaded, or null before any courier was. */
    val courierId: Int?
        get() = if (preferences.contains(KEY_COURIER_ID)) preferences.getInt(KEY_COURIER_ID, 0) else null

    /** Null (no courier loaded, as after a logout) keeps the last one. */
    fun update(courier: CourierWithRelations?) {
        courier ?: return
        preferences.edit().putInt(KEY_COURIER_ID, courier.entity.id).apply()
    }

    private companion object {
        const val KEY_COURIER_ID = "courier_id"
    }
}
