/*
 * Money in PHILIPPINIAN_PESO with PHILIPPINIAN_SENTIMO, 100 sentimo to one peso. The symbol comes
 * first with no space and a dot separator, so 15 and 5 shows as the symbol then "15".
 */
package com.zenberel.delivery.localization.money;

public class PhMoney extends Money {

	private static final int sentimoInPeso = 100;

	public PhMoney(int baseAmount, int bargainAmount) {
		super(baseAmount, bargainAmount, Currency.PHILIPPINIAN_PESO, Currency.PHILIPPINIAN_SENTIMO, sentimoInPeso);
	}


	@Override
	protected CurrencyFormat getShortCurrencyFormat() {
		return CurrencyFormat.SHORT_REVERSED;
	}

	@Override
	public CurrencyFormat getShortCurrencyMoreFormat() {
		return CurrencyFormat.MORE_FORMAT_REVERSED;
	}

	public PhMoney(String bigDecimalString) {
		super(bigDecimalString, Currency.PHILIPPINIAN_PESO, Currency.PHILIPPINIAN_SENTIMO, sentimoInPeso);
	}

	@Override
	protected String getSeparator() {
		return ".";
	}

}
