package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * One encrypted topic of a Topics response (ProviderUtils' copy of the platform's): the payload,
 * the id of the key it was encrypted for and the encapsulated key. Equal by content, as
 * GetTopicsResponse2 compares the entries in sets.
 */
public final class EncryptedTopicData {
    public final byte[] encryptedTopic;
    public final String keyIdentifier;
    public final byte[] encapsulatedKey;

    public EncryptedTopicData(byte[] encryptedTopic, String keyIdentifier, byte[] encapsulatedKey) {
        this.encryptedTopic = encryptedTopic;
        this.keyIdentifier = keyIdentifier;
        this.encapsulatedKey = encapsulatedKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncryptedTopicData)) {
            return false;
        }
        EncryptedTopicData other = (EncryptedTopicData) obj;
        return Arrays.equals(encryptedTopic, other.encryptedTopic) && Objects.equals(keyIdentifier, other.keyIdentifier)
                && Arrays.equals(encapsulatedKey, other.encapsulatedKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Arrays.hashCode(encryptedTopic), keyIdentifier, Arrays.hashCode(encapsulatedKey));
    }
}
