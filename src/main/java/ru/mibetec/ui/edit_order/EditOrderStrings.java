/*
 * Integer string ids for the edit-order screen, split into two groups of 29. The first group holds
 * literal numbers in ascending order, named only by position. The second copies values from the
 * generated R.string class under descriptive names. Nothing here resolves text; the fields only
 * hold numbers.
 */
package ru.mibetec.ui.edit_order;

import com.zenberel.delivery.R;

public abstract class EditOrderStrings {
  public static int editOrderExtraString1 = 2131888098;
  /**
   * Holds the same number as DistrictStrings.hintText, so code that compares these ids cannot tell
   * the two apart.
   */
  public static int editOrderExtraString2 = 2131888185;
  public static int editOrderExtraString3 = 2131889847;
  /**
   * The suffix gives only a position, not an offset. For example, editOrderString3 and
   * editOrderString4 differ by two, and editOrderString26 lies far beyond editOrderString25.
   */
  public static int editOrderString1 = 2131886460;
  public static int editOrderString2 = 2131886825;
  public static int editOrderString3 = 2131886826;
  public static int editOrderString4 = 2131886828;
  public static int editOrderString5 = 2131886829;
  public static int editOrderString6 = 2131886830;
  public static int editOrderString7 = 2131886831;
  public static int editOrderString8 = 2131886832;
  public static int editOrderString9 = 2131886833;
  public static int editOrderString10 = 2131886834;
  public static int editOrderString11 = 2131886836;
  public static int editOrderString12 = 2131886838;
  public static int editOrderString13 = 2131886839;
  public static int editOrderString14 = 2131886840;
  public static int editOrderString15 = 2131886841;
  public static int editOrderString16 = 2131886842;
  public static int editOrderString17 = 2131886843;
  public static int editOrderString18 = 2131886844;
  public static int editOrderString19 = 2131886846;
  public static int editOrderString20 = 2131886851;
  public static int editOrderString21 = 2131886852;
  public static int editOrderString22 = 2131886853;
  public static int editOrderString23 = 2131886854;
  public static int editOrderString24 = 2131886856;
  public static int editOrderString25 = 2131886895;
  public static int editOrderString26 = 2131888093;

    // Taken from R when the class loads.
    public static int networkErrorTitle = R.string.networkErrorTitle;
    /**
     * These fields are looked up in R.string by name. Renaming or removing a resource makes this
     * class fail to compile, whereas the literals above are not checked.
     */
    public static int networkErrorMessage = R.string.networkErrorMessage;
    public static int errorDialogOk = R.string.errorDialogOk;
    public static int editErrorTitle = R.string.editErrorTitle;
    public static int editErrorMessage = R.string.editErrorMessage;
    public static int paymentChangeTitle = R.string.paymentChangeTitle;
    public static int paymentChangeConfirm = R.string.paymentChangeConfirm;
    public static int paymentChangeCancel = R.string.paymentChangeCancel;
    public static int editSuccessTitle = R.string.editSuccessTitle;
    public static int editSuccessMessage = R.string.editSuccessMessage;
    public static int editSuccessOk = R.string.editSuccessOk;
    public static int orderModifiedTitle = R.string.orderModifiedTitle;
    public static int orderModifiedMessage = R.string.orderModifiedMessage;
    public static int confirmYes = R.string.confirmYes;
    public static int confirmNo = R.string.confirmNo;
    public static int deleteAddressMessage = R.string.deleteAddressMessage;
    public static int errorAddressNotFound = R.string.errorAddressNotFound;
    public static int errorRequired = R.string.errorRequired;
    public static int errorInvalidPhone = R.string.errorInvalidPhone;
    public static int errorInvalidRegion = R.string.errorInvalidRegion;
    public static int errorUnknown = R.string.errorUnknown;
    public static int errorStartAfterEnd = R.string.errorStartAfterEnd;
    public static int errorEarlierThanPreviousPoint = R.string.errorEarlierThanPreviousPoint;
    public static int errorMinDate = R.string.errorMinDate;
    public static int addressSelectionTitle = R.string.addressSelectionTitle;
    public static int addressSelectionSubtitle = R.string.addressSelectionSubtitle;
    public static int paymentChangedCostMessage = R.string.paymentChangedCostMessage;
    public static int paymentChangedCostAndPointsMessage = R.string.paymentChangedCostAndPointsMessage;
    public static int screenTitle = R.string.screenTitle;
}
