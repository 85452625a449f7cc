// Kind 5 of MultiRoleHolder2.onResults, moved out of it: another version's folder label filter (calls ItemInfo.getKey(), which this version's ItemInfo lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class MultiRoleHolder2Kind5 {
            case 5: {
                final var availablePackages = new HashSet<String>();
                // The result must be non-null here, since it is iterated directly.
                for (final var label : (List<LauncherAppItem>) context) {
                    if (!TextUtils.isEmpty(label.appKey)) {
                        availablePackages.add(label.appKey);
                    }
                }

                final var result = new ArrayList<ItemInfo>();
                final var folderItems = (List<ItemInfo>) this.primary;
                // The folder's own order is kept. Only items whose key has a non-empty label
                // survive.
                for (final var item : folderItems) {
                    if (availablePackages.contains(item.getKey())) {
                        result.add(item);
                    }
                }

                ((MultiModeHandler) this.secondary).onResults(result);
                break;
            }
}
