package unnamed;

import java.security.GeneralSecurityException;

/** Reads key parameters back from their key template. */
public interface ProtoParamsParsingFunction {
    ParamsBase parseParameters(MultiTypeHolder holder) throws GeneralSecurityException;
}
