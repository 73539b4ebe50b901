/*
 * Money in RINGGIT with SEN as the minor unit, 100 to one ringgit. Short strings place the symbol
 * first, unspaced, with a dot, so 8 and 60 shows as the symbol then "8.6".
 */
package com.zenberel.delivery.localization.money;

public class MyMoney extends Money {

	private static final int senInRinggit = 100;
	
	public MyMoney(int baseAmount, int bargainAmount) {
		super(baseAmount, bargainAmount, Currency.RINGGIT, Currency.SEN, senInRinggit);
	}


	@Override
	protected CurrencyFormat getShortCurrencyFormat() {
		return CurrencyFormat.SHORT_REVERSED;
	}

	@Override
	public CurrencyFormat getShortCurrencyMoreFormat() {
		return CurrencyFormat.MORE_FORMAT_REVERSED;
	}

	public MyMoney(String bigDecimalString) {
		super(bigDecimalString, Currency.RINGGIT, Currency.SEN, senInRinggit);
	}

	@Override
	protected String getSeparator() {
		return ".";
	}
	
}
