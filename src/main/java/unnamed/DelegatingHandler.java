/*
 * One handler object implements many callback interfaces and sends each callback to behaviour
 * chosen by mode, casting target to the object that behaviour acts on. The constructors pair a
 * mode with its target; some callbacks switch on mode, while others assume one fixed target type.
 * It also runs a command-line pipeline: handleInput settles pending picks or confirmations,
 * executeLine splits a line on unquoted semicolons, and executeCommand resolves each command
 * through aliases, registry commands, apps, the calculator and web addresses, ending with fuzzy
 * suggestions built from isSubsequence and editDistance. Stream helpers read unsigned big-endian
 * values from an InputStream target.
 */
package unnamed;

import binding.ViewBinding;
import androidx.core.view.WindowInsetsCompat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Multi-purpose handler; {@link #mode} selects which behaviour each callback uses.
 */
public final class DelegatingHandler implements PrivatePageAccessController, ListCallback, Callback2, StateCallbacks, RunnableTask4, Consumer3, ResponseCallback, ImageHeaderReader, ActionCallback4, DataLoader, g41, SearchCallback, ViewBinding, androidx.core.view.OnApplyWindowInsetsListener, ModeClickListener {
  /**
   * Each callback casts target to the type its mode expects, so pairing a mode with the wrong target
   * type fails with ClassCastException.
   */
  public final int mode;
  /**
   * Set once by each constructor and never reassigned afterwards.
   */
  public final Object target;

  /**
   * Mode 19 gets its own ModeDispatcher(11). Every other mode shares CommandRegistry.INSTANCE,
   * which executeCommand relies on.
   */
  public DelegatingHandler(int mode) {
    this.mode = mode;
    switch (mode) {
      case 19:
        this.target = new ModeDispatcher(11);
        return;
      default:
        this.target = CommandRegistry.INSTANCE;
        return;
    }
  }

  /**
   * Accepts any mode and target pair, so the caller must supply the target type that mode's
   * callbacks cast to.
   */
  public DelegatingHandler(int i, Object obj) {
    this.mode = i;
    this.target = obj;
  }

  /** Mode 18: a SettingsPage's dark mode preview hands over the mode it shows selected. */
  @Override public void onModeClick(View v) {
    SettingsPage.applyDarkModeChoice((SettingsPage) this.target,
        ((com.lanravik.launcher.one.settings.view.DarkModePreviewView) v).selectedMode);
  }

  /** Mode 21: completes its DelegatingScheduledFuture with a scheduled run's result. */
  public boolean set(Object value) {
    return ((DelegatingScheduledFuture) this.target).set(value);
  }

  /** Mode 21: fails its DelegatingScheduledFuture, which then cancels the schedule. */
  public boolean setException(Throwable error) {
    return ((DelegatingScheduledFuture) this.target).setException(error);
  }

  /** The consent update's request parameters (AppController.requestConsent), as ConsentClient keeps them. */
  public DelegatingHandler(ParamsHolder params) {
    this.mode = 25;
    this.target = params;
  }

  /**
   * Mode 23 keeps the result of ServiceLocator2.immutableCopy(list), not the caller's list itself.
   */
  public DelegatingHandler(List list) {
    this.mode = 23;
    this.target = ServiceLocator2.immutableCopy(list);
  }

  /**
   * The category argument is not stored; only the store becomes the target, which onEvent mode 1
   * uses to notify its listeners.
   */
  public DelegatingHandler(AppCategoryStore store, AppCategory category) {
    this.mode = 1;
    this.target = store;
  }

  /**
   * Mode 14 keeps only the holder's value, cast to ListenerHolder when it is stored.
   */
  public DelegatingHandler(MultiHolder2 multiHolder2) {
    this.mode = 14;
    this.target = (ListenerHolder) multiHolder2.value;
  }

  /**
   * Rejects lists longer than 256 through ProviderAdapter.failWith and returns null if that call
   * returns; a list of exactly 256 entries is accepted.
   */
  public static DelegatingHandler create(List list) {
    if (list.size() > 256) {
      ProviderAdapter.failWith(list.size(), " > 256", "desk app refs: ");
      return null;
    }
    return new DelegatingHandler(list);
  }

  /**
   * Greedy scan: each character of str2 that equals the next unmatched character of str advances
   * the match. The result is true when every character of str appears in order, gaps allowed.
   * Example: "gml" against "gmail" matches g, m, then l, so true. An empty str is always true.
   */
  public static boolean isSubsequence(String str, String str2) {
    int i = 0;
    for (int i2 = 0; i2 < str2.length() && i < str.length(); i2++) {
      if (str.charAt(i) == str2.charAt(i2)) {
        i++;
      }
    }
    return i == str.length();
  }

  /**
   * Levenshtein distance kept in two rolling rows of length str2.length()+1, so memory grows only
   * with str2. An empty str returns str2's length. Example: "kitten" to "sitting" gives 3.
   */
  public static int editDistance(String str, String str2) {
    int[] previousRow = new int[str2.length() + 1];
    for (int i = 0; i < previousRow.length; i++) {
      previousRow[i] = i;
    }
    for (int i2 = 1; i2 <= str.length(); i2++) {
      int[] currentRow = new int[str2.length() + 1];
      currentRow[0] = i2;
      for (int i3 = 1; i3 <= str2.length(); i3++) {
        // The three candidates are the cell to the left plus 1, the cell above plus 1, and the
        // diagonal cell, which is free when the two characters match.
        int minMin = minMin(currentRow[i3 - 1] + 1, previousRow[i3] + 1, previousRow[i3 - 1] + (str.charAt(i2 - 1) == str2.charAt(i3 - 1) ? 0 : 1));
        currentRow[i3] = minMin;
      }
      previousRow = currentRow;
    }
    return previousRow[str2.length()];
  }

  /**
   * Mode 7 runs the target's Runnable, mode 1 notifies listeners, and any other mode saves the
   * category held by a TaggedHolder.
   */
  @Override public void onEvent() {
    switch (this.mode) {
      case 7:
        // The classic shell's ReleaseCounter reached zero.
        runTask();
        return;
      case 1:
        // The copy-on-write list lets a listener unregister during this loop without a
        // ConcurrentModificationException.
        for (CategoryListener listener : (CopyOnWriteArrayList<CategoryListener>) ((AppCategoryStore) this.target).mListeners) {
          listener.onCategoriesChanged();
        }
        return;
      default:
        // For other modes, target must be a TaggedHolder pairing a store (first) with a category
        // (second).
        TaggedHolder taggedHolder = (TaggedHolder) this.target;
        ((AppCategoryStore) taggedHolder.first).saveCategory((AppCategory) taggedHolder.second, new MultiHolder2(1, this));
        return;
    }
  }

  /**
   * Modes 11, 0 and 3 have their own targets; every other mode expects a ContextConfig.
   */
  @Override public void onResult(List list) {
    switch (this.mode) {
      case 11:
        ((QuickLabelsResolver) this.target).onLabels(list);
        return;
      case 0:
        CategoryAppListFragment categoryAppListFragment = (CategoryAppListFragment) this.target;
        // Mode 0 indexes the list by id and hands both the map and the original list to a
        // StateHolder (tag 24) for appService.requestAll.
        HashMap itemMap = ImageUtils.toMapById(list);
        categoryAppListFragment.appService.requestAll(new StateHolder(this, itemMap, list, false, 24));
        return;
      case 3:
        CategoryImportAppsPanel categoryImportAppsPanel = (CategoryImportAppsPanel) this.target;
        HashMap panelItemMap = ImageUtils.toMapById(list);
        // The panel's category name changes only when its category id is found in the list;
        // otherwise the previous name stays.
        AppCategory itemById = ImageUtils.findById(categoryImportAppsPanel.categoryId, list);
        if (itemById != null) {
          categoryImportAppsPanel.categoryName = AppCategory.titleOf(categoryImportAppsPanel.w(), itemById);
        }
        categoryImportAppsPanel.categoryService.requestAll(new MultiDelegate(26, this, panelItemMap));
        return;
      default:
        ContextConfig contextConfig = (ContextConfig) this.target;
        switch (contextConfig.mode) {
          case 0:
            // The ContextConfig's own mode chooses which task type carries the list onto the main
            // thread.
            ThreadUtils.runOnMain(new TaskRunnable(0, contextConfig, list));
            break;
          default:
            ThreadUtils.runOnMain(new DeferredTask(0, contextConfig, list));
            break;
        }
        return;
    }
  }

  @Override public void onHide() {
    ((DockSettingsFragment) this.target).pendingMagnifyEnable = false;
  }

  /**
   * This is the only one of the three dialog callbacks that sets the pending flag; it does so
   * before opening the billing manager.
   */
  @Override public void onDismiss() {
    DockSettingsFragment dockSettingsFragment = (DockSettingsFragment) this.target;
    dockSettingsFragment.pendingMagnifyEnable = true;
    BillingNavigator.openBillingManager(((FragmentHost) dockSettingsFragment.host).getContext2());
  }

  /**
   * Grants temporary dock magnify access: when accessInfo exists it stores an expiry time, and in
   * every case it switches magnify on.
   */
  @Override public void onStart() {
    DockSettingsFragment dockSettingsFragment = (DockSettingsFragment) this.target;
    dockSettingsFragment.pendingMagnifyEnable = false;
    if (dockSettingsFragment.accessInfo != null) {
      // Temporary access duration; remote config may override the default
      long accessDuration = 1800000L;
      try {
        DnaAdsConfig configStore = RemoteConfigManager.instance.getConfig();
        if (configStore.enabled && configStore.rewarded.enabled) {
          GridLayoutState remoteValue = configStore.getScene("dock_magnify");
          if (remoteValue == null) {
            remoteValue = DnaAdsConfig.defaultConfig.getScene("dock_magnify");
          }
          if (remoteValue != null) {
            // 1800000 ms is 30 minutes; the scene's columnCount goes to
            // DnaAdsConfig.minutesToMillis with that value as the default.
            accessDuration = DnaAdsConfig.minutesToMillis(remoteValue.columnCount, 1800000L);
          }
        }
      } catch (RuntimeException e) {
        // fall through with default
      }
      LauncherPrefs launcherPrefs = dockSettingsFragment.accessInfo;
      long expiresAt = System.currentTimeMillis() + accessDuration;
      launcherPrefs.getClass();
      // The expiry, an epoch-millisecond time clamped to no less than 0, is written asynchronously
      // under the classic_dock_magnify_access_expires_at_ms key.
      CacheStore.getInstance().putAsync(Math.max(0L, expiresAt), "classic_dock_magnify_access_expires_at_ms");
    }
    dockSettingsFragment.setMagnifyChecked(true);
    dockSettingsFragment.setMagnifyEnabled(true);
  }

  /**
   * Takes the largest bottom inset among system bars, navigation bars and system gestures. When
   * all three are zero, it falls back to the platform navigation_bar_height dimension, or to 0 if
   * that resource is missing.
   */
  @Override public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat originalInsets) {
    switch (this.mode) {
      default:
        ThemeStyleStepFragment stepFragment = (ThemeStyleStepFragment) this.target;
        // Types: 7 system bars, 2 navigation bars (also while hidden), 16 system gestures.
        androidx.core.graphics.Insets insets = originalInsets.getInsets(7);
        androidx.core.graphics.Insets insets2 = originalInsets.getInsetsIgnoringVisibility(2);
        androidx.core.graphics.Insets insets3 = originalInsets.getInsets(16);
        int max = Math.max(0, Math.max(Math.max(insets.bottom, insets2.bottom), insets3.bottom));
        if (max <= 0) {
          int identifier = stepFragment.w().getResources().getIdentifier("navigation_bar_height", "dimen", "android");
          max = identifier != 0 ? stepFragment.w().getResources().getDimensionPixelSize(identifier) : 0;
        }
        ViewGroup.LayoutParams layoutParams = ((ThemeCreateBinding) stepFragment.binding).root.getLayoutParams();
        int i2 = stepFragment.actionHeight;
        // With a known actionHeight the root's height becomes that height plus the inset; for
        // example, 56 and 48 give 104. The layout params are reset only on a change, which avoids
        // needless relayouts.
        if (i2 > 0) {
          int i3 = max + i2;
          if (layoutParams.height != i3) {
            layoutParams.height = i3;
            ((ThemeCreateBinding) stepFragment.binding).root.setLayoutParams(layoutParams);
          }
        }
        // The bottom padding is the inset plus actionPaddingBottom and is applied only when it
        // differs; the other three paddings are kept as they are.
        int i4 = max + stepFragment.actionPaddingBottom;
        if (((ThemeCreateBinding) stepFragment.binding).root.getPaddingBottom() != i4) {
          View view2 = ((ThemeCreateBinding) stepFragment.binding).root;
          view2.setPadding(view2.getPaddingLeft(), ((ThemeCreateBinding) stepFragment.binding).root.getPaddingTop(), ((ThemeCreateBinding) stepFragment.binding).root.getPaddingRight(), i4);
        }
        // The insets are returned unconsumed, so child views still receive them.
        return originalInsets;
    }
  }

  /**
   * Cancels any pending hide so the bubble stays visible, shows the chosen letter, and scrolls the
   * first item of that section to the top; an unknown section leaves the scroll unchanged.
   */
  @Override public void onQueryChanged(String str) {
    AppListView appListView = (AppListView) this.target;
    Runnable hideBubbleTask = appListView.hideBubbleTask;
    appListView.removeCallbacks(hideBubbleTask);
    appListView.bubbleView.setText(str);
    appListView.bubbleView.setVisibility(View.VISIBLE);
    int position = appListView.sectionMap.indexOf(str);
    if (position >= 0) {
      appListView.layoutManager.scrollToPositionWithOffset(position, 0);
    }
  }

  /**
   * Reposting the hide task makes the bubble disappear 300 ms after the latest call, not the first
   * one.
   */
  public void scheduleUpdate() {
    AppListView appListView = (AppListView) this.target;
    Runnable hideBubbleTask2 = appListView.hideBubbleTask;
    appListView.removeCallbacks(hideBubbleTask2);
    appListView.postDelayed(hideBubbleTask2, 300L);
    appListView.sideBar.setAlphabetChosenListener(this);
  }

  /**
   * The binding's root view is the DnaScrollView target itself.
   */
  @Override public View getRoot() {
    return (DnaScrollView) this.target;
  }

  @Override
  public void accept(Object obj) {
    LauncherItemEntity homeMetadata = (LauncherItemEntity) obj;
    String title = CoreApplication.instance.getString(R.string.launcher_settings);
    // Kind 8: the classic shell's second home page was stored (target: DynamicHolder 0).
    HomeMetadataRepository dao = (HomeMetadataRepository) ((ExpandableDialogController) ((DynamicHolder) this.target).secondary).secondary;
    long id = homeMetadata.id;
    // The placeholder gets the launcher-settings title, the stored entity's page, 0 and the
    // entity's id; MultiHolder2(6, this) goes along with the insert.
    dao.addItem(ItemFactory.createPlaceholderItem(title, homeMetadata.page, 0, id), new MultiHolder2(6, this));
  }

  /**
   * Mode 19, the registry's data-URL loader factory: Glide's own data-URL loader (ModeDispatcher(11)
   * copies its decoder, decodeDataUrl).
   */
  public com.bumptech.glide.load.model.ModelLoader createAdapter(com.bumptech.glide.load.model.MultiModelLoaderFactory holder) {
    return new com.bumptech.glide.load.model.DataUrlLoader.StreamFactory().build(holder);
  }

  /**
   * Also reached from onEvent mode 7; it runs whatever Runnable the controller holds as primary.
   */
  @Override
  public void runTask() {
    ((Runnable) ((ExpandableDialogController) this.target).primary).run();
  }

  /**
   * Bridges the call to a coroutine: the first completion wins, and CompletableDeferred ignores
   * any later one.
   */
  @Override public void onResponse2(Cancellable call, TaggedValue response) {
    ((kotlinx.coroutines.CompletableDeferred) this.target).complete(response);
  }

  @Override public void onFailure2(Cancellable call, Throwable th) {
    ((kotlinx.coroutines.CompletableDeferred) this.target).completeExceptionally(th);
  }

  private static int minMin(int i, int i2, int i3) {
    return Math.min(Math.min(i, i2), i3);
  }

  /**
   * Usage is recorded and the input command is logged before the argument is parsed and the
   * command's handler runs.
   */
  public static void showResult(CatalogItem command, String arg, CliController engine, String source) {
    engine.getDispatcher().recordUsage(command.name);
    CliController.sendInputCommand(command.name, source);
    ArgParser argParser = new ArgParser(arg);
    command.handler.accept(engine, argParser);
  }

  // Resolution order: alias, built-in command, app, calculator, web address, then suggestions.
  public void executeCommand(String rawLine, CliController engine, String source, boolean isPro, int aliasDepth) {
    CommandRegistry registry = (CommandRegistry) this.target;
    List<CommandToken> tokens = WallpaperStateUtils.tokenizeArgs(rawLine);
    // An input that yields no tokens does nothing.
    if (tokens.isEmpty()) return;
    CommandToken first = (CommandToken) tokens.get(0);
    String commandName = first.text;
    int commandEndIndex = first.end;
    // The argument is the rest of the line after the first token, trimmed; for example, "web  cats
    // dogs" gives "cats dogs".
    String commandArg = rawLine.substring(commandEndIndex).trim();
    CliSession dispatcher = engine.getDispatcher();
    AppQueryHelper index = engine.sessionFactory;
    Map allAliases = dispatcher.getAliases();
    LinkedHashMap validAliases = new LinkedHashMap();
    // Only aliases whose name is available and whose expansion is not blank are considered.
    for (Map.Entry entry : (Set<Map.Entry>) allAliases.entrySet()) {
      if (AppUtils6.isAvailableName((String) entry.getKey()) && entry.getValue() != null && !((String) entry.getValue()).trim().isEmpty()) {
        validAliases.put((String) entry.getKey(), (String) entry.getValue());
      }
    }
    // The lookup lower-cases the command with Locale.ROOT, so only aliases stored under lower-case
    // names can match.
    String aliasTemplate = (String) validAliases.get(commandName.toLowerCase(Locale.ROOT));
    if (aliasTemplate != null) {
      // Starting from depth 0 in handleInput, three nested expansions run and a fourth alias in
      // the chain reports a loop instead.
      if (aliasDepth >= 3) {
        engine.postMessage(6, "cli_alias_loop");
        return;
      } else if (aliasTemplate.contains("$*") && !isPro) {
        engine.requireProForPackage("$*");
        return;
      } else {
        // "$*" is replaced by the argument text; without it the argument is appended after a
        // space. The result goes back through executeLine, so an alias may expand to several
        // semicolon-separated commands.
        String executedLine = aliasTemplate.contains("$*")
            ? aliasTemplate.replace("$*", commandArg)
            : aliasTemplate + (commandArg.isEmpty() ? "" : " " + commandArg);
        executeLine(executedLine, engine, source, isPro, aliasDepth + 1);
        return;
      }
    }
    CatalogItem commandCatalogItem = registry.find(commandName);
    if (commandCatalogItem != null) {
      showResult(commandCatalogItem, commandArg, engine, source);
    } else {
      // A line that is a single quoted token is looked up by that token's text; otherwise the
      // whole raw line is the app query.
      String appQuery = tokens.size() == 1 && first.quoted ? commandName : rawLine;
      ArrayList matchingApps = ActionDispatcher.filterVisible(index.queryByPackage(appQuery));
      // Exactly one visible match launches at once; several matches open a picker whose choices
      // launch through SwitchRunnable.
      if (matchingApps.size() == 1) {
        CliController.sendInputCommand("app_launch", source);
        ActionDispatcher.dispatchResult(engine, (ComponentKey4) matchingApps.get(0), false);
      } else if (matchingApps.size() > 1) {
        ArrayList choices = new ArrayList();
        for (ComponentKey4 key : (ArrayList<ComponentKey4>) matchingApps) {
          choices.add(new SearchResult(key.label, new SwitchRunnable(engine, key, 2)));
        }
        ActionDispatcher.showAppPicker(engine, choices);
      } else {
        // Calculator test: the line needs an operator or function name and at least one digit, and
        // nothing else may remain once sqrt, sin, cos and pi are removed. "2+3" and "sqrt(16)"
        // pass; "a+1" fails the last test. The Unicode minus, times and divide signs count as
        // operators.
        String normalizedExpressionProbe = rawLine.toLowerCase(Locale.ROOT).replaceAll("sqrt|sin|cos|pi", "");
        if (rawLine.toLowerCase(Locale.ROOT).matches("(?s).*(?:[+\\-\u2212*/\u00d7\u00f7^]|sqrt|sin|cos|pi).*")
            && rawLine.matches("(?s).*\\d.*")
            && normalizedExpressionProbe.matches("[0-9\\s+\\-\u2212*/\u00d7\u00f7^().,]*")) {
          showResult(registry.find("calc"), rawLine, engine, source);
        } else {
          // Web test: either an http or https URL with no whitespace, or a bare dotted host whose
          // last label has 2 to 24 letters, optionally followed by a path.
          boolean explicitUrl = rawLine.matches("(?is)^https?://\\S+$");
          boolean bareDomain = rawLine.matches("(?i)^[a-z0-9_-]+(?:\\.[a-z0-9_-]+)*\\.[a-z]{2,24}(?:/\\S*)?$");
          if (explicitUrl || bareDomain) {
            showResult(registry.find("web"), rawLine, engine, source);
          } else {
            CliController.sendInputCommand("unresolved", source);
            // The candidates are every command name plus the labels of visible apps from
            // queryByType(1), deduplicated in insertion order.
            Set candidateSet = new LinkedHashSet(new ArrayList(registry.commandsByName.keySet()));
            CliResources appStringsRepo = engine.strings;
            for (ComponentKey4 key : (ArrayList<ComponentKey4>) ActionDispatcher.filterVisible(index.queryByType(1))) {
              candidateSet.add(key.label);
            }
            String normalizedInput = rawLine.toLowerCase(Locale.ROOT);
            ArrayList<String> suggestedNames = new ArrayList();
            for (String candidate : (Set<String>) candidateSet) {
              String normalizedCandidate = candidate.toLowerCase(Locale.ROOT);
              // A candidate qualifies when the input is a subsequence of it, or when the lengths
              // differ by at most 2 and the edit distance is at most 2; "calx" against "calc"
              // qualifies with distance 1.
              if (isSubsequence(normalizedInput, normalizedCandidate)
                  || Math.abs(normalizedInput.length() - normalizedCandidate.length()) <= 2
                      && editDistance(normalizedInput, normalizedCandidate) <= 2) {
                suggestedNames.add(candidate);
              }
            }
            Comparator<String> compareSuggestion;
            // Orders by two LowerCaseMatcher keys computed against the input, then breaks ties
            // with KeyedIntFunction(1, this).
            compareSuggestion = Comparator.comparingInt(new LowerCaseMatcher(normalizedInput, 0))
                .thenComparingInt(new LowerCaseMatcher(normalizedInput, 1))
                .thenComparingInt(new KeyedIntFunction(1, this));
            suggestedNames.sort(compareSuggestion);
            ArrayList outputLines = new ArrayList();
            for (String suggestedName : suggestedNames) {
              // The header is added only before the first suggestion, and the size-4 break caps
              // the list at three suggestions below it.
              if (outputLines.isEmpty()) {
                outputLines.add(new OutputLine(8, appStringsRepo.getCliString("cli_did_you_mean"), null));
              }
              outputLines.add(new OutputLine(7, suggestedName, new CliClickAction(0, engine, suggestedName)));
              if (outputLines.size() == 4) {
                break;
              }
            }
            // A "search" entry for the raw line and a not-found message are always added, even
            // when there are no suggestions.
            CliClickAction onClickListener3 = new CliClickAction(1, engine, rawLine);
            outputLines.add(new OutputLine(7, "search " + rawLine, onClickListener3));
            outputLines.add(new OutputLine(6, appStringsRepo.getCliString("cli_not_found", rawLine), null));
            engine.eventSink.show(outputLines);
          }
        }
      }
    }
  }

  /**
   * Returns one byte from 0 to 255. At end of stream it throws EndOfStreamException rather than returning -1.
   */
  @Override
  public short getUInt8() throws IOException {
    int read = ((InputStream) this.target).read();
    if (read == -1) throw new EndOfStreamException();
    return (short) read;
  }

  /**
   * Big-endian: the first byte read is the high byte, so 0x12 then 0x34 gives 0x1234. Java
   * evaluates the left operand first, which fixes this order.
   */
  @Override
  public int getUInt16() throws IOException {
    return (getUInt8() << 8) | getUInt8();
  }

  /**
   * Loops because InputStream.read may return fewer bytes than requested. It stops at byteCount or
   * at end of stream and returns the total read.
   */
  @Override
  public int readBytes(int byteCount, byte[] buffer) throws IOException {
    int i2 = 0;
    int i3 = 0;
    while (i2 < byteCount && (i3 = ((InputStream) this.target).read(buffer, i2, byteCount - i2)) != -1) {
      i2 += i3;
    }
    // EndOfStreamException is thrown only when nothing was read and the stream had ended. A byteCount of 0 returns
    // 0.
    if (i2 == 0 && i3 == -1) throw new EndOfStreamException();
    return i2;
  }

  /**
   * Negative counts skip nothing. The result is the number of bytes actually passed over, j minus
   * whatever is left when the stream ends.
   */
  @Override
  public long skip(long j) throws IOException {
    InputStream in = (InputStream) this.target;
    if (j < 0) {
      return 0;
    }
    long left;
    long skipped;
    for (left = j; left > 0; left -= skipped) {
      skipped = in.skip(left);
      if (skipped <= 0) {
        // No progress from skip(); consume a single byte instead
        if (in.read() == -1) {
          break;
        }
        skipped = 1;
      }
    }
    return j - left;
  }

  /**
   * Item type 5 is the taskbar search entry; its icon is mutated before tinting, so the tint does
   * not change the shared drawable. The result is null if the drawable is missing. Every other
   * item gets the app icon looked up by its title.
   */
  public Drawable getIcon(ItemInfo itemInfo) {
    if (itemInfo.itemType == 5) {
      Drawable searchDrawable = ((DeskView) this.target).getContext().getDrawable(R.drawable.ic_search);
      if (searchDrawable != null) {
        searchDrawable = searchDrawable.mutate();
        searchDrawable.setTint(((DeskView) this.target).palette.iconColor);
      }
      return searchDrawable;
    }
    return ((DeskView) this.target).getAppIcon(itemInfo.title);
  }

  /**
   * Uses the same type-5 split as getIcon.
   */
  public String getTitle(ItemInfo itemInfo) {
    if (itemInfo.itemType == 5) return ((DeskView) this.target).getContext().getString(R.string.desk_taskbar_search);
    return ((DeskView) this.target).getLabel(itemInfo.title);
  }

  // Splits on ';' outside quotes; a backslash escapes the next character.
  public void executeLine(String rawLine, CliController engine, String source, boolean isPro, int aliasDepth) {
    ArrayList<String> commands = new ArrayList<>();
    int segmentStart = 0;
    char currentQuote = 0;
    for (int scanIndex = 0; scanIndex < rawLine.length(); scanIndex++) {
      char currentChar = rawLine.charAt(scanIndex);
      // A backslash skips the character after it, so an escaped quote or semicolon neither toggles
      // quoting nor splits the line; both characters stay in the segment.
      if (currentChar == '\\' && scanIndex + 1 < rawLine.length()) {
        scanIndex++;
      } else if (currentQuote != 0) {
        if (currentChar == currentQuote) {
          currentQuote = 0;
        }
      } else if (currentChar == '\'' || currentChar == '\"') {
        currentQuote = currentChar;
      } else if (currentChar == ';') {
        commands.add(rawLine.substring(segmentStart, scanIndex).trim());
        segmentStart = scanIndex + 1;
      }
    }
    // An unclosed quote aborts the whole line with only a log warning, so no command runs; for
    // example, echo "a;b.
    if (currentQuote != 0) {
      Logger3.warn("quote");
      return;
    }
    commands.add(rawLine.substring(segmentStart).trim());
    commands.removeIf(new StringPredicate(0));
    // More than one command per line requires Pro; a free user entering "a; b" is prompted and
    // neither command runs.
    if (commands.size() > 1 && !isPro) {
      engine.requireProForPackage(";");
      return;
    }
    for (String command : commands) {
      if (command.isEmpty()) {
        continue;
      }
      // A syntax error is reported for that command alone, and the following commands still run.
      try {
        executeCommand(command, engine, source, isPro, aliasDepth);
      } catch (IllegalArgumentException e) {
        engine.postMessage(6, "cli_bad_syntax");
      }
    }
  }

  /**
   * Ignores empty input. While a list pick is pending, a 1-based number selects an item; an
   * out-of-range number reports the range and keeps the pick pending. Any other input clears the
   * pending action, and "y" or "yes" confirms a pending ConfigHolder.
   */
  public void handleInput(String rawLine, CliController engine, String sourceTag) {
    if (rawLine.isEmpty()) return;
    boolean isPro = engine.clearProcessor.isEnabled();
    BaseModule pendingAction = engine.getDispatcher().getPendingAction();
    if ((pendingAction instanceof ReadOnlyList) && rawLine.matches("\\p{Nd}+")) {
      int selectedIndex = 0;
      try {
        // A digit run too long for int, such as 99999999999, leaves 0 here, and the range check
        // then rejects it.
        selectedIndex = Integer.parseInt(rawLine);
      } catch (NumberFormatException e) {}
      if (selectedIndex < 1 || selectedIndex > ((ReadOnlyList) pendingAction).items.size()) {
        engine.postMessage(6, "cli_number_range", ((ReadOnlyList) pendingAction).items.size());
        return;
      }
      engine.getDispatcher().setPendingAction(null);
      CliController.sendInputCommand("pending_pick", sourceTag);
      ((SearchResult) ((ReadOnlyList) pendingAction).items.get(selectedIndex - 1)).action.run();
      return;
    }
    engine.getDispatcher().setPendingAction(null);
    if (pendingAction instanceof ConfigHolder && (rawLine.equalsIgnoreCase("y") || rawLine.equalsIgnoreCase("yes"))) {
      CliController.sendInputCommand("pending_pick", sourceTag);
      ((ConfigHolder) pendingAction).config.run();
      return;
    }
    // Lines from the "init" source are not added to history.
    if (!sourceTag.equals("init")) {
      engine.getDispatcher().addToHistory(rawLine);
    }
    try {
      executeLine(rawLine, engine, sourceTag, isPro, 0);
    } catch (IllegalArgumentException e2) {
      engine.postMessage(6, "cli_bad_syntax");
    }
  }

  /**
   * Returns false without starting anything when the activity is finishing or destroyed, when no
   * activity handles the intent, or when starting it throws SecurityException.
   */
  public boolean startIntent(Intent intent) {
    Activity activity = (Activity) this.target;
    if (activity.isFinishing() || activity.isDestroyed()) return false;
    try {
      activity.startActivity(intent);
      return true;
    } catch (ActivityNotFoundException | SecurityException e) {
      return false;
    }
  }
}
