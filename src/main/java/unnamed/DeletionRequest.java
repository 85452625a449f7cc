package unnamed;

import android.net.Uri;

import java.time.Instant;
import java.util.Collections;
import java.util.List;

/**
 * Which attribution registrations MeasurementClient.deleteRegistrations removes: those of the
 * given domains and origins (or all of them, by matchBehavior) made between start and end.
 */
public final class DeletionRequest {
    /** deletionMode: delete everything of the matched registrations. */
    public static final int DELETION_MODE_ALL = 0;
    /** deletionMode: delete only the records that exclude internal state. */
    public static final int DELETION_MODE_EXCLUDE_INTERNAL_DATA = 1;
    /** matchBehavior: delete what matches the given domains and origins. */
    public static final int MATCH_BEHAVIOR_DELETE = 0;
    /** matchBehavior: delete what does not match them. */
    public static final int MATCH_BEHAVIOR_PRESERVE = 1;

    public final int deletionMode;
    public final int matchBehavior;
    public final Instant start;
    public final Instant end;
    public final List<Uri> domainUris;
    public final List<Uri> originUris;

    public DeletionRequest(int deletionMode, int matchBehavior, Instant start, Instant end, List<Uri> domainUris, List<Uri> originUris) {
        this.deletionMode = deletionMode;
        this.matchBehavior = matchBehavior;
        this.start = start != null ? start : Instant.MIN;
        this.end = end != null ? end : Instant.MAX;
        this.domainUris = domainUris != null ? domainUris : Collections.emptyList();
        this.originUris = originUris != null ? originUris : Collections.emptyList();
    }

    @Override
    public String toString() {
        return "DeletionRequest { DeletionMode=" + (deletionMode == DELETION_MODE_ALL ? "DELETION_MODE_ALL" : "DELETION_MODE_EXCLUDE_INTERNAL_DATA")
                + ", MatchBehavior=" + (matchBehavior == MATCH_BEHAVIOR_DELETE ? "MATCH_BEHAVIOR_DELETE" : "MATCH_BEHAVIOR_PRESERVE")
                + ", Start=" + start + ", End=" + end + ", DomainUris=" + domainUris + ", OriginUris=" + originUris + " }";
    }
}
