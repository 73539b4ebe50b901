/*
 * Money in POUND with PENNY as the minor unit, 100 to one pound. Short strings put the symbol
 * directly before the amount with a dot, so 4 pounds 50 pence shows as the symbol then "4.5".
 */
package com.zenberel.delivery.localization.money;

public class UkMoney extends Money {

	private static final int pennyInPound = 100;

	public UkMoney(int baseAmount, int bargainAmount) {
		super(baseAmount, bargainAmount, Currency.POUND, Currency.PENNY, pennyInPound);
	}


	@Override
	protected CurrencyFormat getShortCurrencyFormat() {
		return CurrencyFormat.SHORT_REVERSED;
	}

	@Override
	public CurrencyFormat getShortCurrencyMoreFormat() {
		return CurrencyFormat.MORE_FORMAT_REVERSED;
	}

	public UkMoney(String bigDecimalString) {
		super(bigDecimalString, Currency.POUND, Currency.PENNY, pennyInPound);
	}
	
	@Override
	protected String getSeparator() {
		return ".";
	}

}
