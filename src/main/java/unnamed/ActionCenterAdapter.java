/*
 * Builds and binds the rows of the action-center list. Each ActionCenterItem in items carries a
 * numeric type, and getItemViewType returns it. onCreateViewHolder turns that number into a view,
 * and onBindViewHolder fills the view from the shared PanelState (accent colour, quick tiles,
 * sliders, media tile, counts) or from the item's notification data. User input goes to the
 * NotificationController through small listener objects built at bind time. App icons arrive
 * asynchronously from the AdConsentManager loader. A change to state or items shows on screen only
 * after the affected rows are rebound.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;

public final class ActionCenterAdapter extends RecyclerBaseAdapter<BaseViewHolder> {
    /**
     * Set to the brightness row's view each time onCreateViewHolder builds a type 3 row, so it
     * refers to the most recently created slider; it stays null until then.
     */
    public IconSliderLayout brightnessSlider;
    public final NotificationController callbacks;
    /**
     * Loads app icons asynchronously for the app-tile and reply rows, and gives app labels for the
     * app-tile rows.
     */
    public final AdConsentManager imageLoader;
    /**
     * Raw list whose elements are cast to ActionCenterItem on every read; the position given to
     * the count, type and bind methods indexes it directly.
     */
    public ArrayList items = new ArrayList();
    /**
     * Epoch millis that the clock row formats; it starts at construction time and none of these
     * methods changes it.
     */
    public long lastUpdated = System.currentTimeMillis();
    /**
     * Shared panel state read at bind time by most row types. It covers accent colour, quick
     * tiles, slider values, media tile, count and mode.
     */
    public PanelState state = PanelState.DEFAULT;
    public IconSliderLayout volumeSlider;

    public ActionCenterAdapter(NotificationController notificationController, AdConsentManager imageLoader) {
        this.callbacks = notificationController;
        this.imageLoader = imageLoader;
    }

    /** Rebinds the row at position (the clock row after lastUpdated changes). */
    public final void selectItem(int position) {
        notifyRowChanged(position);
    }

    /**
     * applyDimension multiplies the dp value by the display density, and Math.round rounds half
     * up: 2 dp at density 2.75 gives 5.5, which becomes 6 px.
     */
    public static int dpToPx(Context context, float f) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics()));
    }

    /**
     * Wraps the arguments in a fixed-size list backed by the varargs array, passes false for the
     * flag and leaves the last two constructor arguments null.
     */
    public static ActionCenterItem createItem(int type, String key, Object... args) {
        return new ActionCenterItem(type, key, Arrays.asList(args), false, null, null);
    }

    /**
     * Size is in sp, so it follows the user's font scale; the colour is applied as given.
     */
    public static TextView createTextView(float size, int color, Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        textView.setTextColor(color);
        UiUtils.applyFontWeight(textView, 400);
        return textView;
    }

    /**
     * The brightness range is fixed at 1 to 255 and the slider is always enabled; only the value
     * and accent come from state. requireNonNull makes a missing controller fail before any
     * listener is built.
     */
    public final void bindBrightnessSlider(IconSliderLayout iconSliderLayout) {
        int brightness = this.state.brightness;
        int accentColor = this.state.accentColor;
        NotificationController notificationController = this.callbacks;
        Objects.requireNonNull(notificationController);
        iconSliderLayout.bind(1, 255, brightness, true, accentColor, new ActionCenterConsumer(notificationController, 1), new SessionLimitCheck(2, notificationController));
    }

    /**
     * Unlike brightness, the range, value and enabled flag all come from state.volume, and no
     * second listener is passed; a disabled volume state disables the slider.
     */
    public final void bindVolumeSlider(IconSliderLayout iconSliderLayout) {
        SliderState sliderState = this.state.volume;
        int minValue = sliderState.minValue;
        int maxValue = sliderState.maxValue;
        int value = sliderState.value;
        boolean enabled = !sliderState.disabled;
        int accentColor = this.state.accentColor;
        NotificationController notificationController = this.callbacks;
        Objects.requireNonNull(notificationController);
        iconSliderLayout.bind(minValue, maxValue, value, enabled, accentColor, new ActionCenterConsumer(notificationController, 0), null);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return ((ActionCenterItem) this.items.get(position)).type;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        ActionCenterItem actionCenterItem = (ActionCenterItem) this.items.get(position);
        View view = baseViewHolder.itemView;
        // The summary is read for every row, but only the app-tile and reply rows use it.
        NotificationSummary notificationSummary = actionCenterItem.summary;
        // Each case casts itemView to the class onCreateViewHolder built for the same number, so
        // the two methods must agree on type numbers; types 1 and 8 and unknown types bind
        // nothing.
        switch (actionCenterItem.type) {
            case 0:
                ClockView clockView = (ClockView) view;
                Locale locale = Locale.getDefault();
                Date date = new Date(this.lastUpdated);
                // With the 24-hour setting 14:05 shows as "14:05", otherwise as "2:05" with no
                // AM/PM marker.
                String timePattern = DateFormat.is24HourFormat(clockView.getContext()) ? "HH:mm" : "h:mm";
                clockView.timeText.setText(new SimpleDateFormat(timePattern, locale).format(date));
                // The pattern comes from a weekday, full month name and day skeleton, which the
                // platform reorders and punctuates for the current locale.
                clockView.dateText.setText(new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "EEEEMMMMd"), locale).format(date));
                return;
            case 2:
                SegmentedBar segmentedBar = (SegmentedBar) view;
                List list = this.state.items;
                int tileColor = this.state.accentColor;
                NotificationController notificationController = this.callbacks;
                Objects.requireNonNull(notificationController);
                ClickHandler clickHandler = new ClickHandler(notificationController, 0);
                // segmentedBar.items remembers the keys of the tiles now shown and is updated in
                // place below.
                ArrayList shownKeys = segmentedBar.items;
                ArrayList keys = new ArrayList();
                for (QuickActionTile tile : (List<QuickActionTile>) list) {
                    keys.add(tile.key);
                }
                // Rebuild the tiles only when the set of actions changed
                if (!keys.equals(shownKeys)) {
                    // List equality depends on order, so the same keys in a new order also trigger
                    // a rebuild. When only tile states change, the existing views are kept and
                    // only the loop below runs.
                    segmentedBar.removeAllViews();
                    shownKeys.clear();
                    shownKeys.addAll(keys);
                    for (QuickActionTile tile : (List<QuickActionTile>) list) {
                        String key = tile.key;
                        FrameLayout tileLayout = new FrameLayout(segmentedBar.getContext());
                        tileLayout.setPadding(segmentedBar.dpToPx(6.0f), segmentedBar.dpToPx(7.0f), segmentedBar.dpToPx(6.0f), segmentedBar.dpToPx(5.0f));
                        ImageView iconView = new ImageView(segmentedBar.getContext());
                        int iconRes;
                        // A key not in this list falls back to resource id 0.
                        switch (key) {
                            case "bt":
                                iconRes = R.drawable.metro_qa_bt;
                                break;
                            case "air":
                                iconRes = R.drawable.metro_qa_air;
                                break;
                            case "dnd":
                                iconRes = R.drawable.metro_qa_dnd;
                                break;
                            case "hot":
                                iconRes = R.drawable.metro_qa_hot;
                                break;
                            case "loc":
                                iconRes = R.drawable.metro_qa_loc;
                                break;
                            case "rot":
                                iconRes = R.drawable.metro_qa_rot;
                                break;
                            case "data":
                                iconRes = R.drawable.metro_qa_data;
                                break;
                            case "wifi":
                                iconRes = R.drawable.metro_qa_wifi;
                                break;
                            case "bsave":
                                iconRes = R.drawable.metro_qa_bsave;
                                break;
                            case "flash":
                                iconRes = R.drawable.metro_qa_flash;
                                break;
                            default:
                                iconRes = 0;
                                break;
                        }
                        iconView.setImageResource(iconRes);
                        // The icon is kept out of accessibility because the tile's content
                        // description, set below, already carries the label.
                        iconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                        tileLayout.addView(iconView, new FrameLayout.LayoutParams(segmentedBar.dpToPx(20.0f), segmentedBar.dpToPx(20.0f), 8388659));
                        TextView labelView = new TextView(segmentedBar.getContext());
                        labelView.setText(LauncherUtils5.metroQaLabelRes(key));
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.5f);
                        labelView.setTextColor(-1);
                        labelView.setSingleLine(true);
                        labelView.setEllipsize(TextUtils.TruncateAt.END);
                        labelView.setIncludeFontPadding(false);
                        UiUtils.applyFontWeight(labelView, 400);
                        tileLayout.addView(labelView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, 8388691));
                        tileLayout.setContentDescription(segmentedBar.getContext().getString(LauncherUtils5.metroQaLabelRes(key)));
                        // The listener carries the tile key, so the shared click handler learns
                        // which action was tapped.
                        tileLayout.setOnClickListener(new ClickListener(12, clickHandler, key));
                        segmentedBar.addView(tileLayout);
                    }
                }
                // Child index matches list index only because the rebuild above adds one child per
                // tile in list order.
                for (int index = 0; index < list.size(); index++) {
                    View childAt = segmentedBar.getChildAt(index);
                    int tileState = ((QuickActionTile) list.get(index)).state;
                    // Only state 1 uses the accent colour; every other state uses the fixed
                    // colour.
                    childAt.setBackgroundColor(tileState == 1 ? tileColor : -14013910);
                    // Ordinal 0 is described as on and 1 as off, and 2 clears the description; any
                    // other ordinal throws.
                    int stateOrdinal = MathUtils.ordinalOf(tileState);
                    String stateDescription;
                    if (stateOrdinal != 0) {
                        if (stateOrdinal != 1) {
                            if (stateOrdinal != 2) {
                                throw new IncompatibleClassChangeError();
                            }
                            stateDescription = null;
                        } else {
                            stateDescription = segmentedBar.getContext().getString(R.string.metro_action_center_state_off);
                        }
                    } else {
                        stateDescription = segmentedBar.getContext().getString(R.string.metro_action_center_state_on);
                    }
                    ViewCompat.setStateDescription(childAt, stateDescription);
                }
                return;
            case 3:
                bindBrightnessSlider((IconSliderLayout) view);
                return;
            case 4:
                bindVolumeSlider((IconSliderLayout) view);
                return;
            case 5:
                // With no media tile, the row is left as it was.
                TileContent tileContent = this.state.mediaTile;
                if (tileContent != null) {
                    Drawable drawable = tileContent.icon;
                    MetroMediaControlView metroMediaControlView = (MetroMediaControlView) view;
                    int mediaColor = this.state.accentColor;
                    NotificationController mediaCallbacks = this.callbacks;
                    Objects.requireNonNull(mediaCallbacks);
                    AddCallback addCallback = new AddCallback(2, mediaCallbacks);
                    Runnable actionListener = new ActionCenterConsumer(this.callbacks, 0);
                    ImageView playPauseButton = metroMediaControlView.playButton;
                    ImageView artView = metroMediaControlView.albumArtView;
                    metroMediaControlView.controlCallback = addCallback;
                    metroMediaControlView.clickListener = actionListener;
                    boolean playing = tileContent.isPlaying;
                    long flags = tileContent.flags;
                    if (drawable != null) {
                        // newDrawable from the constant state gives the art view its own Drawable
                        // object rather than the one held by the tile content; a drawable without
                        // a constant state is used directly.
                        Drawable.ConstantState constantState = drawable.getConstantState();
                        artView.setImageDrawable(constantState != null ? constantState.newDrawable(metroMediaControlView.getResources()) : drawable);
                        artView.setBackground(null);
                    } else {
                        // Without art, the old image is cleared so a recycled view shows no stale
                        // art, and the accent colour fills the background.
                        artView.setImageDrawable(null);
                        artView.setBackgroundColor(mediaColor);
                    }
                    TextView titleView = metroMediaControlView.titleView;
                    String title = tileContent.title;
                    // Null text becomes empty, so a recycled row does not keep the previous
                    // track's text.
                    if (title == null) {
                        title = "";
                    }
                    titleView.setText(title);
                    TextView subtitleView = metroMediaControlView.subtitleView;
                    String subtitle = tileContent.subtitle;
                    if (subtitle == null) {
                        subtitle = "";
                    }
                    subtitleView.setText(subtitle);
                    // Flag bit 16 shows the previous button and bit 32 the next button.
                    metroMediaControlView.previousButton.setVisibility((flags & 16) != 0 ? View.VISIBLE : View.GONE);
                    metroMediaControlView.nextButton.setVisibility((flags & 32) != 0 ? View.VISIBLE : View.GONE);
                    playPauseButton.setVisibility(AppUtils5.hasBit9(flags) ? View.VISIBLE : View.GONE);
                    // While playing, the button shows the pause icon and pause description;
                    // otherwise it shows play.
                    playPauseButton.setImageResource(playing ? R.drawable.metro_ac_pause : R.drawable.metro_ac_play);
                    playPauseButton.setContentDescription(metroMediaControlView.getContext().getString(playing ? R.string.metro_action_center_pause : R.string.metro_action_center_play));
                    return;
                }
                return;
            // Child 1 of the type 6 header is the clear-all text, shown only while
            // state.isActive() returns true.
            case 6:
                ((ViewGroup) view).getChildAt(1).setVisibility(this.state.isActive() ? View.VISIBLE : View.GONE);
                return;
            // Child 1 of the type 7 panel is the turn-on text, tinted here with the accent colour.
            case 7:
                ((ViewGroup) view).getChildAt(1).setBackgroundColor(this.state.accentColor);
                return;
            case 9:
                if (notificationSummary != null) {
                    AppTileView appTileView = (AppTileView) view;
                    int tileAccent = this.state.accentColor;
                    NotificationController tileCallbacks = this.callbacks;
                    Objects.requireNonNull(tileCallbacks);
                    ClickHandler summaryClickHandler = new ClickHandler(tileCallbacks, 1);
                    AdConsentManager loader = this.imageLoader;
                    View expandArrow = appTileView.expandArrow;
                    String shownKey = appTileView.key;
                    String summaryKey = notificationSummary.key;
                    String summaryPackage = notificationSummary.packageName;
                    boolean expanded = notificationSummary.expanded;
                    // The arrow animates only when the same key is rebound with a new expanded
                    // state. Example: key unchanged and expanded going from false to true gives a
                    // 200 ms turn from 0 to 180 degrees. A view recycled for a different key snaps
                    // straight to the new rotation.
                    boolean expandChanged = shownKey.equals(summaryKey) && appTileView.expanded != expanded;
                    appTileView.key = summaryKey;
                    appTileView.expanded = expanded;
                    AvatarView tileAvatar = appTileView.avatarView;
                    tileAvatar.setBackgroundColor(tileAccent);
                    // A fresh token is stored on the avatar and handed to the load callback with
                    // it, and the old icon is cleared first, so the avatar stays empty until the
                    // new load delivers.
                    Object tileToken = tileAvatar.loadToken = new Object();
                    tileAvatar.iconView.setImageDrawable(null);
                    loader.loadAppIcon(summaryKey, summaryPackage, new DispatchConsumer2(0, tileAvatar, tileToken));
                    appTileView.nameText.setText(loader.getAppLabel(summaryKey, summaryPackage));
                    appTileView.countText.setText(String.valueOf(notificationSummary.count));
                    float rotation = expanded ? 180.0f : 0.0f;
                    // Any running rotation is cancelled first, so a quick second toggle does not
                    // run against the earlier animation.
                    expandArrow.animate().cancel();
                    if (!expandChanged || AnimatorUtils.isAnimationDisabled(appTileView.getContext())) {
                        expandArrow.setRotation(rotation);
                    } else {
                        expandArrow.animate().rotation(rotation).setDuration(200).start();
                    }
                    // The listener carries this summary, so a tap reports which app group was
                    // tapped.
                    appTileView.setOnClickListener(new ClickListener(10, summaryClickHandler, notificationSummary));
                    return;
                }
                return;
            case 10:
                NotificationItem notificationItem = actionCenterItem.notification;
                // Both the notification and its summary are required; if either is null, the
                // recycled view keeps its old content.
                if (notificationItem != null && notificationSummary != null) {
                    ReplyPanelView replyPanelView = (ReplyPanelView) view;
                    boolean ongoing = notificationSummary.ongoing;
                    // state.count serves here as the body's line limit and in types 11 and 12 as
                    // the dot count.
                    int maxLines = this.state.count;
                    int replyAccent = this.state.accentColor;
                    View sendButton = replyPanelView.sendButton;
                    TextView repliedView = replyPanelView.footer;
                    TextView bodyView = replyPanelView.body;
                    NotificationEntry notificationData = notificationItem.entry;
                    String repliedTo = notificationItem.repliedTo;
                    replyPanelView.content = notificationItem;
                    replyPanelView.isBound = true;
                    replyPanelView.notificationController = this.callbacks;
                    AvatarView avatarView = replyPanelView.avatar;
                    // Ongoing notifications get no avatar and no icon load.
                    avatarView.setVisibility(!ongoing ? View.VISIBLE : View.GONE);
                    if (!ongoing) {
                        String iconKey = notificationData.key;
                        String iconPackage = notificationData.packageName;
                        avatarView.setBackgroundColor(replyAccent);
                        Object token = avatarView.loadToken = new Object();
                        avatarView.iconView.setImageDrawable(null);
                        this.imageLoader.loadAppIcon(iconKey, iconPackage, new DispatchConsumer2(0, avatarView, token));
                    }
                    replyPanelView.title.setText(notificationData.title);
                    TextView timeView = replyPanelView.time;
                    Context context = replyPanelView.getContext();
                    long postedAt = notificationData.timestamp;
                    long currentTimeMillis = System.currentTimeMillis();
                    // Calendar field 1 is YEAR and 6 is DAY_OF_YEAR. A notification posted at
                    // 23:50 and viewed at 00:10 differs in day of year, so it shows a date even
                    // though only 20 minutes have passed.
                    Calendar postedCalendar = Calendar.getInstance();
                    postedCalendar.setTimeInMillis(postedAt);
                    Calendar nowCalendar = Calendar.getInstance();
                    nowCalendar.setTimeInMillis(currentTimeMillis);
                    // Same day: show the time only, otherwise the date
                    timeView.setText((postedCalendar.get(1) != nowCalendar.get(1) || postedCalendar.get(6) != nowCalendar.get(6) ? DateFormat.getDateFormat(context) : DateFormat.getTimeFormat(context)).format(new Date(postedAt)));
                    bodyView.setText(notificationData.body);
                    bodyView.setMaxLines(maxLines);
                    // The body is hidden when empty, so no blank line remains.
                    bodyView.setVisibility(notificationData.body.isEmpty() ? View.GONE : View.VISIBLE);
                    repliedView.setVisibility(repliedTo == null ? View.GONE : View.VISIBLE);
                    if (repliedTo != null) {
                        repliedView.setText(replyPanelView.getContext().getString(R.string.metro_action_center_replied, repliedTo));
                    }
                    // A reply action is looked up only when the item says it has one, using its
                    // stored action index; a null result hides the reply row.
                    Notification.Action replyAction = notificationItem.hasAction ? ViewFinder2.findReplyAction(notificationData, notificationItem.actionIndex) : null;
                    boolean canReply = replyAction != null;
                    String draftText = notificationItem.draftText;
                    EditText replyInput = replyPanelView.replyInput;
                    boolean wasReplying = replyPanelView.replyVisible;
                    replyPanelView.replyVisible = canReply;
                    // When the reply row goes away while it was showing, the soft keyboard is
                    // dismissed from the input's window.
                    if (!canReply && wasReplying) {
                        InputMethodManager inputMethodManager = (InputMethodManager) replyPanelView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
                        }
                    }
                    replyPanelView.replyRow.setVisibility(canReply ? View.VISIBLE : View.GONE);
                    sendButton.setBackgroundColor(replyAccent);
                    if (canReply) {
                        // The draft is written only when it differs, so rebinding while the user
                        // types does not reset the text or cursor. After a write, the cursor moves
                        // to the end.
                        if (!draftText.contentEquals(replyInput.getText())) {
                            replyInput.setText(draftText);
                            replyInput.setSelection(replyInput.length());
                        }
                        // Only the bind that first shows the reply row posts this task to the
                        // input's queue, and it runs after this bind returns.
                        if (!wasReplying) {
                            replyInput.post(new DispatchTask8(9, replyPanelView));
                        }
                    }
                    // The send listener is set whether or not a reply action was found.
                    sendButton.setOnClickListener(new InputClickListener(replyPanelView, replyAction, this.callbacks, notificationData, 2));
                    ArrayList actions = ViewFinder2.getSupportedActions(notificationData);
                    LinearLayout actionsLayout = replyPanelView.actionRow;
                    actionsLayout.removeAllViews();
                    // Action buttons show only when there is no reply row and at least one
                    // supported action, so the two rows never appear together. The buttons are
                    // rebuilt on every bind.
                    actionsLayout.setVisibility((canReply || actions.isEmpty()) ? View.GONE : View.VISIBLE);
                    Iterator it = actions.iterator();
                    while (it.hasNext()) {
                        Notification.Action action = (Notification.Action) it.next();
                        TextView actionView = replyPanelView.createText(-1, 13.0f, 400);
                        actionView.setText(action.title);
                        actionView.setAllCaps(true);
                        actionView.setLetterSpacing(0.03f);
                        actionView.setGravity(Gravity.CENTER_VERTICAL);
                        // Both minimums give each action button at least a 48 by 48 dp tap area.
                        actionView.setMinHeight(replyPanelView.dpToPx(48.0f));
                        actionView.setMinWidth(replyPanelView.dpToPx(48.0f));
                        actionView.setOnClickListener(new ClickActionHandler2((Object) replyPanelView, (Object) action, notificationItem, 8));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Only buttons after the first get an 18 dp start margin.
                        if (actionsLayout.getChildCount() > 0) {
                            layoutParams.setMarginStart(replyPanelView.dpToPx(18.0f));
                        }
                        actionsLayout.addView(actionView, layoutParams);
                    }
                    return;
                }
                return;
            case 11:
                ProgressDotsView progressDotsView = (ProgressDotsView) view;
                PanelState panelState = this.state;
                int dotCount = panelState.count;
                int dotColor = panelState.accentColor;
                progressDotsView.showBadge = true;
                // The dot count is at least 1, so a count of 0 or less draws one dot.
                progressDotsView.dotCount = Math.max(1, dotCount);
                progressDotsView.badgeColor = dotColor;
                // The fields are set directly, so layout and redraw must be requested by hand.
                progressDotsView.requestLayout();
                progressDotsView.invalidate();
                return;
            case 12:
                ProgressDotsView modeDotsView = (ProgressDotsView) view;
                PanelState modeState = this.state;
                boolean modeActive = modeState.mode == 3;
                int modeDotCount = this.state.count;
                int modeDotColor = this.state.accentColor;
                // The badge shows for a compact view, or when the mode equals 3.
                modeDotsView.showBadge = modeDotsView.compact || modeActive;
                modeDotsView.dotCount = Math.max(1, modeDotCount);
                modeDotsView.badgeColor = modeDotColor;
                modeDotsView.requestLayout();
                modeDotsView.invalidate();
                return;
            default:
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        Context context = viewGroup.getContext();
        // These type numbers must match the casts in onBindViewHolder. Any type not listed, such
        // as 1, falls through to the close-handle row.
        if (viewType == 0) {
            NotificationController notificationController = this.callbacks;
            Objects.requireNonNull(notificationController);
            view = new ClockView(context, new ActionCenterConsumer(notificationController, 1));
        } else if (viewType != 2) {
            if (viewType != 8) {
                if (viewType == 3) {
                    IconSliderLayout brightnessLayout = new IconSliderLayout(context, R.drawable.metro_ac_brightness, R.string.metro_action_center_brightness);
                    view = brightnessLayout;
                    // Each new brightness view replaces the one kept in the field.
                    this.brightnessSlider = brightnessLayout;
                } else if (viewType != 4) {
                    if (viewType == 5) {
                        view = new MetroMediaControlView(context);
                    } else if (viewType != 6) {
                        if (viewType != 7) {
                            if (viewType == 9) {
                                view = new AppTileView(context);
                            } else if (viewType != 10) {
                                if (viewType != 11) {
                                    if (viewType != 12) {
                                        FrameLayout frameLayout = new FrameLayout(context);
                                        view = frameLayout;
                                        FrameLayout closeHandle = new FrameLayout(context);
                                        // A tap anywhere in the handle frame sends code 2 to the
                                        // adapter's click listener, and the content description
                                        // gives screen readers a close label.
                                        closeHandle.setContentDescription(context.getString(R.string.metro_action_center_close));
                                        closeHandle.setOnClickListener(new ActionCenterClickListener(this, 2));
                                        View handleBar = new View(context);
                                        GradientDrawable handleDrawable = MathUtils.filledDrawable(-2130706433);
                                        handleDrawable.setCornerRadius((float) dpToPx(context, 2.0f));
                                        handleBar.setBackground(handleDrawable);
                                        // The 40x4 dp bar sits inside a
                                        // 64x28 dp tap area, which gravity 1 centres horizontally.
                                        closeHandle.addView(handleBar, new FrameLayout.LayoutParams(dpToPx(context, 40.0f), dpToPx(context, 4.0f), Gravity.CENTER));
                                        frameLayout.addView(closeHandle, new FrameLayout.LayoutParams(dpToPx(context, 64.0f), dpToPx(context, 28.0f), Gravity.CENTER_HORIZONTAL));
                                    } else {
                                        view = new ProgressDotsView(context, false);
                                    }
                                } else {
                                    view = new ProgressDotsView(context, true);
                                }
                            } else {
                                view = new ReplyPanelView(context);
                            }
                        } else {
                            // The type 7 panel is a message plus a turn-on button added second,
                            // which makes the button the child the bind step tints.
                            LinearLayout noAccessLayout = new LinearLayout(context);
                            view = noAccessLayout;
                            noAccessLayout.setOrientation(LinearLayout.VERTICAL);
                            noAccessLayout.setBackgroundColor(-14803426);
                            int padding = dpToPx(context, 14.0f);
                            noAccessLayout.setPadding(padding, padding, padding, padding);
                            TextView messageView = createTextView(14.0f, -1, context);
                            messageView.setText(R.string.metro_action_center_no_access);
                            messageView.setLineSpacing(0.0f, 1.45f);
                            noAccessLayout.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            TextView turnOnView = createTextView(14.0f, -1, context);
                            turnOnView.setText(R.string.metro_action_center_turn_on);
                            turnOnView.setGravity(Gravity.CENTER);
                            turnOnView.setMinHeight(dpToPx(context, 40.0f));
                            turnOnView.setPadding(dpToPx(context, 14.0f), 0, dpToPx(context, 14.0f), 0);
                            turnOnView.setOnClickListener(new ActionCenterClickListener(this, 0));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.topMargin = dpToPx(context, 10.0f);
                            noAccessLayout.addView(turnOnView, layoutParams);
                        }
                    } else {
                        // The type 6 header is a label weighted to take the free width, then a
                        // clear-all button as the second child, which binding shows or hides.
                        LinearLayout linearLayout = ServiceLocator2.createLinearLayout(context, 0, 16);
                        view = linearLayout;
                        linearLayout.setPadding(0, dpToPx(context, 4.0f), 0, 0);
                        TextView headerView = createTextView(13.0f, -1073741825, context);
                        headerView.setText(R.string.metro_action_center_notifications);
                        headerView.setAllCaps(true);
                        headerView.setLetterSpacing(0.04f);
                        linearLayout.addView(headerView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                        TextView clearAllView = createTextView(13.0f, -1, context);
                        clearAllView.setText(R.string.metro_action_center_clear_all);
                        clearAllView.setAllCaps(true);
                        clearAllView.setLetterSpacing(0.04f);
                        clearAllView.setGravity(Gravity.CENTER);
                        clearAllView.setMinHeight(dpToPx(context, 36.0f));
                        clearAllView.setPadding(dpToPx(context, 4.0f), 0, dpToPx(context, 4.0f), 0);
                        // Codes 0, 1 and 2 passed to ActionCenterClickListener tell the turn-on,
                        // clear-all and close actions apart.
                        clearAllView.setOnClickListener(new ActionCenterClickListener(this, 1));
                        linearLayout.addView(clearAllView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                } else {
                    IconSliderLayout volumeLayout = new IconSliderLayout(context, R.drawable.metro_ac_volume, R.string.metro_action_center_volume);
                    view = volumeLayout;
                    this.volumeSlider = volumeLayout;
                }
            } else {
                // Type 8 is a fixed empty-list message with no bind case.
                view = createTextView(14.0f, -1275068417, context);
                TextView textView = (TextView) view;
                textView.setText(R.string.metro_action_center_empty);
                textView.setPadding(0, dpToPx(context, 6.0f), 0, dpToPx(context, 6.0f));
            }
        } else {
            view = new SegmentedBar(context);
        }
        // Every row fills the list width and wraps its content height.
        view.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, OverlayLayoutParams.WRAP_CONTENT));
        return new ItemViewHolder3(view);
    }
}
