/*
 * Holds one MD5 MessageDigest, created when the class loads; it is null if the platform has no
 * MD5, and since it keeps state, concurrent users must synchronize on it.
 */
package unnamed;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Digest {
   public static final String TAG = HashKeys.class.getSimpleName();
   public static final MessageDigest MD5;

   static {
      MessageDigest digest = null;

      try {
         digest = MessageDigest.getInstance("MD5");
      } catch (NoSuchAlgorithmException e) {
         Log.isLoggable(TAG, 3);
      }

      MD5 = digest;
   }
}
