/*
 * Money in VIETNAM_DONG with VIETNAM_HAO as the minor unit, only 10 to one dong. The symbol leads
 * the amount with no space and a dot, so 9 dong 3 hao shows as the symbol then "9.3".
 */
package com.zenberel.delivery.localization.money;

public class VnMoney extends Money {

	private static final int haoInDong = 10;

	public VnMoney(int baseAmount, int bargainAmount) {
		super(baseAmount, bargainAmount, Currency.VIETNAM_DONG, Currency.VIETNAM_HAO, haoInDong);
	}


	@Override
	protected CurrencyFormat getShortCurrencyFormat() {
		return CurrencyFormat.SHORT_REVERSED;
	}

	@Override
	public CurrencyFormat getShortCurrencyMoreFormat() {
		return CurrencyFormat.MORE_FORMAT_REVERSED;
	}

	public VnMoney(String bigDecimalString) {
		super(bigDecimalString, Currency.VIETNAM_DONG, Currency.VIETNAM_HAO, haoInDong);
	}

	@Override
	protected String getSeparator() {
		return ".";
	}

}
