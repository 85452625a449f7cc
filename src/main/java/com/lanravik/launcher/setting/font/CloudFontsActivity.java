/*
 * Lets the user pick a font family from a fixed resource list, tune three seek bars and an italic
 * check box, then fetch that font from the Google Play services font provider and show it on a
 * preview text. setupView fills the allowed-name set, the dropdown and the name check, and
 * initSeekBars sets the start values and the live labels. The apply button turns the current
 * controls into a query with QueryBuilder and passes it to FontsContractCompat.requestFont,
 * together with a handler on a thread that is started on first use and quit in onDestroy. The
 * button stays disabled from a request until either callback runs.
 */
package com.lanravik.launcher.setting.font;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArraySet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

import fontquery.QueryBuilder;

public class CloudFontsActivity extends TitledActivity {

    public TextView previewText;
    public SeekBar weightSeekBar;
    public SeekBar sizeSeekBar;
    public SeekBar slantSeekBar;
    public CheckBox italicCheckBox;
    /**
     * Allowed family names from c_fonts_list. Only exact, case-sensitive matches pass
     * isFontAvailable, so a prefix of a listed name still shows the error.
     */
    public ArraySet fontNames;
    public Button applyButton;

    // Lazily starts the background thread that font requests are delivered on.
    public final Handler getWorkerHandler() {
        // Created on the first request and reused after that. The thread's looper is quit in
        // onDestroy.
        if (handler2 == null) {
            HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            handler2 = new Handler(handlerThread.getLooper());
        }
        return handler2;
    }

    /**
     * Null until the first request and again after onDestroy, so getWorkerHandler starts a new
     * thread if a request comes later.
     */
    public Handler handler2 = null;

