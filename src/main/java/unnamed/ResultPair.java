package unnamed;

public final class ResultPair {
    public final ConsentRecord first;
    public final String name;

    public ResultPair(MultiDelegate pair) {
        this.first = (ConsentRecord) pair.secondary;
        this.name = (String) pair.primary;
    }
}
