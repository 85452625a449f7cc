/*
 * A source wrapper that closes its underlying source as soon as a read reports the end (-1), and
 * makes close skip that step when it has already happened, so reaching the end and then closing
 * releases the source once.
 */
package unnamed;

public final class ExhaustingSource extends ForwardingSource {
    public boolean exhausted;

    public ExhaustingSource(BannerLoadState bannerLoadState) {
        super(bannerLoadState);
    }

    @Override // unnamed.ForwardingSource, unnamed.BannerLoadState
    public final void close() {
        if (this.closed) {
            return;
        }
        if (!this.exhausted) {
            closeSafely();
        }
        this.closed = true;
    }

    @Override // unnamed.ForwardingSource, unnamed.BannerLoadState
    public final long read(Buffer2 buffer2, long j) {
        // getClass() throws NullPointerException on a null buffer before any state is checked.
        buffer2.getClass();
        if (this.closed) {
            Logger3.fail("closed");
            return 0L;
        }
        // After the end, later reads return -1 without touching the already closed underlying
        // source.
        if (this.exhausted) {
            return -1L;
        }
        long j2 = super.read(buffer2, j);
        if (j2 != -1) {
            return j2;
        }
        this.exhausted = true;
        closeSafely();
        return -1L;
    }
}
