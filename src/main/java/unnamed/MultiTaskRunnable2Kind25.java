// Kind 25 of MultiTaskRunnable2 (its run() case), moved out of it: another version's contacts-page index step (ContactsPage/ContactLoadContext/ContactIndexer/SectionModel, IndexCallback(12, ...) as a class, which this version lacks). Its only builder is WidgetStackHandler's case 20 (`grep -rn "MultiTaskRunnable2(25" src`), and the only `new WidgetStackHandler(20, ...)` stands in WorkerTaskKinds.java, itself out of the build, so nothing in this version builds kind 25 and it stays out of the build (left-out.txt).
final class MultiTaskRunnable2Kind25 {
            case 25: {
                List contacts = (List) this.payload;
                ContactLoadContext loadContext = (ContactLoadContext) ((LauncherTask) this.target).owner;
                ContactIndexer indexer = ((ContactsPage) loadContext.page).contactList.indexer;
                // Must run on the main thread, since it changes the section model.
                ThreadUtils.assertMainThread();
                SectionModel model = indexer.sectionModel;
                // The section is added only once, and the model is marked dirty only when it is
                // added.
                if (!((ArrayList) model.sections).contains("\u2302")) {
                    ((ArrayList) model.sections).add("\u2302");
                    model.dirty = true;
                }
                int size = contacts.size();
                IndexCallback callback = new IndexCallback(12, this);
                Controller2 tracker = new Controller2(size, callback);
                // With no contacts, the empty state is shown and nothing is posted; otherwise the
                // tracker counts down from the number of contacts.
                if (contacts.isEmpty()) {
                    ContactsPage.showEmptyState((ContactsPage) loadContext.page);
                    return;
                } else {
                    ThreadUtils.postToMainThread(new TaskRunnable(23, this, tracker));
                    return;
                }
            }
}
