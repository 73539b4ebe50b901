/*
 * Enumerates the two citizenship kinds, domestic and foreign, with no attached data.
 */
package com.zenberel.delivery.model.registration.form.items.fields;

public enum Citizenship {
    DOMESTIC,FOREIGN;
}
