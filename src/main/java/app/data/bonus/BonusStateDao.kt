package app.data.bonus

import app.referral.BonusStateResponse
import app.referral.toLocalBonusState
import com.google.gson.Gson
import ru.mibetec.model.bonus.local.BonusState

/**
 * Keeps one bonus state (table BonusStateRecord).
 */
interface BonusStateDao {

    /**
     * Replaces the stored state with this JSON text.
     */
    fun save(json: String) {
        deleteAll()
        insert(BonusStateRecord(json))
    }

    fun insert(record: BonusStateRecord)

    fun deleteAll()

    fun getLatest(): BonusStateRecord?

    /**
     * The stored state mapped to the local model, or null when nothing is stored.
     */
    val bonusState: BonusState?
        get() = getLatest()?.let { Gson().fromJson(it.json, BonusStateResponse::class.java).toLocalBonusState() }
}
