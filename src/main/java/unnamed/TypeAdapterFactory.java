package unnamed;

import com.google.gson.reflect.TypeToken;

/** Makes the JSON adapter of a type, or null to let the binder ask its next factory. */
public interface TypeAdapterFactory {
    JsonAdapter create(AdsConfigLock binder, TypeToken type);
}
