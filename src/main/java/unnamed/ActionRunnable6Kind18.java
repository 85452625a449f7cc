// Kind 18 of ActionRunnable6, moved out of it: another version's locked-apps icon load (calls AppLabelRepository.loadIcon(String, long, ColorSetter), which this version's repository lacks, with no twin); nothing in this version builds this kind (`grep -rn "new ActionRunnable6(" src`), so it stays out of the build (left-out.txt).
package unnamed;

final class ActionRunnable6Kind18 {
	void run() {
			switch (id) {
				case 18: {
					LockedAppsAddPage fragment = (LockedAppsAddPage) target;
					ImageRequestKey key = (ImageRequestKey) payload;
					AppLabelRepository repo = fragment.pickerHost;
					LoadListener listener = new LoadListener(fragment, key, false, 9);
					repo.loadIcon(key.packageName, key.user, new ColorSetter(listener, false, repo, 12));
					break;
				}
			}
	}
}
