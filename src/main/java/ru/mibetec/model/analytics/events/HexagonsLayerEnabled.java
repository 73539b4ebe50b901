/*
 * A singleton event that supplies only its name and relies on Event for all other settings.
 */
package ru.mibetec.model.analytics.events;

/**
 * Включение гексагонального слоя
 */
public final class HexagonsLayerEnabled extends Event {

    public static final HexagonsLayerEnabled INSTANCE = new HexagonsLayerEnabled();

    private HexagonsLayerEnabled() {
        super("hexagons_layer_enabled");
    }
}
