/*
 * Filter list that counts as active whenever it holds at least one filter.
 */
package com.zenberel.delivery.model.filters;

import java.util.ArrayList;

public class FilterSet extends ArrayList<Filter> {

    private static final long serialVersionUID = -6985165609313092590L;

    public boolean hasActiveFilter() {
        return size() != 0;
    }
}
