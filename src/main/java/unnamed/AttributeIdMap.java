/*
 * A fixed table, built once when the class loads, that translates one integer attribute id into
 * another; the class is abstract and exposes only this static map.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class AttributeIdMap {
    /**
     * No entry maps to 0, so the 0 that SparseIntArray.get returns for a missing key can mark an
     * unmapped id.
     */
    public static final SparseIntArray ID_MAP;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ID_MAP = sparseIntArray;
        // The keys are not appended in increasing order; append then falls back to a sorted
        // insert, so lookups stay correct, for example get(75) returns 65.
        sparseIntArray.append(98, 64);
        ID_MAP.append(75, 65);
        ID_MAP.append(84, 8);
        ID_MAP.append(85, 9);
        ID_MAP.append(87, 10);
        ID_MAP.append(88, 11);
        ID_MAP.append(94, 12);
        ID_MAP.append(93, 13);
        ID_MAP.append(65, 14);
        ID_MAP.append(64, 15);
        ID_MAP.append(60, 16);
        ID_MAP.append(62, 52);
        ID_MAP.append(61, 53);
        ID_MAP.append(66, 2);
        ID_MAP.append(68, 3);
        ID_MAP.append(67, 4);
        ID_MAP.append(103, 49);
        ID_MAP.append(104, 50);
        ID_MAP.append(72, 5);
        ID_MAP.append(73, 6);
        ID_MAP.append(74, 7);
        ID_MAP.append(55, 67);
        ID_MAP.append(0, 1);
        ID_MAP.append(89, 17);
        ID_MAP.append(90, 18);
        ID_MAP.append(71, 19);
        ID_MAP.append(70, 20);
        ID_MAP.append(108, 21);
        ID_MAP.append(111, 22);
        ID_MAP.append(109, 23);
        ID_MAP.append(106, 24);
        ID_MAP.append(110, 25);
        ID_MAP.append(107, 26);
        ID_MAP.append(105, 55);
        ID_MAP.append(112, 54);
        ID_MAP.append(80, 29);
        ID_MAP.append(95, 30);
        ID_MAP.append(69, 44);
        ID_MAP.append(82, 45);
        ID_MAP.append(97, 46);
        ID_MAP.append(81, 47);
        ID_MAP.append(96, 48);
        ID_MAP.append(58, 27);
        ID_MAP.append(57, 28);
        ID_MAP.append(99, 31);
        ID_MAP.append(76, 32);
        ID_MAP.append(101, 33);
        ID_MAP.append(100, 34);
        ID_MAP.append(102, 35);
        ID_MAP.append(78, 36);
        ID_MAP.append(77, 37);
        ID_MAP.append(79, 38);
        ID_MAP.append(83, 39);
        ID_MAP.append(92, 40);
        ID_MAP.append(86, 41);
        ID_MAP.append(63, 42);
        ID_MAP.append(59, 43);
        ID_MAP.append(91, 51);
        ID_MAP.append(114, 66);
    }
}
