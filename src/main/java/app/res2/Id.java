/*
 * Holds ids as public static int fields named id_ followed by the field's own value in hex,
 * declared in ascending order. The fields are not final, so they are not constant expressions.
 * Code reading them fetches the current value at run time, and none can serve as a switch case
 * label.
 */
package app.res2;

public abstract class Id {
    /**
     * Check of the naming: 0x7f0a0051 is 2131361873, the value stored here, so a name and its
     * value must change together.
     */
    public static int id_7f0a0051 = 2131361873;
    public static int id_7f0a0052 = 2131361874;
    public static int id_7f0a0053 = 2131361875;
    public static int id_7f0a0056 = 2131361878;
    public static int id_7f0a0057 = 2131361879;
    public static int id_7f0a005a = 2131361882;
    public static int id_7f0a005e = 2131361886;
    public static int id_7f0a0060 = 2131361888;
    public static int id_7f0a0061 = 2131361889;
    public static int id_7f0a0097 = 2131361943;
    public static int id_7f0a0112 = 2131362066;
    public static int id_7f0a018c = 2131362188;
    public static int id_7f0a018e = 2131362190;
    public static int id_7f0a01b2 = 2131362226;
    public static int id_7f0a01b3 = 2131362227;
    public static int id_7f0a01ce = 2131362254;
    public static int id_7f0a022b = 2131362347;
    public static int id_7f0a02cb = 2131362507;
    public static int id_7f0a03ac = 2131362732;
    public static int id_7f0a045c = 2131362908;
    /**
     * Runs of consecutive values, such as 2131363092 to 2131363094, give consecutive names. Where
     * a value is absent, as between 0x7f0a0053 and 0x7f0a0056, no field is declared.
     */
    public static int id_7f0a0514 = 2131363092;
    public static int id_7f0a0515 = 2131363093;
    public static int id_7f0a0516 = 2131363094;
    public static int id_7f0a051e = 2131363102;
    public static int id_7f0a051f = 2131363103;
    public static int id_7f0a0520 = 2131363104;
    public static int id_7f0a0524 = 2131363108;
    public static int id_7f0a0526 = 2131363110;
    public static int id_7f0a0527 = 2131363111;
    public static int id_7f0a0529 = 2131363113;
    public static int id_7f0a0537 = 2131363127;
    public static int id_7f0a0578 = 2131363192;
    public static int id_7f0a059a = 2131363226;
    public static int id_7f0a059f = 2131363231;
    public static int id_7f0a05c7 = 2131363271;
    public static int id_7f0a05ce = 2131363278;
    public static int id_7f0a0607 = 2131363335;
    public static int id_7f0a0608 = 2131363336;
    public static int id_7f0a0635 = 2131363381;
    public static int id_7f0a0637 = 2131363383;
    public static int id_7f0a063a = 2131363386;
    public static int id_7f0a064a = 2131363402;
}
