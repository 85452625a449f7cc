package unnamed;

import android.os.IInterface;

/** A binder-wrapped object handed across the measurement service's interface (context, values). */
public interface BinderInterface extends IInterface {
}
