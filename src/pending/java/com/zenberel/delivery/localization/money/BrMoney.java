/*
 * Money in REAL with CENTAVO as the minor unit, 100 to one real. Short strings put the symbol
 * right before the amount and use a dot, so 12 reais 34 centavos shows as the symbol then "12.3".
 */
package com.zenberel.delivery.localization.money;

public class BrMoney extends Money {
  private static final int centavosInReal = 100;

  public BrMoney(int baseAmount, int bargainAmount) {
    super(baseAmount, bargainAmount, Currency.REAL, Currency.CENTAVO, centavosInReal);
  }

  @Override
  protected CurrencyFormat getShortCurrencyFormat() {
    return CurrencyFormat.SHORT_REVERSED;
  }

  @Override
  public CurrencyFormat getShortCurrencyMoreFormat() {
    return CurrencyFormat.MORE_FORMAT_REVERSED;
  }

  public BrMoney(String bigDecimalString) {
    super(bigDecimalString, Currency.REAL, Currency.CENTAVO, centavosInReal);
  }

  @Override
  protected String getSeparator() {
    return ".";
  }

}
