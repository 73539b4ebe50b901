/*
 * Enumerates map providers, each paired with a readable label that getName returns, such as "DGis"
 * for DGIS.
 */
package com.zenberel.delivery.maps;

public enum MapsType {
    YANDEX("Yandex"), GOOGLE("Google"), DGIS("DGis"), WAZE("Waze"), IN_APP("In App");

    String name;

    private MapsType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
