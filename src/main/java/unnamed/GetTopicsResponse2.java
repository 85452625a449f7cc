/*
 * Pairs a list of topics with a list of encrypted topics, and compares two such pairs while
 * ignoring element order. Equality and hashing both reduce each list to its size plus its set of
 * distinct elements, so the two methods always agree.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class GetTopicsResponse2 {
    public final ArrayList topics;
    public final List encryptedTopics;

    public GetTopicsResponse2(ArrayList topics, List encryptedTopics) {
        this.topics = topics;
        this.encryptedTopics = encryptedTopics;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GetTopicsResponse2)) return false;

        GetTopicsResponse2 o = (GetTopicsResponse2) obj;
        ArrayList topics = this.topics;
        // Sizes are checked first, so lists of different lengths never reach the set comparison.
        if (topics.size() != o.topics.size()) return false;
        List encryptedTopics = this.encryptedTopics;
        if (encryptedTopics.size() != o.encryptedTopics.size()) return false;

        // The set test ignores how often each element repeats. For example, [a, a, b] and [b, b,
        // a] count as equal, because both have size 3 and the same set {a, b}.
        Set s = new HashSet(topics), s2 = new HashSet(o.topics);
        if (!s.equals(s2)) return false;

        s = new HashSet((Collection) encryptedTopics);
        s2 = new HashSet((Collection) o.encryptedTopics);
        return s.equals(s2);
    }

    @Override
    public final int hashCode() {
        // Hashes the same size-and-set form that equals compares, so lists holding the same
        // elements in any order hash alike.
        return Objects.hash(this.topics.size(), new HashSet(this.topics), this.encryptedTopics.size(), new HashSet(this.encryptedTopics));
    }

    @Override public final String toString() {
        return "GetTopicsResponse: Topics=" + this.topics + ", EncryptedTopics=" + this.encryptedTopics;
    }

    }
