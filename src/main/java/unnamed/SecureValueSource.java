/*
 * Fetches an object for a string value, possibly failing with GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface SecureValueSource {

    Object fetch(String value) throws GeneralSecurityException;
}
