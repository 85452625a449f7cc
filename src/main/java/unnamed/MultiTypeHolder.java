/*
 * Serves many callback, listener and builder interfaces from one class, where the int kind fixed
 * at construction picks the behavior and two untyped slots, primary and secondary, hold the
 * objects each behavior casts and works on. The constructors take the slots in different argument
 * orders, so the same slot means different things per kind, and calling a method on a holder whose
 * slots hold other types throws ClassCastException. Static helpers build holders for a string, a
 * source model and an inflated alphabet row, turn launcher lists into package and user keys, and
 * decode animated drawables. Some methods (roundLayers, setKeySize) write into a slot that a later
 * call reads.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.ImageDecoder;
import android.graphics.Shader;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Looper;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;
import android.view.ActionMode;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;
import android.widget.LinearLayout;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.dna.AppRepository;
import com.lanravik.launcher.R;
import com.lanravik.revenue.page.RevenueActivity;
import com.lanravik.ui.ex.label.TextViewCompat;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.TintTypedArray;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.collection.SimpleArrayMap;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Stack;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class MultiTypeHolder
    implements AlphabetListener,
    SettingsBinding,
    LoadCallback,
    ProgressListener2,
    DatabaseDriver,
    ProductDetailsListener,
    ValueListener2,
    DeleteCallback,
    GridSelectionListener,
    DatabaseReadyCallback,
    DoneCallback,
    OnValueChangedListener,
    MetricRegistry,
    CellFilter,
    CallCallback
{
  /**
   * Index 0 is the indeterminate drawable and index 1 the progress drawable, matching
   * applyDrawables' getDrawable(0) and getDrawable(1).
   */
  public static final int[] DRAWABLE_ATTRS = {
          android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable,
  };
  /**
   * Fixed at construction; logMessage, onPause, onDone, onLoaded, reset and onValue branch on it,
   * and the other methods just cast the slots.
   */
  public final int kind;
  /**
   * Its type depends on kind and method, for example the AbsSeekBar for applyDrawables, the
   * Integer key size for build, or the product list for buildParams.
   */
  public Object primary;
  /**
   * roundLayers stores the first bitmap it meets here while this is still null.
   */
  public Object secondary;

  /**
   * Kind 5 must be built on a thread with a Looper: Choreographer.getInstance throws there
   * otherwise.
   */
  public MultiTypeHolder()
  {
    kind = 5;
    primary = Choreographer.getInstance();
    secondary = Looper.myLooper();
  }

  /**
   * LauncherActivityInfo entries give package and user directly, while AppInfo entries map their
   * user id through UserSerials. Any other element, or one without a package or user, is skipped,
   * so an empty list gives an empty set.
   */
  public static HashSet toUserKeySet(
      MultiTypeHolder multiTypeHolder,
      List list)
  {
    HashSet keySet = new HashSet();
    for (Object obj : list) {
      if (obj instanceof LauncherActivityInfo) {
        LauncherActivityInfo activityInfo = (LauncherActivityInfo) obj;
        String packageName = activityInfo.getComponentName().getPackageName();
        UserHandle user = activityInfo.getUser();
        if (packageName != null && user != null) {
          keySet.add(new PackageUserKey(packageName, user));
        }
      } else if (obj instanceof AppInfo) {
        AppInfo itemInfo = (AppInfo) obj;
        String itemPackage = itemInfo.getPackageName();
        // If the serial lookup gives no user, the check below drops this entry.
        UserHandle itemUser = UserSerials.instance.getUserForSerial(itemInfo.getUserId());
        if (itemPackage != null && itemUser != null) {
          keySet.add(new PackageUserKey(itemPackage, itemUser));
        }
      }
    }
    return keySet;
  }

  /**
   * Kind 15 holder with the text in secondary and primary null.
   */
  public static MultiTypeHolder fromString(String text)
  {
    return new MultiTypeHolder(null, text, false, 15);
  }

  /**
   * Kind 0 holder via the constructor that takes secondary first: the model goes to secondary and
   * the wrapped source to primary.
   */
  public static MultiTypeHolder fromModel(SourceModel model)
  {
    return new MultiTypeHolder(0, model, Sources.wrap(model.getSource()));
  }

  /**
   * Glide's header listener sizes the decode to width and height. Only an AnimatedImageDrawable is
   * wrapped (kind 0); any other type goes to TypeChecks.rejectDrawable with the message, and null
   * is returned if that call returns.
   */
  public static ResourceWrapper decodeAnimated(ImageDecoder.Source source, int width, int height, com.bumptech.glide.load.Options options)
      throws IOException {
    Drawable decodedDrawable = ImageDecoder.decodeDrawable(source, new com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener(width, height, options));
    if (decodedDrawable instanceof AnimatedImageDrawable) {
      return new ResourceWrapper(0, (AnimatedImageDrawable) decodedDrawable);
    }
    TypeChecks.rejectDrawable(
        decodedDrawable,
        "Received unexpected drawable type for animated image, failing: ");
    return null;
  }

  /**
   * The row is inflated without attaching it to the parent and must hold the sort_key child. The
   * kind 11 holder keeps the LinearLayout root in primary for getRoot and the text view in
   * secondary; without the child, its resource name goes into the failure report and null is
   * returned.
   */
  public static MultiTypeHolder inflateHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    View inflatedView = layoutInflater.inflate(R.layout.app_library_alphabet, viewGroup, false);
    TextViewCompat textViewCompat = (TextViewCompat) ViewLookup.findChild(inflatedView, R.id.sort_key);
    if (textViewCompat != null) {
      return new MultiTypeHolder((LinearLayout) inflatedView, textViewCompat, false, 11);
    }
    String message = "Missing required view with ID: ".concat(
        inflatedView.getResources().getResourceName(R.id.sort_key));
    Failures.reportMissing(message);
    return null;
  }

  /**
   * Replaces both drawables on the seek bar in primary with copies whose bitmap parts are rounded
   * by roundLayers. The typed array is recycled at the end and must not be read after that.
   */
  public void applyDrawables(AttributeSet attributeSet, int defStyleAttr)
  {
    final AbsSeekBar absSeekBar = (AbsSeekBar) primary;

    final Context context = absSeekBar.getContext();

    final int[] attrs = DRAWABLE_ATTRS;

    TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, attributeSet, attrs, defStyleAttr, 0);

    Drawable indeterminate = attributes.getDrawable(0);
    if (indeterminate != null) {

      // roundLayers returns an AnimationDrawable unchanged, as it is neither a layer nor a bitmap
      // drawable, so it is rebuilt frame by frame, keeping each frame's duration and the one-shot
      // flag.
      if (indeterminate instanceof AnimationDrawable) {
        AnimationDrawable source = (AnimationDrawable) indeterminate;

        int frameCount = source.getNumberOfFrames();

        AnimationDrawable animation = new AnimationDrawable();

        animation.setOneShot(source.isOneShot());

        for (int i = 0; i < frameCount; i++) {

          // Frames go in with progress true, so a bitmap frame comes back as a ClipDrawable.
          Drawable frame = roundLayers(
              source.getFrame(i),
              true
          );

          // 10000 is the top drawable level, so a clipped frame draws in full; at level 0 a
          // ClipDrawable draws nothing.
          frame.setLevel(10000);

          animation.addFrame(frame, source.getDuration(i));
        }

        animation.setLevel(10000);

        indeterminate = animation;
      }

      absSeekBar.setIndeterminateDrawable(indeterminate);
    }

    // The top call passes false; inside a layer list the flag is set again per layer, so only
    // progress and secondaryProgress layers get clipped.
    Drawable progress = attributes.getDrawable(1);
    if (progress != null) {

      progress =
          roundLayers(progress, false);

      absSeekBar.setProgressDrawable(progress);
    }

    attributes.recycle();
  }

  /**
   * The callback in primary is destroyed first, then the delegate in secondary takes down the
   * mode's UI.
   */
  public void destroyActionMode(ActionBarHost mode)
  {
    // primary is the served appcompat callback wrapper: it hands the framework callback the
    // wrapped mode.
    SupportActionModeWrapper.CallbackWrapper wrapper = (SupportActionModeWrapper.CallbackWrapper) primary;

    wrapper.onDestroyActionMode(mode);

    ActivityDelegate delegate = (ActivityDelegate) secondary;
    // The popup show is posted on the decor view; removing it stops a late show after the mode is
    // gone.
    if (delegate.actionModePopup != null) {
      delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
    }

    if (delegate.actionModeView != null) {
      // A running fade is cancelled first so two animations do not both drive the view's alpha.
      ViewPropertyAnimator runningAnimation = delegate.fadeAnimation;
      if (runningAnimation != null) {
        runningAnimation.cancel();
      }
      ViewPropertyAnimator fadeOut =
          delegate.actionModeView.animate();
      fadeOut.alpha(0.0f);
      delegate.fadeAnimation = fadeOut;

      fadeOut.setListener(new FadeListener(
          2, this));
    }
    // actionMode is cleared before the inset request and onActionModeDestroyed, so both see no
    // active mode.
    delegate.actionMode = null;

    ViewGroup viewGroup =
        delegate.subDecor;
    androidx.core.view.ViewCompat.requestApplyInsets(viewGroup);
    delegate.onActionModeDestroyed();
  }

  /**
   * Forwards to primary and then to the next listener in the chain. onPause follows the same
   * order. Kind 3 is the alphabet slider's letter listener (AlphabetSlider.setAlphabetChosenListener:
   * secondary the slider, primary its callback): the letter picked goes to the callback, whose list
   * jumps to that section.
   */
  @Override
  public void logMessage(String message)
  {
    if (kind == 3) {
      ((SearchCallback) primary).onQueryChanged(message);
      return;
    }
    ((AlphabetListener) primary).logMessage(message);
    ((ListenerChain) secondary).next.logMessage(message);
  }

  /**
   * Menu wrappers are created lazily and cached per framework menu (by the served callback
   * wrapper), so repeated prepare calls give the callback the same wrapper.
   */
  public boolean prepareActionMode(ActionBarHost mode, Menu menu)
  {
    // secondary must be the same ActivityDelegate that destroyActionMode uses; new insets are
    // requested before the callback prepares the menu.
    ViewGroup view =
        ((ActivityDelegate) secondary).subDecor;
    androidx.core.view.ViewCompat.requestApplyInsets(view);

    SupportActionModeWrapper.CallbackWrapper wrapper =
        (SupportActionModeWrapper.CallbackWrapper) primary;
    return wrapper.onPrepareActionMode(mode, menu);
  }

  /**
   * Only 16 or 32 bytes pass; any other size, such as 24, throws before primary changes, so an
   * earlier valid size stays for build.
   */
  public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
    if (keySize != 16 && keySize != 32) {
      throw new InvalidAlgorithmParameterException(
          String.format(
              "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
              keySize));
    }
    primary = keySize;
  }

  /**
   * Copies a drawable so its bitmap parts draw with rounded corners. A LayerDrawable is rebuilt
   * from recursively copied layers, a BitmapDrawable becomes a rounded ShapeDrawable, and any
   * other drawable comes back unchanged.
   */
  public Drawable roundLayers(
      Drawable drawable,
      boolean progress
  )
  {
    if (drawable instanceof LayerDrawable)
    {
      LayerDrawable source =
          (LayerDrawable) drawable;

      int count = source.getNumberOfLayers();

      Drawable[] out =
          new Drawable[count];

      for (int i = 0; i < count; i++)
      {
        int id = source.getId(i);

        // The caller's flag is not passed down; each child is clipped only if its own layer id
        // marks progress, so a background layer is rounded but not clipped.
        boolean isProgressLayer =
            id == android.R.id.progress
                || id == android.R.id.secondaryProgress;

        out[i] =
            roundLayers(
                source.getDrawable(i),
                isProgressLayer
            );
      }

      LayerDrawable layer =
          new LayerDrawable(out);

      // The new LayerDrawable gets only the drawables, so each layer's id, gravity, size and
      // insets are copied back; ProgressBar finds its progress layers by these ids.
      for (int i = 0; i < count; i++)
      {
        layer.setId(
            i,
            source.getId(i)
        );

        layer.setLayerGravity(
            i,
            source.getLayerGravity(i)
        );

        layer.setLayerWidth(
            i,
            source.getLayerWidth(i)
        );

        layer.setLayerHeight(
            i,
            source.getLayerHeight(i)
        );

        layer.setLayerInsetLeft(
            i,
            source.getLayerInsetLeft(i)
        );

        layer.setLayerInsetRight(
            i,
            source.getLayerInsetRight(i)
        );

        layer.setLayerInsetTop(
            i,
            source.getLayerInsetTop(i)
        );

        layer.setLayerInsetBottom(
            i,
            source.getLayerInsetBottom(i)
        );

        layer.setLayerInsetStart(
            i,
            source.getLayerInsetStart(i)
        );

        layer.setLayerInsetEnd(
            i,
            source.getLayerInsetEnd(i)
        );
      }

      return layer;
    }

    if (drawable instanceof BitmapDrawable)
    {
      BitmapDrawable bitmapDrawable =
          (BitmapDrawable) drawable;

      Bitmap bitmap =
          bitmapDrawable.getBitmap();

      // Only the first bitmap is kept; later bitmaps leave secondary as it is.
      if (secondary == null)
      {
        secondary = bitmap;
      }

      // All four corners get a 5 by 5 radius, given as x and y pairs in the eight-entry array.
      float rx = 5;
      float ry = 5;

      RoundRectShape shape =
          new RoundRectShape(
              new float[]{
                  rx, ry,
                  rx, ry,
                  rx, ry,
                  rx, ry
              },
              null,
              null
          );

      ShapeDrawable shapeDrawable =
          new ShapeDrawable(shape);

      // The bitmap repeats across the width and clamps its edge rows down the height, so a narrow
      // bitmap tiles along the bar.
      BitmapShader shader =
          new BitmapShader(
              bitmap,
              Shader.TileMode.REPEAT,
              Shader.TileMode.CLAMP
          );

      shapeDrawable.getPaint()
          .setShader(shader);

      // The source paint's color filter is carried over, so a filter set on the bitmap still
      // applies.
      shapeDrawable.getPaint()
          .setColorFilter(
              bitmapDrawable.getPaint()
                  .getColorFilter()
          );

      // A LEFT, HORIZONTAL ClipDrawable shows a share of its width set by its level, from 0
      // (nothing) to 10000 (all).
      if (progress)
      {
        return new ClipDrawable(
            shapeDrawable,
            Gravity.LEFT,
            ClipDrawable.HORIZONTAL
        );
      }

      return shapeDrawable;
    }

    return drawable;
  }

  /**
   * The parsed value, not the raw text, goes to the panel; the host's adapter refreshes before the
   * panel updates.
   */
  public void applyFilter(String text)
  {
    IntValue current = ((PickerState) primary).current;
    current.set(ValueParser.parse(text));
    EditorPanel panel = (EditorPanel) secondary;
    panel.applyValue(current.value);
    ((PanelHost) EditorPanel.getHost(panel)).adapter.refresh();
    panel.update();
  }

  /**
   * Kind 23 (LauncherUtils' label reset): the labels are saved, so the affected ids go on to the
   * fan-in callback in primary, as the empty case does at once.
   */
  @Override
  public void onDone()
  {
    // Any other kind ignores the call.
    if (kind == 23) {
      ((ItemsCallback) primary).onItemsReady((LinkedHashSet) secondary);
    }
  }

  @Override
  public void onFinish()
  {
  }

  /**
   * primary must be a non-empty list of ProductDetailsParams with no null entries. A violation
   * goes to ErrorReporter.illegalArgument and returns null.
   */
  public StringWrapper buildParams()
  {
    ArrayList productList = (ArrayList) primary;
    if (productList == null || productList.isEmpty()) {
      ErrorReporter.illegalArgument("Details of the products must be provided.");
      return null;
    }
    ArrayList checkedList = (ArrayList) primary;
    if (checkedList != null) {
      for (ProductDetailsParams params : (ArrayList<ProductDetailsParams>) checkedList) {
        if (params == null) {
          ErrorReporter.illegalArgument("ProductDetailsParams cannot be null.");
          return null;
        }
      }
    }
    StringWrapper flowParams = new StringWrapper();
    // XOR with true negates isEmpty, so hasPackage is true when the first product's JSON has a
    // non-empty packageName.
    flowParams.hasPackage = true ^ ((ProductDetailsParams) ((ArrayList) primary).get(0)).params.json.optString("packageName").isEmpty();
    ((ProtoFieldB) secondary).getClass();
    boolean hasOldSku = !(TextUtils.isEmpty(null) && TextUtils.isEmpty((CharSequence) null));

    boolean noExternalId = TextUtils.isEmpty((CharSequence) null);
    if (hasOldSku && !noExternalId) {
      ErrorReporter.illegalArgument("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
      return null;
    }
    flowParams.proto = new ProtoFieldB();
    flowParams.offerList = new ArrayList();
    ArrayList sourceList = (ArrayList) primary;
    ProductList frozenProducts;
    if (sourceList != null) {
      frozenProducts = ProductList.copyOf(sourceList);
    } else {
      frozenProducts = ImmutableObjectList.EMPTY;
    }
    flowParams.productList = frozenProducts;
    return flowParams;
  }

  /** Kind 3: the finger has left the slider, which draws its letters at rest again. */
  @Override
  public void onPause()
  {
    if (kind == 3) {
      ((View) secondary).invalidate();
      return;
    }
    ((AlphabetListener) primary).onPause();
    ((ListenerChain) secondary).next.onPause();
  }

  /**
   * Start and end go both to the selector's bounds and to the lower and upper values of the
   * picker's range. The stored values are then read back into the selector inside one
   * beginUpdate/endUpdate pair.
   */
  public void setRange(int start, int end)
  {
    RangeSelectorView selector = (RangeSelectorView) secondary;
    selector.rangeStart = start;
    selector.rangeEnd = end;
    PickerState state = (PickerState) primary;
    ((RangeValues) state.range.get()).lower.set(start);
    RangeValuesProvider range = state.range;
    ((RangeValues) range.get()).upper.set(end);
    selector.beginUpdate();
    selector.addValue(((RangeValues) range.get()).lower.value);
    selector.addValue(((RangeValues) range.get()).upper.value);
    selector.endUpdate();
  }

  /**
   * Unlike setRange, the picker's range values stay as they were; only the selector's bounds
   * change before endUpdate.
   */
  public void setSize(int start, int end)
  {
    RangeSelectorView selector = (RangeSelectorView) secondary;
    selector.rangeStart = start;
    selector.rangeEnd = end;
    selector.endUpdate();
  }

  @Override
  public void onStart() {
    ((UriHandler) secondary).handle(true, (Uri) primary);
  }

  public void onResult(ItemModel spec)
  {
    // The touch state's drop handler places the stack on the page, as a release over it does.
    ((DropRouter) ((BaseLauncherActivity) (WindowHost) primary).launcherHost.touchController.touchState.dropHandler)
        .drop(spec, 0.0f, 0.0f, (Stack) secondary);
  }

  /**
   * The billing controller gets the result first. The optional consumer then gets true only if
   * setup succeeded and the result reports a connection, so success with connected false gives
   * false.
   */
  public void accept(BillingSetupResult setupResult)
  {
    ((BillingController) secondary).onSetupFinished(setupResult);
    BooleanConsumer consumer = (BooleanConsumer) primary;
    if (consumer != null)
    {
      consumer.accept(
          setupResult.isSuccessful()
              && setupResult.connected
      );
    }
  }

  /** Kind 19: BillingController's submitted pro purchase was verified; the consumer gets true only for an active verified state. */
  public void onPurchaseVerified(EntitlementState state)
  {
    Consumer2 callback = (Consumer2) primary;
    if (callback != null)
    {
      callback.accept(state.isVerified() && state.active);
    }
  }

  /**
   * The current category in primary is detached from the task's listener before the store's
   * listeners hear of the change.
   */
  public void onRemoved(Object result)
  {
    AppCategory removedOption = (AppCategory) result;
    AppCategory currentOption = (AppCategory) primary;
    TaggedHolder task = (TaggedHolder) ((TaggedWrapper2) secondary).target;
    ((DispatchingListener) task.first).onDetach(currentOption);

    // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners that add or remove
    // themselves during the loop do not disturb it.
    for (CategoryListener listener : (CopyOnWriteArrayList<CategoryListener>) ((AppCategoryStore) task.fourth).mListeners)
    {
      listener.onCategoriesChanged();
    }
  }

  /**
   * The range is reset, then an update is opened and closed with no values added.
   */
  public void onCancel() {
    RangeSelectorView selector = (RangeSelectorView) secondary;
    selector.resetRange();
    selector.beginUpdate();
    selector.endUpdate();
  }

  /**
   * Kind 9 stores a copy of the source entry as a new child of the container in primary, ranked
   * after the loaded items.
   */
  public void onLoaded(List list) {
    switch (kind) {
      case 9:
        {
          final EntryRequest accountInfoAsyncTask = (EntryRequest) secondary;
          LargeFolderResizer domainLayerTaskStateManager = (LargeFolderResizer) accountInfoAsyncTask.stateManager;
          LauncherItemEntity sourceEntry = (LauncherItemEntity) accountInfoAsyncTask.source;
          final LauncherItemEntity accountInfo = (LauncherItemEntity) primary;
          final String accountType = (String) accountInfoAsyncTask.key;
          // A null list counts as empty, so the new item gets rank 0.
          if (list == null) {
            list = new ArrayList<>();
          }
          LauncherItemEntity accountHistoryItem = ThemeUtils2.copyAsAppMeta(sourceEntry);
          // If no copy can be made, a DatabaseTask of kind 0 is posted for the key instead of an
          // insert.
          if (accountHistoryItem == null)
          {
            DaoBase.post(new DatabaseTask(accountType, 0));
          }
          else
          {
            // The copy gets id 0 and type 2 and is moved under the container's id and screen.
            accountHistoryItem.id = 0L;
            accountHistoryItem.type = 2;
            accountHistoryItem.containerId = accountInfo.id;
            accountHistoryItem.parentScreenId = accountInfo.screen;
            // Starting at -1 makes an empty list, or one of only nulls, give rank 0; ranks 0, 3
            // and 1 give rank 4.
            int maxOrder = -1;
            for (LauncherItemEntity accountHistoryItem2 : (List<LauncherItemEntity>) list) {
              if (accountHistoryItem2 != null) {
                maxOrder = Math.max(maxOrder, accountHistoryItem2.rank);
              }
            }
            accountHistoryItem.rank = maxOrder + 1;
            // A span of 0 or less in either direction is raised to 1.
            if (accountHistoryItem.spanX <= 0.0f) {
              accountHistoryItem.spanX = 1;
            }
            if (accountHistoryItem.spanY <= 0.0f) {
              accountHistoryItem.spanY = 1;
            }
            // The kind 6 TaggedHolder gets the resizer, key, container and source entry, and
            // receives the insert result through onChanged.
            TaggedHolder insertTask =
                new TaggedHolder(
                    domainLayerTaskStateManager,
                    accountType,
                    accountInfo,
                    sourceEntry,
                    6,
                    false
                );
            HomeMetadataRepository repository = AppContainer.instance.get(HomeMetadataRepository.class);
            repository.insert(accountHistoryItem, (Consumer3) insertTask::onChanged);
          }
          return;
        }
      // Other kinds run a MultiTask on DaoBase with the repository, the loaded list and the
      // selection in primary; a kind 10 CompositeCallback over this holder and the list receives
      // the outcome.
      default:
        {
          AppRepository repository = (AppRepository) ((SelectionController) secondary).repository;
          List selected = (List) primary;
          CompositeCallback callback = new CompositeCallback(10, this, list);
          DaoBase.execute(new MultiTask(repository, list, selected, callback, 6));
          return;
        }
    }
  }

  public void onCancel2() {
  }

  /**
   * Kind 28 (HoloSettingsController's effect spinner, primary the effect labels): the row becomes
   * the effect mode, as TaskDispatcher2 kind 7 does for HoloSettingsPage; the last row and rows
   * past 5 mean none (-1).
   */
  @Override
  public void onValueChanged(int pos)
  {
    HoloSettingsController controller = (HoloSettingsController) secondary;
    String[] labels = (String[]) primary;
    // With 4 labels, pos 0 to 2 stay and pos 3 gives -1; with 8 labels, pos 6 gives -1 because it
    // is over 5, and a negative pos also gives -1.
    controller.effectMode = pos != labels.length - 1 && pos >= 0 && pos <= 5 ? pos : -1;
    // The setting's key is announced after effectMode is written, so anything reacting reads the
    // new mode.
    controller.onSettingChanged(controller.store.effect.key);
  }

  @Override
  public void onDatabaseReady(LauncherDatabase launcherDatabase) {
    // Kind 29 (ShortcutTask 0): the classic shell is built from the app list, then sink runs.
    ThreadUtils.runInBackground(new DispatchRunnable4(17, this));
  }

  /**
   * Kind 12 sets the cached value to 1 and then runs the sync task; any other kind hands the
   * stored LinkedHashSet to the ItemsCallback in primary.
   */
  public void reset()
  {
    switch (kind) {
      // The value is set before the task starts, so the task sees 1.
      case 12:
        CachedResourceValue value = (CachedResourceValue) primary;
        value.setValue(1);
        ((AppSyncTask) secondary).execute();
        return;
      default:
        // The stored selection is handed back, as onDone does for kind 23 (LauncherUtils).
        LinkedHashSet linkedHashSet = (LinkedHashSet) secondary;
        ItemsCallback controller =
            (ItemsCallback) primary;
        controller.onItemsReady(linkedHashSet);
    }
  }

  /**
   * Valid only for holders with a LinearLayout in primary, as inflateHolder builds.
   */
  @Override
  public View getRoot()
  {
    return (LinearLayout) primary;
  }

  @Override
  public DbConnection openDatabase(String fileName)
  {
    try {
      DatabaseInitializer callback = (DatabaseInitializer) secondary;

      // ':memory:' is SQLite's name for an in-memory database with no file, so only other names
      // are resolved to the app's database path.
      if (!fileName.equals(":memory:"))
      {
        fileName = callback.configuration.context.getDatabasePath(fileName).getAbsolutePath();
      }

      // The second argument is true only before initialization has started and for a file path, so
      // fileLock below may be null, and each use checks for that.
      ConnectionLock dbUtil = new ConnectionLock(fileName, !callback.initialized && !callback.initializing && !fileName.equals(":memory:"));

      ReentrantLock lock = dbUtil.threadLock;
      // The thread lock is held for the whole open and released in the finally below, on success
      // and on failure.
      lock.lock();

      try {
        ProcessFileLock fileLock = dbUtil.processLock;
        if (fileLock != null) {
          try {
            // A failure to take the file lock becomes an IllegalStateException that names the
            // file.
            fileLock.acquire();
          } catch (Throwable lockError) {
            throw new IllegalStateException(
                "Unable to open database '" + fileName
                    + "'. Was a proper path / name used in Room's database builder?",
                lockError
            );
          }
        }

        DbConnection frameworkDatabase;
        try {
          // initializing is true only while initializeDatabase runs, so an open from inside it
          // lands here instead of recursing.
          if (callback.initializing) {

            String message = "Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?";

            throw new IllegalStateException(message);
          }

          frameworkDatabase =
              ((DatabaseDriver) primary).openDatabase(fileName);

          // initializing is reset in finally, so a setup that throws does not make the next open
          // fail as recursive.
          if (!callback.initialized) {
            try {
              callback.initializing = true;

              DatabaseInitializer.initializeDatabase(callback, frameworkDatabase);
            } finally {

              callback.initializing = false;
            }
          } else {
            if (callback.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
              SqlUtils.execute(frameworkDatabase,
                  "PRAGMA synchronous = NORMAL");
            } else {

              SqlUtils.execute(frameworkDatabase,
                  "PRAGMA synchronous = FULL");
            }

            DatabaseInitializer.configureConnection(frameworkDatabase);
            callback.openCallback.onOpen(frameworkDatabase);
          }
        } catch (Throwable openError) {
          // On failure the file lock's channel is closed and cleared before the error is rethrown;
          // closing the channel releases any lock taken through it.
          if (fileLock != null) {

            FileChannel fileChannel = (FileChannel) fileLock.channel;
            if (fileChannel != null) {
              try {
                fileChannel.close();
              } finally {

                fileLock.channel = null;
              }
            }
          }
          throw openError;
        }

        // On success the channel is closed too: the file lock covers only opening and setup, while
        // the returned connection stays open.
        if (fileLock != null) {

          FileChannel fileChannel = (FileChannel) fileLock.channel;
          if (fileChannel != null) {
            try {
              fileChannel.close();
            } finally {

              fileLock.channel = null;
            }
          }
        }

        return frameworkDatabase;
      } finally {
        lock.unlock();
      }
    } catch (Throwable undeclared) {
      // rethrow lets checked throwables leave this method, which declares none, without wrapping
      // them.
      throw rethrow(undeclared);
    }
  }

  /**
   * Needs the key size that setKeySize stored in primary and the variant in secondary; if either
   * is missing, Failures.reportUnset gets the message and null is returned if that call returns.
   */
  public com.google.crypto.tink.aead.AesGcmSivParameters build() throws java.security.GeneralSecurityException
  {
    Integer keySize = (Integer) primary;
    if (keySize == null) {
      Failures.reportUnset("Key size is not set");
      return null;
    }
    if ((com.google.crypto.tink.aead.AesGcmSivParameters.Variant) secondary == null) {
      Failures.reportUnset("Variant is not set");
      return null;
    }
    return com.google.crypto.tink.aead.AesGcmSivParameters.builder().setKeySizeBytes(keySize)
        .setVariant((com.google.crypto.tink.aead.AesGcmSivParameters.Variant) secondary).build();
  }

  /**
   * Kind 24 over an EditPreviewAction (secondary) and the cards its span displaced (primary):
   * the cells come nearest the touch first, and each takes the first card when its span is free
   * there on the preview grid; done once every card has a place.
   */
  @Override
  public boolean accept2(GridPoint cell) {
    ArrayList displaced = (ArrayList) primary;
    if (displaced.isEmpty()) {
      return true;
    }
    GridDragManager manager = ((EditPreviewAction) secondary).dragManager;
    Deletable card = (Deletable) displaced.get(0);
    int spanX = ClampUtils.clamp((int) card.getMetaData().spanH, 0, manager.columns);
    int spanY = ClampUtils.clamp((int) card.getMetaData().spanV, 0, manager.rows);
    if (manager.secondaryGrid.isAreaFree(cell.x, spanX, cell.y, spanY)) {
      // remove(0) takes the same card that was measured, so the list shrinks by one card per
      // placement.
      manager.secondaryGrid.placeItem((Deletable) displaced.remove(0), cell.x, cell.y);
    }
    // false asks for the next cell; a card that did not fit stays first and is tried again there.
    return false;
  }

  @Override
  public void onValue(AppCategory option) {
    switch (kind) {
      case 24:
        CategoryAppListPage editor = (CategoryAppListPage)
            secondary;
        ArrayList primaryList =
            (ArrayList) primary;
        int optionId = option.categoryId;
        // An empty selection only shows a toast. Otherwise both buttons are disabled before
        // the move starts.
        if (primaryList.isEmpty()) {
          ToastUtil.show(R.string.category_select_app_first);
        } else {

          ((CategoryAppListBinding) editor.binding).moveCategory.setEnabled(false);
          ((CategoryAppListBinding) editor.binding).selectAll.setEnabled(false);
          LauncherUtils.fetchItemsChain(
              editor.dataService,
              primaryList,
              optionId,
              new TaggedWrapper2(
                  3, editor)::accept);
        }
        return;
      // A row of IconLabelUtils.showCategoryPanel: the panel closes and the pick goes on.
      case 27:
        ((DialogView) primary).onDismissRequested();
        ((PanelCallback) secondary).onValue(option);
        return;
      // Other kinds hide the loading view in primary before passing the option to the listener in
      // secondary.
      default:
        ((LoadingView) primary).hide();
        ((ValueListener2) secondary)
            .onValue(option);
    }
  }

  /**
   * On response code 0, the products are copied into a list for a kind 19 CompositeCallback and
   * the purchase query starts. Then each product with offers has its trial length logged and
   * broadcast locally as action_pro_update. Any other code goes to the page callback's
   * onQueryFailed when a callback is set.
   */
  @Override
  public void onPurchaseResult(BillingSetupResult result, DetailsQueryResult queryResult) {
    RevenuePage store = (RevenuePage) secondary;
    List<ProductInfo> list = (List) queryResult.items;
    ArrayList arrayList = new ArrayList();
    int responseCode = result.responseCode;
    if (responseCode == 0) {
      arrayList.addAll(list);
      ((BillingController) primary).queryPurchases(store.repository.getProductIds(), new CompositeCallback(19, this, arrayList));
      for (ProductInfo subscriptionUpdateResponse : list)
      {
        List offers = subscriptionUpdateResponse.offers;
        if (offers != null && !offers.isEmpty()) {
          TrialPeriod trialPeriod = TrialPeriod.fromOffers(offers);
          int trialDays;
          // Offers that give no TrialPeriod report 0 days, and the log and broadcast still go out.
          if (trialPeriod == null) {
            trialDays = 0;
          } else {
            trialDays = trialPeriod.days;
          }
          RevenueActivityCallback listener = store.callback;
          if (listener != null)
          {
            RevenueActivity activity = (RevenueActivity) listener.activity;
            RevenueActivity.logBillingEvent("free_trial_info", null,
                new AnalyticsParam("free_trial_days", String.valueOf(trialDays), null, null));
            Intent intent = new Intent("action_pro_update");
            intent.putExtra("free_trial", trialDays);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
          }
        }

      }
    } else {
      RevenueActivityCallback failedListener = store.callback;
      if (failedListener != null) {
        failedListener.onQueryFailed(responseCode);
      }
    }
  }

  // Kind 2 (ExecutorCall): the delegate's outcome goes to the caller's callback on the call's
  // executor; a response that comes after the call was cancelled is a failure.
  @Override
  public void onResponse(ApiCall call, ApiResponse response)
  {
    ExecutorCall owner = (ExecutorCall) secondary;
    CallCallback callback = (CallCallback) primary;
    owner.callbackExecutor.execute(() -> {
      if (owner.delegate.isCanceled()) {
        callback.onFailure(call, new IOException("Canceled"));
      } else {
        callback.onResponse(call, response);
      }
    });
  }

  /**
   * Failures skip the cancel check and reach the callback unchanged, on the call's executor.
   */
  @Override
  public void onFailure(ApiCall call, Throwable error)
  {
    ExecutorCall owner = (ExecutorCall) secondary;
    CallCallback callback = (CallCallback) primary;
    owner.callbackExecutor.execute(() -> callback.onFailure(call, error));
  }

  /**
   * Takes secondary before primary, unlike the four-argument form; fromModel relies on this order.
   */
  public MultiTypeHolder(int kind, Object secondary, Object primary)
  {
    this.kind = kind;
    this.secondary = secondary;
    this.primary = primary;
  }

  /**
   * Here the slots come in primary, secondary order and kind comes last.
   */
  public MultiTypeHolder(Object primary, Object secondary, boolean unused, int kind)
  {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
  }

  /**
   * Kind 29 holder for the database-ready path: primary is the app list and secondary the sink.
   */
  public MultiTypeHolder(HostedTask source, List list, TaskRunnable4 sink)
  {
    kind = 29;
    this.primary = list;
    this.secondary = sink;
  }

  /**
   * Kind 1 holder for applyDrawables; secondary starts null so roundLayers can keep the first
   * bitmap there.
   */
  public MultiTypeHolder(AbsSeekBar seekBar)
  {
    kind = 1;
    this.primary = seekBar;
  }

  /**
   * Kind 17 holder for openDatabase: secondary is the initializer and primary the driver that
   * opens each connection.
   */
  public MultiTypeHolder(DatabaseInitializer manager, DatabaseDriver driver)
  {
    kind = 17;
    this.secondary = manager;
    this.primary = driver;
  }

  /**
   * Both slots start null and must be set before any method that casts them.
   */
  public MultiTypeHolder(int kind)
  {
    this.kind = kind;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased, so the throwable leaves as it is; the
    // RuntimeException return type lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
