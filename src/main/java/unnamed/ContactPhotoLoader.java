package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lanravik.adapter.ui.window.details.impl.appcollections.appdrawer.AppDrawerPreviewView;
import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.launcher.R;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared implementation of several small roles; {@code kind} selects the behaviour.
 * <ul>
 * <li>the Context constructor: the people tile's contact source (contacts with their photos);</li>
 * <li>the boolean constructor: the frozen flag of MutablePreferences (target is an AtomicBoolean);</li>
 * <li>0: the registry of library versions (target is the set);</li>
 * <li>7: pressed state of a selectable list row (dims its item container);</li>
 * <li>15: the app drawer panel told that its category tabs changed layout;</li>
 * <li>18: the drawer preview told that drawer settings changed;</li>
 * <li>19: label provider for sorting activities by the label its converter gives;</li>
 * <li>23: backup export once the device credential is confirmed;</li>
 * <li>24: write callback of the hidden app set (target is the store);</li>
 * <li>28: pool of GIF header readers (queue).</li>
 * </ul>
 * Kinds 8, 11, 14 and 20 only hold their target for now.
 */
public final class ContactPhotoLoader implements TabsStateListener, LabelProvider, PreferenceListener, ProgressListener2, StateListener3 {
    private static final String TAG = "ContactPhotoLoader";

    private static final String[] CONTACT_PROJECTION = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
    };

    /** The shared library version registry (kind 0). */
    public static volatile ContactPhotoLoader instance;

    public final int kind;
    public final Object target;
    /** Kind 28: readers waiting for reuse. */
    public final Object queue;
    /** The logging configuration when this object serves as a logger. */
    public Object config;
    /** What a log statement at a disabled level goes through: it writes nothing. */
    public static final LogRecord2 noOpApi = new LogRecord2(null, java.util.logging.Level.OFF);

    public ContactPhotoLoader(int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.target = Collections.synchronizedSet(new HashSet());
                this.queue = null;
                return;
            case 28:
                this.target = null;
                this.queue = new ArrayDeque(0);
                return;
            default:
                this.target = null;
                this.queue = null;
        }
    }

    public ContactPhotoLoader(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.queue = null;
    }

    /** The contact source of the people tile. */
    public ContactPhotoLoader(Context context) {
        this.kind = -1;
        this.target = context;
        this.queue = null;
    }

    /** The frozen flag of a preference map. */
    public ContactPhotoLoader(boolean value) {
        this.kind = -2;
        this.target = new AtomicBoolean(value);
        this.queue = null;
    }

    // Contact source

    /** Starred or otherwise selected contacts, sorted by name; a null selection returns all. */
    public final List queryContacts(String selection, String[] selectionArgs) {
        Context context = (Context) this.target;
        ContentResolver resolver = context.getContentResolver();
        ArrayList result = new ArrayList();
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, CONTACT_PROJECTION, selection, selectionArgs,
                ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " COLLATE LOCALIZED ASC");
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String lookupKey = cursor.getString(1);
                String name = cursor.isNull(2) ? "" : cursor.getString(2);
                String photo = cursor.getString(3);
                result.add(new LetterIcon(id, lookupKey, name, loadPhoto(resolver, photo)));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The contacts whose lookup keys are given (the keys the people picker stores). */
    public final List queryContactsByIds(List ids) {
        ArrayList keys = new ArrayList();
        for (Object id : ids) {
            if (id != null && !TextUtils.isEmpty(id.toString())) {
                keys.add(id.toString());
            }
        }
        if (keys.isEmpty()) {
            return new ArrayList();
        }
        StringBuilder selection = new StringBuilder(ContactsContract.Contacts.LOOKUP_KEY).append(" IN (");
        for (int i = 0; i < keys.size(); i++) {
            selection.append(i == 0 ? "?" : ",?");
        }
        selection.append(')');
        return queryContacts(selection.toString(), (String[]) keys.toArray(new String[0]));
    }

    /** Null when the contact has no photo or it cannot be read. */
    public static Bitmap loadPhoto(ContentResolver resolver, String photoUri) {
        if (TextUtils.isEmpty(photoUri)) {
            return null;
        }
        try (InputStream in = resolver.openInputStream(Uri.parse(photoUri))) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.w(TAG, "contact photo unreadable: " + photoUri, e);
            return null;
        }
    }

    // Kind 28: reader pool

    public final synchronized void release(Object reader) {
        // The decoder resets every field of a reader when it takes one from the pool.
        ((ArrayDeque) this.queue).offer(reader);
    }

    // Kind 24: hidden app set writes

    public final void logWriteFailure(String key, boolean hidden, RuntimeException e) {
        Log.w("HiddenState", "failed to write is_hidden=" + hidden + " for key: " + key, e);
    }

    // Kind 7

    @Override
    public final void onToggled(boolean pressed) {
        View container = ((LinearListContainer) this.target).findViewById(R.id.item_container);
        if (container != null) {
            AnimationHelper.setAlphaLater(container, pressed ? 0.965f : 1.0f, 350);
        }
    }

    // Kind 15

    @Override
    public final void onTabsLayoutChanged() {
        ((AppDrawerPanel) this.target).rebuildLayout();
    }

    // Kind 18

    @Override
    public final void onPreferencesChanged(LinkedHashSet<String> keys) {
        AppDrawerPreviewView view = (AppDrawerPreviewView) this.target;
        if (view.dataReady) {
            view.refreshFull();
        } else {
            view.scheduleLoad();
        }
    }

    // Kind 19

    @Override
    public final int indexOf(Object obj) {
        return 0;
    }

    @Override
    public final String labelOf(Object obj) {
        CharSequence label = ((TextConverter) this.target).convert(obj);
        return label == null ? null : label.toString();
    }

    // Kind 23: the credential check passed, so the export file is picked.

    @Override
    public final void onStart() {
        BackupRestoreController controller = (BackupRestoreController) this.target;
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.setType("application/octet-stream");
        String date = new SimpleDateFormat("yyyyMMdd-HHmm", Locale.US).format(new Date());
        intent.putExtra(Intent.EXTRA_TITLE, ((Context) controller.settings).getString(R.string.backup_restore_default_file_name, date));
        intent.putExtra("android.provider.extra.INITIAL_URI", BackupRestoreController.DOWNLOADS_ROOT_URI);
        try {
            controller.verified = true;
            controller.exportLauncher.launch(intent);
        } catch (RuntimeException e) {
            controller.verified = false;
            ToastUtil.show(R.string.backup_restore_export_failed);
        }
    }

    @Override
    public final void onFinish() {
        // The check was cancelled or failed: nothing is exported.
    }
}
