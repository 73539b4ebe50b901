package flags

import com.zenberel.delivery.R
import ru.mibetec.base.model.country.Country

/**
 * The flag picture of the country (country lists and the suggested-country title).
 */
fun Country.getFlagResId(): Int = when (this) {
    Country.IN -> R.drawable.flag_in
    Country.TR -> R.drawable.flag_tr
    Country.BR -> R.drawable.flag_br
    Country.MX -> R.drawable.flag_mx
    Country.ID -> R.drawable.flag_id
}
