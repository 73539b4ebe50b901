/*
 * Dagger factory for EditOrderService: it keeps the module and five providers (Context,
 * ApiBuilder, OrderDataSource, VersionHistoryService, PhoneNumberConverter). On get() it takes one
 * value from each and hands them to the module's createEditOrderProvider through provideEditOrder.
 * The static create builds a factory from providers, and provideEditOrder serves callers that
 * already hold the values.
 */
package ru.mibetec.model.edit_order;

import android.content.Context;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.phone.converter.PhoneNumberConverter;

import ru.mibetec.model.order.OrderDataSource;
import ru.mibetec.model.order.version_history.VersionHistoryService;

public final class EditOrderProviderFactory2 implements Factory<EditOrderService> {
    private final EditOrderProviderFactory module;

    private final Provider<Context> contextProvider;

    private final Provider<ApiBuilder> apiBuilderProvider;

    private final Provider<OrderDataSource> orderDataSourceProvider;

    private final Provider<VersionHistoryService> versionHistoryServiceProvider;

    private final Provider<PhoneNumberConverter> phoneNumberConverterProvider;

    /**
     * Stores the module and providers without calling any of them, so building the factory builds
     * no dependency.
     */
    public EditOrderProviderFactory2(
            EditOrderProviderFactory module,
            Provider<Context> contextProvider,
            Provider<ApiBuilder> apiBuilderProvider,
            Provider<OrderDataSource> orderDataSourceProvider,
            Provider<VersionHistoryService> versionHistoryServiceProvider,
            Provider<PhoneNumberConverter> phoneNumberConverterProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.apiBuilderProvider = apiBuilderProvider;
        this.orderDataSourceProvider = orderDataSourceProvider;
        this.versionHistoryServiceProvider = versionHistoryServiceProvider;
        this.phoneNumberConverterProvider = phoneNumberConverterProvider;
    }

    /**
     * Equivalent to calling the constructor with the same arguments.
     */
    public static EditOrderProviderFactory2 create(
            EditOrderProviderFactory module,
            Provider<Context> contextProvider,
            Provider<ApiBuilder> apiBuilderProvider,
            Provider<OrderDataSource> orderDataSourceProvider,
            Provider<VersionHistoryService> versionHistoryServiceProvider,
            Provider<PhoneNumberConverter> phoneNumberConverterProvider) {
        return new EditOrderProviderFactory2(
                module,
                contextProvider,
                apiBuilderProvider,
                orderDataSourceProvider,
                versionHistoryServiceProvider,
                phoneNumberConverterProvider);
    }

    /**
     * A null result from the module fails Preconditions.checkNotNull with a NullPointerException,
     * so this never returns null.
     */
    public static EditOrderService provideEditOrder(
            EditOrderProviderFactory module,
            Context context,
            ApiBuilder apiBuilder,
            OrderDataSource orderDataSource,
            VersionHistoryService versionHistoryService,
            PhoneNumberConverter phoneNumberConverter) {
        return Preconditions.checkNotNull(module.createEditOrderProvider(
                context,
                apiBuilder,
                orderDataSource,
                versionHistoryService,
                phoneNumberConverter));
    }

    @Override
    public EditOrderService get() {
        // Every call pulls a fresh value from each provider in parameter order and asks the module
        // again; whether the module reuses an instance is up to the module.
        return provideEditOrder(
                module,
                contextProvider.get(),
                apiBuilderProvider.get(),
                orderDataSourceProvider.get(),
                versionHistoryServiceProvider.get(),
                phoneNumberConverterProvider.get());
    }
}
