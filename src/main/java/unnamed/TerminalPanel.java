package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public final class TerminalPanel extends FrameLayout {
  public TerminalSettings currentStyle;
  public boolean ignoreEvents;
  public boolean ignoreTextChange;
  /** Set by the input watcher: a text change is under way (dirty) or its follow-up is posted (busy). */
  public boolean dirty;
  public boolean busy;
  public boolean pendingFocus;
  public boolean pendingScroll;
  /** The window list follows new output while its last item is in view; scrolling up stops it. */
  public boolean stickToBottom = true;
  public ColorPalette palette;
  public Typeface typeface;
  public String prefix = "";
  public String fontFamily = "";
  public String preview = "";
  public String lastText = "";
  public boolean pendingReset;
  public int lastCount;
  public long lastVersion;
  public long seedTime;
  public int textSize;
  public boolean needsLayout;
  public final OverlayRecyclerView windowList;
  public final TextItemAdapter windowAdapter;
  public final CliWindowPanel sidebar;
  public final TabScrollerView buttons;
  public final TabBar tabBar;

  public final ConsoleManager model;

  public CliController host;

  public final ContentView input;
  public final MiscTileHelper updateQueue;
  public Executor3 currentWindow;
  public final InsetsPaddingController scrollHelper;
  public final MixedRowAdapter suggestions;
  public final KeyboardCompleter completer;
  public final SessionStartAction hideAction;
  public final ManagerImpl attachListener;
  public final DelegatingHandler renderCache;

  public TerminalPanel(Context context) {
    super(context);

    this.model = ConsoleManager.INSTANCE;

    this.renderCache = new DelegatingHandler(10);

    this.updateQueue = new MiscTileHelper();
    this.prefix = "";
    this.fontFamily = "ubuntu";
    this.preview = "";
    this.lastText = "";
    this.lastCount = this.model.getLineCount();
    this.lastVersion = this.model.createdAt;
    this.textSize = 13;
    this.needsLayout = true;
    this.hideAction = new SessionStartAction(this, 1);
    this.attachListener = new ManagerImpl(11, this);


    this.typeface = Typeface.MONOSPACE;
    this.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

    this.setFocusableInTouchMode(true);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      LauncherCompat.disableFocusHighlight(this);
    }

    boolean dark = ThemeColors.isDarkMode(context);
    int base = dark ? -1644826 : -15066598;
    this.palette = new ColorPalette(base, dark, false);

    this.setBackgroundColor(this.palette.pageBackgroundColor);

    this.windowList = new OverlayRecyclerView(this, context);

    this.windowList.setClipToPadding(false);
    this.windowList.setLayoutManager(new LinearLayoutManager(this.windowList.getContext(), LinearLayoutManager.VERTICAL, false));

    this.windowList.addOnScrollListener(new RecyclerListener(1, this));

    this.windowAdapter = new TextItemAdapter(this.model, this.palette, this.typeface);

    FrameLayout contentWrapper = new FrameLayout(context);

    ViewGroup content = ServiceLocator2.createLinearLayout(context, 1);

    contentWrapper.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    View scrim = new View(context);

    contentWrapper.addView(scrim, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    this.sidebar = new CliWindowPanel(context, this, contentWrapper, scrim);

    this.addView(this.sidebar, new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
    this.addView(contentWrapper, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    ColorPalette theme = this.palette;
    Typeface typeface = this.typeface;
    this.sidebar.theme = theme;
    this.sidebar.typeface = typeface;
    this.sidebar.newLabel.setTypeface(typeface);
    this.sidebar.proLabel.setTypeface(typeface);
    this.sidebar.limitLabel.setTypeface(typeface);

    this.sidebar.refresh();
    this.currentWindow = this.model.getActiveSession();
    FrameLayout windowArea = new FrameLayout(context);

    windowArea.addView(this.windowList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    content.addView(windowArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
    SessionStartAction jk = new SessionStartAction(this, 2);
    ContentView mi = new ContentView(context, jk);
    SelectionChangeListener b = mi.editText;
    this.input = mi;
    this.suggestions = new MixedRowAdapter(this.input);

    this.windowList.setItemAnimator(null);
    RecyclerBaseAdapter[] adapters = new RecyclerBaseAdapter[]{this.windowAdapter, this.suggestions};

    this.windowList.setAdapter(new androidx.recyclerview.widget.ConcatAdapter(adapters));
    this.buttons = new TabScrollerView(context);
    FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 85);

    buttonParams.bottomMargin = Math.round(this.getResources().getDisplayMetrics().density * 8.0F);

    windowArea.addView(this.buttons, buttonParams);
    TabBar bar = new TabBar(context, this.typeface);
    ChipAdapter chips = bar.adapter;

    this.tabBar = bar;
    content.addView(this.tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    Object state = KeyboardCompleter.DEFAULT_STATE;
    Consumer4 source = new Consumer4(1, chips);
    this.completer = new KeyboardCompleter(source);
    ClickListener2 click = new ClickListener2(this, 0);
    ClickListener2 longClick = new ClickListener2(this, 1);

    chips.clickListener = click;
    chips.longClickListener = longClick;

    SessionStartAction act0 = new SessionStartAction(this, 3);
    SessionStartAction act1 = new SessionStartAction(this, 4);

    ((ImageButton) this.buttons.indicator).setOnClickListener(new ConditionalClickListener(4, act0));
    ((ImageButton) this.buttons.tabLayoutOrButtons).setOnClickListener(new ConditionalClickListener(5, act1));

    int inset = Math.round(this.getResources().getDisplayMetrics().density * 12.0F);

    this.scrollHelper = new InsetsPaddingController(this, this.buttons, this.windowList, inset);
    b.setText(this.model.getPrompt());
    int cursor;
    synchronized (this.model) {
      cursor = this.model.activeSession.cursor;
    }
    b.setSelection(cursor);
    b.addTextChangedListener(new EditTextWatcher(this));

    this.input.changeAction = new SessionStartAction(this, 5);
    b.setOnKeyListener(new EditorKeyListener(this, 0));
  }

  public final void applyStyle(TerminalSettings style, int colorMode, String customColor) {
    Context ctx = this.getContext();
    boolean showWallpaper = (Boolean) style.showWallpaper.getValue();
    boolean isDark = ThemeColors.isDarkMode(ctx);
    ColorPalette newPalette = new ColorPalette(ColorResolver.resolveColor(ctx, colorMode, customColor), isDark, showWallpaper);

    this.setBackgroundColor(newPalette.pageBackgroundColor);
    this.currentStyle = style;
    this.palette = newPalette;
    PromptContext context = ContextChecks.createPromptContext(this.getContext(), style, this.lastVersion, this.seedTime);

    PromptParts request = TerminalPrompt.buildPrompt((String) style.promptStyle.getValue(), context);
    ConsoleManager model = this.model;
    int sessionId;
    synchronized (model) {
      sessionId = model.activeSession.id;
    }
    PromptParts provider = this.resolvePrompt(sessionId);
    String state = (String) provider.family + "\u0000" + (String) style.bannerTemplate.getValue() + "\u0000" + (String) style.promptTemplate.getValue();

    boolean initialized;
    synchronized (model) {
      initialized = model.initialized;
    }
    // Output is rebuilt on first use or when the prompt layout changed since the last style.
    if (!initialized) {
      model.replaceOutput((String) request.header, true);
    } else if (this.pendingReset || !this.lastText.isEmpty() && !this.lastText.equals(state)) {
      model.replaceOutput((String) request.header, false);
    }

    this.pendingReset = false;
    this.lastText = state;
    this.prefix = (String) provider.body;
    this.preview = (String) provider.header;
    this.fontFamily = (String) provider.family;
    this.typeface = FontLoader.load(this.getContext(), style.usesPresetFont(), 2, 400);
    this.suggestions.setTitleText(this.preview, newPalette, TerminalSettings.clampFontSize((Integer) style.fontSize.getValue()), this.typeface);
    int size = TerminalSettings.clampFontSize((Integer) style.fontSize.getValue());

    this.textSize = size;
    CliWindowPanel panel = this.sidebar;
    Typeface panelTypeface = this.typeface;
    panel.theme = newPalette;
    panel.typeface = panelTypeface;
    panel.newLabel.setTypeface(panelTypeface);
    panel.proLabel.setTypeface(panelTypeface);
    panel.limitLabel.setTypeface(panelTypeface);

    panel.refresh();
    this.input.applyStyle(this.prefix, newPalette, size, this.typeface);
    TabBar bar = this.tabBar;
    Typeface chipTypeface = this.typeface;
    ChipAdapter chips = bar.adapter;
    float density = bar.getResources().getDisplayMetrics().density;
    GradientDrawable[] backgrounds = chips.backgrounds;

    chips.themeProvider = newPalette;
    chips.textSize = size;
    chips.fontTypeface = chipTypeface;
    int[] alphas = new int[]{71, 26, 41};

    for (int index = 0; index < backgrounds.length; index++) {
      GradientDrawable bg = new GradientDrawable();

      bg.setColor(ColorTools.withAlpha(newPalette.accent, alphas[index]));
      bg.setStroke(Math.round(density), ColorTools.withAlpha(newPalette.accent, 128));
      bg.setCornerRadius(5.0F * density);
      backgrounds[index] = bg;
    }

    chips.notifyDataSetChanged();
    TabScrollerView scroller = this.buttons;
    ImageButton[] btns = new ImageButton[2];
    btns[0] = (ImageButton) scroller.indicator;
    btns[1] = (ImageButton) scroller.tabLayoutOrButtons;

    for (int index = 0; index < 2; index++) {
      ImageButton btn = btns[index];
      StateListDrawable sd = new StateListDrawable();
      int[] pressedStateArr = new int[]{android.R.attr.state_pressed};
      int tint = newPalette.accent;
      boolean dark = newPalette.dark;
      GradientDrawable solid = MathUtils.createGradientDrawable(1, tint);
      solid.setStroke(scroller.dpToPx(1), tint);
      sd.addState(pressedStateArr, solid);
      GradientDrawable drawable4 = MathUtils.createGradientDrawable(1, dark ? 1493172224 : 1509949439);
      drawable4.setStroke(scroller.dpToPx(1), tint);
      sd.addState(new int[0], drawable4);
      btn.setBackground(sd);
      btn.setImageTintList(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, new int[0]},
          new int[]{dark ? -16777216 : -1, tint}));
    }

    TextItemAdapter adapter = this.windowAdapter;
    Typeface adapterTypeface = this.typeface;
    ColorPalette current = adapter.colorResolver;

    if (current.dark == newPalette.dark && current.pageBackgroundColor == newPalette.pageBackgroundColor && current.transparent == newPalette.transparent && current.accent == newPalette.accent && adapter.textSize == size && adapter.typeface == adapterTypeface) {
      return;
    }
    adapter.colorResolver = newPalette;
    adapter.textSize = size;
    adapter.typeface = adapterTypeface;
    adapter.notifyRangeChanged(0, adapter.model.getLineCount());
  }

  public final void onLauncherEvent(LauncherEvent event) {
    TerminalSettings style = this.currentStyle;
    if (style != null && Boolean.TRUE.equals(style.hideKeyboard.getValue()) && this.scrollHelper.isVisible && !(event instanceof CliEvent)) {
      this.dismissInput();
    }
  }

  public final void dismissInput() {
    ContentView input = this.input;
    input.editText.removeCallbacks(this.hideAction);
    View editText = input.editText;
    com.lanravik.core.utils.KeyboardUtils.hideKeyboard(editText);
    editText.clearFocus();
    this.requestFocus();
  }

  /** Focuses the input line and shows the keyboard (hideAction's run, posted once). */
  public final void showInput() {
    View editText = this.input.editText;
    editText.removeCallbacks(this.hideAction);
    editText.post(this.hideAction);
  }

  public final Rect getRectInPanel(View view) {
    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
    this.offsetDescendantRectToMyCoords(view, rect);
    return rect;
  }

  public final boolean setSidebarHidden(boolean animate) {
    CliWindowPanel panel = this.sidebar;
    if (panel.side.equals("none") && !panel.isAnimating()) {
      return false;
    }
    panel.setSide("none", animate);
    return true;
  }

  public final void closeWindow(int id) {
    ConsoleManager model = this.model;
    ManagerImpl listener;
    removal:
    {
      synchronized (model) {
        Executor3 session = model.findSession(id);
        if (session != null) {
          int index = model.sessions.indexOf(session);
          model.sessions.remove(session);
          if (model.sessions.isEmpty()) {
            Executor3 fresh = model.activeSession = new Executor3(1);
            model.sessions.add(fresh);
          } else if (model.activeSession == session) {
            model.activeSession = (Executor3) model.sessions.get(Math.max(0, index - 1));
          }
          listener = model.listener;
          break removal;
        }
      }
      this.sidebar.refresh();
      return;
    }
    if (listener != null) {
      listener.applyPreference();
    }
    this.syncActiveWindow();
    this.sidebar.refresh();
  }

  public final void refresh() {
    this.setSidebarHidden(true);
    androidx.core.view.ViewCompat.requestApplyInsets(this);
    InsetsPaddingController helper = this.scrollHelper;
    WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(helper.container);
    if (insets != null && !helper.active) {
      helper.applyInsets(insets);
    }

    this.updateItemCount();
    ContentView input = this.input;
    View editText = input.editText;
    SessionStartAction action = this.hideAction;
    editText.removeCallbacks(action);
    input.editText.post(action);
  }

  public final void navigateHistory(boolean older) {
    ConsoleManager model = this.model;
    String current = model.getPrompt();
    List history = model.getHistory();
    String text;
    synchronized (model) {
      text = null;
      browse:
      {
        if (!history.isEmpty()) {
          Executor3 session = model.activeSession;
          if (session.historyIndex < 0) {
            // Not browsing yet: only stepping back starts it, keeping the typed text as draft.
            if (!older) {
              break browse;
            }
            session.draft = current;
            session.historyIndex = history.size();
          }
          int index = Math.max(0, Math.min(history.size(), model.activeSession.historyIndex + (older ? -1 : 1)));
          Executor3 active = model.activeSession;
          if (index != active.historyIndex) {
            active.historyIndex = index;
            Executor3 latest = model.activeSession;
            text = index == history.size() ? latest.draft : (String) history.get(latest.historyIndex);
          }
        }
      }
    }
    if (text != null) {
      this.setInputText(text);
    }
  }

  public final void setInputText(String text) {
    ContentView input = this.input;
    this.ignoreTextChange = true;
    try {
      input.editText.setText(text);
      input.editText.setSelection(text.length());
    } finally {
      this.ignoreTextChange = false;
    }
  }

  public final void openNewWindow() {
    ConsoleManager model = this.model;
    SessionLimitCheck canOpen = new SessionLimitCheck(0, this);
    SessionStartAction onCreated = new SessionStartAction(this, 0);
    int count;
    synchronized (model) {
      count = model.sessions.size();
    }
    int result;
    if (count >= 8) {
      result = 2;
    } else if (canOpen.getAsBoolean()) {
      result = model.createSession(canOpen, onCreated);
    } else {
      TaskRunner3 task = new TaskRunner3(model, canOpen, onCreated, 11);
      CliController host = this.host;
      if (host != null) {
        GateController gate = host.gate;
        gate.runner.post(new GateTask(gate, task, 0));
      }
      result = 3;
    }
    if (result == 2) {
      Toast.makeText(this.getContext(), R.string.cli_windows_limit, Toast.LENGTH_SHORT).show();
      CliController host = this.host;
      if (host != null) {
        host.track(5, "cli_windows_limit");
      }
      this.sidebar.refresh();
    }
  }

  public final void updateList(int removed, int added, boolean full) {
    this.syncActiveWindow();
    CliWindowPanel panel = this.sidebar;
    if (!panel.side.equals("none")) {
      panel.refresh();
    }
    RecyclerBaseAdapter adapter = this.windowAdapter;
    ConsoleManager model = this.model;
    if (full) {
      int min = Math.min(this.lastCount, model.getLineCount());
      if (min > 0) {
        adapter.notifyRangeChanged(0, min);
      }
      int previous = this.lastCount;
      if (previous > min) {
        adapter.notifyRangeRemoved(min, previous - min);
      }
      if (model.getLineCount() > min) {
        adapter.notifyRangeInserted(min, model.getLineCount() - min);
      }
    } else {
      if (removed > 0) {
        adapter.notifyRangeRemoved(0, removed);
      }
      if (added > 0) {
        adapter.notifyRangeInserted(model.getLineCount() - added, added);
      }
    }
    this.lastCount = model.getLineCount();
    this.updateItemCount();
    if (model.getPrompt().isEmpty()) {
      this.updateCompletions();
    }
  }

  public final void updateCompletions() {
    String prompt = this.model.getPrompt();
    int selectionStart = this.input.editText.getSelectionStart();
    this.completer.update(selectionStart, prompt, false, false);
  }

  public final PromptParts resolvePrompt(int sessionId) {
    PromptContext context = ContextChecks.createPromptContext(this.getContext(), this.currentStyle, this.lastVersion, this.seedTime);
    context.winIndex = sessionId;
    return TerminalPrompt.buildPrompt((String) this.currentStyle.promptStyle.getValue(), context);
  }

  public final void scrollToBottom() {
    this.windowList.scrollToPosition(Math.max(0, this.windowList.getAdapter().getItemCount() - 1));
  }

  public final void updateItemCount() {
    this.needsLayout = true;
    int count = this.model.getLineCount();
    this.windowList.scrollToLine(count);
  }

  public final void submitCommand(String command, String source) {
    if (this.host == null) {
      return;
    }
    TerminalSettings style = this.currentStyle;
    // Custom prompts with time or date placeholders are rebuilt before each command.
    if (style != null && "custom".equals(this.fontFamily)
        && (((String) style.promptTemplate.getValue()).contains("{time}") || ((String) style.promptTemplate.getValue()).contains("{date}"))) {
      int sessionId;
      synchronized (this.model) {
        sessionId = this.model.activeSession.id;
      }
      PromptParts parts = this.resolvePrompt(sessionId);
      this.prefix = (String) parts.body;
      this.preview = (String) parts.header;
      this.fontFamily = (String) parts.family;
      int size = TerminalSettings.clampFontSize((Integer) style.fontSize.getValue());
      this.suggestions.setTitleText(this.preview, this.palette, size, this.typeface);
      this.input.applyStyle(this.prefix, this.palette, size, this.typeface);
      this.suggestions.notifyRowChanged(0);
    }
    String trimmed = command.trim();
    ConsoleManager model = this.model;
    synchronized (model) {
      model.setTitle(model.activeSession, trimmed);
    }
    if (!this.preview.isEmpty()) {
      List lines = Collections.singletonList(new OutputLine(8, this.preview, null));
      model.appendOutput(model.getActiveSession(), lines);
    }
    String[] tokens = TerminalPrompt.SHELL_NAMES;
    String echoed = !trimmed.isEmpty() ? TerminalPrompt.withTrailingSpace(this.prefix).concat(trimmed) : this.prefix;
    List echo = Collections.singletonList(new OutputLine(2, echoed, null));
    model.appendOutput(model.getActiveSession(), echo);
    this.setInputText("");
    DelegatingHandler handler = this.renderCache;
    CliController host = this.host;
    String commandLine = trimmed.trim();
    CliController root = host.getRoot();
    root.executor.execute(new CommandTask(handler, root, source, commandLine));
    this.updateItemCount();
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    ConsoleManager model = this.model;
    ManagerImpl listener = this.attachListener;
    synchronized (model) {
      model.listener = listener;
    }

    this.updateList(0, 0, true);
    KeyboardCompleter completer = this.completer;
    String prompt = this.model.getPrompt();

    completer.update(this.model.getPrompt().length(), prompt, false, false);
  }

  @Override
  public final void onDetachedFromWindow() {
    this.completer.reset();
    ConsoleManager model = this.model;
    ManagerImpl listener = this.attachListener;
    synchronized (model) {
      if (model.listener == listener) {
        model.listener = null;
      }
    }

    super.onDetachedFromWindow();
  }

  @Override
  public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    CliWindowPanel panel = this.sidebar;
    if (panel != null && width != oldWidth) {
      View anchor = panel.host;
      ValueAnimator animator = panel.slideAnimator;
      if (animator != null) {
        animator.cancel();
        panel.slideAnimator = null;
      }
      boolean hidden = panel.side.equals("none");

      panel.getLayoutParams().width = Math.round(anchor.getWidth() * 0.41F);
      panel.requestLayout();
      panel.container.setTranslationX(!hidden ? anchor.getWidth() * 0.41F * (panel.side.equals("left") ? 1 : -1) : 0.0F);
      panel.scrim.setAlpha(!hidden ? 0.2F : 0.0F);
    }
  }

  public final void switchWindow(int id) {
    ConsoleManager model = this.model;
    switching:
    {
      ManagerImpl listener;
      synchronized (model) {
        Executor3 session = model.findSession(id);
        if (session == null) {
          return;
        }
        if (model.activeSession == session) {
          break switching;
        }
        model.activeSession = session;
        listener = model.listener;
      }
      if (listener != null) {
        ((TerminalPanel) listener.target).updateList(0, 0, true);
      }
    }
    this.syncActiveWindow();
    this.setSidebarHidden(true);
    this.updateItemCount();
  }

  public final void syncActiveWindow() {
    ContentView input = this.input;
    Executor3 current = this.currentWindow;
    ConsoleManager model = this.model;
    if (current == model.getActiveSession()) {
      return;
    }
    this.currentWindow = model.getActiveSession();
    this.completer.reset();
    this.ignoreEvents = true;
    this.ignoreTextChange = true;
    try {
      input.editText.setText(model.getPrompt());
      EditText editText = input.editText;
      int cursor;
      synchronized (model) {
        cursor = model.activeSession.cursor;
      }
      editText.setSelection(cursor);
    } finally {
      this.ignoreEvents = false;
      this.ignoreTextChange = false;
    }
    if (this.currentStyle != null) {
      int sessionId;
      synchronized (model) {
        sessionId = model.activeSession.id;
      }
      PromptParts parts = this.resolvePrompt(sessionId);
      this.prefix = (String) parts.body;
      this.preview = (String) parts.header;
      this.fontFamily = (String) parts.family;
      int size = TerminalSettings.clampFontSize((Integer) this.currentStyle.fontSize.getValue());
      this.suggestions.setTitleText(this.preview, this.palette, size, this.typeface);
      input.applyStyle(this.prefix, this.palette, size, this.typeface);
    }
    this.updateCompletions();
  }
}
