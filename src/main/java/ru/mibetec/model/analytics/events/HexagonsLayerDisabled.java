/*
 * A singleton event that supplies only its name and relies on Event for all other settings.
 */
package ru.mibetec.model.analytics.events;

/**
 * Отключение гексагонального слоя
 */
public final class HexagonsLayerDisabled extends Event {

    public static final HexagonsLayerDisabled INSTANCE = new HexagonsLayerDisabled();

    private HexagonsLayerDisabled() {
        super("hexagons_layer_disabled");
    }
}
