/*
 * Static int aliases for view ids in R, so code can reach widgets through one class. Those widgets
 * include the map, the city, car number, referral and verification inputs, the error widgets, the
 * empty app bar, and the various buttons. Values are copied from R when the class is initialised.
 * Because the fields are not final, any later reassignment is what readers see.
 */
package app.resources3;

public abstract class ViewIds {
  public static int appName = R.id.app_name;
  public static int cancelButton = R.id.cancel_button;
  public static int carNumberGroup = R.id.car_number_group;
  public static int carNumberInput = R.id.car_number_input;
  public static int checkbox = R.id.checkbox;
  public static int cityInput = R.id.city_input;
  public static int description = R.id.description;
  public static int emptyAppBarBarrier = R.id.empty_app_bar_barrier;
  public static int emptyAppBarButton = R.id.empty_app_bar_button;
  public static int errorButton = R.id.error_button;
  public static int errorDescription = R.id.error_description;
  public static int mapView = R.id.map_view;
  public static int searchButton = R.id.search_button;
  public static int selectCityButton = R.id.select_city_button;
  public static int slider = R.id.slider;
  public static int smallRefCodeInput = R.id.small_ref_code_input;
  public static int verificationCodeInput = R.id.verification_code_input;
  public static int screenState = R.id.screen_state;
  public static int selectButton = R.id.select_button;
  public static int currentLocationButton = R.id.current_location_button;
  public static int howToButton = R.id.how_to_button;
}
