/*
 * Money in PESO with CENTAVO as the minor unit, 100 to one peso. The symbol leads the amount with
 * no space and a dot, so 3 pesos 99 centavos shows as the symbol then "3.9".
 */
package com.zenberel.delivery.localization.money;

public class MxMoney extends Money {

  private static final int centavoInPeso = 100;

  public MxMoney(int baseAmount, int bargainAmount) {
    super(baseAmount, bargainAmount, Currency.PESO, Currency.CENTAVO, centavoInPeso);
  }

  @Override
  protected CurrencyFormat getShortCurrencyFormat() {
    return CurrencyFormat.SHORT_REVERSED;
  }

  @Override
  public CurrencyFormat getShortCurrencyMoreFormat() {
    return CurrencyFormat.MORE_FORMAT_REVERSED;
  }

  public MxMoney(String bigDecimalString) {
    super(bigDecimalString, Currency.PESO, Currency.CENTAVO, centavoInPeso);
  }

  @Override
  protected String getSeparator() {
    return ".";
  }

}
