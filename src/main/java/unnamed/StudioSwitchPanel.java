/*
 * A confirmation card shown before switching launcher setups. The context-taking constructor
 * compares an optional old SettingsData with a new one and builds five rows plus header labels and
 * accent colors. createView makes an empty vertical container, and bindView rebuilds it with a
 * title, an old-to-new header, the rows, a checkbox and cancel/confirm buttons. finish and onClose
 * settle the outcome at most once, guarded by finished, through the CurrentThemePage held in
 * presenter. A lazily created shared instance built by the other constructor is what canShow and
 * dismissIfNeeded consult.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StudioSwitchPanel implements CardPage {

    /**
     * Null until the first getInstance call creates it.
     */
    public static StudioSwitchPanel instance;

    /**
     * A StudioState from the first constructor, a TaggedHolder4 from the second. canShow casts it
     * to StudioState; finish and onClose cast it to TaggedHolder4, whose first is the target
     * SettingsData and whose second is the CurrentThemePage.
     */
    public Object presenter;
    /**
     * Null until bindView stores the EndIconHost. canShow returns false while it is null, and
     * finish calls onDismiss on it when it is present.
     */
    public Object host;
    /**
     * From the second constructor it holds five RowEntry values in the order mode, icons, font,
     * color, options; bindView relies on index 3 being the color row.
     */
    public final Object rows;        // 显示行的数据，展示每一行的属性格式
    public final Object oldLabel;    // 旧的主题标签文本（如果没有旧主题，则为"—"）
    public final Object newLabel;    // 新的主题标签文本
    /**
     * bindView draws the old swatch only when this is non-null.
     */
    public final Object oldAccent;   // 旧的强调色（如果没有旧主题，则为null）
    public int newAccent;   // 新的强调色
    /**
     * bindView seeds the checkbox from this value; on confirm, finish reads it to decide whether
     * to persist the skip flag.
     */
    public boolean dontShowAgain;
    /**
     * Once set by finish or onClose, both of them become no-ops and canShow returns false.
     */
    public boolean finished;
    /** Set by CurrentThemePage when it stops while this panel is its pending switch; job is the preview job it then cancels. */
    public boolean cancelled;
    public Object job;
    /** Bumped by each backup import and by a reset of the restore card; a read result carrying an older value is dropped. */
    public int requestId;
    /**
     * Created by createView; bindView returns early while it is null.
     */
    public ViewGroup container;   // 用于放置内容的容器视图（每次会清空后重新添加内容）

    /**
     * Builds the shared instance: presenter gets a fresh StudioState, and the four arguments go
     * into rows, oldLabel, newLabel and oldAccent, while newAccent, host and the flags keep their
     * defaults.
     */
    public StudioSwitchPanel(ModeDispatcher dispatcher, PageManager pageManager,
                               IconCacheLimit labelSource, IconCacheLimit accentSource) {
        presenter = new StudioState(1, 1, null, 1);
        rows = dispatcher;
        oldLabel = pageManager;
        newLabel = labelSource;
        oldAccent = accentSource;
    }

    // 根据新旧主题源生成切换面板的行数据
    public StudioSwitchPanel(Context context, SettingsData oldSource, SettingsData newSource,
                      boolean showUnchangedIcon, TaggedHolder4 holder) {
        // The capacity of 5 matches the five rows added below.
        List<RowEntry> rowList = new ArrayList<>(5);
        int accentColor = ColorUtils3.getAccentColor(context);
        // Used for every old value, and for oldLabel, when oldSource is null, so those rows differ
        // from the new text unless it is also "—".
        String defaultLabel = "—";

        // 样式模式行，显示旧模式和新模式的名称
        String oldModeText = oldSource == null ? defaultLabel : context.getString(MySetupsPanel.getStyleNameRes(oldSource.launcherStyle));
        String newModeText = context.getString(MySetupsPanel.getStyleNameRes(newSource.launcherStyle));
        // A row counts as changed purely by text inequality; e.g. the same style name on both
        // sides gives an unchanged row.
        rowList.add(new RowEntry(context.getString(R.string.launcher_studio_switch_row_mode),
                oldModeText, newModeText, !oldModeText.equals(newModeText)));

        // 图标行，显示旧图标和新图标的标签
        String oldIconText = oldSource == null ? defaultLabel : MySetupsPanel.getIconLabel(context, oldSource);
        String newIconText = MySetupsPanel.getIconLabel(context, newSource);
        rowList.add(new RowEntry(context.getString(R.string.launcher_studio_switch_row_icons),
                oldIconText, newIconText, !oldIconText.equals(newIconText)));

        // 字体行，显示字体类型
        String oldFontText = oldSource == null ? defaultLabel : MySetupsPanel.getFontLabel(context, oldSource);
        String newFontText = MySetupsPanel.getFontLabel(context, newSource);
        rowList.add(new RowEntry(context.getString(R.string.launcher_studio_switch_row_font),
                oldFontText, newFontText, !oldFontText.equals(newFontText)));

        // 颜色行，显示旧强调色和新强调色
        String oldAccentText = oldSource == null ? defaultLabel : String.format(Locale.US, "#%06X",
                (0xFFFFFF & MySetupsPanel.colorOrFallback(oldSource.themeColor, accentColor)));
        // Masks off alpha and formats the low 24 bits as six uppercase hex digits, so 0xFF3366CC
        // becomes #3366CC, and colors that differ only in alpha show as unchanged. Locale.US keeps
        // the digits ASCII.
        String newAccentText = String.format(Locale.US, "#%06X",
                (0xFFFFFF & MySetupsPanel.colorOrFallback(newSource.themeColor, accentColor)));
        rowList.add(new RowEntry(context.getString(R.string.launcher_studio_switch_row_color),
                oldAccentText, newAccentText, !oldAccentText.equals(newAccentText)));

        // 选项行，显示当前选项与已保存的选项
        rowList.add(new RowEntry(context.getString(R.string.launcher_studio_switch_row_options),
                context.getString(R.string.launcher_studio_switch_current_options),
                context.getString(R.string.launcher_studio_switch_saved_options, describeValue(context, newSource)),
                showUnchangedIcon));

        // The options row above takes showUnchangedIcon directly as its changed flag rather than
        // comparing text.
        rows = Collections.unmodifiableList(rowList);
        oldLabel = oldSource != null ? describeValue(context, oldSource) : defaultLabel;
        newLabel = describeValue(context, newSource);
        // Passed to colorOrFallback as the fallback for each themeColor, as accentColor was for
        // the hex text.
        int defaultAccent = ColorUtils3.getAccentColor(context);
        // Kept as a boxed Integer so that null can mark the absence of an old setup.
        oldAccent = oldSource == null ? null : MySetupsPanel.colorOrFallback(oldSource.themeColor, defaultAccent);
        newAccent = MySetupsPanel.colorOrFallback(newSource.themeColor, defaultAccent);
        // presenter becomes the holder that finish and onClose unpack.
        presenter = holder;
    }

    // 获取单例实例，如果不存在则创建一个新的实例
    public static StudioSwitchPanel getInstance() {
        // Lazily created with the first constructor; later calls return the same object, even
        // after it has been finished.
        if (instance == null) {
            instance = new StudioSwitchPanel(new ModeDispatcher(26),
                    PageManager.createDefault(),
                    new IconCacheLimit(3),
                    new IconCacheLimit(7));
        }
        return instance;
    }


    /**
     * Returns true only when dontShowAgain and finished are both false, host is set,
     * checkStudioMode is true, the StudioState mode is 2 and its launcher is non-null.
     */
    public boolean canShow(boolean checkStudioMode) {
        // The empty branch sends any of these three cases straight to return false.
        if (dontShowAgain || finished || (Uri) host == null);
        else {
            StudioState rowHolder = (StudioState) presenter;

            if (checkStudioMode && rowHolder.mode == 2) {
                if ((LauncherSettings4) rowHolder.launcher != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * While the first-run flow sits at step 8 and the shared instance is unfinished, stage 8 is
     * re-applied and nothing else runs. Otherwise a current FirstRunRestoreView is rebound.
     */
    public void dismissIfNeeded() {
        FirstRunView v = (FirstRunView) container;
        // Does nothing when the container is null, the view has no mStateStore, or mDestroyed is
        // set.
        if (v != null) {
            AppController controller = v.mStateStore;
            if (controller != null && !v.mDestroyed) {
                if (((FirstRunDraft) controller.state).step == 8) {
                    // This checks the shared instance, not this panel; once that instance is
                    // finished, control falls through to the rebind below.
                    StudioSwitchPanel instance = getInstance();
                    if (!instance.finished) {
                        v.setPreviewMode(8);
                        return;
                    }
                }
                // Only a FirstRunRestoreView current layout is rebound; any other layout is left
                // as it is.
                FrameLayout currentCardView = v.mCurrentLayout;
                if (currentCardView instanceof FirstRunRestoreView) {
                    v.bindRestoreView((FirstRunRestoreView) currentCardView);
                }

            }
        }
    }

    /**
     * Uses the setup's own name unless it is null or empty; otherwise it uses the localized style
     * name. E.g. the name "Work" yields "Work", and "" yields the style's label.
     */
    public static String describeValue(Context context, SettingsData source) {
        return TextUtils.isEmpty(source.name)
                ? context.getString(MySetupsPanel.getStyleNameRes(source.launcherStyle))
                : source.name;
    }

    @Override
    public void onClose(EndIconHost dialogHost) {
        if (!this.finished) {
            this.finished = true;
            CurrentThemePage c = (CurrentThemePage) ((TaggedHolder4) presenter).second;
            c.pendingLoad = null;
            if (!c.released) {
                PopupController p = c.themeSheet;
                if (p != null) {
                    p.dismiss();
                    c.pendingShow = false;
                }
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Replaces any earlier container with a fresh vertical LinearLayout. The passed container
        // only supplies the Context, and bindView fills the new layout.
        this.container = new LinearLayout(container.getContext());
        ((LinearLayout) this.container).setOrientation(LinearLayout.VERTICAL);
        ((LinearLayout) this.container).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return (LinearLayout) this.container;
    }

    @Override
    public void bindView(EndIconHost host, Parcelable parcelable) {
        List rows = (List) this.rows;
        // host is stored even if the container is null, so finish can still dismiss it.
        this.host = host;
        LinearLayout c = (LinearLayout) this.container;
        if (c == null) {
            return;
        }
        // Clears earlier children so that repeated binds rebuild the card rather than append to
        // it.
        c.removeAllViews();

        // 定义预览区域
        Context context = host.getContext();
        int primary = context.getColor(R.color.menu_item_txt_color);
        int secondary = context.getColor(R.color.menu_sub_item_txt_color);

        // Title at 17sp, bold, in the primary color.
        c.addView(createLabel(context, context.getString(R.string.launcher_studio_switch_theme_title), 17f, primary, true),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout oldAndNew = new LinearLayout(context);
        oldAndNew.setOrientation(LinearLayout.HORIZONTAL);
        oldAndNew.setGravity(Gravity.CENTER_VERTICAL);

        // Base size in sp; row labels, values, arrows and the checkbox use 15 - 1.5 = 13.5.
        final int oldTextSize = 15;
        TextView oldName = createLabel(context, (String) oldLabel, oldTextSize, secondary, false);
        // The old name is capped at 104dp and ellipsized by createLabel, leaving room for the
        // arrow and the new name.
        oldName.setMaxWidth(dp(context, 104));
        oldAndNew.addView(oldName, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        oldAndNew.addView(createArrow(oldTextSize, secondary, context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        oldAndNew.addView(createLabel(context, (String) newLabel, oldTextSize, primary, true),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams oldAndNewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        oldAndNewLayoutParams.topMargin = dp(context, 10);
        c.addView(oldAndNew, oldAndNewLayoutParams);

        LinearLayout rowsContainer = new LinearLayout(context);  // 装所有行的容器
        rowsContainer.setOrientation(LinearLayout.VERTICAL);
        final int rowsSize = rows.size();
        for (int i = 0; i < rowsSize; ++i) {
            RowEntry setupRow = (RowEntry) rows.get(i);
            // Only the color row, at index 3 in the constructor's order, gets swatches.
            boolean isDraw = i == 3;

            int accent = newAccent;

            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);
            // A minimum height of 30dp keeps rows even whether or not a swatch is present.
            rowLayout.setMinimumHeight(dp(context, 30));

            String field = setupRow.label;
            String newValue = setupRow.newValue;

            TextView labelView = createLabel(context, field, oldTextSize - 1.5f, secondary, false);  // field
            labelView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // A fixed 62dp label column with an 8dp end margin lines up the values across rows.
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(dp(context, 62), LinearLayout.LayoutParams.WRAP_CONTENT);
            labelParams.setMarginEnd(dp(context, 8));
            rowLayout.addView(labelView, labelParams);

            // Derived from secondary via withAlpha with 179; used for old values, their arrows and
            // the unchanged text.
            int subColor = ColorTools.withAlpha(secondary, 179);  // sub-sub color

            // A changed row reads [old swatch] old → [new swatch] new; an unchanged row reads
            // [swatch] unchanged(new).
            if (setupRow.changed) {
                if (isDraw) {
                    // The old swatch appears only when an old setup existed, because oldAccent is
                    // null otherwise.
                    Integer oldAccent = (Integer) this.oldAccent;
                    if (oldAccent != null) {
                        rowLayout.addView(createSwatch(context, oldAccent, secondary), createSwatchParams(context));
                    }
                }
                TextView oldValue = createLabel(context, setupRow.oldValue, oldTextSize - 1.5f, subColor, false);
                oldValue.setMaxWidth(dp(context, 104));

                rowLayout.addView(oldValue, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                rowLayout.addView(createArrow(oldTextSize - 1.5f, subColor, context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                if (isDraw) {  // 当前是颜色选择行时，加入色块
                    rowLayout.addView(createSwatch(context, accent, secondary), createSwatchParams(context));
                }
                // Width 0 with weight 1 lets the bold new value take all the space that is left in
                // the row.
                rowLayout.addView(createLabel(context, newValue, oldTextSize - 1.5f, primary, true),
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            } else {
                if (isDraw) {  // 当前是颜色选择行时，加入色块
                    rowLayout.addView(createSwatch(context, accent, secondary), createSwatchParams(context));
                }
                // The new value is formatted into the localized "unchanged" string.
                TextView unchange = createLabel(context,
                        context.getString(R.string.launcher_studio_switch_unchanged, newValue),
                        oldTextSize - 1.5f, subColor, false);
                rowLayout.addView(unchange, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            rowsContainer.addView(rowLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));  // 装一行
        }
        LinearLayout.LayoutParams rowsContainerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowsContainerLayoutParams.topMargin = dp(context, 8);
        c.addView(rowsContainer, rowsContainerLayoutParams);
        // 不再显示设置面板的复选框
        StyledCheckBox checkBox = new StyledCheckBox(context, null);
        checkBox.setText(R.string.launcher_studio_switch_dont_show_again);
        checkBox.setTextSize(oldTextSize - 1.5f);
        checkBox.setTextColor(secondary);
        // The box is checked before the listener is attached, so this initial state does not reach
        // the handler.
        checkBox.setChecked(dontShowAgain);
        checkBox.setOnCheckedChangeListener(new CheckedChangeHandler2(8, this));
        LinearLayout.LayoutParams checkLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        checkLayout.topMargin = dp(context, 6);
        c.addView(checkBox, checkLayout);

        LinearLayout btnContainer = new LinearLayout(context);  // 按钮容器（取消、确认）
        btnContainer.setOrientation(LinearLayout.HORIZONTAL);
        btnContainer.setGravity(Gravity.CENTER);

        TextView cancelBtn = createButton(primary, context, context.getString(R.string.common_cancel), false);
        // Only the confirm button takes the primary theme color; cancel uses the passed primary
        // text color.
        TextView confirmBtn = createButton(primary, context, context.getString(R.string.launcher_studio_switch_confirm), true);

        // Equal weights split the width between the two 52dp-tall buttons, with a 12dp gap before
        // confirm.
        btnContainer.addView(cancelBtn, new LinearLayout.LayoutParams(0, dp(context, 52), 1));
        LinearLayout.LayoutParams confirmBtnLayout = new LinearLayout.LayoutParams(0, dp(context, 52), 1);
        confirmBtnLayout.leftMargin = dp(context, 12);
        btnContainer.addView(confirmBtn, confirmBtnLayout);

        LinearLayout.LayoutParams btnContainerLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnContainerLayout.topMargin = dp(context, 18);
        c.addView(btnContainer, btnContainerLayout);

        cancelBtn.setOnClickListener(new ActionClickListener3(this, host, 0));
        confirmBtn.setOnClickListener(new ActionClickListener3(this, host, 1));
    }

    /**
     * Runs at most once per panel. The first call sets finished and dismisses the host if one is
     * bound, then applies the target setup or cancels; later calls, and calls after onClose, do
     * nothing.
     */
    public void finish(boolean confirm) {
        if (!this.finished) {
            this.finished = true;
            EndIconHost host = (EndIconHost) this.host;
            if (host != null) {
                host.onDismiss();
            }

            TaggedHolder4 holder = (TaggedHolder4) this.presenter;
            // On confirm, pendingLoad is cleared and the skip flag is stored only if the checkbox
            // was ticked; then the target SettingsData is applied.
            if (confirm) {
                boolean dontShowAgain = this.dontShowAgain;
                CurrentThemePage c = (CurrentThemePage) holder.second;
                c.pendingLoad = null;
                if (dontShowAgain) {
                    // Stored asynchronously as TRUE under this key; the value is the first
                    // argument and the key the second.
                    CacheStore.getInstance().putAsync(Boolean.TRUE, "launcher_studio_switch_confirm_skip");
                }
                c.applyTheme((SettingsData) holder.first);
            } else {
                // The cancel path matches onClose.
                CurrentThemePage c = (CurrentThemePage) holder.second;
                c.pendingLoad = null;
                if (!c.released) {
                    PopupController p = c.themeSheet;
                    if (p != null) {
                        p.dismiss();
                        c.pendingShow = false;
                    }
                }
            }
        }
    }

    public static TextView createArrow(float textSize, int color, Context context) {

        // Picks ← in right-to-left layouts so the arrow still points from the old value to the new
        // one.
        int dir = context.getResources().getConfiguration().getLayoutDirection();
        TextView textView = createLabel(context, dir == View.LAYOUT_DIRECTION_RTL ? "←" : "→",
                textSize, color, false);
        int padding = dp(context, 6);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }


    /**
     * Wraps to at most two lines with an end ellipsis. For the primary button the colorPrimary
     * theme attribute wins, falling back to R.color.primary when it does not resolve, and
     * textColor is ignored.
     */
    public static TextView createButton(int textColor, Context context, String text, boolean isPrimaryButton) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setMaxLines(2);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setGravity(Gravity.CENTER);
        button.setIncludeFontPadding(false);
        button.setTextSize(15f);
        button.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        int textColorFinal;
        if (isPrimaryButton) {
            Integer primaryColor = com.google.android.material.color.MaterialColors.getColorOrNull(context, R.attr.colorPrimary);
            if (primaryColor == null) {
                primaryColor = context.getColor(R.color.primary);
            }
            textColorFinal = primaryColor;
        } else {
            textColorFinal = textColor;
        }
        button.setTextColor(textColorFinal);
        button.setClickable(true);
        button.setFocusable(true);
        button.setMinHeight(dp(context, 52));
        button.setPadding(dp(context, 10), dp(context, 8), dp(context, 10), dp(context, 8));
        button.setBackgroundResource(R.drawable.dna_dialog_action_bg);
        return button;
    }

    public static LinearLayout.LayoutParams createSwatchParams(Context context) {
        // A 10dp square with a 5dp end margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(context, 10), dp(context, 10));
        params.setMarginEnd(dp(context, 5));
        return params;
    }

    // 创建一个色块视图
    public static View createSwatch(Context context, int color, int foreground) {
        // The shape comes from DrawHelper.createShape(1); the fill is color through withAlpha with
        // 255, outlined by a 1dp stroke of foreground through withAlpha with 72.
        View view = new View(context);
        GradientDrawable drawable = DrawHelper.createShape(1);
        drawable.setColor(ColorTools.withAlpha(color, 255));
        drawable.setStroke(dp(context, 1), ColorTools.withAlpha(foreground, 72));
        view.setBackground(drawable);
        return view;
    }

    public static int dp(Context context, int value) {
        // Rounds density × value to the nearest pixel; e.g. 10dp at density 2.75 is 27.5, which
        // becomes 28.
        return Math.round(context.getResources().getDisplayMetrics().density * value);
    }

    // 创建文本标签
    public static TextView createLabel(Context context, CharSequence text, float textSize, int textColor, boolean bold) {
        // One line, ellipsized at the end, without extra font padding; textSize is read as sp by
        // setTextSize.
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        if (bold) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        return textView;
    }

    /**
     * Objects are equal when they have the same key count and every key of the first exists in the
     * second with a recursively equal value, so key order does not matter. Arrays need the same
     * length and equal elements in order. Any other pair uses Objects.equals, so an Integer 1 and
     * a Long 1 differ, and an object compared with an array is unequal.
     */
    public static boolean jsonEquals(Object obj1, Object obj2) throws JSONException {
        if (obj1 instanceof JSONObject && obj2 instanceof JSONObject) { // JSONObject
            JSONObject jsonObject1 = (JSONObject) obj1;
            JSONObject jsonObject2 = (JSONObject) obj2;
            if (jsonObject1.length() == jsonObject2.length()) {
                Iterator<String> iterator = jsonObject1.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (!jsonObject2.has(key) || !jsonEquals(jsonObject1.get(key), jsonObject2.get(key))) {
                        return false;
                    }
                }
                return true;
            }
        } else if (obj1 instanceof JSONArray && obj2 instanceof JSONArray) { // JSONArray
            JSONArray jsonArray1 = (JSONArray) obj1;
            JSONArray jsonArray2 = (JSONArray) obj2;
            if (jsonArray1.length() == jsonArray2.length()) {
                for (int index = 0; index < jsonArray1.length(); ++index) {
                    if (!jsonEquals(jsonArray1.get(index), jsonArray2.get(index))) {
                        return false;
                    }
                }
                return true;
            }
        } else { // Other types
            return Objects.equals(obj1, obj2);
        }
        // Reached only when two objects or two arrays differ in size.
        return false;
    }
}
