package unnamed;

import java.util.HashMap;
import java.util.TreeSet;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * The first of the three hanzi tables that IconEditHelper.getCharIndexInTable reads (U+4E00 on;
 * TableUtils holds the second window, ThirdHanziTable the third). For each character of its
 * 7000-wide window a table holds the index of the character's first reading in
 * FutureUtil.readings: the low eight bits in lowBytes, bit 8 packed eight characters to a byte in
 * highBits. Index 0 is a character with no reading. The readings come from pinyin4j (upper case,
 * no tones, u-umlaut written V); loading this class fills FutureUtil.readings and all three windows.
 */
public final class FirstHanziTable {
    public static final int WINDOW = 7000;

    /** Reading index of each character from U+4E00, over the three windows. */
    static final short[] codes = new short[3 * WINDOW];

    public static final byte[] highBits;
    public static final byte[] lowBytes;

    static {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        String[] first = new String[codes.length];
        TreeSet<String> syllables = new TreeSet<>();
        for (int i = 0; i < codes.length; i++) {
            String[] all;
            try {
                all = PinyinHelper.toHanyuPinyinStringArray((char) (19968 + i), format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            if (all != null && all.length > 0) {
                first[i] = all[0];
                syllables.add(all[0]);
            }
        }
        HashMap<String, Integer> indexes = new HashMap<>();
        int index = 1;
        for (String syllable : syllables) {
            FutureUtil.readings[index] = syllable;
            indexes.put(syllable, index++);
        }
        for (int i = 0; i < codes.length; i++) {
            codes[i] = first[i] == null ? 0 : indexes.get(first[i]).shortValue();
        }
        highBits = packHigh(0);
        lowBytes = packLow(0);
    }

    private FirstHanziTable() {
    }

    /** Bit 8 of each reading index of the window that starts at from, eight to a byte. */
    static byte[] packHigh(int from) {
        byte[] bits = new byte[(WINDOW + 7) / 8];
        for (int i = 0; i < WINDOW; i++) {
            if ((codes[from + i] & 0x100) != 0) {
                bits[i / 8] |= BitMasks.masks[i % 8];
            }
        }
        return bits;
    }

    /** The low eight bits of each reading index of the window that starts at from. */
    static byte[] packLow(int from) {
        byte[] low = new byte[WINDOW];
        for (int i = 0; i < WINDOW; i++) {
            low[i] = (byte) codes[from + i];
        }
        return low;
    }
}
