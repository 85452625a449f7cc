package unnamed;

/**
 * The wire numbers of ConfigMessage's kind field: 0, 1 and 2 are kinds 1 to 3 (as its mode and
 * policy fields number theirs); any other number is unknown (0).
 */
public final class EnumNumbers {
    private EnumNumbers() {
    }

    public static int toKind(int number) {
        return number >= 0 && number <= 2 ? number + 1 : 0;
    }
}
