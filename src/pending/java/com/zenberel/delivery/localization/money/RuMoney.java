/*
 * Money in RUBLE with KOPECK as the minor unit, 100 to one ruble. It is the only subclass here
 * using a comma and the spaced, amount-first templates, so 12 rubles 34 kopecks shows "12,3" then
 * the symbol.
 */
package com.zenberel.delivery.localization.money;

public class RuMoney extends Money {

	private static final int kopeckInRuble = 100;

	public RuMoney(int baseAmount, int bargainAmount) {
		super(baseAmount, bargainAmount, Currency.RUBLE, Currency.KOPECK, kopeckInRuble);
	}


	@Override
	protected CurrencyFormat getShortCurrencyFormat() {
		return CurrencyFormat.SHORT;
	}

	@Override
	public CurrencyFormat getShortCurrencyMoreFormat() {
		return CurrencyFormat.MORE_FORMAT;
	}


	public RuMoney(String bigDecimalString) {
		super(bigDecimalString, Currency.RUBLE, Currency.KOPECK, kopeckInRuble);
	}

	@Override
	protected String getSeparator() {
		return ",";
	}
	
}
