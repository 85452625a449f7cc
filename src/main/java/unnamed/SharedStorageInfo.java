/*
 * Immutable value holding a shared-storage configuration: a use flag, lists of enabled backings
 * and of included and excluded static-config packages, a secret byte sequence, two directory
 * paths, three more booleans and a FeatureFlags4 object. The constructor rejects null for every
 * reference field. equals checks all eleven fields and returns at the first mismatch, while
 * hashCode mixes ten of them. The lists are stored as given with no copy made here, so mutating
 * them later changes equality and hashing.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class SharedStorageInfo {
    public final boolean shouldUseSharedStorage;

    public final List enabledBackings;

    public final ByteSequence secret;

    public final String dirPath;

    public final String gmsCoreDirPath;

    public final List includeStaticConfigPackages;

    public final List excludeStaticConfigPackages;

    public final boolean hasStorageInfoFromGms;

    public final boolean allowEmptySnapshotToken;

    public final boolean enableCommitV2Api;

    public final FeatureFlags4 clientFlags;

    public SharedStorageInfo(
            boolean shouldUseSharedStorage,
            List enabledBackings,
            ByteSequence secret,
            String dirPath,
            String gmsCoreDirPath,
            List includeStaticConfigPackages,
            List excludeStaticConfigPackages,
            boolean hasStorageInfoFromGms,
            boolean allowEmptySnapshotToken,
            boolean enableCommitV2Api,
            FeatureFlags4 clientFlags) {
        // Every reference argument is checked before any field is assigned, so a null throws
        // NullPointerException at once.
        Objects.requireNonNull(enabledBackings);
        Objects.requireNonNull(secret);
        Objects.requireNonNull(dirPath);
        Objects.requireNonNull(gmsCoreDirPath);
        Objects.requireNonNull(includeStaticConfigPackages);
        Objects.requireNonNull(excludeStaticConfigPackages);
        Objects.requireNonNull(clientFlags);
        this.shouldUseSharedStorage = shouldUseSharedStorage;
        this.enabledBackings = enabledBackings;
        this.secret = secret;
        this.dirPath = dirPath;
        this.gmsCoreDirPath = gmsCoreDirPath;
        this.includeStaticConfigPackages = includeStaticConfigPackages;
        this.excludeStaticConfigPackages = excludeStaticConfigPackages;
        this.hasStorageInfoFromGms = hasStorageInfoFromGms;
        this.allowEmptySnapshotToken = allowEmptySnapshotToken;
        this.enableCommitV2Api = enableCommitV2Api;
        this.clientFlags = clientFlags;
    }

    /**
     * Booleans are compared directly and object fields through Logger5.equalsNullable, in
     * declaration order; the first difference returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SharedStorageInfo)) {
            return false;
        } else {
            SharedStorageInfo sharedStorageInfo = (SharedStorageInfo) obj;
            if (shouldUseSharedStorage != sharedStorageInfo.shouldUseSharedStorage) {
                return false;
            } else if (!Logger5.equalsNullable(enabledBackings, sharedStorageInfo.enabledBackings)) {
                return false;
            } else if (!Logger5.equalsNullable(secret, sharedStorageInfo.secret)) {
                return false;
            } else if (!Logger5.equalsNullable(dirPath, sharedStorageInfo.dirPath)) {
                return false;
            } else if (!Logger5.equalsNullable(gmsCoreDirPath, sharedStorageInfo.gmsCoreDirPath)) {
                return false;
            } else if (!Logger5.equalsNullable(includeStaticConfigPackages, sharedStorageInfo.includeStaticConfigPackages)) {
                return false;
            } else if (!Logger5.equalsNullable(excludeStaticConfigPackages, sharedStorageInfo.excludeStaticConfigPackages)) {
                return false;
            } else if (hasStorageInfoFromGms != sharedStorageInfo.hasStorageInfoFromGms) {
                return false;
            } else if (allowEmptySnapshotToken != sharedStorageInfo.allowEmptySnapshotToken) {
                return false;
            } else if (enableCommitV2Api != sharedStorageInfo.enableCommitV2Api) {
                return false;
            } else if (!Logger5.equalsNullable(clientFlags, sharedStorageInfo.clientFlags)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * clientFlags is left out of the hash, so instances differing only there share a hash yet
     * compare unequal; equal instances still hash alike because every hashed field is also
     * compared in equals. The booleans are boxed, and Boolean hashes true as 1231 and false as
     * 1237.
     */
    public final int hashCode() {
        boolean useShared = shouldUseSharedStorage;
        Boolean fromGms = hasStorageInfoFromGms;
        Boolean allowEmptyToken = allowEmptySnapshotToken;
        Boolean commitV2 = enableCommitV2Api;
        return Objects.hash(useShared, enabledBackings, secret, dirPath, gmsCoreDirPath, includeStaticConfigPackages, excludeStaticConfigPackages, fromGms, allowEmptyToken, commitV2);
    }

    /**
     * Lists every field in declaration order as name=value; secret is appended through its own
     * toString, so whatever that returns appears in the output.
     */
    public final String toString() {
        boolean useShared = shouldUseSharedStorage;
        List backings = enabledBackings;
        ByteSequence secretValue = secret;
        String dir = dirPath;
        String gmsCoreDir = gmsCoreDirPath;
        List includePackages = includeStaticConfigPackages;
        List excludePackages = excludeStaticConfigPackages;
        boolean fromGms = hasStorageInfoFromGms;
        boolean allowEmptyToken = allowEmptySnapshotToken;
        boolean commitV2 = enableCommitV2Api;
        FeatureFlags4 flags = clientFlags;
        StringBuilder sb = new StringBuilder();
        sb.append("SharedStorageInfo(shouldUseSharedStorage=");
        sb.append(useShared);
        sb.append(", enabledBackings=");
        sb.append(backings);
        sb.append(", secret=");
        sb.append(secretValue);
        sb.append(", dirPath=");
        sb.append(dir);
        sb.append(", gmsCoreDirPath=");
        sb.append(gmsCoreDir);
        sb.append(", includeStaticConfigPackages=");
        sb.append(includePackages);
        sb.append(", excludeStaticConfigPackages=");
        sb.append(excludePackages);
        sb.append(", hasStorageInfoFromGms=");
        sb.append(fromGms);
        sb.append(", allowEmptySnapshotToken=");
        sb.append(allowEmptyToken);
        sb.append(", enableCommitV2Api=");
        sb.append(commitV2);
        sb.append(", clientFlags=");
        sb.append(flags);
        sb.append(")");
        return sb.toString();
    }
}
