/*
 * Builds an eight-word output from an eight-word key and a four-word nonce. The key and nonce go
 * after four constant words in a sixteen-word state, twenty add-rotate-xor rounds mix it, and
 * state words 0–3 and 12–15 are kept. quarterRound is the mixing step, scrambleWords applies it in
 * column and diagonal groups, and littleEndianWords turns bytes into words.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

public abstract class ChaChaCore {
    /**
     * Sixteen bytes packed as four little-endian words; they fill state words 0–3.
     */
    public static final int[] CONSTANTS = littleEndianWords(new byte[]{101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107});

    public static int[] deriveKeyStream(int[] key, int[] nonce) {
        int[] state;
        state = new int[16];
        System.arraycopy(CONSTANTS, 0, state, 0, CONSTANTS.length);
        // Key words fill state slots 4–11, so key must hold at least 8 ints and nonce at least 4.
        System.arraycopy(key, 0, state, CONSTANTS.length, 8);
        state[12] = nonce[0];
        state[13] = nonce[1];
        state[14] = nonce[2];
        state[15] = nonce[3];
        ChaChaCore.scrambleWords(state);
        // The scrambled state is not added back to the input; words 12–15 are moved next to words
        // 0–3 so that the first eight words form the result.
        state[4] = state[12];
        state[5] = state[13];
        state[6] = state[14];
        state[7] = state[15];
        return Arrays.copyOf(state, 8);
    }

    public static void quarterRound(int a, int b, int c, int d, int[] is) {
        is[a] = is[a] + is[b];
        is[d] = is[a] ^ is[d];
        // Java masks int shift counts to five bits, so >>> -16 shifts by 16 and each such line is
        // a left rotation; the later pairs rotate by 12, 8 and 7, since -12, -8 and -7 become 20,
        // 24 and 25.
        is[d] = is[d] >>> -16 | is[d] << 16;
        is[c] = is[c] + is[d];
        is[b] = is[b] ^ is[c];
        is[b] = is[b] >>> -12 | is[b] << 12;
        is[a] = is[a] + is[b];
        is[d] = is[d] ^ is[a];
        is[d] = is[d] >>> -8 | is[d] << 8;
        is[c] = is[c] + is[d];
        is[b] = is[b] ^ is[c];
        is[b] = is[b] >>> -7 | is[b] << 7;
    }

    /**
     * Mutates the array in place and needs at least 16 words; each pass makes eight quarter
     * rounds, 80 in all.
     */
    public static void scrambleWords(int[] is) {
        // 10 double rounds: columns, then diagonals
        for (int i = 0; i < 10; ++i) {
            ChaChaCore.quarterRound(0, 4, 8, 12, is);
            ChaChaCore.quarterRound(1, 5, 9, 13, is);
            ChaChaCore.quarterRound(2, 6, 10, 14, is);
            ChaChaCore.quarterRound(3, 7, 11, 15, is);
            ChaChaCore.quarterRound(0, 5, 10, 15, is);
            ChaChaCore.quarterRound(1, 6, 11, 12, is);
            ChaChaCore.quarterRound(2, 7, 8, 13, is);
            ChaChaCore.quarterRound(3, 4, 9, 14, is);
        }
    }

    public static int[] littleEndianWords(byte[] bs) {
        if (bs.length % 4 != 0) {
            ErrorReporter.illegalArgument("invalid input length");
            return null;
        }
        IntBuffer buffer = ByteBuffer.wrap(bs).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        int[] words = new int[buffer.remaining()];
        buffer.get(words);
        return words;
    }
}
