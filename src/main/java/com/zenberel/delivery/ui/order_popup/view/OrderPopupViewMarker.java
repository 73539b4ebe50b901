/*
 * Empty abstract class with no members; it only declares a type.
 */
package com.zenberel.delivery.ui.order_popup.view;

public abstract class OrderPopupViewMarker {}
