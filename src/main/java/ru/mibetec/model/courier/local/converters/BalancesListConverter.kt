/*
 * Room type converter that saves balances as a JSON array of their toJsonObject forms and reads
 * each array object back through the Balance constructor via mapJsonObjects.
 */
package ru.mibetec.model.courier.local.converters

import androidx.room.TypeConverter
import com.zenberel.delivery.model.balance.local.Balance
import org.json.JSONArray
import ru.mibetec.base.utils.mapJsonObjects

class BalancesListConverter {
    @TypeConverter
    fun toJson(balances: List<Balance>): String {
        return balances.map { it.toJsonObject() }.let { JSONArray(it).toString() }
    }

    @TypeConverter
    fun fromJson(balances: String): List<Balance> {
        return JSONArray(balances).mapJsonObjects { Balance(it) }
    }
}
