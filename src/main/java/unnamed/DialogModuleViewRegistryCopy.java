// Lines moved out of DialogModuleView's card bind (the else branch for types other than 1, 2 and 4): another version's lookup of plug-in dialog types in a shared registry (DialogUtils.registeredTypes, RegisteredDialogType, RegisteredDialogModule, which this version lacks); every NoticeViewConfig this version builds has type 1, 2 or 4 and nothing registers a type, so the lookup never finds one and stays out of the build (left-out.txt).
final class DialogModuleViewRegistryCopy {
            HashMap registry = DialogUtils.registeredTypes;
            RegisteredDialogType entry;
            synchronized (registry) {
                entry = (RegisteredDialogType) registry.get(type);
            }
            if (entry != null) {
                module = new RegisteredDialogModule();
            }
}
