/*
 * Holds a single mutable public static integer, layoutId, which is shared by every reader and
 * writer.
 */
package ru.mibetec.model.vehicle;

public abstract class VehicleResources {

  public static int layoutId = 2131821057;

}
