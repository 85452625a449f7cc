package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Several errors thrown together; the first is the cause, all are suppressed on it. */
public final class CompositeException extends RuntimeException {
    public final List<Throwable> exceptions;

    public CompositeException(List<? extends Throwable> errors) {
        super(errors.size() + " exceptions occurred.", errors.isEmpty() ? null : errors.get(0));
        ArrayList<Throwable> list = new ArrayList<>();
        for (Throwable error : errors) {
            list.add(error != null ? error : new NullPointerException("Throwable was null!"));
        }
        for (int i = 1; i < list.size(); i++) {
            addSuppressed(list.get(i));
        }
        this.exceptions = Collections.unmodifiableList(list);
    }

    public final List<Throwable> getExceptions() {
        return exceptions;
    }
}
