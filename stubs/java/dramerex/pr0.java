package dramerex;

/** Stand-in for the ads SDK's signal type: a signal is known by its wire number. */
public final class pr0 {
    public final int number;

    public pr0(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return "signal " + number;
    }
}
