package formatter.distance.di

import ru.mibetec.base.formatter.distance.local.DecimalDistanceFormatter
import ru.mibetec.base.formatter.distance.local.DistanceFormatter
import ru.mibetec.base.model.country.Country

/**
 * Distances are written in kilometres and metres; every country the app serves is metric.
 */
class DistanceModule {

    fun provideFormatterProvider(country: Country): DistanceFormatterProvider {
        val formatter = DecimalDistanceFormatter()
        return DistanceFormatterProvider { formatter }
    }

    fun provideDistanceFormatter(formatterProvider: DistanceFormatterProvider): DistanceFormatter =
        formatterProvider.formatter
}
