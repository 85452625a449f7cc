package unnamed;

/** A dialog type registered in DialogUtils.registeredTypes; DialogModuleView shows it through a RegisteredDialogModule. */
public final class RegisteredDialogType {
}
