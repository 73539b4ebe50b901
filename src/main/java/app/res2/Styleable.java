/*
 * Holds int arrays of attribute ids together with int positions into them, for code that reads
 * values by index. Every array lists its ids in ascending numeric order, and the count in its name
 * equals its length. Inserting an id therefore shifts every later entry and every position field
 * naming one. Each position equals its field's suffix, and a position declared without an
 * initializer is 0 by Java's default. Only some positions have fields, and a few arrays have none.
 */
package app.res2;

/*
 * Attribute id arrays, each named after its first id and its length,
 * followed by the positions into that array, named array name plus position.
 */
public abstract class Styleable {
    /**
     * This array holds 29 ids, starting with 2130968664 (0x7f040058). Five of them, 2130968664,
     * 2130968671, 2130969199, 2130969822 and 2130969972, also occur in attrs_7f040058_6 but at
     * other positions: 2130969199 is 13 here and 3 there.
     */
    public static int[] attrs_7f040058_29 = {2130968664, 2130968671, 2130968672, 2130968940, 2130968941, 2130968942,
            2130968943, 2130968944, 2130968945, 2130968985, 2130969009, 2130969010, 2130969050, 2130969199, 2130969208,
            2130969217, 2130969218, 2130969222, 2130969242, 2130969270, 2130969420, 2130969574, 2130969633, 2130969642,
            2130969643, 2130969818, 2130969822, 2130969957, 2130969972};
    /**
     * This field has no initializer, so it is 0 and selects 2130968664, the array's first entry.
     */
    public static int attrs_7f040058_29_0;
    public static int attrs_7f040058_29_1 = 1;
    public static int attrs_7f040058_29_2 = 2;
    public static int attrs_7f040058_29_3 = 3;
    /**
     * Positions jump from 3 to 7, so entries 4 to 6 (2130968941 to 2130968943) have no position
     * field.
     */
    public static int attrs_7f040058_29_7 = 7;
    public static int attrs_7f040058_29_9 = 9;
    public static int attrs_7f040058_29_10 = 10;
    public static int attrs_7f040058_29_12 = 12;
    public static int attrs_7f040058_29_13 = 13;
    public static int attrs_7f040058_29_14 = 14;
    public static int attrs_7f040058_29_15 = 15;
    public static int attrs_7f040058_29_17 = 17;
    public static int attrs_7f040058_29_20 = 20;
    public static int attrs_7f040058_29_22 = 22;
    public static int attrs_7f040058_29_25 = 25;
    public static int attrs_7f040058_29_26 = 26;
    public static int attrs_7f040058_29_27 = 27;
    /**
     * 28 is the last valid index, and 29 would throw ArrayIndexOutOfBoundsException.
     */
    public static int attrs_7f040058_29_28 = 28;

    /**
     * This single-entry array shares its only id, 16842931, with the first entry of
     * attrs_010100b3_4, so only the length suffix tells the two names apart.
     */
    public static int[] attrs_010100b3_1 = {16842931};
    public static int attrs_010100b3_1_0;

    public static int[] attrs_0101013f_1 = {16843071};
    public static int attrs_0101013f_1_0;

    /**
     * Any index into this zero-length array throws. noAttrs below is a separate zero-length array,
     * so the two are unequal under == even though both are empty.
     */
    public static int[] emptyAttrs = new int[0];

    /**
     * Holds six ids: five shared with attrs_7f040058_29 plus 2130968839 at position 2. Position 1
     * has no field.
     */
    public static int[] attrs_7f040058_6 = {2130968664, 2130968671, 2130968839, 2130969199, 2130969822, 2130969972};
    /**
     * This field is 0 by default and selects 2130968664.
     */
    public static int attrs_7f040058_6_0;
    public static int attrs_7f040058_6_2 = 2;
    public static int attrs_7f040058_6_3 = 3;
    public static int attrs_7f040058_6_4 = 4;
    public static int attrs_7f040058_6_5 = 5;

