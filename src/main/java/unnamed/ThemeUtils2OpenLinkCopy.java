// ThemeUtils2.openLink(Context, LinkInfo), moved out of it: opens a contact's link and records the url through DatabaseTask(url, 1), a form this version's DatabaseTask (the event store's purge task) lacks; nothing calls it (`grep -rn "openLink(" src` .java/.kt -> only IntentHelper.openLink in SettingActivity, a different class), so it stays out of the build (left-out.txt).
package unnamed;

final class ThemeUtils2OpenLinkCopy {
    /**
     * Opens the contacts page for a contact.
     */
    public static void openLink(Context context, LinkInfo link) {
        String url = link == null ? null : link.url;
        if (link == null || TextUtils.isEmpty(url)) {
            ApkSigningBlockVerifier.dispatchIntEvent(R.string.search_contacts_open_failed);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-Activity context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            try {
                context.startActivity(intent);
                // The URL is recorded only after the activity started without throwing.
                if (!TextUtils.isEmpty(url)) {
                    ThreadUtils.executeSerial(new DatabaseTask(url, 1));
                }
            } catch (ActivityNotFoundException ignored) {
                ApkSigningBlockVerifier.dispatchIntEvent(R.string.search_contacts_open_failed);
            } catch (RuntimeException ignored) {
                ApkSigningBlockVerifier.dispatchIntEvent(R.string.search_contacts_open_failed);
            }
        }
    }
}
