/*
 * Edits a launcher item's label and custom icon. The constructor reads the item's default label,
 * current display label and custom icon path, and keeps copies of them as the last committed
 * values. applyTrimmedText cleans up the typed text, syncs the EditText and calls commitChanges.
 * commitChanges always refreshes the shown label through IconLabelUtils. When the text or icon
 * path differs from the last commit, it also writes the new values onto the item and queues a
 * DispatchTask2 on the serial executor. requestImage loads an icon asynchronously into an
 * ItemLabelCallback, using a copy whose custom icon path is blank for entity and app items.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdEditorController {
    public int state;
    public final WindowHost host;
    public final AppInfo item;
    public final ImageView imageView;
    public final EditText editText;
    public final TextView textView;
    public NativeAd nativeAd;

    public boolean dirty;
    /**
     * The default label, read once here; commitChanges reads the default label from the item again
     * and does not use this field.
     */
    public final String originalText;
    public String editedText;
    public String text;
    /**
     * Holds the custom icon path, not label text; it is "" when the item has none, never null
     * after construction.
     */
    public String label;
    /**
     * lastText and lastLabel hold the values as of the last commit; commitChanges compares against
     * them to decide whether anything must be stored.
     */
    public String lastText;
    public String lastLabel;
    /**
     * 1 when a custom icon path was present at construction, else 0.
     */
    public int initialFlag;
    public int lastFlag;
    public LauncherAppItem linkedItem;
    public HoloGridController adConfig;
    public final ArrayList listeners;

    public AdEditorController(WindowHost host, AppInfo item, ImageView imageView, EditText editText, TextView textView) {
        List emptyList = Collections.EMPTY_LIST;
        this.listeners = new ArrayList();
        this.host = host;
        this.item = item;
        this.imageView = imageView;
        this.editText = editText;
        this.textView = textView;
        // LauncherItemEntity is tested before LauncherAppItem; any other AppInfo falls back to
        // getPackageLabel().
        String originalText = item instanceof LauncherItemEntity ? ((LauncherItemEntity) item).packageLabel : item instanceof LauncherAppItem ? ((LauncherAppItem) item).label : item.getPackageLabel();
        this.originalText = originalText;
        String str = item instanceof LauncherItemEntity
                ? ((LauncherItemEntity) item).customIconPath
                : item instanceof LauncherAppItem
                ? ((LauncherAppItem) item).customIconPath
                : null;
        this.label = TextUtils.isEmpty(str) ? "" : str;
        String m = item.getDisplayLabel();
        // A null display label becomes "", so editedText, text and lastText start non-null and
        // trimmed.
        this.editedText = m == null ? "" : m.trim();
        this.text = this.editedText;
        this.lastText = this.editedText;
        this.lastLabel = this.label;
        String string = this.label;
        this.initialFlag = !TextUtils.isEmpty(string) ? 1 : 0;
        this.lastFlag = this.initialFlag;
    }

    public final void commitChanges() {
        // A null text is treated as "", and surrounding spaces never reach the stored label.
        String trim = this.text == null ? "" : this.text.trim();
        String string = TextUtils.isEmpty(this.label) ? "" : this.label;
        // An unchanged default label is stored as empty.
        String string2 = TextUtils.equals(trim, this.item instanceof LauncherItemEntity ? ((LauncherItemEntity) this.item).packageLabel : this.item instanceof LauncherAppItem ? ((LauncherAppItem) this.item).label : this.item.getPackageLabel()) ? "" : trim;

        // Nothing changed since the last commit, so only the shown label is refreshed; there is no
        // stored write and no icon reload.
        if (TextUtils.equals(this.lastText, trim) && TextUtils.equals(this.lastLabel, string) && this.lastFlag == this.initialFlag) {
            IconLabelUtils.updateIconLabel(this.host, this.item, string2, string);
            return;
        }
        // The icon path from before this commit lets the task tell whether the icon changed.
        String str = this.lastLabel;
        this.lastText = trim;
        this.lastLabel = string;
        this.lastFlag = this.initialFlag;

        IconLabelUtils.updateIconLabel(this.host, this.item, string2, string);
        TaskRunnable3 task = new TaskRunnable3() {
            // Runs once the write is stored: a changed custom icon is shown again in the preview.
            @Override
            public void execute() {
                if (!TextUtils.equals(str, string)) {
                    IconLabelUtils.runAsync(host, item, new ItemLabelCallback(TextUtils.isEmpty(string) ? 0 : 1, AdEditorController.this));
                }
            }
        };
        AppInfo obj = this.item;
        if (obj instanceof LauncherItemEntity) {
            LauncherItemEntity item = (LauncherItemEntity) this.item;
            String string3 = trim;
            String string4 = string;
            if (trim == null) {
                string3 = "";
            }
            if (string == null) {
                string4 = "";
            }

            // Example: default label "Camera", typed "Camera " trims to "Camera", matches
            // packageLabel and is stored as "", so the item falls back to its default label.
            if (TextUtils.equals(string3, item.packageLabel)) {
                string3 = "";
            }
            // The item's fields are set before the task is queued, so code reading the item sees
            // the new values at once.
            item.displayLabel = string3;
            item.customIconPath = string4;
            ThreadUtils.executeSerial(new DispatchTask2(item, string3, string4, task, 4, false));
        } else {
            // Items that are neither type get only the label refresh above; nothing is stored and
            // no task runs.
            if (obj instanceof LauncherAppItem) {
                LauncherAppItem item2 = (LauncherAppItem) this.item;
                String string5 = trim;
                String str2 = string;
                if (trim == null) {
                    string5 = "";
                }
                if (string == null) {
                    str2 = "";
                }

                if (TextUtils.equals(string5, item2.label)) {
                    string5 = "";
                }
                item2.customLabel = string5;
                item2.customIconPath = str2;
                ThreadUtils.executeSerial(new DispatchTask2(item2, string5, str2, task, 5, false));
            }

        }
    }

    public final void applyTrimmedText() {
        // Trims and copies the edit into both editedText and text, so commitChanges sees the same
        // value.
        String trim = this.editedText == null ? "" : this.editedText.trim();
        this.editedText = trim;
        this.text = trim;

        String current = this.editText.getText().toString();
        // The field is rewritten only when its trimmed contents differ, which leaves the cursor
        // where it is when the text already matches; after a rewrite the cursor goes to the end.
        if (!TextUtils.equals(current != null ? current.trim() : "", trim)) {
            this.editText.setText(trim);
            this.editText.setSelection(trim.length());
        }
        commitChanges();
    }

    public final void requestImage(int type) {
        AppInfo target;
        AppInfo obj = this.item;
        if (obj instanceof LauncherItemEntity) {
            LauncherItemEntity item = (LauncherItemEntity) this.item;
            try {
                // The copy gets a blank icon path while the item itself keeps its own; if cloning
                // fails, the original item is used with its custom path intact.
                LauncherItemEntity copy = (LauncherItemEntity) item.clone();
                target = copy;
                copy.customIconPath = "";

            } catch (CloneNotSupportedException unused) {
                target = item;
            }

        } else {
            if (obj instanceof LauncherAppItem) {
                LauncherAppItem item = (LauncherAppItem) obj;
                // Only pkg, activity, label, customLabel, user and rank are copied; all other
                // fields keep their defaults, and the icon path is blank.
                LauncherAppItem appCircle = new LauncherAppItem();
                appCircle.pkg = item.pkg;
                appCircle.activity = item.activity;
                appCircle.label = item.label;
                appCircle.customLabel = item.customLabel;
                appCircle.customIconPath = "";
                appCircle.user = item.user;
                appCircle.rank = item.rank;
                target = appCircle;

            } else {

                target = obj;
            }

        }
        // The type is passed through to the callback unchanged, as commitChanges does with 0 or 1.
        ItemLabelCallback callback = new ItemLabelCallback(type, this);
        IconLabelUtils.runAsync(this.host, target, callback);
    }
}