    /**
     * Two ids, and no position fields accompany this array.
     */
    public static int[] attrs_7f0401f7_2 = {2130969079, 2130969249};

    /**
     * The one small id, 16842994, sorts ahead of the seven larger ones and so takes position 0.
     * Every position from 0 to 7 is named.
     */
    public static int[] attrs_010100f2_8 = {16842994, 2130968744, 2130968747, 2130969408, 2130969409, 2130969569,
            2130969749, 2130969768};
    public static int attrs_010100f2_8_0;
    public static int attrs_010100f2_8_1 = 1;
    public static int attrs_010100f2_8_2 = 2;
    public static int attrs_010100f2_8_3 = 3;
    public static int attrs_010100f2_8_4 = 4;
    public static int attrs_010100f2_8_5 = 5;
    public static int attrs_010100f2_8_6 = 6;
    public static int attrs_010100f2_8_7 = 7;

    /**
     * Same empty contents as emptyAttrs, but a distinct array object.
     */
    public static int[] noAttrs = new int[0];

    public static int[] attrs_01010119_4 = {16843033, 2130969787, 2130969954, 2130969955};
    /**
     * Position 0 (16843033) has no field, so the named positions start at 1.
     */
    public static int attrs_01010119_4_1 = 1;
    public static int attrs_01010119_4_2 = 2;
    public static int attrs_01010119_4_3 = 3;

    /**
     * Positions 0 to 3 are all named, and entries 1 to 3 are the consecutive ids 2130969947 to
     * 2130969949.
     */
    public static int[] attrs_01010142_4 = {16843074, 2130969947, 2130969948, 2130969949};
    public static int attrs_01010142_4_0;
    public static int attrs_01010142_4_1 = 1;
    public static int attrs_01010142_4_2 = 2;
    public static int attrs_01010142_4_3 = 3;

    /**
     * Seven small ids only. The same first id, 16842804, also heads attrs_01010034_22 and
     * attrs_01010034_27, so the length suffix is what keeps the three names apart.
     */
    public static int[] attrs_01010034_7 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int attrs_01010034_7_0;
    public static int attrs_01010034_7_1 = 1;
    public static int attrs_01010034_7_2 = 2;
    public static int attrs_01010034_7_3 = 3;
    public static int attrs_01010034_7_4 = 4;
    public static int attrs_01010034_7_5 = 5;
    public static int attrs_01010034_7_6 = 6;

    /**
     * Its ids 2130969170, 2130969179, 2130969866 and 2130969921 sit at positions 16, 17, 20 and 21
     * here. They are the last four of attrs_01010095_16, at positions 12 to 15 there, so a
     * position from one array does not index the same id in the other.
     */
    public static int[] attrs_01010034_22 = {16842804, 2130968656, 2130968657, 2130968658, 2130968659, 2130968660,
            2130969027, 2130969028, 2130969029, 2130969030, 2130969032, 2130969033, 2130969034, 2130969035, 2130969054,
            2130969132, 2130969170, 2130969179, 2130969299, 2130969401, 2130969866, 2130969921};
    /**
     * Positions 0, 16, 17, 20 and 21 have no fields. The named ones run from 1 to 15, then 18 and
     * 19.
     */
    public static int attrs_01010034_22_1 = 1;
    public static int attrs_01010034_22_2 = 2;
    public static int attrs_01010034_22_3 = 3;
    public static int attrs_01010034_22_4 = 4;
    public static int attrs_01010034_22_5 = 5;
    public static int attrs_01010034_22_6 = 6;
    public static int attrs_01010034_22_7 = 7;
    public static int attrs_01010034_22_8 = 8;
    public static int attrs_01010034_22_9 = 9;
    public static int attrs_01010034_22_10 = 10;
    public static int attrs_01010034_22_11 = 11;
    public static int attrs_01010034_22_12 = 12;
    public static int attrs_01010034_22_13 = 13;
    public static int attrs_01010034_22_14 = 14;
    public static int attrs_01010034_22_15 = 15;
    public static int attrs_01010034_22_18 = 18;
    public static int attrs_01010034_22_19 = 19;

