/*
 * Stateless singleton screen whose private constructor passes batch_list and batch_list_available
 * to Screen.
 */
package ru.mibetec.model.analytics.screens;

public final class BatchListAvailableScreen extends Screen {
    public static final BatchListAvailableScreen INSTANCE = new BatchListAvailableScreen();

    private BatchListAvailableScreen() {
        super("batch_list", "batch_list_available");
    }
}
