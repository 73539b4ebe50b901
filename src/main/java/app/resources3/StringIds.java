/*
 * Static int aliases for string resource ids in R. They cover general errors, push notices about
 * logins on another device, no-internet texts, registration errors, the refund dialog and the
 * security selfie failure screen. The fields are not final, so a reader sees whatever value was
 * last assigned, starting with the R value copied at class load.
 */
package app.resources3;

public abstract class StringIds {
  public static int errorShivering = R.string.error_shivering;
  public static int incomingPushAccountLoggedInOnAnotherDeviceTitle = R.string.incoming_push_account_logged_in_on_another_device_title;
  public static int incomingPushAccountLoggedOutOnAnotherDeviceTitle = R.string.incoming_push_account_logged_out_on_another_device_title;
  public static int noInternetErrorAlternative = R.string.no_internet_error_alternative;
  public static int noInternetErrorTitle = R.string.no_internet_error_title;
  /**
   * Registration second-step error texts, one for each of four distinct user states.
   */
  public static int registrationSecondStepErrorUserAlreadyRegistered = R.string.registration_second_step_error_user_already_registered;
  public static int registrationSecondStepErrorUserMustBeAuthorized = R.string.registration_second_step_error_user_must_be_authorized;
  public static int registrationSecondStepErrorUserRejected = R.string.registration_second_step_error_user_rejected;
  public static int registrationSecondStepErrorUserDoesNotExist = R.string.registration_second_step_error_user_does_not_exist;
  /**
   * The refund dialog has two descriptions: a plain one and a variant that includes a country.
   */
  public static int refundDialogDescription = R.string.refund_dialog_description;
  public static int refundDialogDescriptionWithCountry = R.string.refund_dialog_description_with_country;
  public static int refundDialogTitle = R.string.refund_dialog_title;

    // Taken from R when the class loads.
    public static int securitySelfieFailedTitle = R.string.securitySelfieFailedTitle;
    public static int securitySelfieFailedSupportMessage = R.string.securitySelfieFailedSupportMessage;
    public static int securitySelfieFailedCta = R.string.securitySelfieFailedCta;
}
