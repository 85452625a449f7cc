/*
 * Keeps one of several unrelated configurations in shared generic fields, selected by kind. Kind 1
 * comes from the five-argument constructor with a LargeFolderResizer owner and drives a
 * fingerprint-requirement prompt. Kind 2 stores JSON-configuration values, which toString renders.
 * Kind 3 stores a context, a default string and a ChildBalancer, and any other kind gets an empty
 * map and set. Because owner, checkedIds and selectedIds change meaning with kind, each method
 * casts them to the type its kind stored: showFingerprintDialog expects the kind 1 layout, and
 * toString formats only kind 2.
 */
package unnamed;

import com.google.android.material.chip.Chip;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.adapter.home.manager.detail.auth.helper.AuthHelper;
import com.lanravik.launcher.R;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class ChipSelectionManager implements FingerprintPrompt {
    public Object owner;
    public final Object selectedIds;
    public boolean singleSelection;
    public boolean useAlternativeNames;
    public final Object checkedIds;
    /**
     * Set once by each constructor; it decides how the Object fields are cast when read: 1 and 3
     * come from the dedicated constructors, and 2 or any other value comes from the int
     * constructor.
     */
    public final int kind;

    public ChipSelectionManager(int kind) {
        this.kind = kind;
        // Kind 2 stores fixed values: explicitNulls true (kept in singleSelection), a four-space
        // indent, discriminator "type", alternative names on, and the polymorphic discriminator
        // mode; toString prints these back.
        switch (kind) {
            case 2:
                this.singleSelection = true;
                this.checkedIds = "    ";
                this.selectedIds = "type";
                this.useAlternativeNames = true;
                this.owner = PolymorphismMode.POLYMORPHIC;
                break;
            // Every kind other than 2 passed here gets an empty HashMap and HashSet, leaves both
            // booleans false and leaves owner null.
            default:
                this.checkedIds = new HashMap();
                this.selectedIds = new HashSet();
                break;
        }
    }

    @Override
    public void showFingerprintDialog() {
        // Needs the kind 1 layout, where checkedIds holds an ImageInfo; its item is captured by
        // the success callback and supplies the label for the enabling title.
        LauncherItemEntity launcherItemEntity = ((ImageInfo) this.checkedIds).item;

        SuccessCallbackTask successCallbackTask = new SuccessCallbackTask(this, launcherItemEntity);
        AuthRequest request = new AuthRequest(successCallbackTask);
        request.mode = 1;
        request.subtitle = " ";
        LargeFolderResizer delegate = (LargeFolderResizer) this.owner;
        // When singleSelection is true the dont_require strings are used without arguments;
        // otherwise the require title is formatted with the item's packageLabel.
        if (this.singleSelection) {
            Context context = (Context) delegate.contextHolder;
            request.title = context.getString(R.string.dont_require_fingerprint_title);
            request.description = context.getString(R.string.dont_require_fingerprint_desc);
        } else {
            Context context = (Context) delegate.contextHolder;
            request.title = context.getString(R.string.require_fingerprint_title, launcherItemEntity.packageLabel);
            request.description = context.getString(R.string.require_fingerprint_desc);
        }
        // As ChipSelectionState.onConfirm: the prompt goes through the activity's auth helper.
        AuthHelper authHelper = ((AuthHolder) ((BaseLauncherActivity) (WindowHost) delegate.contextHolder).getLauncherModel().authHolder).helper;
        // The prepared request is handed to the helper's executor wrapped in task code 19, so the
        // prompt is not shown on the calling thread.
        authHelper.executor.execute(new TaskRunnable18(19, authHelper, request));
    }

    /**
     * Kind 1 form: owner is the folder resizer whose contextHolder supplies strings, checkedIds is
     * the layout info, and selectedIds holds the preselected store.
     */
    public ChipSelectionManager(LargeFolderResizer group, ImageInfo layoutParams, boolean singleSelection, boolean useAlternativeNames, AbstractHiddenAppStore preselectedChipIds) {
        this.kind = 1;
        this.owner = group;

        this.checkedIds = layoutParams;
        this.singleSelection = singleSelection;
        this.useAlternativeNames = useAlternativeNames;

        this.selectedIds = preselectedChipIds;
    }

    @Override
    public String toString() {
        // Only kind 2 has a custom form: its stored values are spliced between fixed false or null
        // settings; every other kind falls back to Object.toString.
        switch (this.kind) {
            case 2:
                StringBuilder stringBuilder = new StringBuilder("JsonConfiguration(encodeDefaults=false, ignoreUnknownKeys=false, isLenient=false, allowStructuredMapKeys=false, prettyPrint=false, explicitNulls=");
                stringBuilder.append(this.singleSelection).append(", prettyPrintIndent='").append((String) this.checkedIds).append("', coerceInputValues=false, useArrayPolymorphism=false, classDiscriminator='").append((String) this.selectedIds).append("', allowSpecialFloatingPointValues=false, useAlternativeNames=").append(this.useAlternativeNames).append(", namingStrategy=null, decodeEnumsCaseInsensitive=false, allowTrailingComma=false, allowComments=false, classDiscriminatorMode=").append((PolymorphismMode) this.owner).append(")");
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The getClass calls throw NullPointerException for a null context or maskDrawable before the
     * remaining fields are assigned.
     */
    public ChipSelectionManager(Context context, String defaultValue, ChildBalancer maskDrawable, boolean singleSelection, boolean useAlternativeNames) {
        this.kind = 3;
        context.getClass();
        maskDrawable.getClass();
        this.checkedIds = context;

        this.selectedIds = defaultValue;
        this.owner = maskDrawable;
        this.singleSelection = singleSelection;
        this.useAlternativeNames = useAlternativeNames;
    }
}
