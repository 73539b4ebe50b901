/*
 * Static setters that fill an OrderInformationFragment's dependency fields, one setter per field,
 * twelve in all. Each setter writes its argument straight into a field of the given fragment. It
 * does not check for null and returns nothing, so a fragment only has all its collaborators once
 * every setter has run on it. The fields are assigned directly, so they cannot be private in the
 * fragment. Several method names do not match the field they fill, so go by the field assigned
 * when choosing a setter.
 */
package com.zenberel.delivery.ui.orders.detail;

import app.orders.detail.OrderDetailItemsBuilder;
import app.phone.di.PhoneFormatProvider;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import navigation.NavigatorProviderContract;

import bellalin.PhoneCallTracker;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;

public abstract class OrderInformationMembersInjector {
    public static void setAppConfig(OrderInformationFragment instance, AppConfigRepository appConfigProvider) {
        instance.appConfigProvider = appConfigProvider;
    }

    public static void setCheckInProvider(OrderInformationFragment instance, CheckInProvider checkInProvider) {
        instance.checkInProvider = checkInProvider;
    }

    public static void setContractProvider(OrderInformationFragment instance, ContractProvider contractProvider) {
        instance.contractProvider = contractProvider;
    }

    public static void setCourierProvider(OrderInformationFragment instance, CourierProvider courierProvider) {
        instance.courierProvider = courierProvider;
    }

    public static void setCurrencyFormatUtils(OrderInformationFragment instance,
            CurrencyFormatUtils currencyFormatUtils) {
        instance.currencyFormatUtils = currencyFormatUtils;
    }

    public static void setDateTimeFormatter(OrderInformationFragment instance, DateFormatter dateTimeFormatter) {
        instance.dateTimeFormatter = dateTimeFormatter;
    }

    public static void setDeviceConfiguration(OrderInformationFragment instance,
            DeviceConfigurationInfo deviceInfoProvider) {
        instance.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * Despite its name, this stores the OrderDetailItemsBuilder in the fragment's mapper field.
     */
    public static void setRequestHelper(OrderInformationFragment instance, OrderDetailItemsBuilder mapper) {
        instance.mapper = mapper;
    }

    /**
     * Fills navigatorProvider with the navigator contract; no preferences object is involved.
     */
    public static void setPreferences(OrderInformationFragment instance, NavigatorProviderContract navigatorProvider) {
        instance.navigatorProvider = navigatorProvider;
    }

    /**
     * Stores the PhoneCallTracker in phoneCallsTrackingProvider, not any details factory.
     */
    public static void setOrderDetailsFactory(OrderInformationFragment instance,
            PhoneCallTracker phoneCallsTrackingProvider) {
        instance.phoneCallsTrackingProvider = phoneCallsTrackingProvider;
    }

    /**
     * Stores the PhoneFormatProvider in phoneFormatProviderContract; no order provider is set
     * here.
     */
    public static void setOrderProvider(OrderInformationFragment instance,
            PhoneFormatProvider phoneFormatProviderContract) {
        instance.phoneFormatProviderContract = phoneFormatProviderContract;
    }

    public static void setProfileSettingsProvider(OrderInformationFragment instance,
            ProfileSettingsProvider profileSettingsProvider) {
        instance.profileSettingsProvider = profileSettingsProvider;
    }

    /**
     * Calling a setter again replaces the earlier value, because each setter simply overwrites its
     * field.
     */
    public static void setStringResources(OrderInformationFragment instance, Strings strings) {
        instance.strings = strings;
    }
}
