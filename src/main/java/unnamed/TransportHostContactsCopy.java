// TransportHost.onChanged(boolean), moved out of it with the `BooleanListener` implements entry (line then: `public final class TransportHost implements SwipeListener, BooleanListener, InsetsListener2, ...`): another version's CLI contacts-permission switch step over a ContactsHolder (absent in this version); `grep -rn "new TransportHost(" src --include=*.java --include=*.kt` -> kinds 3 (GesturePageHandler language list), 5, 8, 15, 17, 18, 19, 24, 25 and AddPinShortCutActivity's form, none over a ContactsHolder, and nothing uses BooleanListener (`grep -rn BooleanListener src`), so it stays out of the build (left-out.txt).
package unnamed;

final class TransportHostContactsCopy {
    @Override
    public void onChanged(boolean z) {
        ContactsHolder contactsHolder = (ContactsHolder) this.target;
        // Enabled sends event 4 with the enabled label; disabled sends event 5 with the guide
        // label.
        contactsHolder.callback.onEvent(z ? 4 : 5, z ? "cli_contacts_enabled" : "cli_contacts_guide");
    }

}
