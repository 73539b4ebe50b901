/*
 * Holds a single mutable static int used as a title resource id.
 */
package ru.mibetec.model.server_locale;

public abstract class ServerLocaleResourceIds {

    public static int titleRes = 2131821044;
}
