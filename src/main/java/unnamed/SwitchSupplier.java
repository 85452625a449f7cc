/*
 * Provider that builds the value chosen by kind on each get call. Most cases return a new object,
 * case 1 a shared static field, and case 6 the boxed Integer 1. Cases 2 and 9 return the
 * Build.FINGERPRINT and Build.HOST strings. Any kind outside 0 to 15 falls to the default branch
 * and gets a new sw2.
 */
package unnamed;

import android.os.Build;

public final class SwitchSupplier implements ValueProvider {
    public final int kind;

    public SwitchSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new dramerex.ne0();
            case 1:
                return dramerex.ik0.a;
            case 2:
                String str = Build.FINGERPRINT;
                ContentUtils.checkProvidesNonNull(str);
                return str;
            case 3:
                return new dramerex.qd0();
            case 4:
                return new dramerex.qp2();
            case 5:
                return new AdComponent();
            case 6:
                return 1;
            case 7:
                return new dramerex.rj2();
            case 8:
                return new dramerex.kf3();
            case 9:
                String str2 = Build.HOST;
                ContentUtils.checkProvidesNonNull(str2);
                return str2;
            case 10:
                return new dramerex.si1();
            case 11:
                return new AdEventHandler();
            case 12:
                return new PageLoadedHandler();
            case 13:
                return new AdEventListener();
            case 14:
                return new dramerex.u42();
            case 15:
                return new dramerex.vi2();
            default:
                return new dramerex.sw2();
        }
    }
}
