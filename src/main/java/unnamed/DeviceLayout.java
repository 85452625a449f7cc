package unnamed;

import android.content.res.Resources;

/** The device's screen layout as the system configuration reports it. */
public final class DeviceLayout {

    /** Reads the system configuration's screenLayout bits (size, long, direction) anew on each call. */
    public static int readValue() {
        return Resources.getSystem().getConfiguration().screenLayout;
    }
}
