/*
 * Builds the first-run customization screen from the first_run_yours layout: it marks step 1 on
 * the progress chain, wires back, skip and continue to the host, shows the draft's look in a
 * scaled phone preview, and adds one row per setting group for the draft's mode. The group type
 * picks the row: a picker of colour, icon or value chips or an AppController, a switch, a
 * minus/plus stepper or a text field. Rows are kept by group key and report edits through a
 * FirstRunDraftUpdater on the host; bind pushes values back into them and refreshes the skip
 * button and preview.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.firstrun.FirstRunProgressChainView;
import com.lanravik.launcher.one.settings.handler.impl.main.FirstRunPreviewHost;
import com.lanravik.launcher.one.settings.preview.PhoneDevicePreviewFrame;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * First-run "make it yours" step: a scrollable list of option rows with a live preview; skip keeps the
 * defaults, continue commits the customization. Every change goes through a draft updater.
 */
public final class FirstRunYoursView extends FrameLayout {

    /** key → the stateful row view. */
    public final LinkedHashMap<String, ExpandableRow> optionViews = new LinkedHashMap<>();
    public final ScrollView scroll;
    public final TextView skipButton;
    public final TextView continueButton;
    public final FirstRunPreviewHost preview;
    /** key → value used when the draft holds none. */
    public final LinkedHashMap<String, String> defaults;

