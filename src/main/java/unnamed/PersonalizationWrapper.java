/*
 * Holds a Firebase Remote Config Personalization instance as a ConfigListener and declares no
 * methods of its own.
 */
package unnamed;

import com.google.firebase.remoteconfig.internal.Personalization;

public final class PersonalizationWrapper implements ConfigListener {

    public final Personalization personalization;

    public PersonalizationWrapper(Personalization personalizationSupplier) {
        personalization = personalizationSupplier;
    }
}
