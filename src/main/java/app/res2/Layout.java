/*
 * Holds ids as non-final public static int fields named layout_ plus the value in hex, declared in
 * ascending order. For example, layout_7f0d0004 holds 2131558404.
 */
package app.res2;

public abstract class Layout {
    public static int layout_7f0d0004 = 2131558404;
    public static int layout_7f0d0006 = 2131558406;
    public static int layout_7f0d0007 = 2131558407;
    public static int layout_7f0d0009 = 2131558409;
    public static int layout_7f0d000f = 2131558415;
    public static int layout_7f0d0010 = 2131558416;
    public static int layout_7f0d0011 = 2131558417;
    public static int layout_7f0d0012 = 2131558418;
    public static int layout_7f0d0013 = 2131558419;
    public static int layout_7f0d0014 = 2131558420;
    public static int layout_7f0d0015 = 2131558421;
    public static int layout_7f0d0016 = 2131558422;
    public static int layout_7f0d0017 = 2131558423;
    public static int layout_7f0d0019 = 2131558425;
    public static int layout_7f0d001a = 2131558426;
    public static int layout_7f0d001b = 2131558427;
    public static int layout_7f0d001c = 2131558428;
    public static int layout_7f0d001d = 2131558429;
    public static int layout_7f0d001f = 2131558431;
    /**
     * This is the one value outside the run 0x7f0d0004 to 0x7f0d001f: 0x7f0d021f is 2131558943.
     */
    public static int layout_7f0d021f = 2131558943;
}