    @Override
    public void onDestroy() {
        // quitSafely lets messages already due on the fonts thread run before its looper stops;
        // without this the thread would outlive the activity.
        if (handler2 != null) {
            handler2.getLooper().quitSafely();
            handler2 = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_font_card;
    }

    @Override
    public void setupView() {
        super.setupView();
        initSeekBars();
        fontNames = new ArraySet();
        // Filled before any listener below can call isFontAvailable, which reads this set.
        fontNames.addAll(Arrays.asList(getResources().getStringArray(R.array.c_fonts_list)));
        previewText = findViewById(R.id.preview_text);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_dropdown_item_1line,
                getResources().getStringArray(R.array.c_fonts_list));
        TextInputLayout layout = findViewById(R.id.font_name_input_layout);
        AutoCompleteTextView input = findViewById(R.id.font_name_input);
        input.setAdapter(adapter);
        // Checks on every change, so the error shows while a name is only partly typed and clears
        // as soon as the text equals a listed name.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (isFontAvailable(charSequence.toString())) {
                    layout.setErrorEnabled(false);
                    layout.setError("");
                } else {
                    layout.setErrorEnabled(true);
                    layout.setError(getString(R.string.f_font_family_input_title_error));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        applyButton = findViewById(R.id.apply_font_family_button);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fontName = input.getText().toString();
                // The name is checked again here because the button can be pressed while the error
                // is showing.
                if (!isFontAvailable(fontName)) {
                    layout.setErrorEnabled(true);
                    layout.setError(getString(R.string.f_font_family_input_title_error));
                    Toast.makeText(CloudFontsActivity.this, R.string.f_font_toast_error, Toast.LENGTH_SHORT).show();
                } else {
                    applyFont(fontName);
                    // Stays disabled until onTypefaceRequestFailed or onTypefaceRetrieved enables
                    // it again, so a second request can't be started from this button while one is
                    // pending.
                    applyButton.setEnabled(false);
                }
            }
        });

        italicCheckBox = findViewById(R.id.italic_checkbox);
    }

    public final boolean isFontAvailable(String fontName) {
        // A null name is rejected before the set lookup.
        return fontName != null && fontNames.contains(fontName);
    }

    public final void initSeekBars() {
        weightSeekBar = findViewById(R.id.font_weight_seek);
        // Starts at progress 10, which toSizeValue turns into 100.0 for the label.
        weightSeekBar.setProgress(10);
        TextView weightTextView = findViewById(R.id.preview_weight);
        weightTextView.setText(String.valueOf(toSizeValue(10)));

        weightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // This bar's progress goes through toSizeValue here and into QueryBuilder.withSize
                // in applyFont.
                float weight = toSizeValue(i);
                weightTextView.setText(String.valueOf(weight));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sizeSeekBar = findViewById(R.id.font_size_seek);
        // Integer arithmetic: 400 * 100 / 1000 gives 40, and toWeightValue(40) gives back the 400
        // shown in the label.
        float progress = 400 * 100 / 1000;
        sizeSeekBar.setProgress((int) progress);
        TextView sizeTextView = findViewById(R.id.preview_size);
        sizeTextView.setText(String.valueOf(400));

        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // This bar's progress goes through toWeightValue here and into withWeight in
                // applyFont.
                int size = toWeightValue(i);
                sizeTextView.setText(String.valueOf(size));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        slantSeekBar = findViewById(R.id.font_slant_seek);
        slantSeekBar.setProgress(0);
        TextView slantTextView = findViewById(R.id.preview_slant);
        // The label shows 0.0, matching toSlantValue(0).
        slantTextView.setText(String.valueOf(0f));

        slantSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float slant = toSlantValue(i);
                slantTextView.setText(String.valueOf(slant));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    // Maps progress 0..100 to 0..1000, with 1 as the lowest value.
    public final float toSizeValue(int progress) {
        int progressPercentage = progress * 1000 / 100;
        // Progress 0 would give 0, so 1 is returned instead; for example 25 gives 250.0 and 100
        // gives 1000.0.
        return progressPercentage == 0 ? 1f : progressPercentage;
    }

    public final float toSlantValue(int progress) {
        // Divides as a float, so progress 50 gives 0.5 and 0 gives 0.0.
        return progress / 100f;
    }

    // Maps progress 0..100 to 1..999.
    public final int toWeightValue(int progress) {
        // Both ends are pulled in: 0 gives 1 and 100 gives 999 instead of 0 and 1000, while 40
        // gives 400.
        if (progress == 0) return 1;
        if (progress == 100) return 999;
        return progress * 1000 / 100;
    }

    public final void applyFont(String fontInput) {
        // Reads the positions of all three bars and the check box at the moment of the click.
        String query = new QueryBuilder(fontInput)
                .withSize(toSizeValue(weightSeekBar.getProgress()))
                .withWeight(toWeightValue(sizeSeekBar.getProgress()))
                .withSlant(toSlantValue(slantSeekBar.getProgress()))
                .withItalic(italicCheckBox.isChecked())
                .build();
        // The message is built but never written out.
        new StringBuilder().append("Requesting a font. Query: ").append(query);
        FontRequest request = null;
        FontsContractCompat.FontRequestCallback callback;
        Handler handler;
        // Names the Google Play services font provider authority and package; the last argument is
        // the resource id of the certificate array used to check the provider.
        request = new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                query,
                R.array.c_preload_fonts);
        ProgressBar progressBar = findViewById(R.id.progress_circular);
        // Stays visible until one of the callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        callback = new FontsContractCompat.FontRequestCallback() {
            @Override
            public void onTypefaceRequestFailed(int i) {
                // The failure code from the provider is formatted into the message.
                Toast.makeText(CloudFontsActivity.this, getString(R.string.f_font_toast_error_failed_create_typeface_with_code, i), Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                applyButton.setEnabled(true);
            }

            @Override
            public void onTypefaceRetrieved(Typeface typeface) {
                // The typeface only changes the preview text; nothing here stores it.
                previewText.setTypeface(typeface);
                progressBar.setVisibility(View.GONE);
                applyButton.setEnabled(true);
            }
        };
        // Starts the fonts thread on the first request; later requests reuse it.
        handler = getWorkerHandler();

        FontsContractCompat.requestFont(this, request, callback, handler);
    }

    @Override
    public int getTitleId() {
        return R.string.f_tab_fonts_cloud;
    }

    @Override
    public void onClick(View view) {

    }
}
