package unnamed;

import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The action of one contact in the CLI's contact picker (UiUtils.openContactAction): does what the
 * command (scheme) does for a typed phone number, for the picked contact. "call" and "msg" go to
 * the contact's number (msg's text as the message body); "contact" opens the contact's card by its
 * lookup uri.
 */
public final class TapHandler3 implements Task {
    public final ContactRow contact;
    public final CliController controller;
    public final String scheme;
    public final String message;

    public TapHandler3(ContactRow contact, CliController controller, String scheme, String message) {
        this.contact = contact;
        this.controller = controller;
        this.scheme = scheme;
        this.message = message;
    }

    @Override
    public void run() {
        String target;
        if ("contact".equals(scheme)) {
            Uri uri = ContactsContract.Contacts.getLookupUri(contact.contactId, contact.lookupKey);
            if (uri == null) {
                return;
            }
            target = uri.toString();
        } else {
            target = contact.phoneNumber;
            if (target == null) {
                return;
            }
        }
        controller.paramsHolder.postMessage(scheme, target, message);
    }
}
