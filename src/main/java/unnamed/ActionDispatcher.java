/*
 * Static helpers for a launcher, hosted on an abstract class whose instances carry a kind that
 * switches hashCode and toString, and whose subclasses provide two Typeface factories. The largest
 * path is seedDockForms: it lays the items of an existing dock row out on occupancy grids for
 * another dock form, then persists the new row, its pages and the item trees through insertRows,
 * undoing partial writes with discardRows. showBlurDialog builds a full-screen dialog whose card
 * fades and scales in, with withAlpha, dpToPx and fadeBackground sizing and tinting it. pickApp
 * and showAppPicker turn candidate apps into numbered CliController output lines. beginSection and
 * endSection share the 16-slot timing arrays under eventLock and pair sections by label.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.system.blur.container.FrameLayoutOnBlur;

import java.io.File;
import java.io.InputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public abstract class ActionDispatcher implements LauncherHost {
  /**
   * Holds the copy made by setSharedBundle; the same object is also handed to
   * BundleUtils.pendingArguments.
   */
  public static Bundle savedState;
  /**
   * Counter stamped on every begin and end in the timing arrays, so seqStarts and seqEnds give one
   * order across all sections even when uptimeMillis values tie.
   */
  public static int eventSeq;
  /**
   * Number of slots used in the 16-entry timing arrays; beginEvent fills slot entryCount and stops
   * once this reaches 16.
   */
  public static int entryCount;
  public static boolean initialized;
  public static long lastTimestamp;
  public static boolean tracingEnabled;
  public static boolean paused;
  public static volatile WeakReference cachedReference;
  public static final Object lock = new Object();
  /**
   * Guards the timing arrays; beginSection and endSection hold it, and beginEvent relies on its
   * caller holding it.
   */
  public static final Object eventLock = new Object();
  /**
   * Parallel arrays indexed by the same slot: label, start and end uptime, start and end sequence,
   * and two flags. An end time of -1 marks a section that endSection has not yet closed.
   */
  public static final String[] labels = new String[16];
  public static final long[] startTimes = new long[16];
  public static final long[] endTimes = new long[16];
  public static final boolean[] pending = new boolean[16];
  public static final boolean[] ended = new boolean[16];
  public static final int[] seqStarts = new int[16];
  public static final int[] seqEnds = new int[16];
  public static final SentinelEntry sentinel = new SentinelEntry(29);
  /**
   * Picks the behaviour of hashCode and toString: 16 gives class-name based results, and any other
   * value falls back to Object's. The no-argument constructor uses 18.
   */
  public final int kind;
  /** As the consent page's action dispatcher: the executor a consent:// action runs on. */
  public java.util.concurrent.Executor executor;

  public ActionDispatcher() {
    this.kind = 18;
    new ConcurrentHashMap<>();
  }

  /**
   * Resolves through getColumnIndex, so quoted and suffixed column names also match. On a miss it
   * logs the requested name with the cursor's columns joined by ", " and returns 0 instead of
   * throwing.
   */
  public static final int getColumnIndexOrThrow(Cursor cursor,String targetName){
    int index = getColumnIndex(cursor, targetName);
    if (index < 0) {
      String[] columns;
      String columnsString;
      try {
        columns = cursor.getColumnNames();
        columnsString = kotlin.collections.ArraysKt.joinToString(columns, ", ", "", "", -1, "...", null);
      } catch (Exception unused) {
        // A cursor that cannot list its columns still produces a log line, with "unknown" in place
        // of the list.
        columnsString = "unknown";
      }
      Logger4.error(ServiceLocator2.concat("column '", targetName, "' does not exist. Available columns: ", columnsString));
      return 0;
    }
    return index;
  }


  /**
   * Returns normally for an empty list; for any element, the loop throws
   * ConcatHelpers.iteratorCastError on its first pass.
   */
  public static void failIfNonEmpty(List<? extends Object> list) {
    Iterator it = list.iterator();
    while (it.hasNext()) {
      throw ConcatHelpers.iteratorCastError(it);
    }
  }

  /**
   * Persists a tree of row placements depth first. Each level is re-parented to j and inserted in
   * one batch; then every inserted item with a positive id is indexed in the snapshot, and its
   * children are inserted under that id. arrayList accumulates every inserted entity across all
   * levels, parents before children, so discardRows can remove them on failure. Returns false at
   * the first item still without an id; an empty list is the recursion's base case and returns
   * true.
   */
  public static boolean insertRows(HomeMetadataRepository dockItemDao, DeskIndex deskItemsSnapshot, long j, List list, ArrayList arrayList) {
    if (!list.isEmpty()) {
      ArrayList rowItems = new ArrayList<LauncherItemEntity>();
      //遍历 重新挂 指定 父级ID
      for (RowPlacement rowPlacement : (List<RowPlacement>) list) {
        LauncherItemEntity item = rowPlacement.item;
        item.parentId = j;
        rowItems.add(item);
      }
      //插入 数据库
      dockItemDao.insertItems(rowItems, null);
      //将插入后的行一并记录
      arrayList.addAll(rowItems);
      Iterator<RowPlacement> it = ((List<RowPlacement>) list).iterator();
      while (it.hasNext()) {
        RowPlacement rowPlacement = it.next();
        LauncherItemEntity item4 = rowPlacement.item;
        //插入后ID大于0
        if (item4.id > 0) {
          // The snapshot is keyed by the parent id, which was just set to j, so the item is filed
          // under its new parent.
          deskItemsSnapshot.put(item4.parentId, item4);
          // A failure anywhere below propagates up at once, leaving the children of later siblings
          // uninserted while every row already written stays listed in arrayList.
          if (insertRows(dockItemDao, deskItemsSnapshot, rowPlacement.item.id, rowPlacement.children, arrayList)) {
            continue;
          } else {
            return false;
          }
        } else {
          return false;
        }
      }
    }
    return true;
  }

  //向Job上增加一个处理器
  public static final ParentLink attachCompletionHandler(JobHandle job, boolean z, ContinuationBase2 cancelHandler) {
    if (job instanceof ContinuationJob) {
      return ((ContinuationJob) job).attachHandler(z, cancelHandler);
    }
    return job.attachCancelCallback(
        cancelHandler.isCancellable(),
        z,
        new ResultDispatcher4(1, cancelHandler, ContinuationBase2.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 0, 2));
  }

  /**
   * Does nothing for an enabled entry unless force is set. Otherwise it hands the entry to the
   * session factory's resolveShortcut, whose consumer is tied to a TaskRunnable18 built from ctx
   * and info.
   */
  public static void dispatchResult(CliController ctx,ComponentKey4 info,boolean force){
    if (info.enabled && !force) {
      return;
    }
    AppQueryHelper request = ctx.sessionFactory;// 下一环
    TaskRunnable18 databaseTask = new TaskRunnable18(27, ctx, info);
    //具体附带一个消费者
    request.resolveShortcut(info, force, new DispatchConsumer2(2, request, databaseTask));
  }

  /**
   * Returns a bitmap only when both arguments are present, the icon loads, the drawable is a
   * BitmapDrawable and its bitmap exists and is not recycled. Load failures, including Errors,
   * yield null.
   */
  public static Bitmap iconToBitmap(Icon icon, Context context) {
    Drawable drawable;
    if (icon != null && context != null) {
      try {
        drawable = icon.loadDrawable(context);
      } catch (RuntimeException | Error unused) {
        drawable = null;
      }
      if (!(drawable instanceof BitmapDrawable)) {
        return null;
      }
      Bitmap bitmap2 = ((BitmapDrawable) drawable).getBitmap();
      return (bitmap2 == null || bitmap2.isRecycled()) ? null : bitmap2;
    }
    return null;
  }

  /**
   * Styles 1 through 6 pass through unchanged; anything else, such as 0, 7 or -1, becomes 0.
   */
  public static int sanitizeLauncherStyle(int launcherStyle) {
    return (launcherStyle == 1 || launcherStyle == 2 || launcherStyle == 3 || launcherStyle == 4 || launcherStyle == 5 || launcherStyle == 6) ? launcherStyle : 0;
  }

  /**
   * Numbers the candidates from 1 and shows them as one batch of kind-7 lines, each carrying a
   * TaskRunner3 for its choice, followed by a kind-8 subtitle with no action. For example, two
   * candidates named A and B give "1  A" and "2  B". An empty list only posts "cli_no_matches".
   */
  public static void showAppPicker(CliController ctx, ArrayList<SearchResult> candidates) {
    if (candidates.isEmpty()) {
      ctx.postMessage(8, "cli_no_matches");
      return;
    }
    ArrayList labelTextViewHolderData = new ArrayList();
    int candidateIndex = 0;
    ReadOnlyList quadTupleReadOnly = new ReadOnlyList(candidates);
    // The read-only view of the candidates is registered with the dispatcher before any line is
    // built, and each line's TaskRunner3 holds that same view.
    ctx.getDispatcher().register(quadTupleReadOnly);
    // 候选总数量
    int candidateCount = candidates.size();
    String str;
    while (candidateIndex < candidateCount) {
      SearchResult appChoice = candidates.get(candidateIndex);
      //列表从1计数
      int candidateNumber = candidateIndex + 1;
      StringBuilder sb = new StringBuilder();
      sb.append(candidateNumber);
      sb.append("  ");
      str = appChoice.name;
      sb.append(str);
      String str2 = sb.toString();
      TaskRunner3 runnable = new TaskRunner3
                                (ctx, //指令上下文
                                quadTupleReadOnly,
                                appChoice, //选择 应用
                              8);
      labelTextViewHolderData.add(new OutputLine(7, str2, runnable));
      candidateIndex = candidateNumber;
    }
    //构建 选择副标题
    String subtitle = ctx.strings.getCliString("cli_pick_number", new Object[0]);
    //追加副标题 视图
    labelTextViewHolderData.add(new OutputLine(8, subtitle,null));
    //调用会话显示
    ctx.eventSink.show(labelTextViewHolderData);
  }

  /**
   * Works on the entries filterVisible keeps. None posts "cli_no_apps", and exactly one goes
   * straight to the consumer with no picker. Two or more become SearchResult rows shown through
   * showAppPicker, whose TaskCallback passes the chosen entry to the consumer.
   */
  public static void pickApp(CliController ctx, ArrayList holdList,Consumer consumer) {
    ArrayList visibleHolder = filterVisible(holdList);
    int n = visibleHolder.size();
    if (n == 0) {
      ctx.postMessage(6, "cli_no_apps");
      return;
    }
    if (n == 1) {
      consumer.accept(visibleHolder.get(0));
      return;
    }
    ArrayList labelCallsHolder = new ArrayList();
    //基于消费者(回调)的应用选择器
    Iterator it = visibleHolder.iterator();
    while (it.hasNext()) {
      ComponentKey4 appHolder = (ComponentKey4) it.next();
      labelCallsHolder.add(new SearchResult(appHolder.label, new TaskCallback(5, consumer, appHolder)));
    }
    showAppPicker(ctx, labelCallsHolder);
  }

  /**
   * The method is already synchronized on ActionDispatcher.class, so the inner block re-enters the
   * same lock. The Bundle copy constructor copies the key mapping, so keys later added to or
   * removed from b do not change savedState.
   */
  public static synchronized void setSharedBundle(Bundle b) {
    synchronized (ActionDispatcher.class) {
      savedState = new Bundle(b);
    }
    // The wallpaper editor page takes its source from BundleUtils.pendingArguments.
    synchronized (BundleUtils.class) {
      BundleUtils.pendingArguments = savedState;
    }
  }

  /**
   * Builds a dialog whose content is a full-screen root layout holding one card; the card is
   * blurred or opaque per the config and filled by viewProvider. When the dialog has no window, it
   * dismisses and returns false. Otherwise the window is made transparent and full-screen, the
   * card and background animate in over 180 ms, and viewProvider.onShow receives the callbacks.
   * The root is clickable so that taps outside the card reach its listener.
   */
  public static boolean showBlurDialog(final Activity activity, NoticeViewConfig dialogConfigHolder, CardPage viewProvider) {
    int dialogGravity;
    final Dialog dialog = new Dialog(activity);
    // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
    dialog.requestWindowFeature(1);
    FrameLayout root = new FrameLayout(activity);
    root.setClickable(true);
    root.setFocusable(true);
    //背景先使用完全透明的色彩
    root.setBackgroundColor(withAlpha(dialogConfigHolder.backgroundColor, 0));
    FrameLayout cardFrame = dialogConfigHolder.blurred?new FrameLayoutOnBlur(activity,true):new FrameLayout(activity);
    cardFrame.setClickable(true);
    cardFrame.setFocusable(true);
    cardFrame.setClipChildren(false);
    cardFrame.setClipToPadding(false);
    // Clipping to the outline keeps the card's children inside its background shape.
    cardFrame.setClipToOutline(true);
    int bgRes = dialogConfigHolder.blurred ?R.drawable.dna_dialog_blur_bg:R.drawable.dna_dialog_opaque_bg;
    cardFrame.setBackgroundResource(bgRes);
    // Radius, corners and tint are only set when the frame really is the blur layout.
    if (dialogConfigHolder.blurred && cardFrame instanceof FrameLayoutOnBlur){
      FrameLayoutOnBlur launcherBlurLayout =(FrameLayoutOnBlur) cardFrame;
      launcherBlurLayout.applyBlurRadius(IconEditHelper.getIconSizeForLevel(3));
      launcherBlurLayout.setCornerRadius(dpToPx(activity, 30));
      launcherBlurLayout.setColor(activity.getColor(R.color.black_40));
    }
    cardFrame.setPadding(
      dpToPx(activity, dialogConfigHolder.paddingLeft),
      dpToPx(activity, dialogConfigHolder.paddingTop),
      dpToPx(activity, dialogConfigHolder.paddingRight),
      dpToPx(activity, dialogConfigHolder.paddingBottom));
    DialogCallbacks dialogCallbacks = new DialogCallbacks(
      activity,
      dialog,
      cardFrame,
      viewProvider,
      dialogConfigHolder.backgroundColor,
      dialogConfigHolder.secondaryFlag);
    // The provider inflates its view into cardFrame, and that view's layout params are read next
    // to pick the height.
    View cardView = viewProvider.createView(LayoutInflater.from(activity), cardFrame);
    //卡片高度取自身布局参数 未指定时自适应
    ViewGroup.LayoutParams cardParams = cardView.getLayoutParams();
    // -2 is WRAP_CONTENT; only a positive explicit height from the provider's layout params is
    // kept.
    int cardHeight = cardParams != null && cardParams.height > 0 ? cardParams.height : -2;
    cardFrame.addView(cardView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, cardHeight));
    // bind runs after the card view has been added, so the callbacks apply the config state to an
    // inflated view.
    dialogCallbacks.bind(dialogConfigHolder.state);
    // densityDpi holds the display width in pixels here.
    int densityDpi = activity.getResources().getDisplayMetrics().widthPixels;
    // The width grows to fill the screen minus the side margin, never below the preferred width,
    // and is then capped by the max width. At density 2 on a 1080 px screen, with preferred 280
    // dp, side margin 32 dp and max 400 dp: max(560, 1016) = 1016, then min(1016, 800) = 800 px.
    int desiredWidth = Math.max(dpToPx(activity, dialogConfigHolder.preferredWidthDp),densityDpi - dpToPx(activity, dialogConfigHolder.sideMarginDp));
    //以desiredWidth为准 最大不会超过dialogConfigHolder.maxWidthDp
    int finalWidth = Math.min(desiredWidth, dpToPx(activity, dialogConfigHolder.maxWidthDp));
    FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(finalWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
    // A gravity of 0 becomes 17, Gravity.CENTER.
    if ((dialogConfigHolder.gravity) == 0) {
      dialogGravity = 17;
    } else {
      dialogGravity = dialogConfigHolder.gravity;
    }
    cardLayoutParams.gravity = dialogGravity;
    //顶部/底部对齐时 加上配置的间隔距离(dp转px)
    cardLayoutParams.topMargin = (cardLayoutParams.gravity & 48) == 48 ? dpToPx(activity, dialogConfigHolder.topMarginDp) : 0;
    cardLayoutParams.bottomMargin = (cardLayoutParams.gravity & 80) == 80 ? dpToPx(activity, dialogConfigHolder.topMarginDp) : 0;
    root.addView(cardFrame, cardLayoutParams);
    //注册最外层的 点击事件
    // A tap outside the card closes the dialog when it is cancelable.
    root.setOnClickListener(view -> dialogCallbacks.onOutsideClick());
    // 监听dismiss事件
    dialog.setOnDismissListener(new DismissCallback(0, dialogCallbacks));
    // 按键事件
    dialog.setOnKeyListener(new BackKeyListener(dialogCallbacks));
    dialog.setContentView(root);
    dialog.show();

    Window window =dialog.getWindow();
    if(null == window){
      dialog.dismiss();
      return false;
    }
    //把窗口背景全面透明化 (完全透明）
    window.setBackgroundDrawable(new ColorDrawable(0));
    // Flag 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND; clearing it leaves the root's own
    // tinted background as the only dimming.
    window.clearFlags(2);
    //设置窗口的 外观大小 (全屏幕)
    window.setLayout(-1, -1);
    // Starting at 94% scale and zero alpha, the card grows and fades in over 180 ms, the same
    // duration as the background fade.
    cardFrame.setScaleX(0.94f);
    cardFrame.setScaleY(0.94f);
    cardFrame.setAlpha(0.0f);
    //播放打开时的动画
    cardFrame.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(180).start();
    //最外层整体的背景动画
    fadeBackground(root, dialogConfigHolder.backgroundColor, 0.0f, 1.0f, 180L);
    // Called only after the window is set up and both animations have started.
    viewProvider.onShow(dialogCallbacks);
    return true;
  }

  /**
   * showBlurDialog for a card built by a ViewHolderFactory (SettingsCardBuilder): the same dialog
   * window, card frame and open animation, hosted by a DialogOverlayHost, which the factory fills
   * (restoreState) and is told of the dismissal through.
   */
  public static boolean showBlurDialog(final Activity activity, NoticeViewConfig config, ViewHolderFactory factory) {
    final Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(1);
    FrameLayout root = new FrameLayout(activity);
    root.setClickable(true);
    root.setBackgroundColor(withAlpha(config.backgroundColor, 0));
    // Unlike the other overload, the blur layout here gets no blur radius, corner radius or tint,
    // and the card view always wraps its height.
    FrameLayout cardFrame = config.blurred ? new FrameLayoutOnBlur(activity, true) : new FrameLayout(activity);
    cardFrame.setClickable(true);
    cardFrame.setClipToOutline(true);
    cardFrame.setBackgroundResource(config.blurred ? R.drawable.dna_dialog_blur_bg : R.drawable.dna_dialog_opaque_bg);
    cardFrame.setPadding(dpToPx(activity, config.paddingLeft), dpToPx(activity, config.paddingTop),
      dpToPx(activity, config.paddingRight), dpToPx(activity, config.paddingBottom));
    final DialogOverlayHost host = new DialogOverlayHost(activity, dialog, cardFrame, factory, config.backgroundColor, config.secondaryFlag);
    cardFrame.addView(factory.createView(LayoutInflater.from(activity), cardFrame), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    // restoreState runs once the view is inside cardFrame, in the same position as bind in the
    // other overload.
    factory.restoreState(host, config.state);
    // Same width rule as the other overload: at least the preferred width, otherwise the screen
    // minus the side margin, capped by the max width.
    int width = Math.min(Math.max(dpToPx(activity, config.preferredWidthDp),
      activity.getResources().getDisplayMetrics().widthPixels - dpToPx(activity, config.sideMarginDp)), dpToPx(activity, config.maxWidthDp));
    FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
    // No top or bottom margin is applied for edge gravities in this overload.
    cardParams.gravity = config.gravity == 0 ? 17 : config.gravity;
    root.addView(cardFrame, cardParams);
    // Outside taps animate the card out only when secondaryFlag is set; otherwise the clickable
    // root consumes them and nothing happens.
    root.setOnClickListener(view -> {
      if (config.secondaryFlag) host.animateOut();
    });
    dialog.setOnDismissListener(d -> host.dismiss());
    dialog.setContentView(root);
    dialog.show();
    Window window = dialog.getWindow();
    if (window == null) {
      dialog.dismiss();
      return false;
    }
    window.setBackgroundDrawable(new ColorDrawable(0));
    // Same window setup as the other overload: transparent background, no dim, full-screen layout.
    window.clearFlags(2);
    window.setLayout(-1, -1);
    cardFrame.setScaleX(0.94f);
    cardFrame.setScaleY(0.94f);
    cardFrame.setAlpha(0.0f);
    cardFrame.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(180).start();
    fadeBackground(root, config.backgroundColor, 0.0f, 1.0f, 180L);
    return true;
  }

  /**
   * Scales the colour's existing alpha rather than replacing it, after clamping the factor to
   * 0..1. For alpha 200 and factor 0.5 the result alpha is 100; a factor of 1.5 clamps to 1 and
   * keeps 200. Red, green and blue are unchanged.
   */
  public static int withAlpha(int color, float alpha) {

    float clampedAlpha = Math.max(0.0f, Math.min(1.0f, alpha));
    int scaledOpacity = Math.round(Color.alpha(color) * clampedAlpha);
    int red = Color.red(color);
    int green = Color.green(color);
    int blue = Color.blue(color);
    return Color.argb(scaledOpacity, red, green, blue);
  }

  /**
   * Rounds to the nearest pixel: 30 dp at density 2.75 is 82.5, which Math.round makes 83.
   */
  public static int dpToPx(Activity context, int i) {
    float f = context.getResources().getDisplayMetrics().density;
    return Math.round(i * f);
  }

  /**
   * withAlpha of a zero-alpha colour is transparent at any factor, so such a colour is set once at
   * endAlpha with no animator. Otherwise a ValueAnimator runs from startAlpha to endAlpha with the
   * factory's interpolator for factor 2.0. FadeUpdateListener receives each value together with
   * the view and the base colour.
   */
  public static void fadeBackground(View view, int color, float startAlpha, float endAlpha, long duration) {
    if (Color.alpha(color) == 0){
      view.setBackgroundColor(withAlpha(color, endAlpha));
      return;
    }
    ValueAnimator animator = ValueAnimator.ofFloat(startAlpha, endAlpha);
    animator.setDuration(duration);
    animator.setInterpolator(InterpolatorFactory.getInterpolator(2.0f));
    animator.addUpdateListener(new FadeUpdateListener(view,color,0));
    animator.start();
  }

  /**
   * null is mapped to 0 before mixing, and mixHash(0) is 0, so null always hashes to 0.
   */
  public static int hashOf(Object obj) {
    //存在的话拿对象的hashCode值 null时为0
    int i = obj == null ? 0 : obj.hashCode();
    return mixHash(i);
  }

  // 打散哈希值的位
  public static int mixHash(int x) {
    int i = x * -862048943;
    int hash = Integer.rotateLeft(i, 15);
    return 461845907 * hash; // 最终哈希值
  }

  /**
   * For kind 16 the hash comes from toString, which for that kind is the class's simple name. All
   * kind-16 instances of one class therefore hash alike, consistent with that toString.
   */
  @Override
  public int hashCode() {
    switch (this.kind) {
      case 16:
        return toString().hashCode();
      default:
        return super.hashCode();
    }
  }

  /**
   * beginEvent takes no lock of its own, so this wrapper holds eventLock while stamping the time.
   */
  public static void beginSection(String name) {
    synchronized (eventLock) {
      beginEvent(
        SystemClock.uptimeMillis(),
        name);
    }
  }

  /**
   * Returns null for a null bundle, a missing key or a zero-length value, so callers need to test
   * only for null.
   */
  public static String getNonEmptyString(String key, Bundle bundle) {
    if (bundle == null) {
      return null;
    }
    String value = bundle.getString(key);
    if (value != null && value.length() != 0) {
      return value;
    }
    return null;
  }

  // 转换为定长的无符号大端字节数组
  public static byte[] toFixedBytes(BigInteger value, int size) {
    if (value.signum() == -1) {
      Logger4.error("integer must be nonnegative");
      return null;
    }
    byte[] bytes = value.toByteArray();
    if (bytes.length == size) {
      return bytes;
    }
    // More than one extra byte cannot be a lone sign byte, so the value needs more than size
    // bytes.
    if (bytes.length > size + 1) {
      ErrorReporter3.illegalArgument("integer too large");
      return null;
    }
    if (bytes.length == size + 1) {
      if (bytes[0] == 0) {
        return Arrays.copyOfRange(bytes, 1, bytes.length);
      }
      ErrorReporter3.illegalArgument("integer too large");
      return null;
    }
    byte[] padded = new byte[size];
    System.arraycopy(bytes, 0, padded, size - bytes.length, bytes.length);
    return padded;
  }

  /**
   * Tags the bundle with type "uri"; cloudBundle builds the same shape with type "cloud".
   */
  public static Bundle uriBundle(Uri uri) {
    Bundle b = new Bundle();
    b.putString("type", "uri");
    b.putParcelable("uri", uri);
    return b;
  }

  /**
   * Prefixes the key with "usage_", so key "open" posts "usage_open" with code 6.
   */
  public static void logUsage(CliController ctx, String key) {
    ctx.postMessage(6, "usage_".concat(key));
  }

  /**
   * Keeps, in order, only the entries whose enabled flag is false; pickApp counts and offers
   * exactly these.
   */
  public static ArrayList<ComponentKey4> filterVisible(ArrayList<ComponentKey4> holder) {
    ArrayList result = new ArrayList();
    for (Object e : holder) {
      if (!((ComponentKey4) e).enabled) {
        result.add(e);
      }
    }
    return result;
  }

  /**
   * Checks only the first count entries and reports the first null. The builder is sized for the
   * message: "at index " is 9 characters plus the index's digits, so index 12 gives capacity 11.
   */
  public static void checkNoNulls(int count, Object[] array) {
    for (int index = 0; index < count; index++) {
      if (array[index] == null) {
        int length = String.valueOf(index).length();
        ErrorReporter3.nullPointer(ConcatHelpers.appendIndex(new StringBuilder(length + 9), "at index ", index));
        break;
      }
    }
  }

  public static final InputStream openInputStream(OutputStreamChain cz) throws IOException {
    // The base stream comes from the chain link for the uri and is the first entry in streams.
    LocalFileStream localFileStream = cz.chainLink.open(cz.uri);
    ArrayList streams = new ArrayList();
    streams.add(localFileStream);
    ArrayList factories = cz.interceptors;
    if (!factories.isEmpty()) {
      ArrayList result = new ArrayList();
      Iterator it = factories.iterator();
      if (it.hasNext()) {
        throw ConcatHelpers.iteratorCastError(it);
      }
      ChainedStream chainedStream;
      if (!result.isEmpty()) {
        chainedStream = new ChainedStream(localFileStream, result);
      } else {
        chainedStream = null;
      }
      if (chainedStream != null) {
        streams.add(chainedStream);
      }
    }
    Iterator h = cz.sources.iterator();
    if (!h.hasNext()) {
      // With no sources, the reversal puts the most recently added stream first; when only the
      // base stream was added, the base stream is returned.
      Collections.reverse(streams);
      return (InputStream) streams.get(0);
    }
    if (h.next() == null) {
      InputStream stream = (InputStream) ListUtils.last(streams);
      throw null;
    }
    ErrorReporter3.unreachable();
    return null;
  }

  public static FlaggedNode createEmpty() {
    FlaggedNode oCVar = new FlaggedNode(null);

    return oCVar;
  }

  /**
   * From Android 12 on, the fingerprint and the "ranchu" hardware name are checked; earlier
   * versions only test whether the device name starts with "generic".
   */
  public static boolean isEmulator() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      String fingerprint = Build.FINGERPRINT;
      return fingerprint.contains("generic") || fingerprint.contains("emulator") || Build.HARDWARE.contains("ranchu");
    }
    return Build.DEVICE.startsWith("generic");
  }

  /**
   * Callers must hold eventLock. Once 16 entries exist, further begins are dropped silently and
   * endSection cannot match them. The end time of -1 marks the new entry as open.
   */
  public static void beginEvent(long now,String name) {
    if (entryCount >= 16) { return; }
    labels[entryCount] = name;
    startTimes[entryCount] = now;
    endTimes[entryCount] = -1;
    seqStarts[entryCount] = eventSeq++;
    pending[entryCount] = false;
    ActionDispatcher.ended[entryCount] = false;
    entryCount++;
  }

  /**
   * Adding a throwable to itself is skipped, since Throwable.addSuppressed rejects
   * self-suppression. Below SDK 19 the reflective method is used when found, and nothing happens
   * otherwise; a null SDK value takes the direct call. Anything thrown by either path is rethrown
   * unchecked.
   */
  public static void addSuppressedCompat(Throwable th, Throwable th2) {
    try {
      if (th != th2) {
        Integer num = SdkInfo.sdkInt;
        if (num != null && num.intValue() < 19) {
          Method method = SuppressedCompat.addSuppressedMethod;
          if (method != null) {
            method.invoke(th, th2);
            return;
          }
        } else {
          th.addSuppressed(th2);
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void fadeBackgroundDefault() {
  }

  /**
   * Any RuntimeException from reading the value is treated as absent. Values that are not bitmaps,
   * and recycled bitmaps, also give null.
   */
  public static Bitmap getBitmapExtra(String key, Bundle bundle) {
    Object value;
    if (bundle != null) {
      try {
        value = bundle.get(key);
      } catch (RuntimeException e) {
        value = null;
      }
    } else {
      value = null;
    }
    if (value instanceof Bitmap) {
      Bitmap bitmap = (Bitmap) value;
      if (!bitmap.isRecycled()) {
        return bitmap;
      }
    }
    return null;
  }

  /**
   * The job is looked up under PreferencesSerializer.KIND_EIGHT; a context without one makes this
   * a no-op.
   */
  public static final void cancelJob(ContextChain context, CancellationException cause) {
    JobHandle job = (JobHandle) context.get(PreferencesSerializer.KIND_EIGHT);
    if (job != null) {
      job.cancel(cause);
    }
  }

  /**
   * launcher_style goes through sanitizeLauncherStyle, so an out-of-range style is stored as 0.
   */
  public static Bundle cloudBundle(String url, String catId, String cacheKey, int launcherStyle) {
    Bundle b = new Bundle();
    b.putString("type", "cloud");
    b.putString("cloud_large_url", url);
    b.putString("cloud_category_id", catId);
    b.putString("cloud_cache_key", cacheKey);
    b.putInt("launcher_style", sanitizeLauncherStyle(launcherStyle));
    return b;
  }

  /**
   * Truncates or zero-pads: [1, 2, 3] to length 2 gives [1, 2], and to 5 gives [1, 2, 3, 0, 0]. A
   * negative length is reported through InvalidUtf8Exception.negativeSize and gives null.
   */
  public static float[] copyOf(float[] source, int newLength) {
    if (newLength >= 0) {
      int length = source.length;
      if (length < 0) {
        throw new ArrayIndexOutOfBoundsException();
      }
      int count = Math.min(newLength, length);
      float[] result = new float[newLength];
      System.arraycopy(source, 0, result, 0, count);
      return result;
    }
    InvalidUtf8Exception.negativeSize();
    return null;
  }

  // 将路径数据拆分为 命令字母 + 参数 的节点
  public static PathNode[] parsePathNodes(String pathData) {
    ArrayList list = new ArrayList<>();
    int start = 0;
    int end;
    for (end = 1; end < pathData.length(); end++) {
      // 找到下一个命令字母 (e/E 属于指数)
      for (; end < pathData.length(); end++) {
        char c = pathData.charAt(end);
        // Each product is at most zero only for letters from A to Z or from a to z. e and E are
        // excluded because they mark exponents inside numbers.
        if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
          break;
        }
      }
      String segment = pathData.substring(start, end).trim();
      if (!segment.isEmpty()) {
        float[] values;
        // z and Z segments carry no numbers, so they get an empty array.
        if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
          try {
            // Each number takes at least one character, so the segment length bounds the count;
            // copyOf trims the array to count afterwards.
            float[] parsed = new float[segment.length()];
            int length = segment.length();
            int count = 0;
            // Parsing starts at 1 to skip the command letter.
            int index = 1;
            while (index < length) {
              boolean prevExponent = false;
              boolean secondDot = false;
              boolean foundSeparator = false;
              boolean endWithNegOrDot = false;
              int pos;
              for (pos = index; pos < segment.length(); pos++) {
                char c = segment.charAt(pos);
                if (c == ' ') {
                  prevExponent = false;
                  foundSeparator = true;
                } else if (c == 'E' || c == 'e') {
                  prevExponent = true;
                } else if (c == ',') {
                  prevExponent = false;
                  foundSeparator = true;
                } else if (c == '-') {
                  // 非起始且不在指数后的负号 表示新数字开始
                  if (pos != index && !prevExponent) {
                    foundSeparator = true;
                    endWithNegOrDot = true;
                  }
                  prevExponent = false;
                } else if (c == '.') {
                  // 第二个小数点 表示新数字开始
                  if (!secondDot) {
                    secondDot = true;
                  } else {
                    foundSeparator = true;
                    endWithNegOrDot = true;
                  }
                  prevExponent = false;
                } else {
                  prevExponent = false;
                }
                if (foundSeparator) {
                  break;
                }
              }
              // Consecutive separators give an empty range and add nothing.
              if (index < pos) {
                parsed[count] = Float.parseFloat(segment.substring(index, pos));
                count++;
              }
              // When a minus or a second dot ended the number, that character starts the next
              // number, so index stays on it; a space or comma is skipped instead. "30-5" splits
              // into 30 and -5, and "1.5.5" into 1.5 and .5.
              if (endWithNegOrDot) {
                index = pos;
              } else {
                index = pos + 1;
              }
            }
            values = copyOf(parsed, count);
          } catch (NumberFormatException e) {
            ErrorReporter3.failWithCause(ConcatHelpers.concatThreeStrings("error in parsing \"", segment, "\""), e);
            return null;
          }
        } else {
          values = new float[0];
        }
        list.add(new PathNode(segment.charAt(0), values));
      }
      start = end;
    }
    // A one-character command at the very end, such as a trailing z, is never reached by the outer
    // loop, so it is added here with no values.
    if (end - start == 1 && start < pathData.length()) {
      list.add(new PathNode(pathData.charAt(start), new float[0]));
    }
    return (PathNode[]) list.toArray(new PathNode[0]);
  }

  /**
   * Errors from building the Path are reported with the whole path data and give null; a parse
   * failure is already reported inside parsePathNodes.
   */
  public static Path createPathFromPathData(String pathData) {
    Path path = new Path();
    PathNode[] nodes = parsePathNodes(pathData);
    try {
      PathNode.nodesToPath(nodes, path);
      return path;
    } catch (RuntimeException e) {
      ErrorReporter3.failWithCause("Error in parsing ".concat(pathData), e);
      return null;
    }
  }

  // 相等 或 去掉外层成对括号后相等
  public static final boolean defaultValueEquals(String current, String other) {
    if (current.equals(other)) {
      return true;
    }
    if (current.length() == 0) {
      return false;
    }
    int depth = 0;
    for (int index = 0; index < current.length(); index++) {
      char c = current.charAt(index);
      if (index == 0 && c != '(') {
        return false;
      }
      if (c == '(') {
        depth++;
      } else if (c == ')' && --depth == 0 && index != current.length() - 1) {
        return false;
      }
    }
    // An unbalanced string such as "(a" leaves depth above zero and is false.
    if (depth == 0) {
      return Logger5.equalsNullable(kotlin.text.StringsKt.trim((CharSequence) current.substring(1, current.length() - 1)).toString(), other);
    }
    return false;
  }

  /**
   * Works on a reversed copy, so rows that insertRows added after their parents leave the snapshot
   * first; the caller's list is untouched. All rows are then deleted through
   * HomeMetadataRepository.deleteAll, and the count is logged under the tag "DockFormCopy".
   */
  public static void discardRows(DeskIndex deskItemsSnapshot,ArrayList targetRows,String reason) {
    ArrayList uninsertedRows = new ArrayList(targetRows);
    Collections.reverse(uninsertedRows);
    Iterator it = uninsertedRows.iterator();
    while (it.hasNext()) {
      LauncherItemEntity item = (LauncherItemEntity) it.next();
      deskItemsSnapshot.remove(item.id, null);
    }
    HomeMetadataRepository.deleteAll(uninsertedRows,null);
    Logger5.logMessage("DockFormCopy",reason + "; discarded " + uninsertedRows.size() + " partial rows",false);
  }

  // 最长边超过720时等比缩小
  public static Bitmap downscaleBitmap(Bitmap bitmap) {
    int maxSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
    if (maxSide > 720 && maxSide > 0) {
      float scale = 720.0F / maxSide;
      int width = ScaleUtils.scale(bitmap.getWidth(), scale, 1);
      int height = ScaleUtils.scale(bitmap.getHeight(), scale, 1);
      try {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
      } catch (RuntimeException | OutOfMemoryError e) {
        return null;
      }
    }
    return bitmap;
  }

  /**
   * Searches newest first for an open entry with the name, so nested sections of the same name
   * close innermost first. A name with no open entry, including one dropped by beginEvent, is
   * ignored.
   */
  public static void endSection(String name) {
    synchronized (eventLock) {
      long now = SystemClock.uptimeMillis();
      for (int i = entryCount - 1; i >= 0; i--) {
        if (ActionDispatcher.endTimes[i] == -1 && labels[i].equals(name)) {
          endTimes[i] = now;
          seqEnds[i] = eventSeq++;
          return;
        }
      }
    }
  }

  /**
   * Throws the job's cancellation exception when the context holds a job that is no longer active;
   * without a job it just returns.
   */
  public static final void ensureActive(ContextChain context) {
    JobHandle job = (JobHandle) context.get(PreferencesSerializer.KIND_EIGHT);
    if (job != null && !job.isActive()) {
      throw job.getCancellationException();
    }
  }

  // 按粗细和斜体挑选最接近的字体
  public static FontResult findBestFont(FontResult[] fonts, int style) {
    int targetWeight = (style & 1) == 0 ? 400 : 700;
    boolean italic = (style & 2) != 0;
    FontResult best = null;
    int bestScore = Integer.MAX_VALUE;
    for (FontResult font : fonts) {
      int score = Math.abs(font.weight - targetWeight) * 2 + (font.italic == italic ? 0 : 1);
      if (best == null || bestScore > score) {
        best = font;
        bestScore = score;
      }
    }
    return best;
  }

  /**
   * Scans items of type 20000 from the workspace's item factory. It returns the first whose
   * metadata id matches and whose view is parented and attached to a window, so detached views are
   * skipped. The owner must be a BaseLauncherActivity.
   */
  public static Deletable findItemView(LauncherHost owner, long id) {
    for (Deletable view : (ArrayList<Deletable>) ((BaseLauncherActivity) owner).getWorkspace().getLauncherItemFactory().getItemsByType(20000)) {
      if (view != null && view.getMetaData() != null && view.getMetaData().id == id && view.getView() != null
          && view.getView().getParent() != null && view.getView().isAttachedToWindow()) {
        return view;
      }
    }
    return null;
  }

  /**
   * For a non-empty collection, the elements are joined with ",\n" between "\n" markers, every
   * line is indented four spaces, and "}," is appended. An empty collection gives " }".
   */
  public static final String formatEntries(Collection collection) {
    if (!collection.isEmpty()) {
      return kotlin.text.StringsKt.prependIndent(kotlin.collections.CollectionsKt.joinToString((Iterable) collection, ",\n", "\n", "\n", -1, "...", null), "    ").concat("},");
    }
    return " }";
  }

  /**
   * Signum 1 reads the bytes as an unsigned big-endian magnitude, so FF gives 255 rather than -1;
   * this reverses toFixedBytes.
   */
  public static BigInteger toUnsignedBigInteger(byte[] bytes) {
    return new BigInteger(1, bytes);
  }

  /**
   * Tries the plain name, then the backtick-quoted name, then, on API 25 and below, a suffix
   * match. For "id", a column "t.id" matches ".id"; the length check requires at least one
   * character before the dot. The position of the first matching column is returned, and -1 means
   * none matched.
   */
  public static final int getColumnIndex(Cursor cursor, String name) {
    int columnIndex = cursor.getColumnIndex(name);
    if (columnIndex >= 0) {
      return columnIndex;
    }
    int quotedIndex = cursor.getColumnIndex("`" + name + "`");
    if (quotedIndex >= 0) {
      return quotedIndex;
    }
    // API 25 及以下 再按 ".列名" 后缀匹配
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.length() != 0) {
      String[] columnNames = cursor.getColumnNames();
      String suffix = ".".concat(name);
      String quotedSuffix = "." + name + "`";
      int index = 0;
      for (String columnName : columnNames) {
        if (columnName.length() >= name.length() + 2
            && (kotlin.text.StringsKt.endsWith(columnName, suffix, false) || columnName.charAt(0) == '`' && kotlin.text.StringsKt.endsWith(columnName, quotedSuffix, false))) {
          return index;
        }
        index++;
      }
    }
    return -1;
  }

  /**
   * Copies the resource into a temp file so the Typeface can be created from a file path. The file
   * is deleted in finally whether loading succeeded or not. A missing temp file, a failed copy or
   * a RuntimeException gives null.
   */
  public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
    File tmpFile = androidx.core.graphics.TypefaceCompatUtil.getTempFile(context);
    if (tmpFile == null) {
      return null;
    }
    try {
      if (!androidx.core.graphics.TypefaceCompatUtil.copyToFile(tmpFile, resources, id)) {
        return null;
      }
      return Typeface.createFromFile(tmpFile.getPath());
    } catch (RuntimeException e) {
      return null;
    } finally {
      tmpFile.delete();
    }
  }

  /**
   * Kind 16 returns the Kotlin simple name of the runtime class, which hashCode then reuses.
   */
  @Override
  public String toString() {
    switch (this.kind) {
      case 16:
        String simpleName = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
        return simpleName;
      default:
        return super.toString();
    }
  }

  public ActionDispatcher(int kind) {
    this.kind = kind;
  }

  public abstract Typeface createFromFamily(Context context, androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style);

  public abstract Typeface createFromFontInfo(Context context, FontResult[] fonts, int style);

  /**
   * Creates a dock for targetForm from the pages of an existing dock, unless a dock row for that
   * form already exists. Candidate items are placed on occupancy grids sized by the normalised
   * grid spec. The new dock row, its pages and every placed item tree are then inserted; any
   * insert without an id rolls back what was written and returns false. Items that cannot be
   * placed are set aside and not copied.
   */
  public static boolean seedDockForms(WorkspaceManager rd, int sourceForm, int targetForm, GridSpec2 gridSpec) {
    DeskIndex itemsSnapshot = rd.deskIndex;
    //获得所有的 dock row
    ArrayList rowList = itemsSnapshot.itemsOfType(201);
    //目标形式
    boolean removeEmpty = CliSetupUtils.filterByDockForm(targetForm, rowList).isEmpty();
    //当目标已存在时 直接跳
    if (!removeEmpty) {
      return false;
    }
    //确定从哪个 row Copy数据
    List dockRows = CliSetupUtils.filterByDockForm(sourceForm, rowList);
    LauncherItemEntity anchorRow;
    // A source-form row is preferred; otherwise the first of all dock rows is used, with both
    // lists sorted by ItemFactory.copyNonNullSorted.
    if (!dockRows.isEmpty()) {
      anchorRow = (LauncherItemEntity) ItemFactory.copyNonNullSorted(dockRows).get(0);
    } else {
      ArrayList safeRows = ItemFactory.copyNonNullSorted(rowList);
      anchorRow = !safeRows.isEmpty() ? (LauncherItemEntity) safeRows.get(0) : null;
    }
    LauncherItemEntity anchorRow2 = anchorRow;
    if (anchorRow2 == null) {
      return false;
    }
    //临时的 DockRow Item-list
    ArrayList rowPages = new ArrayList();
    // Only type-1001 children with at least one item contribute a page.
    Iterator childrenOf = itemsSnapshot.getChildren(anchorRow2.id)
                                       .iterator();
    while (childrenOf.hasNext()) {
      //若存在非空且 类型为 page页 则记录 一整页数据
      LauncherItemEntity page = (LauncherItemEntity) childrenOf.next();
      if (page != null && page.type == 1001) {
        //获得该页下的所有项目
        List rows = itemsSnapshot.getChildren(page.id);
        if (rows != null && !rows.isEmpty()) {
          rowPages.add(rows);
        }
      }
    }
    DragHelperFactory dragHelperFactory = new DragHelperFactory(1,itemsSnapshot);
    int clampedMode = GridUtils.clampMode(gridSpec.layoutMode);
    ArrayList rowTree = new ArrayList();
    Iterator it = rowPages.iterator();
    while (it.hasNext()) {
      List pageItems = (List) it.next();
      if (pageItems == null) {
        continue;
      } else {
        // Nulls are dropped and each page is sorted with DockRowUtils.pool before being appended,
        // so items keep page order and a per-page order.
        ArrayList validPageItems = new ArrayList();
        Iterator it2 = pageItems.iterator();
        while (it2.hasNext()) {
          LauncherItemEntity it3 = (LauncherItemEntity) it2.next();
          if (it3 != null) {
            validPageItems.add(it3);
          }
        }
        validPageItems.sort(DockRowUtils.pool);
        rowTree.addAll(validPageItems);
      }
    }
    // Types below 10000 other than 2000 and 2001 are set aside. In clamped mode 4, types 20000,
    // 20001, 2001 and 50000 to 99999 are set aside too. Everything else is a placement candidate.
    ArrayList retainedRows = new ArrayList();
    ArrayList rows = new ArrayList();
    Iterator it4 = rowTree.iterator();
    while (it4.hasNext()) {
      LauncherItemEntity rowItem = (LauncherItemEntity) it4.next();
      int type = rowItem.type;
      if (type < 10000 && type != 2000 && type != 2001) {
        retainedRows.add(rowItem);
        continue;
      }
      if (clampedMode == 4) {
        if (type == 20000 || type == 20001 || type == 2001 || 50000 <= type && type <= 99999) {
          retainedRows.add(rowItem);
          continue;
        }
      }
      rows.add(rowItem);
    }

    int size = rows.size();
    int savedCount = gridSpec.itemCount;
    GridSpec2 freshGrid;
    // itemCount is set to the candidate count only for normalizeConfig and restored in finally, so
    // the caller's spec is unchanged even if normalisation throws.
    try {
      gridSpec.itemCount = size;
      freshGrid = GridUtils.normalizeConfig(gridSpec);
    } finally {
      gridSpec.itemCount = savedCount;
    }
    // Columns, rows and pages are at least 1, and capacity is the smaller of maxItems and the
    // total cell count: 5 columns, 1 row, 1 page and maxItems 10 allow 5 items.
    int i = Math.max(1, freshGrid.columns);
    int i2 = Math.max(1, freshGrid.rows);
    int i3 = Math.max(1, freshGrid.pages);
    int i4 = Math.min(freshGrid.maxItems, i * i2 * i3);
    int i5 = freshGrid.reverse;
    // With reverse above 0, columns are tried right to left: for 4 columns, colOrder is [3, 2, 1,
    // 0].
    int[] colOrder = new int[i];
    boolean z = i5 > 0;
    for (int i6 = 0; i6 < i; i6++) {
      colOrder[i6] = z ? (i - 1) - i6 : i6;
    }
    ArrayList pages = new ArrayList();
    pages.add(new OccupancyGrid(0, i, i2));
    int count = 0;
    Iterator it6 = rows.iterator();
    while (it6.hasNext()) {
      LauncherItemEntity iRowItem = (LauncherItemEntity) it6.next();
      // count rises only on a successful placement, so set-aside items do not use up capacity.
      if (count >= i4) {
        retainedRows.add(iRowItem);
      } else {
        // A status of 3 yields no span and the item is set aside. Otherwise the span's length is
        // used as the row span and its position as the column span.
        CellSize sizeCellSpan = DockPlacer.computeCropSize(iRowItem, i2, i);
        GuidePosition cellSpan = sizeCellSpan.status == 3 ? null : new GuidePosition(sizeCellSpan.width, sizeCellSpan.height, 4);
        if (cellSpan == null) {
          retainedRows.add(iRowItem);
        } else {
          int i7 = cellSpan.length;
          int i8 = cellSpan.position;
          Iterator it7 = pages.iterator();
          ConsentFormTask preItemTraverse = null;
          // Existing pages are tried in order, and the first slot found wins; findSlot returns a
          // negative value when nothing fits.
          while (true) {
            if (!it7.hasNext()) {
              // A new page is made only while under the page limit, and it is kept only if the
              // item fits on it, so no empty page is added for an item that cannot fit.
              if (pages.size() < i3) {
                OccupancyGrid pageGrid = new OccupancyGrid(pages.size(), i, i2);
                int nextFit = OccupancyGrid.findSlot(pageGrid, colOrder, i2, i7, i8);
                if (nextFit >= 0) {
                  pages.add(pageGrid);
                  preItemTraverse = new ConsentFormTask(pageGrid, nextFit, 9);
                }
              }
              break;
            } else {
              OccupancyGrid next = (OccupancyGrid) it7.next();
              int nextFit2 = OccupancyGrid.findSlot(next, colOrder, i2, i7, i8);
              if (nextFit2 >= 0) {
                preItemTraverse = new ConsentFormTask(next, nextFit2, 9);
                break;
              }
            }
          }
          if (preItemTraverse == null) {
            retainedRows.add(iRowItem);
          } else {
            OccupancyGrid placementPage = (OccupancyGrid) preItemTraverse.target;
            int placementIdx = preItemTraverse.quality;
            RowPlacement treeResult =  DockRowUtils.buildChildTree(iRowItem,dragHelperFactory,0);
            // When no child tree is built, the item is set aside before any cells are marked.
            if (treeResult == null) {
              retainedRows.add(iRowItem);
            } else {
              // cells is indexed [column][row] and findSlot walks the columns in colOrder, so the
              // slot is column * i2 + row. For example, with i2 = 3 a slot of 7 gives col 2 and
              // row 1.
              int col = placementIdx / i2;
              int row = placementIdx % i2;
              // Marks every cell the span covers, so later items cannot overlap it.
              for (int r = row; r < row + i7; r++) {
                for (int c = col; c < col + i8; c++) {
                  boolean[] zArr = placementPage.cells[c];
                  zArr[r] = true;
                }
              }
              LauncherItemEntity tRowModel = treeResult.item;
              tRowModel.slot = placementIdx;
              tRowModel.cellH = col;
              tRowModel.cellV = row;
              tRowModel.spanH = i8;
              tRowModel.spanV = i7;
              placementPage.items.add(treeResult);
              count++;
            }
          }
        }
      }
    }
    HomeMetadataRepository itemDao = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class,true);
    ArrayList persisted = new ArrayList();
    // The new dock row shares the anchor row's parent.
    LauncherItemEntity newDockRow = ItemFactory.createNamedItem(201, anchorRow2.parentId, "DOCK");
    int i10 = GridUtils.clampMode(targetForm);
    // Clamped forms 2, 3 and 4 give dock_form_2, dock_form_3 and dock_form_4; any other value
    // gives Default.
    newDockRow.variant = i10 != 2 ? i10 != 3 ? i10 != 4 ? "Default" : "dock_form_4" : "dock_form_3" : "dock_form_2";
    itemDao.insertItem(newDockRow,null);

    // Nothing has been written yet at this point, so there is nothing to roll back.
    if (newDockRow.id <= 0) {
      Logger5.logMessage("DockFormCopy", "seed dock row insert produced no id for form " + targetForm, false);
      return false;
    }
    persisted.add(newDockRow);
    // persisted collects rows in insertion order, parents first, which discardRows relies on when
    // it reverses them.
    itemsSnapshot.put(newDockRow.parentId, newDockRow);

    Iterator it9 = pages.iterator();
    while (it9.hasNext()) {
        OccupancyGrid pg = (OccupancyGrid) it9.next();
        LauncherItemEntity newPage = ItemFactory.createDockPage(pg.width, newDockRow.id);
        newPage.pageCols = i;
        newPage.pageRows = i2;
        itemDao.insertItem(newPage,null);
        // A page without an id discards the dock row and every earlier page and row written so
        // far.
        if (newPage.id <= 0) {
            discardRows(itemsSnapshot, persisted, "seed dock page insert produced no id for form " + targetForm);
            return false;
        }
        persisted.add(newPage);
        itemsSnapshot.put(newPage.parentId, newPage);
        if (!insertRows(itemDao, itemsSnapshot, newPage.id, pg.items, persisted)) {
            discardRows(itemsSnapshot, persisted, "seed row insert produced no id for form " + targetForm);
            return false;
        }
    }
   return true;

  }

  /**
   * The unchecked cast to T is erased, so any Throwable, checked or not, is thrown without being
   * declared. The RuntimeException return type lets callers write throw sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
