/*
 * Templates that join an amount string and a currency symbol. Argument 1 is the amount and
 * argument 2 the symbol, so the REVERSED variants print the symbol first.
 */
package com.zenberel.delivery.localization.money;

public enum CurrencyFormat {
  SHORT("%1$s %2$s"),
  SHORT_NO_SPACE("%1$s%2$s"),
  SHORT_REVERSED("%2$s%1$s"),
  MORE_FORMAT("%1$s+ %2$s"),
  MORE_FORMAT_REVERSED("%2$s%1$s+")
  ;
  private String format;

  CurrencyFormat(String format) {
    this.format = format;
  }

  public String format(String money, String currencySymbol) {
    return String.format(this.format, money, currencySymbol);
  }
}
