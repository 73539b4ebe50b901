/*
 * Two integer layout ids for the district screen, stored as literals.
 */
package ru.mibetec.ui.district;

public abstract class DistrictLayouts {
  public static int districtLayout = 2131558521;
  public static int districtItemLayout = 2131558522;
}
