/*
 * Static setters that give an OrderDetailsTransactionsFragment its invoice provider and string
 * resources. Each writes its argument into the matching field unchecked.
 */
package com.zenberel.delivery.ui.orders.transactions;

import com.zenberel.delivery.model.order.invoices.InvoiceProvider;

import ru.mibetec.base.resource.strings.Strings;

public abstract class OrderDetailsTransactionsFragmentMembersInjector {
    public static void setInvoiceProvider(OrderDetailsTransactionsFragment instance,
            InvoiceProvider invoiceProvider) {
        instance.invoiceProvider = invoiceProvider;
    }

    public static void setStringResources(OrderDetailsTransactionsFragment instance, Strings strings) {
        instance.strings = strings;
    }
}
