/*
 * Fixed-point amount held as signed base and bargain parts, with convertRatio bargain units per
 * base unit. Arithmetic and comparison collapse both parts into one int of bargain units through
 * toCountable, and setFromBargain splits a result back. Subclasses supply the currencies, ratio,
 * separator and two templates, which are filled with getShortString and the base symbol. add and
 * subtract change this instance in place.
 */
package com.zenberel.delivery.localization.money;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public abstract class Money extends Amount implements Serializable {

  private static final long serialVersionUID = -173366701135427703L;

  /**
   * Mutable holder of one part. setFromBargain rewrites parts through setAmount, and the getters
   * below hand out these same objects.
   */
  public static class Value implements Serializable {
    private static final long serialVersionUID = -675565377221630109L;
    private int amount;
    private Currency currency;

    public Value(int amount, Currency currency) {
      this.amount = amount;
      this.currency = currency;
    }

    public int getAmount() {
      return amount;
    }

    public Currency getCurrency() {
      return currency;
    }

    public void setAmount(int amount) {
      this.amount = amount;
    }
  }

  private Value baseValue;
  private Value bargainValue;

  private Currency baseCurrency;
  private Currency bargainCurrency;
  private int convertRatio;

  /**
   * Leaves baseValue and bargainValue null. The other two constructors chain here and then fill
   * them.
   */
  public Money(Currency baseCurrency, Currency bargainCurrency, int convertRatio) {
    this.baseCurrency = baseCurrency;
    this.bargainCurrency = bargainCurrency;
    this.convertRatio = convertRatio;
  }

  public Money(String bigDecimalString, Currency baseCurrency, Currency bargainCurrency, int convertRatio) {
    this(baseCurrency, bargainCurrency, convertRatio);

    if (!TextUtils.isEmpty(bigDecimalString)) {
      BigDecimal bigDecimal = new BigDecimal(bigDecimalString);
      // Both parts keep the input's sign, and extra digits are truncated. For example, "-12.345"
      // with ratio 100 gives base -12 and bargain -34.
      int bargain = bigDecimal.remainder(BigDecimal.ONE).multiply(new BigDecimal(convertRatio)).intValue();
      int base = (int) bigDecimal.intValue();
      baseValue = new Value(base, baseCurrency);
      bargainValue = new Value(bargain, bargainCurrency);
    } else {
      baseValue = new Value(0, baseCurrency);
      bargainValue = new Value(0, bargainCurrency);
    }
  }

  public Money(int baseAmount, int bargainAmount, Currency baseCurrency, Currency bargainCurrency, int convertRatio) {
    this(baseCurrency, bargainCurrency, convertRatio);
    this.baseValue = new Value(baseAmount, baseCurrency);
    this.bargainValue = new Value(bargainAmount, bargainCurrency);
  }

  protected abstract String getSeparator();

  protected abstract CurrencyFormat getShortCurrencyFormat();

  protected abstract CurrencyFormat getShortCurrencyMoreFormat();

  /**
   * Absolute value of money
   *
   * @return abs value of money
   */
  public static Money getAbsoluteValue(Money value) {
    // Only the two absolute amounts reach MoneyParser.create. The argument's ratio and currencies
    // are not passed.
    return MoneyParser.create(
            Math.abs(value.baseValue.getAmount()),
            Math.abs(value.bargainValue.getAmount())
    );
  }

  /**
   * Remainder in bargain units with the sign of sourceValue. For example, -1234 with ratio 100
   * gives -34, which pairs with getBaseValue's -12.
   */
  private static int getBargainValue(int sourceValue, int convertRatio) {
    int sig = (int) Math.signum(sourceValue);
    sourceValue = Math.abs(sourceValue);
    return ((sourceValue - sourceValue / convertRatio * convertRatio) * sig);
  }

  /**
   * Integer division truncates toward zero, so this part and getBargainValue's always share one
   * sign.
   */
  private static int getBaseValue(int sourceValue, int convertRatio) {
    return sourceValue / convertRatio;
  }

  /**
   * Negates the total and splits it again, leaving source as is. For example, 12/34 at ratio 100
   * becomes -12/-34.
   */
  public static Money inverse(Money source) {
    int res = -toCountable(source);
    return MoneyParser.create(getBaseValue(res, source.getConvertRatio()), getBargainValue(res, source.getConvertRatio()));
  }

  public static boolean isEmpty(Money money) {
    return money == null || money.isZero();
  }

  private boolean isSameCurrency(Money operand) {
    return (operand.getBargainCurrency() == this.bargainCurrency && operand.getBaseCurrency() == this.baseCurrency);
  }

  private void setFromBargain(int bargain) {
    this.baseValue.setAmount(getBaseValue(bargain, convertRatio));
    this.bargainValue.setAmount(getBargainValue(bargain, convertRatio));
  }

  /**
   * Total in bargain units. For example, 12 and 34 with ratio 100 give 1234.
   */
  private static int toCountable(Money val) {
    return val.getBaseValue().getAmount() * val.getConvertRatio() + val.getBargainValue().getAmount();
  }

  /**
   * Throws IllegalArgumentException unless both currencies match. The sum replaces this value's
   * parts, and operand is unchanged.
   */
  public void add(Money operand) {
    if (!isSameCurrency(operand))
      throw new IllegalArgumentException("Cannot add values with different currency");

    int thisVal = toCountable(this);
    int operandVal = toCountable(operand);
    setFromBargain(thisVal + operandVal);
  }

  /**
   * Equal when totals in bargain units match. Currencies are not compared, and hashCode returns
   * the same total.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;

    if (!(other instanceof Money)) return false;

    Money right = (Money) other;

    return toCountable(this) == toCountable(right);
  }

  @Override
  public int hashCode() {
    return toCountable(this);
  }

  public Currency getBargainCurrency() {
    return bargainCurrency;
  }

  public Currency getBaseCurrency() {
    return baseCurrency;
  }

  public int getConvertRatio() {
    return convertRatio;
  }

  @Override
  public String getShortFormatString() {
    return getShortCurrencyFormat().format(getShortString(), baseCurrency.getSymbol());
  }

  public String getShortMoreFormatString() {
    return getShortCurrencyMoreFormat().format(getShortString(), baseCurrency.getSymbol());
  }

  /**
   * Shows the base part, then the subclass separator and one truncated digit of the bargain part
   * when that digit is non-zero. For example, 12/34 at ratio 100 gives "12.3" and 12/4 gives "12".
   * The minus sign is added by hand only when base is 0, because appending 0 loses the sign: 0/-50
   * prints as "-0.5".
   */
  public String getShortString() {
    int fraction = Math.abs(bargainValue.getAmount() * 10 / convertRatio);
    StringBuilder result = new StringBuilder();
    if (baseValue.getAmount() == 0 && bargainValue.getAmount() < 0 && fraction != 0) {
      result.append('-');
    }
    result.append(baseValue.getAmount());
    if (fraction != 0) {
      result.append(getSeparator());
      result.append(fraction);
    }
    return result.toString();
  }

  public boolean isNegative() {
    return toCountable(this) < 0;
  }

  /**
   * Zero counts as positive.
   */
  public boolean isPositive() {
    return !isNegative();
  }

  @Override
  public boolean isZero() {
    return toCountable(this) == 0;
  }

  /**
   * Same currency check and in-place update as add, with the operand's total subtracted.
   */
  public void subtract(Money operand) {
    if (!isSameCurrency(operand))
      throw new IllegalArgumentException("Cannot subtract values with different currency");

    int thisVal = toCountable(this);
    int operandVal = toCountable(operand);
    setFromBargain(thisVal - operandVal);
  }

  /**
   * Returns the live Value, so calling setAmount on it changes this Money.
   */
  public Value getBaseValue() {
    return baseValue;
  }

  public Value getBargainValue() {
    return bargainValue;
  }

}
