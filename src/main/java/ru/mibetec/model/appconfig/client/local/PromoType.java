/*
 * Two promotion kinds: inviting a friend and promo codes.
 */
package ru.mibetec.model.appconfig.client.local;

public enum PromoType {
    INVITE_FRIEND,
    PROMO_CODES,
}
