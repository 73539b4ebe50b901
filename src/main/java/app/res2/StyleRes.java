/*
 * Holds five ids as non-final ints named style_ plus their hex value.
 */
package app.res2;

public abstract class StyleRes {
    public static int style_7f130004 = 2131951620;
    public static int style_7f13025d = 2131952221;
    public static int style_7f1302be = 2131952318;
    public static int style_7f1302ca = 2131952330;
    public static int style_7f1302cb = 2131952331;
}
