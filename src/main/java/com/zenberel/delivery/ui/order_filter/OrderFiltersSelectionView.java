/*
 * Lists the display operations a filter-selection screen must offer: title and hints, progress,
 * empty, error and content states, filter, city, date and price inputs, sorting, list items and
 * dismissal. The presenter side calls these, and the implementing fragment renders them.
 */
package com.zenberel.delivery.ui.order_filter;

import java.math.BigDecimal;
import java.util.List;

public interface OrderFiltersSelectionView {

  void hideProgress();

  void showTitle(CharSequence titleText);

  void showEmptyState();

  void hideEmptyState();

  void showFilters();

  void setQuery(String query);

  void resetFilters();

  void setDateRange(String startDate, String endDate);

  void setMinimumPrice(BigDecimal minimumPrice);

  /**
   * Takes a raw List, so the compiler does not check the element type; callers and implementations
   * must agree on it themselves.
   */
  void showCities(List cityList);

  void setSelectedCity(String simpleItem);

  void hideKeyboard();

  void setPriceHint(CharSequence text);

  void showSorting();

  void setSubtitle(CharSequence text);

  void setHint(CharSequence text);

  void showClearButton();

  void hideClearButton();

  void showLoading();

  /**
   * Also takes a raw List, so the element type here is unchecked as well.
   */
  void showItems(List items);

  void showContent();

  void showSaveButton();

  void dismiss();

  void setAddressFields(CharSequence addressFrom, CharSequence addressTo, CharSequence departureTime, CharSequence arrivalTime);

  void hideFilters();

  void showSearchResults();

  void setTitleText(CharSequence text);

  void setMessage(CharSequence text);

  void showPriceRange();

  void showNetworkError();

  void showDatePicker();

  void showNoFilters();

  void resetSelection();

  void hideNetworkError();

  void hideBuyoutPanel();
}
