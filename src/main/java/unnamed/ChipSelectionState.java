/*
 * Holds one of three unrelated sets of values, chosen by kind and read back through casts of the
 * generic fields. Kind 2 keeps a few JSON configuration settings that toString prints. Kind 3
 * keeps a context, a key, a callback and two flags. Kind 1 keeps a fingerprint toggle's item, host
 * and hidden-app store, and onConfirm turns them into an authentication prompt. Each method must
 * only be used with the kind its casts expect.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.adapter.home.manager.detail.auth.helper.AuthHelper;
import com.lanravik.launcher.R;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public final class ChipSelectionState implements ConfirmAction {
    /**
     * kind decides how every Object field must be cast: 2 for the JSON settings, 3 for the
     * context/key/callback form, 1 for the fingerprint toggle. The int constructor can also
     * produce other kinds, which hold empty collections.
     */
    public final int kind;
    public final Object storage;
    public final Object selectedIds;
    public boolean singleChoice;
    public boolean alternateFlag;

    public Object owner;

    /**
     * Kind 2 fixes the indent string, the discriminator name and the mode that toString prints.
     * Any other kind gets a new empty HashMap and HashSet, with both flags false and owner null.
     */
    public ChipSelectionState(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                singleChoice = true;
                storage = "    ";
                selectedIds = "type";
                alternateFlag = true;
                owner = DiscriminatorMode.POLYMORPHIC;
                return;
            default:
                storage = new HashMap<>();
                selectedIds = new HashSet<>();
                return;
        }
    }

    public ChipSelectionState(
            Context context,
            String key,
            SwipeDragCallback callback,
            boolean defaultValue,
            boolean enabled
    ) {
        kind = 3;
        // Calling getClass on context and on callback throws a NullPointerException at once when
        // either is null, so the object is never built holding a null one.
        context.getClass();
        callback.getClass();
        this.storage = context;
        this.selectedIds = key;
        this.owner = callback;
        this.singleChoice = defaultValue;
        this.alternateFlag = enabled;
    }

    public ChipSelectionState(
            ActionHost activityHelper,
            ImageInfo imageInfo,
            boolean dark,
            boolean scroll,
            AbstractHiddenAppStore hiddenStore
    ) {
        kind = 1;
        owner = activityHelper;
        storage = imageInfo;
        singleChoice = dark;
        alternateFlag = scroll;
        selectedIds = hiddenStore;
    }

    @Override
    public String toString() {
        // Only kind 2 holds the String and DiscriminatorMode values that the casts below need.
        // Every other kind falls back to Object's identity string.
        if (kind != 2) {
            return super.toString();
        }
        // Only explicitNulls, the indent, the discriminator, useAlternativeNames and the mode come
        // from fields. Every other setting is printed as a constant false or null.
        return "JsonConfiguration(encodeDefaults=" + false
                + ", " +
                "ignoreUnknownKeys=" + false
                + ", " +
                "isLenient=" + false
                + ", " +
                "allowStructuredMapKeys=" + false
                + ", " +
                "prettyPrint=" + false
                + ", " +
                "explicitNulls=" + singleChoice
                + ", " +
                "prettyPrintIndent='" + (String) storage
                + "', " +
                "coerceInputValues=" + false + ", "
                + "useArrayPolymorphism=" + false + ", "
                + "classDiscriminator='" + (String) selectedIds + "', " +
                "allowSpecialFloatingPointValues=" + false + ", " +
                "useAlternativeNames=" + alternateFlag + ", namingStrategy=" + null + ", decodeEnumsCaseInsensitive=" + false + ", " +
                "allowTrailingComma=" + false + ", "
                + "allowComments=" + false + ", classDiscriminatorMode=" + (DiscriminatorMode) owner + ")";
    }


    /**
     * Only valid for kind 1. storage must be an ImageInfo and owner the popup's ActionHost (holding the activity), or the
     * casts throw. The prompt is sent through the auth helper's executor.
     */
    @Override
    public void onConfirm() {
        // The item is read from the ImageInfo in storage and passed into the callback, so the
        // result can be applied to that same launcher item.
        LauncherItemEntity action = ((ImageInfo) storage).item;
        AuthRequest request = new AuthRequest(new FingerprintToggleCallback(this, action));
        request.mode = 1;
        request.subtitle = " ";
        // When singleChoice is true, the texts for turning the requirement off are used. When it
        // is false, the texts for turning it on are used, with the item's package label put into
        // the title.
        boolean isReset = singleChoice;
        ActionHost helper = (ActionHost) this.owner;

        Context context = (Context) helper.componentContext;
        if (isReset) {
            request.title = context.getString(R.string.dont_require_fingerprint_title);
            request.description = context.getString(R.string.dont_require_fingerprint_desc);
        } else {
            request.title = context.getString(R.string.require_fingerprint_title, action.packageLabel);
            request.description = context.getString(R.string.require_fingerprint_desc);
        }

        // componentContext is cast both to Context and to BaseLauncherActivity, so it must be the
        // launcher activity. The request runs as TaskRunnable18 kind 19 on the helper's executor,
        // not on the calling thread.
        AuthHelper authHelper =
                ((AuthHolder) ((BaseLauncherActivity) helper.componentContext).getLauncherModel().authHolder).helper;
        authHelper.executor.execute(new TaskRunnable18(19, authHelper, request));
    }
}
