/*
 * Finds a short bit encoding for a byte string by dynamic programming over the input. The
 * candidate State objects start from State.INITIAL_STATE. Each byte, or each pair handled as one
 * PUNCT code, expands every candidate into successors: a latch to another mode, a shift for one
 * character, or the byte added to a binary shift. simplifyStates then drops any candidate that
 * another one beats. After the last byte, the candidate with the lowest bit count is turned into a
 * BitArray; the static tables are built once per class load and only read afterwards.
 */
package barcode.aztec;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import barcode.bits.BitArray;

public final class HighLevelEncoder {
    /**
     * Row and column indexes of LATCH_COSTS and CHAR_MODES follow this order.
     */
    static final String[] MODE_NAMES = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};
    static final int[][] LATCH_COSTS = {
            {0, 327708, 327710, 327709, 656318},
            {590318, 0, 327710, 327709, 656318},
            {262158, 590300, 0, 590301, 932798},
            {327709, 327708, 656318, 0, 327710},
            {327711, 656380, 656382, 656381, 0}};
    /**
     * CHAR_MODES[mode][c] is the code of byte value c within that mode, or 0 when the mode cannot
     * represent it; for example, CHAR_MODES[0]['A'] is 2 and CHAR_MODES[1]['z'] is 27.
     */
    private static final int[][] CHAR_MODES = new int[5][256];
    /**
     * SHIFT_TABLE[from][to] holds -1 where no one-character shift between those modes exists;
     * addCharacterStates only checks for a non-negative entry.
     */
    static final int[][] SHIFT_TABLE;
    /**
     * Kept by reference without copying, so changing the array before encode alters what gets
     * encoded.
     */
    private final byte[] input;

    static {
        CHAR_MODES[0][' '] = 1;
        // Letters get codes 2 to 27, after space at 1, so 0 stays free to mean not in this mode.
        for (int c = 'A'; c <= 'Z'; c++) {
            CHAR_MODES[0][c] = (c - 'A') + 2;
        }
        CHAR_MODES[1][' '] = 1;
        for (int c = 'a'; c <= 'z'; c ++) {
            CHAR_MODES[1][c] = (c - 'a') + 2;
        }
        CHAR_MODES[2][' '] = 1;
        for (int c = '0'; c <= '9'; c++) {
            CHAR_MODES[2][c] = (c - '0') + 2;
        }

        // Comma and period come right after the digits, which take codes 2 to 11.
        CHAR_MODES[2][','] = 12;
        CHAR_MODES[2]['.'] = 13;
        int[] mixedTable = {
                0, ' ', 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
                27, 28, 29, 30, 31,
                '@', '\\', '^', '_', '`', '|', '~', 127
        };
        // Each entry's position becomes its code, so position 1 maps ' ' to 1; the leading 0 only
        // sets the NUL byte's entry to 0, which already meant absent.
        for (int i = 0; i < mixedTable.length; i++) {
            CHAR_MODES[3][mixedTable[i]] = i;
        }

        int[] punctTable = {
                0, '\r', 0, 0, 0, 0, '!', '\'', '#', '$', '%', '&', '\'', '(', ')',
                '*', '+', ',', '-', '.', '/', ':', ';', '<', '=', '>', '?', '[', ']', '{', '}'
        };
        for (int i = 0; i < punctTable.length; i++) {
            // Zero entries are skipped and leave no byte mapped to their positions; positions 2 to
            // 5 are the pair codes that encode passes to updateStatesForShift.
            if (punctTable[i] > 0) {
                CHAR_MODES[4][punctTable[i]] = i;
            }
        }

        // Six rows and columns, although every lookup uses mode numbers 0 to 4.
        SHIFT_TABLE = new int[6][6];
        for (int[] table : SHIFT_TABLE) {
            Arrays.fill(table, -1);
        }

        // Indices follow MODE_NAMES: 0 UPPER, 1 LOWER, 2 DIGIT, 3 MIXED, 4 PUNCT
        SHIFT_TABLE[0][4] = 0;

        SHIFT_TABLE[1][4] = 0;
        SHIFT_TABLE[1][0] = 28;

        SHIFT_TABLE[3][4] = 0;

        SHIFT_TABLE[2][4] = 0;
        SHIFT_TABLE[2][0] = 15;
    }

    public HighLevelEncoder(byte[] input) {
        this.input = input;
    }

    /**
     * Keeps only undominated candidates: a new state is dropped as soon as a kept one is better,
     * and kept states that the new one beats are removed. Cost grows with the square of the
     * candidate count.
     */
    private static Collection<State> simplifyStates(Iterable<State> states) {
        List<State> result = new LinkedList<>();
        for (State newState : states) {
            boolean add = true;
            Iterator<State> iterator = result.iterator();
            while (iterator.hasNext()) {
                State oldState = iterator.next();
                if (oldState.isBetterThan(newState)) {
                    add = false;
                    break;
                }
                if (newState.isBetterThan(oldState)) {
                    iterator.remove();
                }
            }
            if (add) {
                result.add(newState);
            }
        }
        return result;
    }

    private void addCharacterStates(State state, int index, Collection<State> states) {
        // Masking turns the signed byte into 0 to 255, matching the 256 columns of the tables.
        char ch = (char) (input[index] & 0xFF);
        boolean charInCurrentTable = CHAR_MODES[state.getMode()][ch] > 0;
        State initialState = null;
        // modes 0..4 as in MODE_NAMES; 2 is DIGIT
        for (int mode = 0; mode <= 4; mode++) {
            int charInMode = CHAR_MODES[mode][ch];
            if (charInMode > 0) {
                // endBinaryShift is computed at most once per call and shared by every latch and
                // shift successor.
                if (initialState == null) {
                    initialState = state.endBinaryShift(index);
                }
                // Latches only when the character forces a move out of the current mode, when the
                // target is the current mode, or toward DIGIT. For example, from UPPER the byte
                // 'a' is absent, so a latch to LOWER with code 2 is added. No shift is added
                // because SHIFT_TABLE[0][1] is -1, and the block below adds a binary-shift
                // successor.
                if (!charInCurrentTable || mode == state.getMode() || mode == 2) {
                    State newState = initialState.latchAndAppend(mode, charInMode);
                    states.add(newState);
                }
                if (!charInCurrentTable && SHIFT_TABLE[state.getMode()][mode] >= 0) {
                    State newState = initialState.shiftAndAppend(mode, charInMode);
                    states.add(newState);
                }
            }
        }
        // Binary shift is offered while one is already open, or when the character is absent from
        // the current mode.
        if (state.getBinaryShiftCost() > 0 || CHAR_MODES[state.getMode()][ch] == 0) {
            State newState = state.addBinaryShiftChar(index);
            states.add(newState);
        }
    }

    private static void addBinaryShiftStates(State state, int index, int charTriplets, Collection<State> states) {
        // charTriplets is the PUNCT code of the pair, 2 to 5 as passed by encode.
        State initialState = state.endBinaryShift(index);
        // 4 is the PUNCT mode, 2 the DIGIT mode
        states.add(initialState.latchAndAppend(4, charTriplets));
        if (state.getMode() != 4) {
            states.add(initialState.shiftAndAppend(4, charTriplets));
        }
        // The pairs ". " and ", " can also be written in DIGIT: 16 - 3 gives 13, the period code,
        // and 16 - 4 gives 12, the comma code. Code 1 for the space follows.
        if (charTriplets == 3 || charTriplets == 4) {
            State digitState = initialState.
                    latchAndAppend(2, 16 - charTriplets).
                    latchAndAppend(2, 1);
            states.add(digitState);
        }
        // An open binary shift may also absorb both bytes of the pair.
        if (state.getBinaryShiftCost() > 0) {
            State binaryState = state.addBinaryShiftChar(index).addBinaryShiftChar(index + 1);
            states.add(binaryState);
        }
    }

    private Collection<State> updateStates(Iterable<State> states, int index) {
        Collection<State> newStates = new LinkedList<>();
        for (State state : states) {
            addCharacterStates(state, index, newStates);
        }
        return simplifyStates(newStates);
    }

    private static Collection<State> updateStatesForShift(Iterable<State> states, int index, int charTriplets) {
        Collection<State> newStates = new LinkedList<>();
        for (State state : states) {
            addBinaryShiftStates(state, index, charTriplets, newStates);
        }
        return simplifyStates(newStates);
    }

    public BitArray encode() {
        Collection<State> states = Collections.singletonList(State.INITIAL_STATE);
        // The loop index advances an extra step inside the body whenever a pair is consumed.
        for (int index = 0; index < input.length; index++) {
            int nextChar = input[index] & 0xFF;
            // Two-character pairs are encoded together as a single PUNCT code
            if (nextChar == ':' && index < input.length - 1 && input[index + 1] == ' ') {
                 states = updateStatesForShift(states, index, 5);
                // Skips the pair's second byte, already covered by the shift step; the index <
                // input.length - 1 guard ensures that byte exists.
                index++;
            } else if (nextChar == '.' && index < input.length - 1 && input[index + 1] == ' ') {
                 states = updateStatesForShift(states, index, 3);
                index++;
            } else if (nextChar == ',' && index < input.length - 1 && input[index + 1] == ' ') {
                 states = updateStatesForShift(states, index, 4);
                index++;
            } else if (nextChar == '\r' && index < input.length - 1 && input[index + 1] == '\n') {
                 states = updateStatesForShift(states, index, 2);
                index++;
            } else {
                states = updateStates(states, index);
            }
        }

        // On empty input the loop never runs, so the initial state alone is converted.
        State minState = Collections.min(states, new Comparator<State>() {
            @Override
            public int compare(State a, State b) {
                return a.getBitCount() - b.getBitCount();
            }
        });
        return minState.toBitArray(input);
    }
}
