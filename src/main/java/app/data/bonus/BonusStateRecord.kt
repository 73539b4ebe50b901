package app.data.bonus

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The bonus state as the raw JSON text the server sent.
 */
@Entity
data class BonusStateRecord(
    @PrimaryKey val json: String
)
