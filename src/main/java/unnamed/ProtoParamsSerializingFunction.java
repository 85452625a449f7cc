package unnamed;

import java.security.GeneralSecurityException;

/** Writes key parameters as their key template (a proto key-serialization registry entry). */
public interface ProtoParamsSerializingFunction {
    MultiTypeHolder serializeParameters(ParamsBase parameters) throws GeneralSecurityException;
}
