/*
 * Money in YUAN with TSIAO as the minor unit, only 10 to one yuan. The symbol goes before the
 * amount with a dot separator, so 12 yuan 7 tsiao shows as the symbol then "12.7".
 */
package com.zenberel.delivery.localization.money;

public class ChMoney extends Money {

  private static final int tsiaoInYuan = 10;

  public ChMoney(int baseAmount, int bargainAmount) {
    super(baseAmount, bargainAmount, Currency.YUAN, Currency.TSIAO, tsiaoInYuan);
  }

  @Override
  protected CurrencyFormat getShortCurrencyFormat() {
    return CurrencyFormat.SHORT_REVERSED;
  }

  @Override
  public CurrencyFormat getShortCurrencyMoreFormat() {
    return CurrencyFormat.MORE_FORMAT_REVERSED;
  }

  public ChMoney(String bigDecimalString) {
    super(bigDecimalString, Currency.YUAN, Currency.TSIAO, tsiaoInYuan);
  }

  @Override
  protected String getSeparator() {
    return ".";
  }

}
