package unnamed;

/**
 * The CLI's contacts-permission switch (TransportHost's BooleanListener role): its callback is the
 * CLI that posts the enabled or guide line.
 */
public final class ContactsHolder {
    public final CliController callback;

    public ContactsHolder(CliController callback) {
        this.callback = callback;
    }
}
