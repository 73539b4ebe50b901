/*
 * Pairs each currency unit with its display symbol. Major and minor units are separate constants,
 * and each Money subclass picks one of each with a conversion ratio.
 */
package com.zenberel.delivery.localization.money;

public enum Currency {
  POUND("\u00A3"),
  PENNY("p"),

  RUBLE("\u20BD"),
  KOPECK("\u043A\u043E\u043F"),

  RUPEE("\u20B9"),
  PICE("p"),

  YUAN("\u00A5"),
  TSIAO("\u89D2"),

  LIRA("TL"),
  KURUSH(""),

  KRW("\uC6D0"),
  HVAN("\uD658"),

  REAL("R$"),
  CENTAVO("C"),

  PESO("$"),

  INDONESIA_RUPEE("Rp"),

  VIETNAM_DONG("VND"),
  VIETNAM_HAO("hao"),

  THAI_BAT("\u0E3F"),
  THAI_SATANG("sat"),

  PHILIPPINIAN_PESO("PHP"),
  PHILIPPINIAN_SENTIMO("sen"),

  RINGGIT("RM"),
  SEN("sen");

  /**
   * Money's formatting methods read only the base (major) unit's symbol.
   */
  private String symbol;

  Currency(String symbol) {
    this.symbol = symbol;
  }

  public String getSymbol() {
    return this.symbol;
  }
}
