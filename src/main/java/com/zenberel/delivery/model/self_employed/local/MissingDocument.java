/*
 * Lists the two documents that can be missing, INN and bank requisites.
 */
package com.zenberel.delivery.model.self_employed.local;

public enum MissingDocument {
    INN, BANK_REQUISITES;
}
