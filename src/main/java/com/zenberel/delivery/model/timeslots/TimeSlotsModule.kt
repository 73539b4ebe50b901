/*
 * Builds the time-slot providers from an ApiBuilder and shared dependencies. Each method creates
 * its network API interfaces with a string tag and passes them to the provider's constructor. The
 * module keeps no state, and no method depends on another having run first. Only the timeslots
 * manager also gets SharedPreferences, chosen per courier when it is built.
 */
package com.zenberel.delivery.model.timeslots

import android.content.Context
import android.content.SharedPreferences
import app.model.response.ApiBuilder
import app.timeslots.MarkTimeSlotsViewedApi
import app.timeslots.TimeSlotsCalendarApi
import support.chat.ChatApi
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import com.zenberel.delivery.model.timeslots.local.TagResource
import javax.inject.Provider
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.region.RegionProvider2 as RegionProvider
import app.clock.Clock
import timeslotlist.TimeSlotListApi
import timeslots.SubwayStationsService
import timeslots.TagsApi
import timeslots.TimeslotsApi

class TimeSlotsModule {

    private fun getSharedPrefs(context: Context, courier: CourierWithRelations?): SharedPreferences {
        // The file name embeds the courier id. With a null courier, the template yields
        // "timeslots_filter_null", so every build without a courier shares that one file.
        return context.getSharedPreferences("timeslots_filter_${courier?.id}", Context.MODE_PRIVATE)
    }

    fun provideTimeSlotCalendarProvider(builder: ApiBuilder,
                                        provider: CourierProvider): TimeSlotCalendarProvider {
        // The CourierProvider is handed over together with the mark-viewed API, so the calendar
        // provider can refresh the courier after a schedule is marked viewed.
        return TimeSlotCalendarProvider(builder.createApi(TimeSlotsCalendarApi::class, "TimeSlotCalendarApi"),
                builder.createApi(MarkTimeSlotsViewedApi::class, "MarkTimeSlotListViewedApi"),
                provider)
    }

    fun provideTimeSlotListProvider(builder: ApiBuilder,
                                    regionProviderContract: RegionProvider,
                                    clock: Clock): TimeSlotListProvider {
        // Unlike the other factories, this one creates its API from the Java class with
        // ApiType.NEW_2_x and passes the tag as a named argument.
        return TimeSlotListProvider(builder.createApi(TimeSlotListApi::class.java, ApiType.NEW_2_x, tag = "TimeSlotListApi"), regionProviderContract, clock)
    }

    fun provideTagResource(builder: ApiBuilder,
                           clock: Clock): TagResource {
        return TagResource(builder.createApi(TagsApi::class, "TagsApi"), clock)
    }

    fun provideTimeslotsProvider(builder: ApiBuilder,
                                 clock: Clock,
                                 context: Context,
                                 currencyFormatUtils: CurrencyFormatUtils,
                                 dateTimeFormatter: DateFormatter,
                                 contractRepositoryContract: ContractProvider,
                                 countryProviderContract: CountryStore,
                                 regionProviderContract: RegionProvider,
                                 tagResourceProvider: Provider<TagResource>,
                                 chat: ChatApi,
                                 courierProvider: CourierProvider): TimeSlotManager {
        // Preferences are bound to whichever courier the provider returns at this moment. A later
        // courier change does not switch this manager to another file.
        val prefs = getSharedPrefs(context, courierProvider.courier)
        val api = builder.createApi(TimeslotsApi::class, "TimeslotsApi")
        // The subway stations service is registered under the tag "QueryPlacesApi", not under its
        // own type name.
        val queryPlacesService = builder.createApi(SubwayStationsService::class, "QueryPlacesApi")

        // Returned as the TimeSlotManager type. The tag resource is passed as an unresolved
        // Provider rather than an instance, and context and courierProvider are used only to pick
        // the preferences.
        return TimeslotsProvider(countryProviderContract,
                                 regionProviderContract,
                                 prefs,
                                 contractRepositoryContract,
                                 clock,
                                 currencyFormatUtils,
                                 dateTimeFormatter,
                                 api,
                                 tagResourceProvider,
                                 chat,
                                 queryPlacesService)
    }
}
