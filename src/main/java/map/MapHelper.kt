package map

import ru.mibetec.model.shared.MapEngine

/**
 * Tells the map screens which map engine to show; the graph gives the device's preferred one
 * (DeviceInfoProvider.getPreferredMapEngine()).
 */
class MapHelper(val mapEngine: MapEngine)