    /**
     * syncColors and manageVerbs are passed on to bind and to the preview's look; bind runs once
     * at the end, after every row exists.
     */
    public FirstRunYoursView(ThemeContext context, FirstRunView host, FirstRunDraft draft,
                      LinkedHashMap<String, String> defaults, boolean syncColors, boolean manageVerbs) {
        super(context);
        this.defaults = defaults;
        setBackground(new GlowDrawable(context));

        // Attaches the layout to this view, which the findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.first_run_yours, this, true);

        FirstRunProgressChainView chain = findViewById(R.id.first_run_chain);
        chain.setStep(1);

        findViewById(R.id.first_run_back).setOnClickListener(new OnboardingClickListener(host, 18));
        skipButton = findViewById(R.id.first_run_yours_skip);
        // The shared listener class is told by its last argument which button it serves: 0 for
        // skip, 1 for continue.
        skipButton.setOnClickListener(new YoursActionListener(this, host, 0));
        continueButton = findViewById(R.id.first_run_yours_continue);
        continueButton.setOnClickListener(new YoursActionListener(this, host, 1));

        PhoneDevicePreviewFrame phone = findViewById(R.id.first_run_yours_phone);
        phone.setExpandedDeviceScale(0.34f);
        preview = findViewById(R.id.first_run_yours_preview);
        preview.setLook(ContentUtils.parseWidgetSettings(context, draft, manageVerbs));
        preview.setMode(draft.mode);
        scroll = findViewById(R.id.first_run_yours_scroll);

        LinearLayout rows = findViewById(R.id.first_run_yours_rows);
        // The same mode-dependent group list is read again in bind to decide the skip button.
        for (SettingGroup group : (List<SettingGroup>) ThemeOptions.getSettings(draft.mode)) {
            // A divider of at least 1 pixel goes before every group but the first, since
            // optionViews stays empty until the first row is stored at the end of the loop.
            if (!optionViews.isEmpty()) {
                View rule = new View(context);
                rule.setBackgroundColor(context.getColor(R.color.first_run_line));
                rows.addView(rule, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Math.max(1, ClampUtils.dp(context, 1f))));
            }
            // Each group gets its own updater bound to the host.
            FirstRunDraftUpdater updater = new FirstRunDraftUpdater(host);
            // Types 5, 6 and 7 build a switch, a stepper and a text field; every other type gets a
            // header-and-picker column.
            ExpandableRow optionRow = switch (MathUtils.typeOf(group.type)) {
                default -> {
                    LinearLayout column = new LinearLayout(context);
                    column.setOrientation(LinearLayout.VERTICAL);
                    column.setPadding(ClampUtils.dp(context, 16f), ClampUtils.dp(context, 10f),
                            ClampUtils.dp(context, 16f), ClampUtils.dp(context, 12f));
                    List<SettingItem2> items = group.options;
                    // The column tag includes the group key, so the row can be found with
                    // findViewWithTag.
                    column.setTag("first_run_option:".concat(group.key));
                    LinearLayout header = new LinearLayout(context);
                    header.setGravity(Gravity.CENTER_VERTICAL);
                    // Width 0 with weight 1 makes the label take the spare width, pushing the side
                    // text to the row's end.
                    header.addView(ClampUtils.createText(context, group.labelRes, 14f,
                                    R.color.first_run_text, true),
                            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                    TextView side = ClampUtils.createText(context, 0, 13f,
                            R.color.first_run_text_secondary, false);
                    side.setGravity(Gravity.END);
                    header.addView(side, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    column.addView(header);
                    // Within the column, type 1 lays out colour swatches, 3 icons and 2 value
                    // labels as chips; 4 and every other type get an AppController instead.
                    FirstRunOptionView picker = switch (MathUtils.typeOf(group.type)) {
                        case 1 -> {
                            SelectedStateBinder chips = new SelectedStateBinder(
                                    context, group, 2);
                            for (SettingItem2 item : items) {
                                // A negative colorIndex, e.g. -1, shows the default colour; other
                                // values go to ColorUtils3.colorFor.
                                int color = item.colorIndex < 0
                                        ? ColorUtils3.defaultColor(context)
                                        : ColorUtils3.colorFor(context, item.colorIndex);
                                chips.addOption(context, group, item,
                                        new ColorSwatchView(context, color, false), updater);
                            }
                            yield chips;
                        }
                        case 3 -> {
                            SelectedStateBinder chips = new SelectedStateBinder(
                                    context, group, 0);
                            for (SettingItem2 item : items) {
                                chips.addOption(context, group, item,
                                        new IconBinder(context, item.iconRes), updater);
                            }
                            yield chips;
                        }
                        case 4 -> new AppController(context, group, updater, 5);
                        case 2 -> {
                            SelectedStateBinder chips = new SelectedStateBinder(
                                    context, group, 1);
                            for (SettingItem2 item : items) {
                                chips.addOption(context, group, item,
                                        new ValueBinder(context, item.value), updater);
                            }
                            yield chips;
                        }
                        default -> new AppController(context, group, updater, 6);
                    };
                    LinearLayout.LayoutParams chipsParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    chipsParams.topMargin = ClampUtils.dp(context, 6f);
                    column.addView(picker.getView(), chipsParams);
                    TextView note = ClampUtils.createText(context, 0, 12.5f,
                            R.color.first_run_text_secondary, false);
                    // The note starts GONE, so it takes no space in the column.
                    note.setVisibility(GONE);
                    LinearLayout.LayoutParams noteParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    noteParams.topMargin = ClampUtils.dp(context, 7f);
                    column.addView(note, noteParams);
                    yield new NoteBinder(column, picker,
                            group, side, context, note);
                }
                case 5 -> {
                    LinearLayout row = ClampUtils.createRow(context, group);
                    MaterialSwitch toggle = new MaterialSwitch(context);
                    // Tags combine the group key with a part name, here "switch", as the stepper
                    // and text field do with "minus", "plus" and "input".
                    toggle.setTag(ClampUtils.tagFor(group.key, "switch"));
                    toggle.setContentDescription(context.getString(group.labelRes));
                    row.addView(toggle, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // A one-element array gives the checked-change listener and SwitchStateSync
                    // one mutable flag they both see.
                    boolean[] syncing = {false};
                    toggle.setOnCheckedChangeListener(new SwitchCheckListener(
                            syncing, updater, group, 0));
                    row.setOnClickListener(new ClickListener(19, toggle));
                    yield new SwitchStateSync(
                            row, syncing, toggle);
                }
                case 6 -> {
                    LinearLayout row = ClampUtils.createRow(context, group);
                    // The minus label is the Unicode minus sign, not a hyphen.
                    MaterialButton minus = ClampUtils.createButton(context, "−",
                            ClampUtils.tagFor(group.key, "minus"));
                    TextView value = ClampUtils.createText(context, 0, 15f,
                            R.color.first_run_text, true);
                    value.setGravity(Gravity.CENTER);
                    value.setMinWidth(ClampUtils.dp(context, 44f));
                    // A polite live region lets accessibility services announce the new number
                    // after each step without interrupting.
                    value.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
                    MaterialButton plus = ClampUtils.createButton(context, "+",
                            ClampUtils.tagFor(group.key, "plus"));
                    row.addView(minus);
                    row.addView(value);
                    row.addView(plus);
                    // The same one-element holder is shared by both buttons' dispatchers and the
                    // NoteBinder, so they read and write one value.
                    String[] state = {null};
                    // The last argument, 0 here and 1 for plus, is the only difference between the
                    // two dispatchers.
                    minus.setOnClickListener(new ClickDispatcher(group, state, updater, 0));
                    plus.setOnClickListener(new ClickDispatcher(group, state, updater, 1));
                    yield new NoteBinder(row, state,
                            value, group, minus, plus);
                }
                case 7 -> {
                    LinearLayout column = new LinearLayout(context);
                    column.setOrientation(LinearLayout.VERTICAL);
                    column.setTag("first_run_option:".concat(group.key));
                    LinearLayout row = ClampUtils.createRow(context, group);
                    // Clears any tag createRow set on the inner row, leaving the column's option
                    // tag as the one for this group.
                    row.setTag(null);
                    // The username field is monospace, unsuggested and shorter than a profile name.
                    boolean username = "cli_username".equals(group.key);
                    EditText input = new EditText(context);
                    input.setTag(ClampUtils.tagFor(group.key, "input"));
                    input.setContentDescription(context.getString(group.labelRes));
                    input.setSingleLine(true);
                    input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    // Usernames get no suggestions; other names capitalize each word.
                    input.setInputType(username
                            ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                            : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    // Caps the text at 16 characters for a username and 20 otherwise, for typed
                    // and pasted input alike.
                    input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(username ? 16 : 20)});
                    input.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    input.setTextSize(15f);
                    input.setTypeface(username ? Typeface.MONOSPACE : Typeface.DEFAULT_BOLD);
                    input.setTextColor(context.getColor(R.color.first_run_text));
                    input.setHintTextColor(context.getColor(R.color.first_run_text_secondary));
                    // Only the non-username field shows the default profile name as a hint.
                    if (!username) {
                        input.setHint(R.string.desk_profile_default_name);
                    }
                    int chipColor = context.getColor(R.color.first_run_chip);
                    int radius = ClampUtils.dp(context, 12f);
                    // Filled with the chip colour and rounded by 12 dp, matching the horizontal
                    // padding inside the field.
                    GradientDrawable background = MathUtils.filledDrawable(chipColor);
                    background.setCornerRadius(radius);
                    input.setBackground(background);
                    input.setPadding(ClampUtils.dp(context, 12f), 0, ClampUtils.dp(context, 12f), 0);
                    row.addView(input, new LinearLayout.LayoutParams(ClampUtils.dp(context, 168f),
                            ClampUtils.dp(context, 44f)));
                    column.addView(row);
                    // The error text starts hidden and is handed to both the text watcher and
                    // TextInputRow, which also share the syncing flag.
                    TextView error = ClampUtils.createText(context, R.string.cli_username_invalid, 12.5f,
                            R.color.first_run_error, false);
                    error.setPadding(ClampUtils.dp(context, 16f), 0, ClampUtils.dp(context, 16f),
                            ClampUtils.dp(context, 8f));
                    error.setGravity(Gravity.END);
                    error.setVisibility(GONE);
                    column.addView(error);
                    boolean[] syncing = {false};
                    input.addTextChangedListener(new TextInputWatcher(syncing, group, error, updater));
                    input.setOnEditorActionListener(new ImeActionListener(4, context));
                    yield new TextInputRow(column, input, error, syncing);
                }
            };
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rows.addView(optionRow.container, rowParams);
            // LinkedHashMap keeps insertion order, so bind and hasErrors walk the rows in the
            // order they appear on screen.
            optionViews.put(group.key, optionRow);
        }
        // Runs after the loop, so every row in optionViews receives its first value.
        bind(draft, syncColors, manageVerbs);
        Logger6 pin = new Logger6(9);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this, pin);
    }

