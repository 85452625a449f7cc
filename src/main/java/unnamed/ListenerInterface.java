/*
 * An IInterface subtype that declares no methods of its own.
 */
package unnamed;

import android.os.IInterface;

public interface ListenerInterface extends IInterface {

}
