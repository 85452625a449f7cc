/*
 * Subclass of ye7 whose int e selects one of seven service calls. a() reads the service from g.g,
 * passes it to hr7.k, then asks for the GMP app id, cached app instance id, a new event id, the
 * current screen name, the current screen class, the app instance id or the session id. Each
 * request receives f. b() calls f.w(null) in every case.
 */
package unnamed;

import java.util.Objects;

public final class MeasurementServiceRequest extends ye7 {
    public final int e;
    public final gb7 f;
    public final mf7 g;

    public MeasurementServiceRequest(mf7 mf, gb7 gb, int i) {
        // The first constructor rejects a null mf with requireNonNull before the superclass sees
        // it; the second passes mf through as is.
        super(Objects.requireNonNull(mf), true);
        this.e = i;
        this.f = gb;
        this.g = mf;
    }

    public MeasurementServiceRequest(mf7 mf, gb7 gb, int i, boolean z) {
        super(mf, true);
        this.e = i;
        this.f = gb;
        this.g = mf;
    }

    @Override
    public final void a() {
        // Values 0 to 5 pick the first six requests in order.
        switch (this.e) {
            case 0:
                sb7 service = this.g.g;
                hr7.k(service);
                service.getGmpAppId(this.f);
                break;
            case 1:
                sb7 service2 = this.g.g;
                hr7.k(service2);
                service2.getCachedAppInstanceId(this.f);
                break;
            case 2:
                sb7 service3 = this.g.g;
                hr7.k(service3);
                service3.generateEventId(this.f);
                break;
            case 3:
                sb7 service4 = this.g.g;
                hr7.k(service4);
                service4.getCurrentScreenName(this.f);
                break;
            case 4:
                sb7 service5 = this.g.g;
                hr7.k(service5);
                service5.getCurrentScreenClass(this.f);
                break;
            case 5:
                sb7 service6 = this.g.g;
                hr7.k(service6);
                service6.getAppInstanceId(this.f);
                break;
            // Any e outside 0 to 5, including negative values, requests the session id.
            default:
                sb7 service7 = this.g.g;
                hr7.k(service7);
                service7.getSessionId(this.f);
                break;
        }
    }

    @Override
    public final void b() {
        // Every branch makes the same call, so the result is identical for all values of e.
        switch (this.e) {
            case 0:
                this.f.w(null);
                break;
            case 1:
                this.f.w(null);
                break;
            case 2:
                this.f.w(null);
                break;
            case 3:
                this.f.w(null);
                break;
            case 4:
                this.f.w(null);
                break;
            case 5:
                this.f.w(null);
                break;
            default:
                this.f.w(null);
                break;
        }
    }
}
