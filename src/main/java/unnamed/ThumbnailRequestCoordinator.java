/*
 * Coordinates two fu4 children, c and d, under an optional mu4 parent b, and keeps their states as
 * integers in e and f; every method except b() synchronizes on the shared lock a. i() starts c. A
 * call to c() with any argument other than d sets e to 5 and starts d unless f is already 1; a
 * call with d sets f to 5 and passes this object to b.c(). clear() resets both states to 3,
 * pause() moves a state of 1 to 2, and the query methods combine the two states or ask b first.
 */
package unnamed;

public final class ThumbnailRequestCoordinator implements mu4, fu4 {
    public volatile fu4 c;
    public volatile fu4 d;
    public int e = 3;
    public int f = 3;
    public final Object a;
    public final mu4 b;

    public ThumbnailRequestCoordinator(Object a, mu4 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final boolean a() {
        synchronized (this.a) {
            return this.c.a()
                    || this.d.a();
        }
    }

    @Override
    public final boolean b(fu4 request) {
        // Matches only another ThumbnailRequestCoordinator whose c and d each match pairwise.
        if (request instanceof ThumbnailRequestCoordinator) {
            ThumbnailRequestCoordinator other = (ThumbnailRequestCoordinator) request;
            return this.c.b(other.c)
                    && this.d.b(other.d);
        }
        return false;
    }

    @Override
    public final void c(fu4 request) {
        synchronized (this.a) {
            if (request.equals(this.d)) {
                f = 5;
                mu4 parent = this.b;
                if (parent != null) {
                    parent.c(this);
                }
                return;
            }
            e = 5;
            // Example: with e at 1 and f at 3, c(c) sets e to 5 and f to 1 and calls d.i(); a
            // second such call leaves f as it is.
            if (f != 1) {
                f = 1;
                d.i();
            }
        }
    }

    @Override
    public final void clear() {
        synchronized (this.a) {
            e = 3;
            c.clear();
            if (f != 3) {
                f = 3;
                d.clear();
            }
        }
    }

    @Override
    public final void d(fu4 request) {
        synchronized (this.a) {
            if (request.equals(this.c)) {
                e = 4;
            } else if (request.equals(this.d)) {
                f = 4;
            }
            mu4 parent = this.b;
            if (parent != null) {
                parent.d(this);
            }
        }
    }

    @Override
    public final boolean e(fu4 request) {
        synchronized (this.a) {
            mu4 parent = this.b;
            // Only c passes, and only if b, when set, also passes this coordinator.
            return (parent == null || parent.e(this))
                    && request.equals(this.c);
        }
    }

    @Override
    public final boolean f(fu4 request) {
        synchronized (this.a) {
            mu4 parent;
            if (((parent = this.b) != null)
                    && !parent.f(this)) {
                return false;
            }
            // Until e reaches 5 only c qualifies; after that only d does, and only once f is 4 or
            // 5.
            if (e != 5) {
                return request.equals(c);
            }
            boolean ready = false;
            if (request.equals(d)) {
                int state = this.f;
                if (state == 4 || state == 5) {
                    ready = true;
                }
            }
            return ready;
        }
    }

    @Override
    public final boolean g(fu4 request) {
        synchronized (this.a) {
            mu4 parent;
            return (parent = this.b) == null || parent.g(this);
        }
    }

    @Override
    public final mu4 getRoot() {
        // With no parent this ThumbnailRequestCoordinator is its own root.
        mu4 root = this;
        synchronized (this.a) {
            mu4 parent;
            if ((parent = this.b) != null) {
                root = parent.getRoot();
            }
        }
        return root;
    }

    @Override
    public final boolean h() {
        synchronized (this.a) {
            // True only while both states are at 3, the value the fields start with and clear()
            // restores.
            return this.e == 3 && this.f == 3;
        }
    }

    @Override
    public final void i() {
        synchronized (this.a) {
            if (e != 1) {
                e = 1;
                c.i();
            }
        }
    }

    @Override
    public final boolean isRunning() {
        synchronized (this.a) {
            int state = this.e;
            // Either side at 1 counts as running, for example e at 5 and f at 1 after the switch
            // to d.
            if (state != 1 && this.f != 1) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean j() {
        synchronized (this.a) {
            // True when either state is 4, which d() sets for whichever child reports.
            return this.e == 4 || this.f == 4;
        }
    }

    @Override
    public final void pause() {
        synchronized (this.a) {
            if (e == 1) {
                e = 2;
                c.pause();
            }
            if (this.f == 1) {
                f = 2;
                d.pause();
            }
        }
    }
}