    /**
     * The largest array here holds 127 ids: two small ones at positions 0 and 1, then 125 ids from
     * 2130968579 up to 2130970060.
     */
    public static int[] attrs_01010057_127 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582,
            2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
            2130968611, 2130968616, 2130968626, 2130968627, 2130968628, 2130968629, 2130968654, 2130968712, 2130968732,
            2130968733, 2130968734, 2130968735, 2130968736, 2130968749, 2130968750, 2130968784, 2130968795, 2130968852,
            2130968853, 2130968854, 2130968856, 2130968857, 2130968858, 2130968859, 2130968884, 2130968886, 2130968908,
            2130968955, 2130969006, 2130969007, 2130969008, 2130969015, 2130969020, 2130969039, 2130969040, 2130969043,
            2130969044, 2130969045, 2130969217, 2130969235, 2130969404, 2130969405, 2130969406, 2130969407, 2130969410,
            2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969602,
            2130969603, 2130969604, 2130969632, 2130969634, 2130969655, 2130969657, 2130969658, 2130969659, 2130969696,
            2130969697, 2130969698, 2130969699, 2130969778, 2130969779, 2130969830, 2130969889, 2130969891, 2130969892,
            2130969893, 2130969895, 2130969896, 2130969897, 2130969898, 2130969909, 2130969910, 2130969975, 2130969976,
            2130969978, 2130969979, 2130970032, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056,
            2130970057, 2130970058, 2130970059, 2130970060};
    /**
     * This field is 0 by default and selects 16842839.
     */
    public static int attrs_01010057_127_0;
    public static int attrs_01010057_127_1 = 1;
    /**
     * Position 86 selects 2130969602. Its neighbour 2130969603, which is Attr.attr_7f040403, sits
     * at 87, a position with no field.
     */
    public static int attrs_01010057_127_86 = 86;
    /**
     * Positions 116 to 126 cover the final run: 2130970032, then 2130970051 to 2130970060. 126 is
     * the last valid index.
     */
    public static int attrs_01010057_127_116 = 116;
    public static int attrs_01010057_127_117 = 117;
    public static int attrs_01010057_127_118 = 118;
    public static int attrs_01010057_127_119 = 119;
    public static int attrs_01010057_127_120 = 120;
    public static int attrs_01010057_127_121 = 121;
    public static int attrs_01010057_127_122 = 122;
    public static int attrs_01010057_127_123 = 123;
    public static int attrs_01010057_127_124 = 124;
    public static int attrs_01010057_127_125 = 125;
    public static int attrs_01010057_127_126 = 126;

    /**
     * This single-entry array holds 2130968633, whose hex 0x7f040039 gives the name, and its one
     * position is 0 by default.
     */
    public static int[] attrs_7f040039_1 = {2130968633};
    public static int attrs_7f040039_1_0;

    public static int[] attrs_01010108_4 = {16843016, 2130968781, 2130968782, 2130968783};
    public static int attrs_01010108_4_0;
    public static int attrs_01010108_4_1 = 1;
    public static int attrs_01010108_4_2 = 2;
    public static int attrs_01010108_4_3 = 3;

    /**
     * Its name differs from the previous array's by one, as do the first ids 16843015 and
     * 16843016. Positions 1 to 3 here hold 2130968741, 2130968751 and 2130968752.
     */
    public static int[] attrs_01010107_4 = {16843015, 2130968741, 2130968751, 2130968752};
    public static int attrs_01010107_4_0;
    public static int attrs_01010107_4_1 = 1;
    public static int attrs_01010107_4_2 = 2;
    public static int attrs_01010107_4_3 = 3;

    /**
     * Eight ids, and no position fields accompany this array.
     */
    public static int[] attrs_7f040049_8 = {2130968649, 2130968650, 2130968690, 2130968851, 2130969031, 2130969191,
            2130969777, 2130969932};

    /**
     * Five small ids come before four larger ones, and every position from 0 to 8 has a field.
     */
    public static int[] attrs_010100af_9 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969010, 2130969018,
            2130969506, 2130969745};
    public static int attrs_010100af_9_0;
    public static int attrs_010100af_9_1 = 1;
    public static int attrs_010100af_9_2 = 2;
    public static int attrs_010100af_9_3 = 3;
    public static int attrs_010100af_9_4 = 4;
    public static int attrs_010100af_9_5 = 5;
    public static int attrs_010100af_9_6 = 6;
    public static int attrs_010100af_9_7 = 7;
    public static int attrs_010100af_9_8 = 8;

    /**
     * Shares its first id with attrs_010100b3_1 but has no position fields of its own.
     */
    public static int[] attrs_010100b3_4 = {16842931, 16842996, 16842997, 16843137};

    /**
     * Two consecutive ids, 16843436 and 16843437, at named positions 0 and 1.
     */
    public static int[] attrs_010102ac_2 = {16843436, 16843437};
    public static int attrs_010102ac_2_0;
    public static int attrs_010102ac_2_1 = 1;

    /**
     * Six small ids, all positioned. Ids shared with attrs_01010002_23 sit at other positions,
     * e.g. 16843156 is 2 here and 4 there.
     */
    public static int[] attrs_0101000e_6 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int attrs_0101000e_6_0;
    public static int attrs_0101000e_6_1 = 1;
    public static int attrs_0101000e_6_2 = 2;
    public static int attrs_0101000e_6_3 = 3;
    public static int attrs_0101000e_6_4 = 4;
    public static int attrs_0101000e_6_5 = 5;

    /**
     * Thirteen small ids fill positions 0 to 12, then ten larger ones run from position 13
     * (2130968592) to 22 (2130969981). Every position has a field.
     */
    public static int[] attrs_01010002_23 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968635,
            2130968939, 2130969228, 2130969229, 2130969582, 2130969739, 2130969981};
    public static int attrs_01010002_23_0;
    public static int attrs_01010002_23_1 = 1;
    public static int attrs_01010002_23_2 = 2;
    public static int attrs_01010002_23_3 = 3;
    public static int attrs_01010002_23_4 = 4;
    public static int attrs_01010002_23_5 = 5;
    public static int attrs_01010002_23_6 = 6;
    public static int attrs_01010002_23_7 = 7;
    public static int attrs_01010002_23_8 = 8;
    public static int attrs_01010002_23_9 = 9;
    public static int attrs_01010002_23_10 = 10;
    public static int attrs_01010002_23_11 = 11;
    public static int attrs_01010002_23_12 = 12;
    public static int attrs_01010002_23_13 = 13;
    public static int attrs_01010002_23_14 = 14;
    public static int attrs_01010002_23_15 = 15;
    public static int attrs_01010002_23_16 = 16;
    public static int attrs_01010002_23_17 = 17;
    public static int attrs_01010002_23_18 = 18;
    public static int attrs_01010002_23_19 = 19;
    public static int attrs_01010002_23_20 = 20;
    public static int attrs_01010002_23_21 = 21;
    public static int attrs_01010002_23_22 = 22;

    /**
     * The named positions are only 1, 5, 7 and 8. 16842926 at position 0 is also entry 1 of
     * attrs_01010057_127.
     */
    public static int[] attrs_010100ae_9 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969640, 2130969812};
    public static int attrs_010100ae_9_1 = 1;
    public static int attrs_010100ae_9_5 = 5;
    public static int attrs_010100ae_9_7 = 7;
    public static int attrs_010100ae_9_8 = 8;

    /**
     * Positions 0 and 2 are named, while 16843465 at position 1 has no field.
     */
    public static int[] attrs_01010176_3 = {16843126, 16843465, 2130969592};
    public static int attrs_01010176_3_0;
    public static int attrs_01010176_3_2 = 2;

    /**
     * A single id, and no position field accompanies this array.
     */
    public static int[] attrs_7f0404c6_1 = {2130969798};

    /**
     * Two ids, 2130969594 and 2130969600, both with named positions.
     */
    public static int[] attrs_7f0403fa_2 = {2130969594, 2130969600};
    public static int attrs_7f0403fa_2_0;
    public static int attrs_7f0403fa_2_1 = 1;

    /**
     * Holds 27 ids: seven small ones, then twenty larger ones. The named positions skip 0, 3, 4, 7
     * to 9, 14, 15, 22 and 25.
     */
    public static int[] attrs_01010034_27 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968639, 2130968640, 2130968655, 2130968832, 2130968929, 2130968997, 2130969193, 2130969198, 2130969207,
            2130969230, 2130969306, 2130969652, 2130969653, 2130969693, 2130969694, 2130969695, 2130969817, 2130969826,
            2130970023, 2130970038};
    public static int attrs_01010034_27_1 = 1;
    public static int attrs_01010034_27_2 = 2;
    public static int attrs_01010034_27_5 = 5;
    public static int attrs_01010034_27_6 = 6;
    public static int attrs_01010034_27_10 = 10;
    public static int attrs_01010034_27_11 = 11;
    public static int attrs_01010034_27_12 = 12;
    public static int attrs_01010034_27_13 = 13;
    public static int attrs_01010034_27_16 = 16;
    public static int attrs_01010034_27_17 = 17;
    public static int attrs_01010034_27_18 = 18;
    public static int attrs_01010034_27_19 = 19;
    public static int attrs_01010034_27_20 = 20;
    public static int attrs_01010034_27_21 = 21;
    public static int attrs_01010034_27_23 = 23;
    public static int attrs_01010034_27_24 = 24;
    public static int attrs_01010034_27_26 = 26;

    /**
     * 16843126 at position 1 is also position 0 of attrs_01010176_3. 2130969633 at position 4 also
     * occurs in attrs_7f040058_29 at 22 and in attrs_010100af_30 at 17.
     */
    public static int[] attrs_010100b2_5 = {16842930, 16843126, 16843131, 16843362, 2130969633};
    public static int attrs_010100b2_5_0;
    public static int attrs_010100b2_5_1 = 1;
    public static int attrs_010100b2_5_2 = 2;
    public static int attrs_010100b2_5_3 = 3;
    public static int attrs_010100b2_5_4 = 4;

    /**
     * Fourteen ids, with every position from 0 to 13 named. 16843074 at position 2 also heads
     * attrs_01010142_4.
     */
    public static int[] attrs_01010124_14 = {16843044, 16843045, 16843074, 2130969748, 2130969781, 2130969828,
            2130969829, 2130969831, 2130969941, 2130969942, 2130969943, 2130969988, 2130969998, 2130969999};
    public static int attrs_01010124_14_0;
    public static int attrs_01010124_14_1 = 1;
    public static int attrs_01010124_14_2 = 2;
    public static int attrs_01010124_14_3 = 3;
    public static int attrs_01010124_14_4 = 4;
    public static int attrs_01010124_14_5 = 5;
    public static int attrs_01010124_14_6 = 6;
    public static int attrs_01010124_14_7 = 7;
    public static int attrs_01010124_14_8 = 8;
    public static int attrs_01010124_14_9 = 9;
    public static int attrs_01010124_14_10 = 10;
    public static int attrs_01010124_14_11 = 11;
    public static int attrs_01010124_14_12 = 12;
    public static int attrs_01010124_14_13 = 13;

    /**
     * Twelve small ids, then four larger ones. Positions 6 to 9 (16843105 to 16843108) have no
     * fields, and the rest do.
     */
    public static int[] attrs_01010095_16 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969170, 2130969179, 2130969866, 2130969921};
    public static int attrs_01010095_16_0;
    public static int attrs_01010095_16_1 = 1;
    public static int attrs_01010095_16_2 = 2;
    public static int attrs_01010095_16_3 = 3;
    public static int attrs_01010095_16_4 = 4;
    public static int attrs_01010095_16_5 = 5;
    public static int attrs_01010095_16_10 = 10;
    public static int attrs_01010095_16_11 = 11;
    public static int attrs_01010095_16_12 = 12;
    public static int attrs_01010095_16_13 = 13;
    public static int attrs_01010095_16_14 = 14;
    public static int attrs_01010095_16_15 = 15;

    /**
     * Holds 30 ids, and only position 1 (16843072) lacks a field. The consecutive ids 2130968940
     * to 2130968945 sit at positions 5 to 10 here and at 3 to 8 in attrs_7f040058_29.
     */
    public static int[] attrs_010100af_30 = {16842927, 16843072, 2130968742, 2130968840, 2130968841, 2130968940,
            2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130969420, 2130969422, 2130969498, 2130969507,
            2130969571, 2130969572, 2130969633, 2130969818, 2130969820, 2130969821, 2130969957, 2130969961, 2130969962,
            2130969963, 2130969964, 2130969965, 2130969966, 2130969969, 2130969970};
    public static int attrs_010100af_30_0;
    public static int attrs_010100af_30_2 = 2;
    public static int attrs_010100af_30_3 = 3;
    public static int attrs_010100af_30_4 = 4;
    public static int attrs_010100af_30_5 = 5;
    public static int attrs_010100af_30_6 = 6;
    public static int attrs_010100af_30_7 = 7;
    public static int attrs_010100af_30_8 = 8;
    public static int attrs_010100af_30_9 = 9;
    public static int attrs_010100af_30_10 = 10;
    public static int attrs_010100af_30_11 = 11;
    public static int attrs_010100af_30_12 = 12;
    public static int attrs_010100af_30_13 = 13;
    public static int attrs_010100af_30_14 = 14;
    public static int attrs_010100af_30_15 = 15;
    public static int attrs_010100af_30_16 = 16;
    public static int attrs_010100af_30_17 = 17;
    public static int attrs_010100af_30_18 = 18;
    public static int attrs_010100af_30_19 = 19;
    public static int attrs_010100af_30_20 = 20;
    public static int attrs_010100af_30_21 = 21;
    public static int attrs_010100af_30_22 = 22;
    public static int attrs_010100af_30_23 = 23;
    public static int attrs_010100af_30_24 = 24;
    public static int attrs_010100af_30_25 = 25;
    public static int attrs_010100af_30_26 = 26;
    public static int attrs_010100af_30_27 = 27;
    public static int attrs_010100af_30_28 = 28;
    public static int attrs_010100af_30_29 = 29;

    /**
     * Only positions 0 and 4 are named, selecting 16842752 and 2130969931.
     */
    public static int[] attrs_01010000_5 = {16842752, 16842970, 2130969596, 2130969599, 2130969931};
    public static int attrs_01010000_5_0;
    public static int attrs_01010000_5_4 = 4;

    /**
     * One small id, then the two consecutive ids 2130968673 and 2130968674, all positioned.
     */
    public static int[] attrs_010100d4_3 = {16842964, 2130968673, 2130968674};
    public static int attrs_010100d4_3_0;
    public static int attrs_010100d4_3_1 = 1;
    public static int attrs_010100d4_3_2 = 2;

    /**
     * Three small ids. 16842960 at position 0 also appears in attrs_0101000e_6 and
     * attrs_01010002_23, and 16842994 at position 1 heads attrs_010100f2_8.
     */
    public static int[] attrs_010100d0_3 = {16842960, 16842994, 16842995};
    public static int attrs_010100d0_3_0;
    public static int attrs_010100d0_3_1 = 1;
    public static int attrs_010100d0_3_2 = 2;
}
