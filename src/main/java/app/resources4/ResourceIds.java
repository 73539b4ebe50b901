/*
 * Holds two kinds of public static data and no methods: int fields whose values are positions, and
 * int arrays of attribute ids that those positions select from. No code here ties an index field
 * to an array, so that pairing exists only in the code that reads them, and a position means
 * something only against the array it is used with. Every field lacks final, so values are read at
 * run time, any class can reassign them, and array elements can be overwritten in place. The class
 * is abstract and declares no constructor, so it cannot itself be instantiated.
 */
package app.resources4;

/**
 * Styleable attribute indices and the attribute id arrays they index into.
 */
public abstract class ResourceIds {
    /**
     * Because this and every other index field lacks final, none is a compile-time constant. It
     * cannot be a switch case label, and each read sees the current value rather than one copied
     * in when the caller was compiled. A position p is valid only for an array longer than p. For
     * example, 20 fits styleableALower, which has 29 entries (0 to 28), but it would throw
     * ArrayIndexOutOfBoundsException against the 8-entry styleableG.
     */
    public static int index_A0 = 20;
    /**
     * With no initializer Java sets this to 0, the first position of any non-empty array. The same
     * default applies to every index field below that is written without a value, such as
     * index_D1, index_G, index_l and index_w. Against the two empty arrays, styleableDLower and
     * styleableZ, even 0 is out of range, so a default of 0 still needs a length check there.
     */
    public static int index_A1;
    /**
     * Within one digit suffix the values climb by one from letter to letter: index_y2 (0) and
     * index_z2 (1) lead into this 2 and on up to index_K2 = 12. The climb breaks after that, since
     * index_L2 is 15 and index_M2 is 16. So no field can be worked out as its neighbor plus one;
     * read each value as written.
     */
    public static int index_A2 = 2;
    public static int index_A3 = 4;
    public static int index_A4 = 10;
    /**
     * index_A3 and index_A6 both hold 4. Equal values do not make fields interchangeable, since
     * each may be read against a different array, and reassigning one leaves the other at 4. Many
     * other pairs share values in the same way, such as index_A0 and index_a0 at 20.
     */
    public static int index_A6 = 4;
    public static int index_A7 = 12;
    /**
     * index_A8 to index_F8 hold 66 to 71, the largest positions in the class, and each fits only
     * an array longer than its value. styleableN7 has 72 entries, so 71 is its last valid
     * position. styleableH3 (76), styleableL2 (115), styleableN2 (122), styleableK2 (124) and
     * styleableE (127) can also take all six.
     */
    public static int index_A8 = 66;
    public static int index_B0 = 21;
    public static int index_B1 = 1;
    public static int index_B2 = 3;
    public static int index_B3 = 5;
    public static int index_B6 = 5;
    public static int index_B7 = 13;
    public static int index_B8 = 67;
    /**
     * The suffix-0 run from index_g0 (0) climbs by one through index_z0 = 19, index_A0 = 20 and
     * index_B0 = 21, then jumps to 23 here. A separate run goes from index_I0 (0) to index_Z0 =
     * 17, and index_a0 and index_b0 repeat 20 and 21.
     */
    public static int index_C0 = 23;
    public static int index_C2 = 4;
    public static int index_C3 = 6;
    public static int index_C6 = 6;
    public static int index_C7 = 14;
    public static int index_C8 = 68;
    public static int index_D1;
    public static int index_D2 = 5;
    public static int index_D3 = 7;
    public static int index_D4;
    public static int index_D6 = 7;
    public static int index_D7 = 15;
    public static int index_D8 = 69;
    public static int index_E1 = 1;
    public static int index_E2 = 6;
    public static int index_E3 = 8;
    /**
     * Suffix-4 values restart at zero several times rather than forming one sequence: index_D4 (0)
     * to index_G4 = 3, index_I4 and index_L4 at 0, index_P4 (0) to index_R4 = 2, index_T4 (0) to
     * index_V4 = 2, index_X4 (0) and index_Y4 = 1, and index_f4 (0) to index_o4 = 9. The same
     * small numbers therefore recur across many fields.
     */
    public static int index_E4 = 1;
    public static int index_E5;
    public static int index_E6 = 8;
    public static int index_E7 = 16;
    public static int index_E8 = 70;
    public static int index_F1 = 2;
    public static int index_F2 = 7;
    public static int index_F3 = 9;
    public static int index_F4 = 2;
    public static int index_F6 = 9;
    public static int index_F7 = 17;
    public static int index_F8 = 71;
    /**
     * Takes the default 0 and opens an unbroken run, index_H = 1 through index_Z = 19, one value
     * per letter. These twenty fields cover positions 0 to 19 exactly once.
     */
    public static int index_G;
    public static int index_G2 = 8;
    public static int index_G3 = 10;
    public static int index_G4 = 3;
    public static int index_G6 = 10;
    public static int index_G7 = 18;
    public static int index_H = 1;
    /**
     * Defaults to 0 and starts the suffix-1 run: index_I1 = 1 up to index_Z1 = 18, after which
     * index_a1 repeats 18 and the lowercase letters climb to index_t1 = 37. index_u1 then jumps to
     * 39, continuing to index_w1 = 41. index_A1 and index_D1 (both 0), index_E1 = 1 and index_F1 =
     * 2 form a separate short run.
     */
    public static int index_H1;
    public static int index_H2 = 9;
    public static int index_H3 = 11;
    public static int index_H6 = 11;
    public static int index_H7 = 19;
    /**
     * Defaults to 0 and, with index_I8 = 1 and index_J8 = 2, forms a small suffix-8 run apart from
     * the long one that starts at index_a8 = 38. Two fields with suffix 8 can therefore differ by
     * more than 60.
     */
    public static int index_H8;
    public static int index_I = 2;
    public static int index_I0;
    public static int index_I1 = 1;
    public static int index_I2 = 10;
    public static int index_I3 = 12;
    public static int index_I4;
    /**
     * Defaults to 0 and leads an unbroken suffix-5 run through index_J5 = 1 to index_R5 = 9. Other
     * suffix-5 runs go from index_a5 (0) to index_e5 = 4 and from index_U5 = 2 to index_Y5 = 6, so
     * values such as 2 appear under several letters.
     */
    public static int index_I5;
    public static int index_I6 = 12;
    public static int index_I7 = 20;
    public static int index_I8 = 1;
    public static int index_J = 3;
    public static int index_J0 = 1;
    public static int index_J1 = 2;
    public static int index_J2 = 11;
    public static int index_J3 = 13;
    public static int index_J4 = 1;
    public static int index_J5 = 1;
    public static int index_J6 = 13;
    public static int index_J7 = 21;
    public static int index_J8 = 2;
    public static int index_K = 4;
    public static int index_K0 = 2;
    public static int index_K1 = 3;
    public static int index_K2 = 12;
    public static int index_K3 = 14;
    public static int index_K5 = 2;
    public static int index_K6 = 14;
    public static int index_K7 = 22;
    public static int index_L = 5;
    public static int index_L0 = 3;
    public static int index_L1 = 4;
    public static int index_L2 = 15;
    public static int index_L3 = 15;
    public static int index_L4;
    public static int index_L5 = 3;
    public static int index_L6 = 15;
    public static int index_L7 = 23;
    public static int index_M = 6;
    public static int index_M0 = 4;
    public static int index_M1 = 5;
    public static int index_M2 = 16;
    public static int index_M3 = 16;
    public static int index_M4 = 1;
    public static int index_M5 = 4;
    public static int index_M6 = 16;
    public static int index_M7 = 24;
    public static int index_N = 7;
    public static int index_N0 = 5;
    public static int index_N1 = 6;
    /**
     * The suffix-3 run from index_w3 (0), through index_z3 = 3 and index_A3 = 4, up to index_M3 =
     * 16 is unbroken. Here it jumps to 19, and index_O3 and index_P3 follow at 20 and 21.
     */
    public static int index_N3 = 19;
    public static int index_N5 = 5;
    public static int index_N6 = 17;
    public static int index_N7 = 25;
    public static int index_O = 8;
    public static int index_O0 = 6;
    public static int index_O1 = 7;
    public static int index_O2;
    public static int index_O3 = 20;
    public static int index_O5 = 6;
    public static int index_O6 = 18;
    public static int index_O7 = 26;
    public static int index_P = 9;
    public static int index_P0 = 7;
    public static int index_P1 = 8;
    public static int index_P3 = 21;
    public static int index_P4;
    public static int index_P5 = 7;
    public static int index_P6 = 19;
    public static int index_P7 = 27;
    public static int index_Q = 10;
    public static int index_Q0 = 8;
    public static int index_Q1 = 9;
    public static int index_Q4 = 1;
    public static int index_Q5 = 8;
    public static int index_Q6 = 20;
    public static int index_Q7 = 28;
    public static int index_R = 11;
    public static int index_R0 = 9;
    public static int index_R1 = 10;
    /**
     * Defaults to 0 and opens another suffix-3 run, index_S3 = 1 to index_U3 = 3. Its values
     * overlap those of the runs from index_W3 = 1 to index_Z3 = 4 and from index_p3 (0) to
     * index_u3 = 5.
     */
    public static int index_R3;
    public static int index_R4 = 2;
    public static int index_R5 = 9;
    public static int index_R6 = 21;
    public static int index_R7 = 29;
    public static int index_S = 12;
    public static int index_S0 = 10;
    public static int index_S1 = 11;
    public static int index_S3 = 1;
    public static int index_S6 = 22;
    public static int index_S7 = 30;
    public static int index_T = 13;
    public static int index_T0 = 11;
    public static int index_T1 = 12;
    public static int index_T2;
    public static int index_T3 = 2;
    public static int index_T4;
    public static int index_T6 = 23;
    public static int index_T7 = 31;
    public static int index_U = 14;
    public static int index_U0 = 12;
    public static int index_U1 = 13;
    public static int index_U2 = 1;
    public static int index_U3 = 3;
    public static int index_U4 = 1;
    public static int index_U5 = 2;
    public static int index_U6 = 24;
    public static int index_U7 = 32;
    public static int index_V = 15;
    public static int index_V0 = 13;
    public static int index_V1 = 14;
    public static int index_V2 = 2;
    public static int index_V4 = 2;
    public static int index_V5 = 3;
    public static int index_V6 = 25;
    public static int index_V7 = 33;
    public static int index_W = 16;
    public static int index_W0 = 14;
    public static int index_W1 = 15;
    public static int index_W3 = 1;
    public static int index_W5 = 4;
    public static int index_W6 = 26;
    public static int index_W7 = 34;
    public static int index_X = 17;
    public static int index_X0 = 15;
    public static int index_X1 = 16;
    public static int index_X3 = 2;
    public static int index_X4;
    public static int index_X5 = 5;
    public static int index_X7 = 35;
    public static int index_Y = 18;
    public static int index_Y0 = 16;
    public static int index_Y1 = 17;
    public static int index_Y3 = 3;
    public static int index_Y4 = 1;
    public static int index_Y5 = 6;
    /**
     * Defaults to 0, with index_Z6 = 1 after it. The larger suffix-6 run begins separately at
     * index_w6 (0) and climbs through index_z6 = 3 and index_A6 = 4 to index_W6 = 26 without a
     * break. index_c6 (0) to index_l6 = 9, and index_t6 (0), are further separate starts.
     */
    public static int index_Y6;
    public static int index_Y7 = 36;
    public static int index_Z = 19;
    public static int index_Z0 = 17;
    public static int index_Z1 = 18;
    public static int index_Z3 = 4;
    public static int index_Z6 = 1;
    public static int index_Z7 = 37;
    public static int index_a0 = 20;
    /**
     * Holds 18, the same as index_Z1, so the suffix-1 run does not advance here. From this field
     * on, each lowercase letter adds one, for example index_b1 = 19 and index_t1 = 37.
     */
    public static int index_a1 = 18;
    public static int index_a2 = 19;
    public static int index_a4 = 6;
    public static int index_a5;
    /**
     * Suffix-7 values climb by one from 2 here to index_i7 = 10, then by two to index_j7 = 12 and
     * index_k7 = 14. A separate run starts at index_o7 (0) and climbs by exactly one through
     * index_z7 = 11 and index_A7 = 12 to index_Z7 = 37, 38 fields with no break. index_m7 also
     * defaults to 0.
     */
    public static int index_a7 = 2;
    /**
     * Starts the long suffix-8 run. Each letter adds one up to index_v8 = 59, then index_w8 jumps
     * to 62, and the run resumes by ones through index_z8 = 65 and index_A8 = 66 to index_F8 = 71.
     */
    public static int index_a8 = 38;
    public static int index_b0 = 21;
    public static int index_b1 = 19;
    public static int index_b2 = 20;
    public static int index_b4 = 7;
    public static int index_b5 = 1;
    public static int index_b7 = 3;
    public static int index_b8 = 39;
    public static int index_c1 = 20;
    public static int index_c2 = 21;
    public static int index_c4 = 8;
    public static int index_c5 = 2;
    public static int index_c6;
    public static int index_c7 = 4;
    public static int index_c8 = 40;
    public static int index_d1 = 21;
    public static int index_d2 = 22;
    public static int index_d4 = 9;
    public static int index_d5 = 3;
    public static int index_d6 = 1;
    public static int index_d7 = 5;
    public static int index_d8 = 41;
    public static int index_e1 = 22;
    public static int index_e2 = 23;
    public static int index_e5 = 4;
    public static int index_e6 = 2;
    public static int index_e7 = 6;
    public static int index_e8 = 42;
    public static int index_f1 = 23;
    public static int index_f4;
    public static int index_f6 = 3;
    public static int index_f7 = 7;
    public static int index_f8 = 43;
    public static int index_g0;
    public static int index_g1 = 24;
    public static int index_g2;
    public static int index_g4 = 1;
    public static int index_g6 = 4;
    public static int index_g7 = 8;
    public static int index_g8 = 44;
    public static int index_h0 = 1;
    public static int index_h1 = 25;
    public static int index_h2 = 1;
    public static int index_h4 = 2;
    public static int index_h6 = 5;
    public static int index_h7 = 9;
    public static int index_h8 = 45;
    public static int index_i0 = 2;
    public static int index_i1 = 26;
    public static int index_i4 = 3;
    public static int index_i6 = 6;
    public static int index_i7 = 10;
    public static int index_i8 = 46;
    public static int index_j0 = 3;
    public static int index_j1 = 27;
    public static int index_j4 = 4;
    public static int index_j6 = 7;
    public static int index_j7 = 12;
    public static int index_j8 = 47;
    public static int index_k0 = 4;
    public static int index_k1 = 28;
    public static int index_k4 = 5;
    public static int index_k6 = 8;
    public static int index_k7 = 14;
    public static int index_k8 = 48;
    /**
     * Defaults to 0 and opens a short run, index_m = 1 to index_t = 8. index_w (0), index_x = 1
     * and index_y = 2 form another. These values collide with the index_G run, so index_H and
     * index_m both hold 1.
     */
    public static int index_l;
    public static int index_l0 = 5;
    public static int index_l1 = 29;
    public static int index_l4 = 6;
    public static int index_l6 = 9;
    public static int index_l8 = 49;
    public static int index_m = 1;
    public static int index_m0 = 6;
    public static int index_m1 = 30;
    public static int index_m4 = 7;
    public static int index_m7;
    public static int index_m8 = 50;
    public static int index_n = 2;
    public static int index_n0 = 7;
    public static int index_n1 = 31;
    public static int index_n4 = 8;
    public static int index_n8 = 51;
    public static int index_o = 3;
    public static int index_o0 = 8;
    public static int index_o1 = 32;
    public static int index_o4 = 9;
    public static int index_o7;
    public static int index_o8 = 52;
    public static int index_p = 4;
    public static int index_p0 = 9;
    public static int index_p1 = 33;
    public static int index_p3;
    public static int index_p7 = 1;
    public static int index_p8 = 53;
    public static int index_q = 5;
    public static int index_q0 = 10;
    public static int index_q1 = 34;
    public static int index_q3 = 1;
    public static int index_q7 = 2;
    public static int index_q8 = 54;
    public static int index_r = 6;
    public static int index_r0 = 11;
    public static int index_r1 = 35;
    public static int index_r3 = 2;
    public static int index_r4;
    public static int index_r7 = 3;
    public static int index_r8 = 55;
    public static int index_s = 7;
    public static int index_s0 = 12;
    public static int index_s1 = 36;
    public static int index_s3 = 3;
    public static int index_s4 = 1;
    public static int index_s7 = 4;
    public static int index_s8 = 56;
    public static int index_t = 8;
    public static int index_t0 = 13;
    public static int index_t1 = 37;
    public static int index_t3 = 4;
    public static int index_t4 = 2;
    public static int index_t6;
    public static int index_t7 = 5;
    public static int index_t8 = 57;
    public static int index_u0 = 14;
    public static int index_u1 = 39;
    public static int index_u3 = 5;
    public static int index_u4 = 3;
    public static int index_u7 = 6;
    public static int index_u8 = 58;
    public static int index_v0 = 15;
    public static int index_v1 = 40;
    public static int index_v2;
    public static int index_v4 = 4;
    public static int index_v7 = 7;
    public static int index_v8 = 59;
    public static int index_w;
    public static int index_w0 = 16;
    public static int index_w1 = 41;
    public static int index_w2 = 1;
    public static int index_w3;
    /**
     * index_w4 holds 6 while index_v4 holds 4, so the suffix-4 run that starts at index_r4 (0)
     * steps by two here. It then continues by ones through index_z4 = 9 to index_A4 = 10.
     */
    public static int index_w4 = 6;
    public static int index_w6;
    public static int index_w7 = 8;
    public static int index_w8 = 62;
    public static int index_x = 1;
    public static int index_x0 = 17;
    public static int index_x3 = 1;
    public static int index_x4 = 7;
    public static int index_x6 = 1;
    public static int index_x7 = 9;
    public static int index_x8 = 63;
    public static int index_y = 2;
    public static int index_y0 = 18;
    public static int index_y2;
    public static int index_y3 = 2;
    public static int index_y4 = 8;
    public static int index_y5;
    public static int index_y6 = 2;
    public static int index_y7 = 10;
    public static int index_y8 = 64;
    public static int index_z0 = 19;
    public static int index_z2 = 1;
    public static int index_z3 = 3;
    public static int index_z4 = 9;
    public static int index_z6 = 3;
    public static int index_z7 = 11;
    public static int index_z8 = 65;
    /**
     * 29 ids in ascending order, so valid positions are 0 to 28. 2130968664 and 2130968671 sit at
     * positions 0 and 1 both here and in styleableELower. But 2130969199 is at 13 here and at 3
     * there, so a position taken from one array does not carry over to the other.
     */
    public static int[] styleableALower = {2130968664, 2130968671, 2130968672, 2130968940, 2130968941, 2130968942, 2130968943,
            2130968944, 2130968945, 2130968985, 2130969009, 2130969010, 2130969050, 2130969199, 2130969208, 2130969217,
            2130969218, 2130969222, 2130969242, 2130969270, 2130969420, 2130969574, 2130969633, 2130969642, 2130969643,
            2130969818, 2130969822, 2130969957, 2130969972};
    /**
     * A single entry, so only position 0 is valid, and an index field holding 1 or more, such as
     * index_H, throws ArrayIndexOutOfBoundsException here. styleableCLower, styleableD0,
     * styleableS2 and several others below are also one entry long.
     */
    public static int[] styleableBLower = {16842931};
    public static int[] styleableCLower = {16843071};
    /**
     * Zero length: every position, 0 included, is out of range, and a loop bounded by its length
     * runs no times. styleableZ is likewise empty.
     */
    public static int[] styleableDLower = new int[0];
    public static int[] styleableELower = {2130968664, 2130968671, 2130968839, 2130969199, 2130969822, 2130969972};
    public static int[] styleableFLower = {2130969079, 2130969249};
    /**
     * Eight ids in ascending order, positions 0 to 7. An index above 7, for example index_A4 = 10,
     * is out of range for it.
     */
    public static int[] styleableG = {16842994, 2130968744, 2130968747, 2130969408, 2130969409, 2130969569, 2130969749,
            2130969768};
    /**
     * Holds the same six values in the same order as styleableO6. The two initializers still
     * create two separate arrays, so writing an element of one leaves the other unchanged, and
     * comparing them with == gives false.
     */
    public static int[] styleableH = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is at position 1 here but at 0 in styleableJ and styleableP6. The same id is
     * reached through different positions depending on the array, so an index field gives the
     * right id only for the array it was chosen for.
     */
    public static int[] styleableI = {16842960, 16843161};
    public static int[] styleableJ = {16843161, 16843849, 16843850, 16843851};
    public static int[] styleableK = {16842964, 16843919, 16844096, 2130969050, 2130969080, 2130969397, 2130969398, 2130969399,
            2130969808};
    public static int[] styleableU = {2130969799, 2130969800, 2130969804, 2130969805};
    public static int[] styleableV = {2130969392, 2130969393, 2130969394};
    public static int[] styleableZ = new int[0];
    public static int[] styleableA = {16843033, 2130969787, 2130969954, 2130969955};
    public static int[] styleableB = {16843074, 2130969947, 2130969948, 2130969949};
    public static int[] styleableC = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 entries, positions 0 to 21. Its first value, 16842804, also leads styleableC,
     * styleableH0, styleableF5Upper, styleableG5Upper, styleableG8, styleableL8 and styleableS4,
     * so position 0 selects the same id in all eight arrays.
     */
    public static int[] styleableD = {16842804, 2130968656, 2130968657, 2130968658, 2130968659, 2130968660, 2130969027,
            2130969028, 2130969029, 2130969030, 2130969032, 2130969033, 2130969034, 2130969035, 2130969054, 2130969132,
            2130969170, 2130969179, 2130969299, 2130969401, 2130969866, 2130969921};
    /**
     * 127 entries in ascending order, positions 0 to 126. It is one of the few arrays long enough
     * for the index fields between 66 and 71 (index_A8 to index_F8).
     */
    public static int[] styleableE = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594,
            2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
            2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616,
            2130968626, 2130968627, 2130968628, 2130968629, 2130968654, 2130968712, 2130968732, 2130968733, 2130968734,
            2130968735, 2130968736, 2130968749, 2130968750, 2130968784, 2130968795, 2130968852, 2130968853, 2130968854,
            2130968856, 2130968857, 2130968858, 2130968859, 2130968884, 2130968886, 2130968908, 2130968955, 2130969006,
            2130969007, 2130969008, 2130969015, 2130969020, 2130969039, 2130969040, 2130969043, 2130969044, 2130969045,
            2130969217, 2130969235, 2130969404, 2130969405, 2130969406, 2130969407, 2130969410, 2130969411, 2130969412,
            2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969602, 2130969603, 2130969604,
            2130969632, 2130969634, 2130969655, 2130969657, 2130969658, 2130969659, 2130969696, 2130969697, 2130969698,
            2130969699, 2130969778, 2130969779, 2130969830, 2130969889, 2130969891, 2130969892, 2130969893, 2130969895,
            2130969896, 2130969897, 2130969898, 2130969909, 2130969910, 2130969975, 2130969976, 2130969978, 2130969979,
            2130970032, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056, 2130970057, 2130970058,
            2130970059, 2130970060};
    /**
     * 22 entries, positions 0 to 21: the same length as styleableD, though the values differ.
     */
    public static int[] styleableF = {2130968665, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968681,
            2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130969219,
            2130969220, 2130969499, 2130969581, 2130969583, 2130970030, 2130970031};
    public static int[] styleableC0 = {16843065, 2130969204, 2130969244, 2130969513, 2130969738, 2130969741, 2130969989,
            2130969992, 2130969997};
    /**
     * Despite the similar names, styleableD0Lower (17 entries) and styleableD0 (one entry) are
     * separate arrays with no value in common. Suffixes such as Lower and Upper mark no relation
     * that the code enforces.
     */
    public static int[] styleableD0Lower = {2130968619, 2130968673, 2130969050, 2130969098, 2130969099, 2130969100, 2130969101,
            2130969102, 2130969103, 2130969104, 2130969209, 2130969508, 2130969573, 2130969595, 2130969597, 2130969598,
            2130969669};
    public static int[] styleableE0Lower = {16843072, 2130968930, 2130969264};
    /**
     * 24 entries. Positions 14 to 20 hold all seven values of styleableB3 in the same order, so
     * position p of styleableB3 holds the same id as position p + 14 here. For example, 2130969595
     * is at 3 there and at 17 here.
     */
    public static int[] styleableF0Lower = {16843039, 16843040, 16843840, 2130968673, 2130968698, 2130968699, 2130968700, 2130968701,
            2130968702, 2130968704, 2130968705, 2130968706, 2130968707, 2130969192, 2130969448, 2130969449, 2130969450,
            2130969595, 2130969597, 2130969598, 2130969601, 2130969705, 2130969713, 2130969737};
    public static int[] styleableD0 = {2130968633};
    public static int[] styleableE0 = {2130969654, 2130969736};
    /**
     * 13 entries. Its first value, 16843071, is the single value of styleableCLower, and its
     * second, 16843072, is position 0 of styleableE0Lower, so these ids sit at different positions
     * in each array.
     */
    public static int[] styleableF0 = {16843071, 16843072, 2130968761, 2130968762, 2130968763, 2130968765, 2130968766,
            2130968767, 2130968946, 2130968947, 2130968949, 2130968950, 2130968952};
    public static int[] styleableG0 = {16843016, 2130968781, 2130968782, 2130968783};
    /**
     * 41 entries in ascending order, positions 0 to 40.
     */
    public static int[] styleableH0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968787,
            2130968788, 2130968792, 2130968793, 2130968796, 2130968797, 2130968798, 2130968800, 2130968801, 2130968802,
            2130968803, 2130968804, 2130968805, 2130968806, 2130968811, 2130968812, 2130968813, 2130968815, 2130968832,
            2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130969066, 2130969206, 2130969223,
            2130969227, 2130969674, 2130969705, 2130969713, 2130969746, 2130969911, 2130969926};
    public static int[] styleableX1 = {2130968786, 2130968807, 2130968808, 2130968809, 2130969702, 2130969769, 2130969770};
    public static int[] styleableY1 = {2130969245, 2130969247, 2130969248};
    public static int[] styleableZ1 = {2130968828, 2130968831};
    public static int[] styleableC1 = {2130968829, 2130969479, 2130969703};
    /**
     * 24 entries, positions 0 to 23.
     */
    public static int[] styleableG1 = {2130968843, 2130968844, 2130968845, 2130968953, 2130969082, 2130969083, 2130969084,
            2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969097, 2130969187, 2130969503, 2130969685,
            2130969687, 2130969809, 2130969957, 2130969959, 2130969960, 2130969968, 2130969971, 2130969974};
    public static int[] styleableF2 = {2130969314, 2130969315};
    public static int[] styleableI2 = {16843173, 16843551, 16844359, 2130968634, 2130969294};
    public static int[] styleableJ2 = {16843015, 2130968741, 2130968751, 2130968752};
    /**
     * 124 entries in ascending order, positions 0 to 123. It shares long stretches of values with
     * styleableL2 and styleableN2, but the three differ in length, so equal ids sit at different
     * positions.
     */
    public static int[] styleableK2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641,
            2130968693, 2130968694, 2130968695, 2130968780, 2130968935, 2130968936, 2130969026, 2130969150, 2130969151,
            2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160,
            2130969161, 2130969162, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969195, 2130969319,
            2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
            2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
            2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
            2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
            2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364,
            2130969366, 2130969367, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378,
            2130969382, 2130969396, 2130969563, 2130969564, 2130969610, 2130969617, 2130969625, 2130969649, 2130969650,
            2130969651, 2130970000, 2130970002, 2130970004, 2130970037};
    /**
     * 115 entries, positions 0 to 114.
     */
    public static int[] styleableL2 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968693, 2130968694, 2130968695, 2130968780,
            2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968932, 2130968935, 2130968936, 2130969150,
            2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
            2130969160, 2130969161, 2130969162, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969195,
            2130969307, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
            2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
            2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
            2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
            2130969363, 2130969364, 2130969366, 2130969367, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376,
            2130969377, 2130969378, 2130969382, 2130969387, 2130969396};
    public static int[] styleableM2 = {2130968938, 2130969621};
    /**
     * 122 entries, positions 0 to 121.
     */
    public static int[] styleableN2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968638, 2130968641, 2130968693, 2130968694, 2130968695, 2130968780, 2130968931, 2130968935, 2130968936,
            2130969003, 2130969026, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
            2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969164, 2130969165, 2130969166,
            2130969167, 2130969168, 2130969195, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
            2130969334, 2130969335, 2130969336, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
            2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352,
            2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969361, 2130969362,
            2130969363, 2130969364, 2130969366, 2130969367, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376,
            2130969377, 2130969378, 2130969382, 2130969396, 2130969563, 2130969564, 2130969610, 2130969617, 2130969625,
            2130969651, 2130970002, 2130970004};
    public static int[] styleableO2 = {2130969293, 2130969807};
    public static int[] styleableP2 = {16842931, 2130969311, 2130969312, 2130969313, 2130969365, 2130969380, 2130969381};
    public static int[] styleableQ2 = {2130968652, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984,
            2130968986, 2130968987, 2130968988, 2130969510};
    public static int[] styleableR2 = {2130968649, 2130968650, 2130968690, 2130968851, 2130969031, 2130969191, 2130969777,
            2130969932};
    public static int[] styleableS2 = {2130969050};
    public static int[] styleableT2 = {2130968842, 2130969050, 2130969090, 2130969091, 2130969206, 2130969746, 2130969760};
    public static int[] styleableU2 = {2130968696, 2130968697};
    public static int[] styleableX2 = {16842766, 2130968673, 2130968674, 2130968711, 2130969050, 2130969066, 2130969105,
            2130969106, 2130969206, 2130969221, 2130969501, 2130969641, 2130969674, 2130969705, 2130969713, 2130969746,
            2130970021};
    /**
     * Its only value equals position 0 of styleableU2. Despite the name, it shares no value with
     * styleableN2.
     */
    public static int[] styleableN2Upper = {2130968696};
    public static int[] styleableP2Upper = {2130969281, 2130969402};
    public static int[] styleableQ2Upper = {2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177};
    public static int[] styleableR2Upper = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969169, 2130969178, 2130969179,
            2130969180, 2130970009};
    public static int[] styleableS2Upper = {16843017, 16843264, 2130969189};
    /**
     * styleableX2Upper is this array without its middle value 16842960, so 16842961 is at position
     * 2 here and at position 1 there. An index written for one gives the wrong id, or an
     * out-of-range position, when applied to the other.
     */
    public static int[] styleableW2 = {16842755, 16842960, 16842961};
    public static int[] styleableX2Upper = {16842755, 16842961};
    public static int[] styleableY2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static int[] styleableZ2 = {16843173, 16844052};
    public static int[] styleableA3 = {2130968636, 2130968708, 2130968730, 2130968954, 2130968976, 2130969236, 2130969237,
            2130969238, 2130969239, 2130969593, 2130969676, 2130969677, 2130969681, 2130970044};
    public static int[] styleableB3 = {2130969448, 2130969449, 2130969450, 2130969595, 2130969597, 2130969598, 2130969601};
    public static int[] styleableC3 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968978, 2130969190, 2130969563, 2130969565, 2130970000, 2130970002,
            2130970004};
    /**
     * 21 entries. Its first 16 values match styleableF3 position for position, and they part at
     * position 16. Ids 2130970046 to 2130970049 sit at positions 16 to 19 here but one position
     * later, 17 to 20, in styleableF3.
     */
    public static int[] styleableD3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968978, 2130969190, 2130969563, 2130969565, 2130970002, 2130970004, 2130970046, 2130970047,
            2130970048, 2130970049, 2130970050};
    public static int[] styleableE3 = {2130968978, 2130969026, 2130969190, 2130969291, 2130969565, 2130969610, 2130969612,
            2130969613, 2130969614, 2130969615, 2130969771, 2130970002};
    public static int[] styleableF3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968978, 2130969190, 2130969563, 2130969565, 2130970002, 2130970004, 2130970045, 2130970046,
            2130970047, 2130970048, 2130970049};
    public static int[] styleableG3 = {2130969190, 2130969565, 2130969566, 2130969567, 2130969584, 2130969586, 2130969587,
            2130970006, 2130970007, 2130970008, 2130970034, 2130970035, 2130970036};
    /**
     * 76 entries, positions 0 to 75.
     */
    public static int[] styleableH3 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968693, 2130968694, 2130968695, 2130968780, 2130968935, 2130968936, 2130969195, 2130969319, 2130969320,
            2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329,
            2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
            2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347,
            2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969354, 2130969355, 2130969356, 2130969357,
            2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969366, 2130969367,
            2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969382, 2130969396,
            2130969500, 2130969505, 2130969512, 2130969516};
    public static int[] styleableI3 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969010, 2130969018, 2130969506,
            2130969745};
    public static int[] styleableJ3 = {16842931, 16842996, 16842997, 16843137};
    public static int[] styleableK3 = {2130969241, 2130969246};
    public static int[] styleableL3 = {16843436, 16843437};
    public static int[] styleableM3 = {2130968666, 2130968667, 2130968668, 2130968669};
    public static int[] styleableN3 = {2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456};
    public static int[] styleableO3 = {16843296, 16843916, 2130969764, 2130969765, 2130969766, 2130969767};
    public static int[] styleableV3 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968673, 2130968674,
            2130968964, 2130969050, 2130969222, 2130969224, 2130969225, 2130969226, 2130969228, 2130969229, 2130969674,
            2130969705, 2130969713, 2130969810, 2130969811, 2130969973};
    public static int[] styleableQ3 = {16842766, 2130968785, 2130969702, 2130969770};
    public static int[] styleableV3Upper = {16843277, 2130968991, 2130968992, 2130968993, 2130968994, 2130969579, 2130969656,
            2130970065, 2130970066, 2130970067};
    public static int[] styleableE4 = {16843191, 16843192, 16843193, 16843194, 2130969262, 2130969274, 2130969275, 2130969282,
            2130969283, 2130969287};
    public static int[] styleableP4 = {16843237, 2130968764, 2130968787, 2130968789, 2130968790, 2130968791, 2130968792,
            2130969674, 2130969705, 2130969713, 2130969801, 2130969810, 2130969811};
    public static int[] styleableQ4 = {16843015, 2130968741, 2130968743, 2130968745, 2130968746, 2130968751, 2130968779,
            2130968794, 2130969068, 2130969075, 2130970024};
    public static int[] styleableB4 = {2130969802, 2130969803};
    public static int[] styleableC4 = {2130969011, 2130969016, 2130969017, 2130969019, 2130969300};
    public static int[] styleableH4 = {2130968751, 2130970024};
    public static int[] styleableK4 = {2130969705, 2130969713};
    public static int[] styleableN4 = {2130969935, 2130969936, 2130969937, 2130969993, 2130969994, 2130969995};
    /**
     * Differs from styleableS4 only at position 0; positions 1 and 2 hold the same two values in
     * both.
     */
    public static int[] styleableO4 = {16843958, 16844159, 2130969401};
    public static int[] styleableS4 = {16842804, 16844159, 2130969401};
    public static int[] styleableW4 = {2130968830, 2130969292};
    public static int[] styleableZ4 = {2130969421, 2130969423, 2130969573, 2130969819, 2130969958};
    public static int[] styleableF5 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 23 entries. It contains five of styleableF5's six values (all but 16843232), at shifted
     * positions: 16842766 is at 1 here and at 0 in styleableF5.
     */
    public static int[] styleableG5 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968635, 2130968939,
            2130969228, 2130969229, 2130969582, 2130969739, 2130969981};
    public static int[] styleableH5 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969640,
            2130969812};
    public static int[] styleableI5 = {2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522};
    public static int[] styleableJ5 = {2130968638, 2130968641, 2130969026, 2130969562, 2130969564, 2130969610, 2130969649,
            2130969650, 2130969651, 2130970002};
    public static int[] styleableK5 = {2130969585, 2130969588};
    public static int[] styleableL5 = {2130968645, 2130968977, 2130969307, 2130969523, 2130969563, 2130969747};
    public static int[] styleableM5 = {2130968995, 2130969308};
    public static int[] styleableN5 = {2130969863, 2130969864, 2130969865};
    public static int[] styleableO5 = {16843093, 16843097, 16843173, 2130969447, 2130969705};
    public static int[] styleableP5 = {2130968673, 2130969050, 2130969260, 2130969261, 2130969266, 2130969267, 2130969271,
            2130969272, 2130969273, 2130969285, 2130969286, 2130969287, 2130969298, 2130969507};
    public static int[] styleableQ5 = {2130969198, 2130969269, 2130969509, 2130969595, 2130969601};
    /**
     * 35 entries, positions 0 to 34. 2130969705 and 2130969713, the two values of styleableK4, sit
     * at positions 28 and 29 here, so the same id pair needs different indices in each array.
     */
    public static int[] styleableR5 = {16842931, 16842964, 16842973, 16843039, 2130968714, 2130969016, 2130969017, 2130969037,
            2130969050, 2130969198, 2130969261, 2130969263, 2130969265, 2130969266, 2130969267, 2130969268, 2130969273,
            2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969284, 2130969287,
            2130969288, 2130969507, 2130969705, 2130969713, 2130969813, 2130969814, 2130969815, 2130969816, 2130969982};
    public static int[] styleableS5 = {2130968826, 2130969861};
    public static int[] styleableT5 = {2130968653, 2130969022, 2130969024, 2130969025, 2130969400, 2130969496, 2130969504,
            2130969568, 2130969577, 2130969590, 2130969675, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786,
            2130969984, 2130969985, 2130969986};
    public static int[] styleableU5 = {16843126, 16843465, 2130969592};
    public static int[] styleableV5 = {2130969798};
    public static int[] styleableW5 = {16842972, 16843551, 2130969353, 2130969563, 2130970037};
    public static int[] styleableX5 = {2130969479};
    public static int[] styleableZ5 = {2130969514, 2130970029};
    public static int[] styleableA5 = {2130969594, 2130969600};
    public static int[] styleableB5 = {16842948, 16842987, 16842993, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111,
            2130969309, 2130969673, 2130969776, 2130969788};
    public static int[] styleableC5 = {2130969251};
    public static int[] styleableD5 = {2130968703};
    public static int[] styleableF5Upper = {16842804, 16843087, 16843088, 2130968996, 2130968998, 2130969050, 2130969188, 2130969207,
            2130969573, 2130969810, 2130969811, 2130969956};
    /**
     * 27 entries, positions 0 to 26, unrelated in length and content to the 23-entry styleableG5.
     */
    public static int[] styleableG5Upper = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968639,
            2130968640, 2130968655, 2130968832, 2130968929, 2130968997, 2130969193, 2130969198, 2130969207, 2130969230,
            2130969306, 2130969652, 2130969653, 2130969693, 2130969694, 2130969695, 2130969817, 2130969826, 2130970023,
            2130970038};
    public static int[] styleableH5Upper = {2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968965, 2130968966,
            2130968967, 2130968968, 2130968969};
    public static int[] styleableS5Upper = {2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952,
            2130969705, 2130969713, 2130969810, 2130969811};
    public static int[] styleableT5Upper = {16843039, 16843040, 16843840, 2130968673, 2130968698, 2130968958, 2130969705, 2130969713};
    public static int[] styleableZ5Upper = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969196, 2130969197, 2130969295,
            2130969296, 2130969515, 2130969933, 2130969934, 2130969938, 2130969939, 2130969940, 2130969944, 2130969945,
            2130969946, 2130969950, 2130969951, 2130969952, 2130969989, 2130969990, 2130969991, 2130969996};
    public static int[] styleableA6 = {2130969773, 2130969774, 2130969775};
    public static int[] styleableB6 = {16843039, 2130968613, 2130968642, 2130968670, 2130968673, 2130968674, 2130969050,
            2130969497, 2130969705, 2130969713};
    public static int[] styleableM6 = {16842930, 16843126, 16843131, 16843362, 2130969633};
    public static int[] styleableN6 = {16842960, 2130968937};
    public static int[] styleableO6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleableP6 = {16843161};
    public static int[] styleableQ6 = {2130968999};
    public static int[] styleableR6 = {16843044, 16843045, 16843074, 2130969748, 2130969781, 2130969828, 2130969829, 2130969831,
            2130969941, 2130969942, 2130969943, 2130969988, 2130969998, 2130969999};
    public static int[] styleableS6 = {2130970024};
    public static int[] styleableU6 = {16842754, 16842994, 16843087};
    /**
     * 27 entries in ascending order, positions 0 to 26.
     */
    public static int[] styleableV6 = {2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838,
            2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847,
            2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969855, 2130969856, 2130969858,
            2130969859, 2130969860};
    public static int[] styleableX6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969170, 2130969179, 2130969866, 2130969921};
    public static int[] styleableL7 = {2130969916};
    /**
     * 72 entries, positions 0 to 71. index_F8 = 71 is exactly its last valid position, and any
     * value of 72 or more is out of range.
     */
    public static int[] styleableN7 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968719,
            2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728,
            2130968729, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130969056, 2130969057,
            2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969069, 2130969070, 2130969071,
            2130969072, 2130969073, 2130969074, 2130969076, 2130969077, 2130969081, 2130969200, 2130969201, 2130969202,
            2130969203, 2130969213, 2130969214, 2130969215, 2130969216, 2130969605, 2130969606, 2130969607, 2130969608,
            2130969609, 2130969618, 2130969619, 2130969620, 2130969637, 2130969638, 2130969639, 2130969705, 2130969713,
            2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969823, 2130969824,
            2130969825};
    public static int[] styleableG8 = {16842804, 2130969064, 2130969065};
    /**
     * 30 entries, positions 0 to 29. Ids 2130968940 to 2130968945 form positions 5 to 10 here but
     * positions 3 to 8 of styleableALower.
     */
    public static int[] styleableK8 = {16842927, 16843072, 2130968742, 2130968840, 2130968841, 2130968940, 2130968941,
            2130968942, 2130968943, 2130968944, 2130968945, 2130969420, 2130969422, 2130969498, 2130969507, 2130969571,
            2130969572, 2130969633, 2130969818, 2130969820, 2130969821, 2130969957, 2130969961, 2130969962, 2130969963,
            2130969964, 2130969965, 2130969966, 2130969969, 2130969970};
    public static int[] styleableL8 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968673};
    public static int[] styleableM8 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970000};
    public static int[] styleableN8 = {16842960, 2130968661, 2130968933, 2130968934, 2130969041, 2130969308, 2130969560,
            2130969610, 2130969789, 2130970001, 2130970003};
    public static int[] styleableO8 = {2130968937, 2130969665, 2130969666, 2130969667, 2130969668};
    public static int[] styleableP8 = {16842752, 16842970, 2130969596, 2130969599, 2130969931};
    public static int[] styleableQ8 = {16842964, 2130968673, 2130968674};
    /**
     * One entry, so only position 0 is valid.
     */
    public static int[] styleableR8 = {16842948};
    /**
     * Three entries, positions 0 to 2. Like every array here, the field can be pointed at another
     * array and its elements overwritten at run time by any class, and readers see the change.
     */
    public static int[] styleableS8 = {16842960, 16842994, 16842995};
}
