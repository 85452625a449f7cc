package unnamed;

/**
 * Whether an item's metadata can be placed: present, with a container and a non-negative index
 * (the rule HomeMetadataRepository.validateMeta enforces on save).
 */
public final class MetaChecks {

    private MetaChecks() {
    }

    public static boolean isValid(LauncherItemEntity meta) {
        return meta != null && meta.containerId >= 0 && meta.metaIndex >= 0;
    }
}
