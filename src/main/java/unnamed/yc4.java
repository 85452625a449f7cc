package unnamed;

public final class yc4 extends tu2 {
    public final Throwable k;

    public yc4(Throwable throwable) {
        this.k = throwable;
    }

    @Override
    public final String toString() {
        // A throwable without a message yields "FAILURE (null)".
        String msg = this.k.getMessage();
        return "FAILURE (" + msg + ")";
    }
}
