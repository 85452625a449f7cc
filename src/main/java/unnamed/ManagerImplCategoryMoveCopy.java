// The onDispatch default body of ManagerImpl, moved out of it: another version's category move callback (CategoryHolder, CategoryMoveCallback.host.view, Callback2(…, 27) on an abstract Callback2); the only built kind handed on as a category dispatch callback is 0 (TaskRunner2), which has its own case, so this stays out of the build (left-out.txt); the default now just returns.
final class ManagerImplCategoryMoveCopy {
                // The move callback runs on the host view's thread through post, not in the
                // caller's thread.
                CategoryMoveCallback moveCallback = (CategoryMoveCallback) ((CategoryHolder) target).callback;
                moveCallback.host.view.post(new Callback2(moveCallback, categoryEntry, false, 27));
}
