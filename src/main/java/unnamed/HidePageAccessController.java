package unnamed;

/**
 * What a classic home host keeps to ask for access before a page is hidden: a holder of the
 * launcher (LauncherHolder, MultiHolder2 kind 7), whose launcher the page management view reads
 * back to check the "page_management_hide" access.
 */
public interface HidePageAccessController {
}
