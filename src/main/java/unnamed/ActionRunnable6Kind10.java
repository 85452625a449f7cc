// Kind 10 of ActionRunnable6, moved out of it: another version's icon-shape dialog step (calls IconShapePickerFragment.onShapesLoaded(selection, title, shapes) through a PendingDialog, which this version's fragment lacks, with no twin); nothing in this version builds this kind (`grep -rn "new ActionRunnable6(" src`), so it stays out of the build (left-out.txt).
package unnamed;

final class ActionRunnable6Kind10 {
	void run() {
			switch (id) {
				case 10: {
					PendingDialog pending = (PendingDialog) ((LoadResult) target).dialog;
					((IconShapePickerFragment) pending.fragment).onShapesLoaded(pending.selection, (String) pending.title, (ArrayList) payload);
					break;
				}
			}
	}
}
