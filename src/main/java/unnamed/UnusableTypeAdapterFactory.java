/*
 * A TypeAdapterFactory whose create always throws AssertionError. The int constructor ignores its
 * argument and is the only way to build one outside the class.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public class UnusableTypeAdapterFactory implements TypeAdapterFactory {

    private UnusableTypeAdapterFactory() {
    }

    @Override
    public final JsonAdapter create(AdsConfigLock adsConfigLock, TypeToken typeToken) {
        throw new AssertionError("Factory should not be used");
    }

    public UnusableTypeAdapterFactory(int marker) {
        this();
    }
}