    /** Returns true when any row reports {@link ExpandableRow#isCollapsible()}. */
    public boolean hasErrors() {
        // Stops at the first matching row; with no rows it returns false.
        for (ExpandableRow controller : optionViews.values()) {
            if (controller.isCollapsible()) return true;
        }
        return false;
    }

    /** Pushes the draft values (or the defaults) into each row, then refreshes the skip button and preview. */
    public void bind(FirstRunDraft draft, boolean syncColors, boolean manageVerbs) {
        for (Map.Entry entry : optionViews.entrySet()) {
            ExpandableRow view = (ExpandableRow) entry.getValue();
            String key = (String) entry.getKey();
            // A draft value wins over the default; with neither, the row is bound with null.
            // Example: no draft value for a key whose default is "on" binds "on".
            String value = draft.options.get(key);
            if (value == null) value = defaults.get(key);
            view.bind(value, syncColors);
        }
        SettingGroup group = ThemeOptions.darkMode;
        // Skip = "keep the recommended look": hidden once the draft holds a value for an offered option.
        int skipVisibility = VISIBLE;
        // Only keys offered for the draft's current mode count, so a draft entry for another
        // mode's option leaves skip visible. INVISIBLE, unlike GONE, keeps the button's space in
        // the layout.
        for (SettingGroup section : (List<SettingGroup>) ThemeOptions.getSettings(draft.mode)) {
            if (draft.options.containsKey(section.key)) {
                skipVisibility = INVISIBLE;
                break;
            }
        }
        skipButton.setVisibility(skipVisibility);
        // The preview look is rebuilt from the draft on every bind, the same way the constructor
        // first set it.
        PreviewLook config = ContentUtils.parseWidgetSettings(getContext(), draft, manageVerbs);
        preview.setLook(config);
    }

    @Override
    public void onDetachedFromWindow() {
        // The two action buttons are passed to ColorUtils3 before the base class handles the
        // detach.
        ColorUtils3.releaseViews(continueButton, skipButton);
        super.onDetachedFromWindow();
    }

}
