/*
 * Money in KRW with HVAN as the minor unit, 10 to one KRW. The two templates differ: the plain one
 * puts the amount first ("12.7" then symbol), while the "more" one puts the symbol first
 * ("12.7+").
 */
package com.zenberel.delivery.localization.money;

public class KoMoney extends Money {

  private static final int hvanInKrw = 10;

  public KoMoney(int baseAmount, int bargainAmount) {
    super(baseAmount, bargainAmount, Currency.KRW, Currency.HVAN, hvanInKrw);
  }

  @Override
  protected CurrencyFormat getShortCurrencyFormat() {
    return CurrencyFormat.SHORT_NO_SPACE;
  }

  @Override
  public CurrencyFormat getShortCurrencyMoreFormat() {
    return CurrencyFormat.MORE_FORMAT_REVERSED;
  }

  public KoMoney(String bigDecimalString) {
    super(bigDecimalString, Currency.KRW, Currency.HVAN, hvanInKrw);
  }

  @Override
  protected String getSeparator() {
    return ".";
  }

}
