/*
 * Value key made of a topic code and two version numbers. Equality, hashing and the text form all
 * use the same three fields.
 */
package unnamed;

public final class TopicKey {

    public final int topicCode;
    public final long taxonomyVersion;
    public final long modelVersion;

    public TopicKey(int topicCode, long taxonomyVersion, long modelVersion) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicKey)) {
            return false;
        }

        TopicKey other = (TopicKey) obj;
        return taxonomyVersion == other.taxonomyVersion
                && modelVersion == other.modelVersion
                && topicCode == other.topicCode;
    }

    @Override
    public int hashCode() {
        // Folds taxonomyVersion times 31 with modelVersion through hashLong, then adds topicCode
        // itself. Equal keys therefore hash alike.
        int result = ConcatHelpers.hashLong(Long.hashCode(taxonomyVersion) * 31, modelVersion, 31);
        return Integer.hashCode(topicCode) + result;
    }

    @Override
    public String toString() {
        return "Topic { " +
                "TaxonomyVersion=" + taxonomyVersion + ", " +
                "ModelVersion=" + modelVersion + ", " +
                "TopicCode=" + topicCode +
                " }";
    }
}
