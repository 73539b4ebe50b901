/*
 * Contract for storing filters per order type, pruning expired ones and notifying listeners of
 * changes. It extends Serializable so a provider can be saved whole.
 */
package com.zenberel.delivery.model.filters;

import com.zenberel.delivery.model.Order;

import java.io.Serializable;

public interface FilterProvider extends Serializable {
    void addFilter(Order.Type type, Filter value);
    void addOnFiltersChangedListener(OnFiltersChangedListener l);
    void checkOutdatedFilters();
    FilterSet getFilterSet(Order.Type type);
    boolean hasActiveFilter();
    void removeAllFilters();
    void removeFilter(Order.Type type, Filter filter);
    void removeOnFiltersChangedListener(OnFiltersChangedListener l);
}
