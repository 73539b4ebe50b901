/*
 * Keeps one filter set per order type in a serializable map and tells registered listeners, on the
 * main handler, whenever a set is added to, pruned or cleared. The listener list is transient, so
 * after deserialization it is null until a listener is added again. The posted runnable and the
 * add and remove methods all check for that.
 */
package com.zenberel.delivery.model.filters;

import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.model.Order;

import ru.mibetec.base.logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DefaultFilterProvider implements FilterProvider, Serializable {

    private static final long serialVersionUID = 7795831279245370624L;

    public HashMap<Order.Type, FilterSet> sets = new HashMap<Order.Type, FilterSet>();

    private transient ArrayList<OnFiltersChangedListener> onFiltersChangedListeners = new ArrayList<OnFiltersChangedListener>();

    private void notifyFiltersChanged() {

        // The notification is posted, so listeners run later on the main thread and see the state
        // at that time, not at the moment of the change.
        DApplication.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // the listener list is transient and is null after deserialization
                if (onFiltersChangedListeners == null) {
                    return;
                }
                for (OnFiltersChangedListener l : onFiltersChangedListeners) {
                    l.onFiltersChanged();
                }
            }
        });
    }

    @Override
    public void addFilter(Order.Type type, Filter value) {
        // A missing set is created here and stored by the put below; putting an existing set back
        // changes nothing.
        FilterSet set = getFilterSet(type);
        if (set == null) {
            set = new FilterSet();
        }
        set.add(value);
        sets.put(type, set);
        notifyFiltersChanged();
    }

    @Override
    public void addOnFiltersChangedListener(OnFiltersChangedListener l) {
        if (onFiltersChangedListeners == null) {
            onFiltersChangedListeners = new ArrayList<OnFiltersChangedListener>();
        }
        onFiltersChangedListeners.add(l);
    }

    @Override
    public void checkOutdatedFilters() {
        for (FilterSet set: sets.values()) {
            // Outdated filters are collected first and removed afterwards, because removing from
            // the list inside its own for-each loop would throw ConcurrentModificationException.
            List<Filter> filterToRemove = new ArrayList<Filter>();
            for (Filter f : set) {
                if (f.filterIsOutdated()) {
                    filterToRemove.add(f);
                }
            }
            if (filterToRemove.size() > 0) {
                Logger.debug("Has outdated filters to Remove");
            }
            set.removeAll(filterToRemove);
            // A notification is posted for every set, even when nothing was removed, so listeners
            // may get several calls from one check.
            notifyFiltersChanged();
        }

    }

    @Override
    public FilterSet getFilterSet(Order.Type s) {
        return sets.get(s);
    }

    @Override
    public boolean hasActiveFilter() {
        // Returns true as soon as any order type's set is non-empty; an empty map gives false.
        for (FilterSet s : sets.values()) {
            if (s.hasActiveFilter()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeAllFilters() {
        // Replaces the map rather than clearing it, so a FilterSet taken earlier from getFilterSet
        // keeps its filters.
        sets = new HashMap<Order.Type, FilterSet>();
        notifyFiltersChanged();
    }

    @Override
    public void removeFilter(Order.Type orderType, Filter filter) {
        FilterSet set = getFilterSet(orderType);
        if (set == null) {
            Logger.debug("Cannot find filterSet to remove filter");
            return;
        }
        // List removal uses equals. StartDateFilter does not override equals, so for it only the
        // same instance matches.
        set.remove(filter);
        notifyFiltersChanged();
    }

    @Override
    public void removeOnFiltersChangedListener(OnFiltersChangedListener l) {
        if (onFiltersChangedListeners == null) return;
        onFiltersChangedListeners.remove(l);
    }
}
