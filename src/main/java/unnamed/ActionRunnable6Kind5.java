// Kind 5 of ActionRunnable6, moved out of it: another version's shortcut preview step (casts a ShortcutTask to PreviewHost, which this version's ShortcutTask is not, and no preview host of this version fits); nothing in this version builds this kind (`grep -rn "new ActionRunnable6(" src`), so it stays out of the build (left-out.txt).
package unnamed;

final class ActionRunnable6Kind5 {
	void run() {
			switch (id) {
				case 5: {
					LauncherOpsHolder holder2 = (LauncherOpsHolder) target;
					PreviewHost task = (ShortcutTask) holder2.first;
					List list = (List) payload;
					task.showPreview((HostWrapper) holder2.second, list);
					break;
				}
			}
	}
}
