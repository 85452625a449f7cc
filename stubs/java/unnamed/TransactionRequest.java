package unnamed;

import android.net.Uri;
import android.view.InputEvent;

import java.util.List;

/**
 * Stand-in for androidx privacy-sandbox's source registration request (not served): the
 * registration URIs and the input event they were registered on.
 */
public final class TransactionRequest {
    public final List<Uri> registrationUris;
    public final InputEvent inputEvent;

    public TransactionRequest(List<Uri> registrationUris, InputEvent inputEvent) {
        this.registrationUris = registrationUris;
        this.inputEvent = inputEvent;
    }
}
