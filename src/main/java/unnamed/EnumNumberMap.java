package unnamed;

/**
 * Maps the numbers of a wire enum to its constants. An unknown number gives the enum's
 * unrecognized constant, or null where the enum has none.
 */
public interface EnumNumberMap {
    Object forNumber(int number);
}
