/*
 * Holds ids as non-final public static int fields named string_ plus their value in hex, in
 * ascending order. For example, string_7f120011 holds 2131886097, which is 0x7f120011, and most of
 * the rest run consecutively up to 2131886117.
 */
package app.res2;

public abstract class StringRes {
    public static int string_7f120011 = 2131886097;
    public static int string_7f120016 = 2131886102;
    public static int string_7f120017 = 2131886103;
    public static int string_7f120018 = 2131886104;
    public static int string_7f120019 = 2131886105;
    public static int string_7f12001a = 2131886106;
    public static int string_7f12001b = 2131886107;
    public static int string_7f12001c = 2131886108;
    public static int string_7f12001d = 2131886109;
    public static int string_7f12001e = 2131886110;
    public static int string_7f12001f = 2131886111;
    public static int string_7f120020 = 2131886112;
    public static int string_7f120021 = 2131886113;
    public static int string_7f120025 = 2131886117;
}
