package unnamed;

import android.content.res.Resources;

/**
 * Set of request options whose chained calls return this type.
 */
public final class ImageRequestOptions extends xu4 {
    /**
     * Each override narrows the result to this type, so a chain of calls keeps returning
     * ImageRequestOptions.
     */
    @Override
    public q00 A() {
        return (ImageRequestOptions) super.A();
    }

    @Override
    public q00 B(Resources.Theme theme) {
        return (ImageRequestOptions) super.B(theme);
    }

    @Override
    public q00 C(y30 value) {
        // Calls E with true instead of going through super.C.
        return (ImageRequestOptions) E(value, true);
    }

    @Override
    public q00 G() {
        return (ImageRequestOptions) super.G();
    }

    public ImageRequestOptions applyOptions(xu4 options) {
        return (ImageRequestOptions) super.a(options);
    }

    @Override
    public q00 a(q00 options) {
        return (ImageRequestOptions) super.a(options);
    }

    @Override
    public q00 b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public final Object clone() {
        return (ImageRequestOptions) super.e_2();
    }

    @Override
    public q00 e_2() {
        return (ImageRequestOptions) super.e_2();
    }

    @Override
    public q00 f(Class<?> cls) {
        return (ImageRequestOptions) super.f(cls);
    }

    @Override
    public q00 g(ei1 value) {
        return (ImageRequestOptions) super.g(value);
    }

    @Override
    public q00 h(qp1 value) {
        // Stored as the value of option qp1.g through y.
        return (ImageRequestOptions) y(qp1.g, value);
    }

    @Override
    public q00 k() {
        // Sets n directly and returns this instance without calling super.
        n = true;
        return this;
    }

    @Override
    public q00 l() {
        return (ImageRequestOptions) super.l();
    }

    @Override
    public q00 n() {
        return (ImageRequestOptions) super.n();
    }

    @Override
    public q00 o() {
        return (ImageRequestOptions) super.o();
    }

    @Override
    public q00 q(int i, int i2) {
        return (ImageRequestOptions) super.q(i, i2);
    }

    @Override
    public q00 r() {
        return (ImageRequestOptions) super.r();
    }

    @Override
    public q00 s(lu1 value) {
        return (ImageRequestOptions) super.s(value);
    }

    @Override
    public q00 t() {
        return (ImageRequestOptions) super.t();
    }

    @Override
    public q00 y(bd4 option, Object obj) {
        return (ImageRequestOptions) super.y(option, obj);
    }

    @Override
    public q00 z(ta3 value) {
        return (ImageRequestOptions) super.z(value);
    }
}
