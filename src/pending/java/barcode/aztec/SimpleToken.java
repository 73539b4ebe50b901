/*
 * Token carrying a fixed code: appendTo writes the low bitCount bits of value and ignores the
 * text.
 */
package barcode.aztec;

import barcode.bits.BitArray;

final class SimpleToken extends Token {
    private final short value;
    private final short bitCount;

    SimpleToken(Token previous, int value, int bitCount) {
        super(previous);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    void appendTo(BitArray bitArray, byte[] text) {
        bitArray.appendBits(value, bitCount);
    }

    @Override
    public String toString() {
        // Setting a bit above the top one keeps leading zeros, and substring(1) strips that bit
        // again: value 5 in 5 bits gives 100101, shown as <00101>.
        int value = this.value & ((1 << bitCount) - 1);
        value |= 1 << bitCount;
        return '<' + Integer.toBinaryString(value | (1 << bitCount)).substring(1) + '>';
    }
}
