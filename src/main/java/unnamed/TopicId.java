/*
 * Immutable value that identifies a topic by taxonomy version, model version and topic code, with
 * equals, hashCode and toString over all three.
 */
package unnamed;

public final class TopicId {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    public TopicId(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicId)) {
            return false;
        }
        TopicId topicId = (TopicId) obj;
        return this.taxonomyVersion == topicId.taxonomyVersion && this.modelVersion == topicId.modelVersion && this.topicCode == topicId.topicCode;
    }

    @Override
    public final int hashCode() {
        // taxonomyVersion's Long hash times 31 goes, with modelVersion and 31, into
        // ConcatHelpers.hashLong, and topicCode's hash is added, so equal ids hash alike.
        return Integer.hashCode(this.topicCode) + ConcatHelpers.hashLong(Long.hashCode(this.taxonomyVersion) * 31, this.modelVersion, 31);
    }

    @Override
    public final String toString() {
        // For values 1, 2 and 3 this gives "Topic { TaxonomyVersion=1, ModelVersion=2, TopicCode=3
        // }".
        return "Topic { ".concat("TaxonomyVersion=" + this.taxonomyVersion + ", ModelVersion=" + this.modelVersion + ", TopicCode=" + this.topicCode + " }");
    }
}
