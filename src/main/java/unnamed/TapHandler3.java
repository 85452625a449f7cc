package unnamed;

import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

/**
 * The action of one contact in the CLI's contact picker (UiUtils.openContactAction), built with the
 * contact and the command's message text only: a picked contact with a message gets the "msg"
 * command to its number (the text as the body); without one its contact card opens, as the
 * picker's caller does not say which command (call, msg or contact) listed the contact.
 */
public final class TapHandler3 implements Task {
    public final ContactRow contact;
    public final CliController controller;
    public final String message;

    public TapHandler3(ContactRow contact, CliController controller, String message) {
        this.contact = contact;
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        String scheme = TextUtils.isEmpty(message) ? "contact" : "msg";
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
