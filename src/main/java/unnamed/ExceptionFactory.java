/*
 * Holds one int kind that selects behaviour in the two create methods. The same object also serves
 * as a task continuation, a state-listener action and an exception handler, and those methods
 * ignore the kind. The static methods are throw helpers: each builds a message from its arguments
 * and always throws, so none of them returns normally.
 */
package unnamed;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.util.Util;

import java.util.NoSuchElementException;

public final class ExceptionFactory implements Handler2, StateListenerAction, ComponentFactory, ThrowingTask, ItemFactory2 {
    /**
     * Fixed at construction. create(ContainerHolder) tests for 2 and 3, the window-module create
     * tests for 17 to 28, and any other value falls to each switch's default.
     */
    public final int kind;

    public ExceptionFactory(int i) {
        this.kind = i;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /**
     * The int is cast to char for the message, so 65 with index 3 gives "Failed writing A at index
     * 3".
     */
    public static void throwCharWriteFailure(int i, int i2) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) i) + " at index " + i2);
    }

    /**
     * Same message as the int version, for indexes that need a long.
     */
    public static void throwCharWriteFailureLong(int i, long j) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) i) + " at index " + j);
    }

    public static void throwUtf8LengthOverflow(long j) {
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + j);
    }

    /**
     * Parts are joined in the order obj, obj2, i, obj3, i2, not in parameter order. The leading
     * empty string makes + do string concatenation.
     */
    public static void throwIllegalArgumentMixed(Object obj, int i, Object obj2, Object obj3, int i2) {
        throw new IllegalArgumentException("" + obj + obj2 + i + obj3 + i2);
    }

    /**
     * The String parameter comes last in the signature but starts the message, followed by obj and
     * then obj2.
     */
    public static void throwIllegalArgumentWithPrefix(Object obj, Object obj2, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwIllegalArgumentWithSuffix(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString().toString());
    }

    public static void throwIllegalArgumentConcat(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    /**
     * Appends into the caller's builder, so that builder keeps the added text after the throw.
     */
    public static void throwIllegalArgumentAppended(StringBuilder sb, Object obj, Object obj2) {
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwCharWriteFailureMessage(int i, int i2) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) i) + " at index " + i2);
    }

    @Override
    public Object execute2(com.google.android.gms.tasks.Task taskResult) throws java.io.IOException {
        // Hands the task to Util.e and returns whatever it gives back. The kind is not used here.
        return Util.e(taskResult);
    }

    /**
     * The snapshot is not read; each dispatch only calls onRelease on the listener.
     */
    @Override
    public void dispatch(StateListener5 stateListener, StateEvent snapshot) {
        stateListener.onRelease();
    }

    @Override
    public Object create(ContainerHolder c) {
        // Kind 2 picks TransportRegistrar.c and kind 3 picks b. Every other kind, including 17 to
        // 28, falls to a.
        switch (this.kind) {
            case 2:
                return TransportRegistrar.c(c);
            case 3:
                return TransportRegistrar.b(c);
            default:
                return TransportRegistrar.a(c);
        }
    }

    /**
     * Exceptions passed in are dropped: nothing is logged or rethrown.
     */
    @Override
    public void handle(Exception exc) {
    }

    /**
     * As a window-module factory: kinds 17 to 28 each map to one module. Any other kind gives a
     * ProgressSpinnerView. The modules are this version's (the same list, in the same order, that
     * Logger2.create builds): the glance page is GlanceModule, the app drawer AppDrawerPanel, the
     * widget source sheet WidgetSourcePanel, and kind 25 (BasicModule, in no version) stands where
     * Logger2's list has the edit-mode overlay; several are not ComponentBase2 here, so the result
     * is an AnimatedComponent.
     */
    public AnimatedComponent create(WindowHost host, int i) {
        // The constructors differ in argument order: some take the int first and others the host
        // first, so check each one when adding a case.
        switch (this.kind) {
            case 17:
                return new GlanceModule(i, host);
            case 18:
                return new AppLibraryPage(host, i);
            case 19:
                return new AppDrawerPanel(i, host);
            case 20:
                return new FolderModule(i, host);
            case 21:
                return new AppDrawerPopupMenu(host, i);
            case 22:
                return new BroadcastRequest(host, i);
            case 23:
                return new DialogModuleView(host, i);
            case 24:
                return new ProUpgradePromptController(host, i);
            case 25:
                return new EditModeOverlay(i, host);
            case 26:
                return new ContainerFragment(host, i);
            case 27:
                return new PrivateSpaceHeader(host, i);
            case 28:
                return new WidgetSourcePanel(i, host);
            default:
                return new ProgressSpinnerView(host, i);
        }
    }
}
