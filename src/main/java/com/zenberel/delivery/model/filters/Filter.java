/*
 * Typed serializable filter that maps its value to a URL parameter and reports when it has
 * expired.
 */
package com.zenberel.delivery.model.filters;

import java.io.Serializable;

public interface Filter<T> extends Serializable {

    T getValue();
    void setValue(T value);

    String getUrlParamName();
    String getUrlParamValue();

    boolean filterIsOutdated();

}
