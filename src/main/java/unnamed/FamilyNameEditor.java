package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.lanravik.launcher.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * The downloadable-font family field: the typed name must be one of familyNames (the family_names
 * array); a chosen family is requested from the Play services font provider and shown in
 * familyNameText. The text watchers (kind 3) check the field and call selectFamily; confirm stays
 * disabled while a request runs.
 */
public final class FamilyNameEditor {
    private static Handler fontHandler;

    public final Context context;
    public final TextInputLayout familyNameLayout;
    public final EditText familyNameInput;
    public final TextView familyNameText;
    public final TextView confirmButton;
    public final Collection<String> familyNames;
    public String familyName;

    public FamilyNameEditor(Context context, TextInputLayout familyNameLayout, EditText familyNameInput,
            TextView familyNameText, TextView confirmButton) {
        this.context = context;
        this.familyNameLayout = familyNameLayout;
        this.familyNameInput = familyNameInput;
        this.familyNameText = familyNameText;
        this.confirmButton = confirmButton;
        this.familyNames = new LinkedHashSet<>(Arrays.asList(context.getResources().getStringArray(R.array.family_names)));
    }

    public final Context getPageContext() {
        return context;
    }

    /**
     * Requests the family's typeface and shows it on familyNameText; confirm is enabled again when
     * the provider answers. A failure is told in a toast; with showError the field shows it too.
     */
    public final void selectFamily(String name, boolean showError) {
        FontRequest request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms",
                new fontquery.QueryBuilder(name).build(), R.array.c_preload_fonts);
        FontsContractCompat.FontRequestCallback callback = new FontsContractCompat.FontRequestCallback() {
            @Override
            public void onTypefaceRetrieved(Typeface typeface) {
                if (name.equals(familyName)) {
                    familyNameText.setTypeface(typeface);
                }
                confirmButton.setEnabled(true);
            }

            @Override
            public void onTypefaceRequestFailed(int reason) {
                if (showError) {
                    familyNameLayout.setErrorEnabled(true);
                    familyNameLayout.setError(context.getString(R.string.invalid_family_name));
                }
                Toast.makeText(context, context.getString(R.string.f_font_toast_error_failed_create_typeface_with_code, reason),
                        Toast.LENGTH_LONG).show();
                confirmButton.setEnabled(true);
            }
        };
        FontsContractCompat.requestFont(context, request, callback, workerHandler());
    }

    private static synchronized Handler workerHandler() {
        if (fontHandler == null) {
            HandlerThread thread = new HandlerThread("family-fonts", android.os.Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            fontHandler = new Handler(thread.getLooper());
        }
        return fontHandler;
    }
}
