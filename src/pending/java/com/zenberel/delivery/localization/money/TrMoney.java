/*
 * Money in LIRA with KURUSH as the minor unit, 100 to one lira. The symbol leads the amount
 * without a space and a dot separates the tenths digit, so 20 and 75 shows "20.7".
 */
package com.zenberel.delivery.localization.money;

public class TrMoney extends Money {

	private static final int kurushInLira = 100;

	public TrMoney(int baseAmount, int bargainAmount) {
		super(baseAmount, bargainAmount, Currency.LIRA, Currency.KURUSH, kurushInLira);
	}

	@Override
	protected CurrencyFormat getShortCurrencyFormat() {
		return CurrencyFormat.SHORT_REVERSED;
	}

	@Override
	public CurrencyFormat getShortCurrencyMoreFormat() {
		return CurrencyFormat.MORE_FORMAT_REVERSED;
	}

	public TrMoney(String bigDecimalString) {
		super(bigDecimalString, Currency.LIRA, Currency.KURUSH, kurushInLira);
	}

	@Override
	protected String getSeparator() {
		return ".";
	}

}
