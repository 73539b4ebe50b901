/*
 * Money in INDONESIA_RUPEE with PICE as the minor unit, 100 to one rupee. Short strings put the
 * symbol right before the amount with a dot, so 5 and 50 shows as the symbol then "5.5", or that
 * plus "+".
 */
package com.zenberel.delivery.localization.money;

public class IdMoney extends Money {

  private static final int piceInRupee = 100;

  public IdMoney(int baseAmount, int bargainAmount) {
    super(baseAmount, bargainAmount, Currency.INDONESIA_RUPEE, Currency.PICE, piceInRupee);
  }

  @Override
  protected CurrencyFormat getShortCurrencyFormat() {
    return CurrencyFormat.SHORT_REVERSED;
  }

  @Override
  public CurrencyFormat getShortCurrencyMoreFormat() {
    return CurrencyFormat.MORE_FORMAT_REVERSED;
  }

  public IdMoney(String bigDecimalString) {
    super(bigDecimalString, Currency.INDONESIA_RUPEE, Currency.PICE, piceInRupee);
  }

  @Override
  protected String getSeparator() {
    return ".";
  }

}
