package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;

/**
 * The search page's switch listeners; kind picks the setting. 2 turns contacts in search on or
 * off, asking for READ_CONTACTS when it is turned on without it; any other kind turns search
 * suggestions on or off. The page is MultiPageSettingFragment or its twin GesturePageHandler (its
 * search page, type 7, keeps the settings in state).
 */
public final class OnCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /** The request code that ThemeUtils2 answers for the contacts permission. */
    public static final int CONTACTS_REQUEST_CODE = 17230;

    public final int kind;
    public final BaseSettingsPage page;

    public OnCheckedListener(int kind, BaseSettingsPage page) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SearchEngineViewModel settings = (SearchEngineViewModel) (page instanceof GesturePageHandler
                ? ((GesturePageHandler) page).state : ((MultiPageSettingFragment) page).settings);
        if (settings == null) {
            return;
        }
        switch (kind) {
            case 2: {
                settings.contactsEnabled.setValue(isChecked);
                Context context = page.getContext2();
                if (isChecked && context != null && !ThemeUtils2.hasContactsPermission(context)) {
                    Activity activity = findActivity(context);
                    if (activity != null) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{"android.permission.READ_CONTACTS"}, CONTACTS_REQUEST_CODE);
                    }
                }
                if (page instanceof GesturePageHandler) {
                    ((GesturePageHandler) page).refreshContactsSwitch();
                } else {
                    ((MultiPageSettingFragment) page).updateContactsSwitch();
                }
                return;
            }
            default:
                settings.suggestionsEnabled.setValue(isChecked);
                return;
        }
    }

    private static Activity findActivity(Context context) {
        for (Context current = context; current instanceof ContextWrapper;
                current = ((ContextWrapper) current).getBaseContext()) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
        }
        return null;
    }
}
