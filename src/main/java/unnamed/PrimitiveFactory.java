package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {

    CryptoPrimitive getPrimitive(BundleUtils input) throws GeneralSecurityException;
}
