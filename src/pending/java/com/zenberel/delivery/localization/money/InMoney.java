/*
 * Money in RUPEE with PICE as the minor unit, 100 to one rupee. The symbol comes first with no
 * space and a dot separator, so 7 rupees 25 pice renders as the symbol then "7.2".
 */
package com.zenberel.delivery.localization.money;

public class InMoney extends Money {

  private static final int piceInRupee = 100;

  public InMoney(int baseAmount, int bargainAmount) {
    super(baseAmount, bargainAmount, Currency.RUPEE, Currency.PICE, piceInRupee);
  }

  @Override
  protected CurrencyFormat getShortCurrencyFormat() {
    return CurrencyFormat.SHORT_REVERSED;
  }

  @Override
  public CurrencyFormat getShortCurrencyMoreFormat() {
    return CurrencyFormat.MORE_FORMAT_REVERSED;
  }

  public InMoney(String bigDecimalString) {
    super(bigDecimalString, Currency.RUPEE, Currency.PICE, piceInRupee);
  }

  @Override
  protected String getSeparator() {
    return ".";
  }

}
