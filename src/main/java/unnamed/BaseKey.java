package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * An image-load key (such as a request signature) made of one object: two keys are equal when
 * their objects are, and the disk cache key is the object's string form.
 */
public class BaseKey implements Key {
    public Object key;

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(String.valueOf(key).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof BaseKey && java.util.Objects.equals(key, ((BaseKey) object).key);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(key);
    }

    @Override
    public String toString() {
        return "BaseKey{key=" + key + "}";
    }
}
