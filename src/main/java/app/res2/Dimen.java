/*
 * Holds ids as non-final public static int fields, each named dimen_ plus its value in hex, in
 * ascending order. For example, dimen_7f070016 holds 2131165206, which is 0x7f070016.
 */
package app.res2;

public abstract class Dimen {
    public static int dimen_7f070016 = 2131165206;
    public static int dimen_7f070017 = 2131165207;
    public static int dimen_7f070029 = 2131165225;
    public static int dimen_7f07002a = 2131165226;
    public static int dimen_7f070036 = 2131165238;
    public static int dimen_7f070037 = 2131165239;
    public static int dimen_7f07003b = 2131165243;
    public static int dimen_7f07003c = 2131165244;
    public static int dimen_7f07003d = 2131165245;
    public static int dimen_7f0703ab = 2131166123;
    public static int dimen_7f0703ac = 2131166124;
    public static int dimen_7f0703ae = 2131166126;
    public static int dimen_7f0703af = 2131166127;
}
