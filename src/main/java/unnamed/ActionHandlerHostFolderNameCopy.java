// ActionHandlerHost's clearDockState() and showFolderNameError(int), moved out of it: another version's folder-name form callbacks (a FolderNameForm target with FolderEditWindow.finishEditing/context); no interface of ActionHandlerHost declares them (@Override of nothing), nothing calls them (`grep -rn "clearDockState\|showFolderNameError" src` -> only these), and nothing builds a FolderNameForm or an ActionHandlerHost with one (`grep -rn "new FolderNameForm(\|new ActionHandlerHost(" src`), so they stay out of the build (left-out.txt).
final class ActionHandlerHostFolderNameCopy {
    @Override
    public void clearDockState() {
        FolderNameForm ui = (FolderNameForm) target;
        FolderEditWindow dock = (FolderEditWindow) ui.window;
        // Editing is finished before the keyboard is hidden.
        dock.finishEditing();
        Context ctx = (Context) ((FolderEditWindow) ui.window).context;
        InputMethods dismiss = InputMethods.INSTANCE;
        dismiss.hide(ctx);
    }

    @Override
    public void showFolderNameError(int errorCode) {
        // Only error code 2 shows a message; every other code is ignored.
        if (errorCode == 2) {
            FolderNameForm ui = (FolderNameForm) target;
            TextView edit = (FontAwareEditText) ui.nameInput;
            FolderEditWindow dock = (FolderEditWindow) ui.window;
            edit.setError(((Context) dock.context).getString(R.string.app_drawer_folder_name_required));
        }
    }

}
