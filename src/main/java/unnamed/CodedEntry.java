package unnamed;

/**
 * A constant that stands for one integer code (AndroidCompatUtils.codedEntry is code 13).
 */
public final class CodedEntry extends IntCodeHolder {

    public CodedEntry(int code) {
        super(code);
    }
}
