// Case 4 of ActionRunnable6.run, moved out of it: another version's "close the open space, then run the task" step (reads ClassicHomeView.space and BaseSpace.close(), which this version lacks). Its only builder is ClassicHomeView.dispatchTask (`grep -rn "new ActionRunnable6(4" src` -> ClassicHomeView:783), and dispatchTask's only caller is TaskRunnableKind12, already out of the build (`grep -rn "\.dispatchTask(" src --include=*.java --include=*.kt` -> TaskRunnableKind12 and WorkerScheduler's unrelated static), so nothing reached builds this kind and it stays out of the build (left-out.txt).
final class ActionRunnable6Kind4 {
				case 4: {
					BaseSpace space = ((ClassicHomeView) target).space;
					if (space == null) {
						space = null;
					}
					// Any open space is closed before the pending action runs.
					if (space != null) {
						space.close();
					}
					((PendingAction) payload).run();
					break;
				}
}
