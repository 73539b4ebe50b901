/*
 * Immutable backward-linked chain of output pieces. Each add method returns a new token that
 * points at this one. EMPTY, with no predecessor and zero width, serves as a chain start, and
 * subclasses write their bits in appendTo.
 */
package barcode.aztec;

import barcode.bits.BitArray;

abstract class Token {
    static final Token EMPTY = new SimpleToken(null, 0, 0);
    private final Token previous;

    Token(Token previous) {
        this.previous = previous;
    }

    final Token addSimpleToken(int value, int bitCount) {
        return new SimpleToken(this, value, bitCount);
    }

    final Token addBinaryShift(int start, int byteCount) {
        return new BinaryShiftToken(this, start, byteCount);
    }

    final Token getPrevious() {
        return previous;
    }

    abstract void appendTo(BitArray bitArray, byte[] text);
}
