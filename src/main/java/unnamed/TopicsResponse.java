/*
 * Holds the plain and encrypted topic lists of a get-topics result and compares them as unordered
 * collections.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class TopicsResponse {
    public final List encryptedTopics;
    public final ArrayList topics;

    public TopicsResponse(ArrayList arrayList, List list) {
        this.topics = arrayList;
        this.encryptedTopics = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Sizes are compared along with the sets because sets hide duplicates: [a,a] and [a]
        // differ in size and are unequal, while [a,a,b] and [a,b,b] match in size and set and
        // compare equal.
        if ((obj instanceof TopicsResponse) && this.topics.size() == ((TopicsResponse) obj).topics.size() && this.encryptedTopics.size() == ((TopicsResponse) obj).encryptedTopics.size()) {
            return new HashSet(this.topics).equals(new HashSet(((TopicsResponse) obj).topics)) && new HashSet((Collection) this.encryptedTopics).equals(new HashSet((Collection) ((TopicsResponse) obj).encryptedTopics));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same sizes and sets that equals compares, so equal objects get equal hashes.
        return Objects.hash(this.topics.size(), new HashSet(this.topics), this.encryptedTopics.size(), new HashSet((Collection) this.encryptedTopics));
    }

    @Override
    public final String toString() {
        return "GetTopicsResponse: Topics=" + this.topics + ", EncryptedTopics=" + this.encryptedTopics;
    }
}
