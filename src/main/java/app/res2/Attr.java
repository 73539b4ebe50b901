/*
 * Holds attribute ids as public static int fields, each named attr_ plus its own value in
 * hexadecimal. For example, attr_7f040005 holds 2130968581, which is 0x7f040005. The fields are
 * not final, so they are not compile-time constants: Java reads them at run time and they can't be
 * switch case labels. They are declared in ascending order of value.
 */
package app.res2;

public abstract class Attr {
    public static int attr_7f040005 = 2130968581;
    public static int attr_7f040006 = 2130968582;
    public static int attr_7f040008 = 2130968584;
    /**
     * 2130968588 recurs in Styleable.attrs_01010057_127 at index 11, the same array where
     * 2130968581 above sits at index 4.
     */
    public static int attr_7f04000c = 2130968588;
    public static int attr_7f04000d = 2130968589;
    public static int attr_7f04001b = 2130968603;
    public static int attr_7f04001f = 2130968607;
    public static int attr_7f040022 = 2130968610;
    public static int attr_7f040023 = 2130968611;
    public static int attr_7f040033 = 2130968627;
    public static int attr_7f040034 = 2130968628;
    public static int attr_7f040035 = 2130968629;
    public static int attr_7f04004e = 2130968654;
    public static int attr_7f0400ad = 2130968749;
    public static int attr_7f0400d0 = 2130968784;
    public static int attr_7f0400db = 2130968795;
    public static int attr_7f040114 = 2130968852;
    public static int attr_7f040116 = 2130968854;
    public static int attr_7f040118 = 2130968856;
    public static int attr_7f040119 = 2130968857;
    public static int attr_7f04011a = 2130968858;
    public static int attr_7f04014c = 2130968908;
    public static int attr_7f0401b0 = 2130969008;
    public static int attr_7f0401c9 = 2130969033;
    public static int attr_7f0401cf = 2130969039;
    public static int attr_7f0401d5 = 2130969045;
    public static int attr_7f040293 = 2130969235;
    public static int attr_7f040342 = 2130969410;
    public static int attr_7f040343 = 2130969411;
    public static int attr_7f040403 = 2130969603;
    public static int attr_7f040437 = 2130969655;
    public static int attr_7f040439 = 2130969657;
    public static int attr_7f040460 = 2130969696;
    public static int attr_7f040461 = 2130969697;
    public static int attr_7f0404b3 = 2130969779;
    public static int attr_7f0404e6 = 2130969830;
    public static int attr_7f040536 = 2130969910;
    /**
     * This value and the next, 2130969975 and 2130969976, are entries 112 and 113 of
     * Styleable.attrs_01010057_127, the largest array there.
     */
    public static int attr_7f040577 = 2130969975;
    public static int attr_7f040578 = 2130969976;
}
