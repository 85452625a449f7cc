/*
 * Wraps a c57 session and forwards every wn6 method straight to it, passing the arguments
 * unchanged and returning the session's result. The class adds no state or checks of its own, so
 * results, exceptions and threading rules are all those of the wrapped session.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class SessionDelegate extends wn6 {
    public final c57 session;

    public SessionDelegate(c57 session) {
        // The session is fixed at construction and is not checked for null, so a null session
        // fails only at the first forwarded call.
        this.session = session;
    }

    @Override
    public final String j() {
        return this.session.j();
    }

    @Override
    public final void k(String str, String str2, Bundle bundle) {
        this.session.k(str, str2, bundle);
    }

    @Override
    public final long l() {
        return this.session.l();
    }

    @Override
    public final String m() {
        return this.session.m();
    }

    @Override
    public final void n(Bundle bundle) {
        this.session.n(bundle);
    }

    @Override
    public final void o(String str) {
        this.session.o(str);
    }

    @Override
    public final void p(String str) {
        this.session.p(str);
    }

    @Override
    public final void q(String str, String str2, Bundle bundle) {
        this.session.q(str, str2, bundle);
    }

    @Override
    public final List r(String str, String str2) {
        return this.session.r(str, str2);
    }

    @Override
    public final int s(String str) {
        return this.session.s(str);
    }

    @Override
    public final String t() {
        return this.session.t();
    }

    @Override
    public final String u() {
        return this.session.u();
    }

    @Override
    public final Map v(String str, String str2, boolean z) {
        return this.session.v(str, str2, z);
    }
}
