package unnamed;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.security.DigestException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.xmlpull.v1.XmlPullParser;

public abstract class AppUtils6 {
   /**
    * The single tracker read by getInstance and used by setHandle; both hold the class lock, and
    * setHandle also locks the tracker itself while changing its handle.
    */
   public static GestureTracker sInstance;
   public static final IntToken token = new IntToken(14);
   public static final Object lock = new Object();
   public static final SizedToken sizedToken = new SizedToken(28);

   /**
    * Returns the grid and dock sizes for the home view, or null after logging when dockPosition is
    * not 1, 2 or 3. Position 2 stacks the dock under the grid and is computed here. Positions 1
    * and 3 share layoutWithSideDock, so bottomInset only matters for position 2 and sideInset only
    * for the others.
    */
   public static LayoutBounds layoutHomeScreen(View homeView, int bottomInset, int sideInset, int width,
         int height, int dockPosition) {
      LayoutBounds bounds;
      if (dockPosition == 2) {
         ClassicSettings settings = ((ServiceRegistry2) AppContainer.instance)
               .get(ClassicSettings.class);
         int rows = settings.getDockRows();
         int dockRows;
         // The dock adds its rows only when dockEnabled is true; otherwise every row goes to the
         // grid.
         if ((Boolean) settings.dockEnabled.getValue()) {
            dockRows = (Integer) ((CachedResourceValue) ((TaggedHolder3) settings.dockColumnsSourceAlt.get()).secondary)
                  .getValue();
         } else {
            dockRows = 0;
         }
         // Vertical space left after padding and the bottom inset; the grid, dock and spacing are
         // all carved out of it.
         int available = height - homeView.getPaddingTop() - homeView.getPaddingBottom() - bottomInset;
         int totalRows = rows + dockRows;
         // A gap of about 0.618 of one row (of totalRows + 1) is kept, clamped between the dipToPx
         // results for 20 and 40, and the rest is split into equal rows. Example: available 1800,
         // 5 grid rows and 1 dock row, clamp bounds 40 and 80: 1800 / 7 = 257, times 0.618 gives
         // 158, clamped to 80; (1800 - 80) / 6 = 286 per row. A totalRows of zero would divide by
         // zero.
         int cellHeight = (available - ClampUtils.clamp((int) (available / (totalRows + 1) * 0.618F),
               AppUtils5.dipToPx(20.0F), AppUtils5.dipToPx(40.0F))) / totalRows;
         int gridHeight = rows * cellHeight;
         int dockHeight = cellHeight * dockRows;
         bounds = new LayoutBounds();
         bounds.gridHeight = gridHeight;
         // Spacing takes the leftover, so it also absorbs what the integer division rounded away:
         // 1800 - 1430 - 286 = 84 in the example above.
         bounds.spacing = available - gridHeight - dockHeight;
         bounds.dockHeight = dockHeight;
      } else if (dockPosition == 3) {
         bounds = layoutWithSideDock(homeView, sideInset, width, height);
      } else if (dockPosition == 1) {
         bounds = layoutWithSideDock(homeView, sideInset, width, height);
      } else {
         bounds = null;
      }
      if (bounds == null) {
         Logger5.logIssue("layoutHomeScreen unknown dockPosition : " + dockPosition);
      }
      return bounds;
   }

   /**
    * Sizes a layout whose dock sits beside the grid as one extra column spanning the full height.
    * When the dock is disabled the dock column count, dockWidth and dockHeight are all zero.
    */
   public static LayoutBounds layoutWithSideDock(View homeView, int sideInset, int width, int height) {
      ClassicSettings settings = ((ServiceRegistry2) AppContainer.instance)
            .get(ClassicSettings.class);
      int rows = settings.getDockRows();
      int columns = settings.getDockColumns();
      int dockColumns = ((Boolean) settings.dockEnabled.getValue()).booleanValue() ? 1 : 0;
      int available = height - homeView.getPaddingTop() - homeView.getPaddingBottom();
      // Reserves a gap near 0.382 of one row, clamped between the dipToPx results for 12 and 20,
      // then divides and multiplies by rows so the grid height is a whole multiple of the row
      // count. Example: available 1800, 5 rows, bounds 24 and 40: 1800 / 6 = 300, times 0.382
      // gives 114, clamped to 40; (1760 / 5) * 5 = 1760, leaving spacing 40. Zero rows would
      // divide by zero.
      int gridHeight = (available - ClampUtils.clamp((int) (available / (rows + 1) * 0.38200003F),
            AppUtils5.dipToPx(12.0F), AppUtils5.dipToPx(20.0F))) / rows * rows;
      int spacing = available - gridHeight;
      // Width is shared equally by the grid columns and the dock column after padding and, only
      // when the dock is shown, the side inset, with a negative inset counted as 0. Example: width
      // 1080, no padding, inset 60, 4 columns plus dock: (1080 - 60) / 5 = 204, so gridWidth 816
      // and dockWidth 204.
      int cellWidth = (width - homeView.getPaddingStart() - homeView.getPaddingEnd()
            - (dockColumns != 0 ? Math.max(0, sideInset) : 0)) / (columns + dockColumns);
      int dockWidth = cellWidth * dockColumns;
      LayoutBounds bounds = new LayoutBounds();
      bounds.gridHeight = gridHeight;
      bounds.gridWidth = cellWidth * columns;
      bounds.spacing = spacing;
      bounds.dockHeight = dockColumns == 0 ? 0 : height;
      bounds.dockWidth = dockWidth;
      return bounds;
   }

   /**
    * Without a theme only the attribute set's own values are resolved against the resources; with
    * a theme, theme attributes resolve too, using no default style attribute and no default style
    * resource.
    */
   public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet set,
         int[] attrs) {
      if (theme == null) {
         return resources.obtainAttributes(set, attrs);
      }
      return theme.obtainStyledAttributes(set, attrs, 0, 0);
   }

   /**
    * Loads the named class and creates it through its declared no-argument constructor. A missing
    * class is reported as IllegalArgumentException, and any reflective failure goes to
    * throwInstantiateError, which rethrows it as a RuntimeException naming the class.
    */
   public static void parseModule(String className) {
      Class moduleClass;
      try {
         moduleClass = Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
      }
      Object module;
      try {
         module = moduleClass.getDeclaredConstructor().newInstance();
      } catch (InstantiationException | IllegalAccessException | NoSuchMethodException
            | InvocationTargetException e) {
         throwInstantiateError(moduleClass, e);
         // unreachable: the helper always throws
         throw null;
      }
      throw new RuntimeException(ConcatHelpers.concatObject(module, "Expected instanceof GlideModule, but found: "));
   }

   /**
    * Builds a detached copy of a TextView. copyTextAttributes supplies the text and styling, then
    * the background, the four relative compound drawables, their padding and tint list, and the
    * minimum sizes are added. Drawables pass through clearAnimationTint, so the copy gets its own
    * mutated instances, and a drawable without a constant state becomes null instead of being
    * shared.
    */
   public static TextView copyTextView(TextView source) {
      TextView copy = copyTextAttributes(source);
      copy.setBackground(clearAnimationTint(source.getBackground()));
      Drawable[] compoundDrawables = source.getCompoundDrawablesRelative();
      copy.setCompoundDrawablesRelativeWithIntrinsicBounds(clearAnimationTint(compoundDrawables[0]),
            clearAnimationTint(compoundDrawables[1]), clearAnimationTint(compoundDrawables[2]),
            clearAnimationTint(compoundDrawables[3]));
      copy.setCompoundDrawablePadding(source.getCompoundDrawablePadding());
      androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(copy, androidx.core.widget.TextViewCompat.getCompoundDrawableTintList(source));
      // Minimum sizes are copied only when non-negative; a negative value is skipped and the new
      // view keeps its own default.
      if (source.getMinWidth() >= 0) {
         copy.setMinWidth(source.getMinWidth());
      }
      if (source.getMinHeight() >= 0) {
         copy.setMinHeight(source.getMinHeight());
      }
      return copy;
   }

   /** A separate, mutable copy of the drawable (its constant state's new drawable), or null. */
   public static Drawable mutateDrawableCopy(Drawable drawable) {
      if (drawable == null) {
         return null;
      }
      Drawable.ConstantState state = drawable.getConstantState();
      Drawable copy = state != null ? state.newDrawable() : drawable;
      return copy.mutate();
   }

   public static TableSchema readTableSchema(DbConnection connection, String tableName) {
      DbStatement columnStatement = connection.prepare("PRAGMA table_info(`" + tableName + "`)");
      Map columns;
      try {
         // No rows gives an empty column map; the column indexes are looked up only once a first
         // row exists.
         if (!columnStatement.step()) {
            columns = java.util.Collections.emptyMap();
         } else {
            int nameIndex = FutureUtil.columnIndex(columnStatement, "name");
            int typeIndex = FutureUtil.columnIndex(columnStatement, "type");
            int notNullIndex = FutureUtil.columnIndex(columnStatement, "notnull");
            int primaryKeyIndex = FutureUtil.columnIndex(columnStatement, "pk");
            int defaultValueIndex = FutureUtil.columnIndex(columnStatement, "dflt_value");
            EntryMapBuilder columnsBuilder = new EntryMapBuilder();
            do {
               String name = columnStatement.getText(nameIndex);
               String type = columnStatement.getText(typeIndex);
               // notnull is read as 0 or non-zero, pk as the column's position in the primary key
               // (0 when it is not part of it), and a null dflt_value stays null instead of
               // becoming text.
               boolean notNull = columnStatement.getLong(notNullIndex) != 0L;
               int primaryKeyPosition = (int) columnStatement.getLong(primaryKeyIndex);
               String defaultValue = columnStatement.isNull(defaultValueIndex) ? null
                     : columnStatement.getText(defaultValueIndex);
               columnsBuilder.put(name, new TableColumn(primaryKeyPosition, 2, name, type, defaultValue, notNull));
            } while (columnStatement.step());
            columns = columnsBuilder.build();
         }
      } catch (Throwable e) {
         kotlin.jdk7.AutoCloseableKt.closeFinally(columnStatement, e);
         throw e;
      }
      kotlin.jdk7.AutoCloseableKt.closeFinally(columnStatement, null);

      DbStatement foreignKeyStatement = connection.prepare("PRAGMA foreign_key_list(`" + tableName + "`)");
      EntrySetBuilder foreignKeys;
      try {
         int idIndex = FutureUtil.columnIndex(foreignKeyStatement, "id");
         int sequenceIndex = FutureUtil.columnIndex(foreignKeyStatement, "seq");
         int tableIndex = FutureUtil.columnIndex(foreignKeyStatement, "table");
         int onDeleteIndex = FutureUtil.columnIndex(foreignKeyStatement, "on_delete");
         int onUpdateIndex = FutureUtil.columnIndex(foreignKeyStatement, "on_update");
         // readForeignKeyRows first reads every foreign key row into a list, and reset rewinds the
         // statement so the loop below walks the same rows a second time.
         List mappings = AppUtils.readForeignKeyRows(foreignKeyStatement);
         foreignKeyStatement.reset();
         EntrySetBuilder foreignKeysBuilder = new EntrySetBuilder();
         while (foreignKeyStatement.step()) {
            // Only the row with seq 0 opens a key, since a multi-column key has one row per column
            // under the same id. Example: rows (id 0, seq 0, a to x) and (id 0, seq 1, b to y)
            // give one key from [a, b] to [x, y], in the order the mappings list holds them.
            if (foreignKeyStatement.getLong(sequenceIndex) != 0L) {
               continue;
            }
            int id = (int) foreignKeyStatement.getLong(idIndex);
            ArrayList fromColumns = new ArrayList<>();
            ArrayList toColumns = new ArrayList<>();
            ArrayList matchingMappings = new ArrayList<>();
            for (Object mapping : mappings) {
               if (((ForeignKeyMapping) mapping).id == id) {
                  matchingMappings.add(mapping);
               }
            }
            for (ForeignKeyMapping mapping : (ArrayList<ForeignKeyMapping>) matchingMappings) {
               fromColumns.add(mapping.fromColumn);
               toColumns.add(mapping.toColumn);
            }
            foreignKeysBuilder.add(new TableForeignKey(foreignKeyStatement.getText(tableIndex),
                  foreignKeyStatement.getText(onDeleteIndex), foreignKeyStatement.getText(onUpdateIndex),
                  fromColumns, toColumns));
         }
         foreignKeys = foreignKeysBuilder.build();
      } catch (Throwable e) {
         kotlin.jdk7.AutoCloseableKt.closeFinally(foreignKeyStatement, e);
         throw e;
      }
      kotlin.jdk7.AutoCloseableKt.closeFinally(foreignKeyStatement, null);

      DbStatement indexStatement = connection.prepare("PRAGMA index_list(`" + tableName + "`)");
      EntrySetBuilder indices;
      try {
         int nameIndex = FutureUtil.columnIndex(indexStatement, "name");
         int originIndex = FutureUtil.columnIndex(indexStatement, "origin");
         int uniqueIndex = FutureUtil.columnIndex(indexStatement, "unique");
         if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
            indices = null;
         } else {
            EntrySetBuilder indicesBuilder = new EntrySetBuilder();
            boolean complete = true;
            while (indexStatement.step()) {
               // Only indices with origin c, those made by CREATE INDEX, are collected; indices
               // that SQLite made for UNIQUE or PRIMARY KEY constraints are skipped.
               if (!"c".equals(indexStatement.getText(originIndex))) {
                  continue;
               }
               TableIndex index = AppUtils.readIndex(connection, indexStatement.getText(nameIndex),
                     indexStatement.getLong(uniqueIndex) == 1L);
               if (index == null) {
                  // an unreadable index makes the whole index set unknown
                  complete = false;
                  break;
               }
               indicesBuilder.add(index);
            }
            indices = complete ? indicesBuilder.build() : null;
         }
      } catch (Throwable e) {
         kotlin.jdk7.AutoCloseableKt.closeFinally(indexStatement, e);
         throw e;
      }
      kotlin.jdk7.AutoCloseableKt.closeFinally(indexStatement, null);
      return new TableSchema(tableName, columns, foreignKeys, indices);
   }

   /**
    * Schedules the given activity to start about 350 ms from now, then ends this app's background
    * processes and its own process. The alarm is set first because the process is ended right
    * after it; System.exit follows killProcess.
    */
   public static void restartApp(Context context, Class activityClass) {
      PendingIntent activity = PendingIntent.getActivity(context, 777, new Intent(context, activityClass), 335544320);
      ((AlarmManager) context.getSystemService("alarm")).set(1, System.currentTimeMillis() + 350L, activity);
      ((ActivityManager) AppEnvironment.context.getSystemService("activity"))
            .killBackgroundProcesses(AppEnvironment.context.getPackageName());
      android.os.Process.killProcess(android.os.Process.myPid());
      System.exit(0);
   }

   /**
    * Maps the widget's local bounds into root's coordinates by walking up the parent chain. At
    * each level the view's transform matrix is applied (skipped for skipView), the view's left and
    * top are added, and the parent's scroll is subtracted. Example: a 100 by 50 widget at left 10,
    * top 20 in an unscrolled parent that is root gives (10, 20, 110, 70). If root is not an
    * ancestor, the walk stops at the first parent that is not a View.
    */
   public static void mapRectToAncestor(View widget, View root, View skipView, RectF result) {
      result.set(0.0F, 0.0F, (float) widget.getWidth(), (float) widget.getHeight());

      while (widget != root) {
         if (widget != skipView) {
            widget.getMatrix().mapRect(result);
         }

         // The matrix is applied before the offset because it works around the view's own origin;
         // only after that is the rectangle moved into parent coordinates.
         result.offset((float) widget.getLeft(), (float) widget.getTop());
         ViewParent viewParent = widget.getParent();
         if (!(viewParent instanceof View)) {
            break;
         }

         widget = (View) viewParent;
         // Scroll belongs to the parent, so it is subtracted after stepping up; this includes
         // root's own scroll when root is reached.
         result.offset((float) (-widget.getScrollX()), (float) (-widget.getScrollY()));
      }
   }

   /**
    * True only on Android 12 (API S) or later, when the action asks for authentication and the
    * keyguard service reports the device as locked; older releases and a missing keyguard service
    * give false.
    */
   public static boolean requiresUnlock(Context context, Notification.Action action) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && action.isAuthenticationRequired()) {
         KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
         if (keyguardManager != null && keyguardManager.isDeviceLocked()) {
            return true;
         }
      }
      return false;
   }

   /**
    * A failed task resumes the delegate with a HandlerCreationError wrapping the exception;
    * otherwise the task's value is passed. With undispatched set, delegate must be a
    * DispatchedContinuation or the cast throws.
    */
   public static final void resume(DispatchedTask task, Continuation delegate, boolean undispatched) {
      // The state is taken once and passed to both takeException and unboxResult, so both work
      // from the same value.
      Object state = task.takeState();
      Throwable exception = task.takeException(state);
      Object result;
      if (exception != null) {
         result = new HandlerCreationError(exception);
      } else {
         result = task.unboxResult(state);
      }

      if (undispatched) {
         DispatchedContinuation dispatched = (DispatchedContinuation) delegate;
         Continuation continuation = dispatched.continuation;
         Object countOrElement = dispatched.countOrElement;
         ContextChain context = continuation.getContext();
         // Installs the continuation's thread context for countOrElement and keeps the previous
         // value; when anything was installed, an undispatched completion is registered to track
         // it.
         Object oldValue = ThreadContextUtil.updateThreadContext2(context, countOrElement);
         ThreadLocalCoroutine undispatchedCompletion;
         if (oldValue != ThreadContextUtil.NO_THREAD_ELEMENTS_TOKEN) {
            undispatchedCompletion = ThreadLocalCoroutine.updateUndispatched(continuation, context, oldValue);
         } else {
            undispatchedCompletion = null;
         }

         try {
            continuation.resumeWith(result);
         } finally {
            // The old context is restored unless an undispatched completion exists and
            // clearThreadLocal returns false; being in finally, this runs even when resumeWith
            // throws.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadLocal()) {
               ThreadContextUtil.restoreThreadContext2(context, oldValue);
            }
         }
         return;
      }
      // Without undispatched, the delegate's own resumeWith decides how and where the continuation
      // runs.
      delegate.resumeWith(result);
   }

   /**
    * Sends the PendingIntent with fillInIntent merged in and returns 1 when sent or 2 when it was
    * cancelled. On API 34 and later, options with a background start mode are attached when the
    * intent targets an activity or forceOptions is set; the mode passed is 4 from API 36 and 1
    * below it.
    */
   public static int sendPendingIntent(Context context, PendingIntent pendingIntent, Intent fillInIntent,
         boolean forceOptions) {
      try {
         int sdkInt = Build.VERSION.SDK_INT;
         Bundle options;
         if (sdkInt >= 34 && (forceOptions || pendingIntent.isActivity())) {
            ActivityOptions activityOptions = ActivityOptions.makeBasic();
            CompatHelper.setBackgroundStartMode(activityOptions, sdkInt >= 36 ? 4 : 1);
            options = activityOptions.toBundle();
         } else {
            options = null;
         }
         if (options == null) {
            pendingIntent.send(context, 0, fillInIntent);
         } else {
            pendingIntent.send(context, 0, fillInIntent, null, null, null, options);
         }
         return 1;
      } catch (PendingIntent.CanceledException e) {
         return 2;
      }
   }

   /**
    * Returns 3 without sending when the action needs the device unlocked, otherwise the result of
    * sendPendingIntent. When the action has remote inputs, the same reply text (an empty string
    * for null) is stored under every input's result key before the results are added to the
    * fill-in intent; null entries in the inputs array are skipped.
    */
   public static int sendAction(Context context, Notification.Action action, CharSequence reply) {
      if (requiresUnlock(context, action)) {
         return 3;
      }
      PendingIntent actionIntent = action.actionIntent;
      Intent intent = new Intent();
      RemoteInput[] remoteInputs = action.getRemoteInputs();
      if (remoteInputs != null && remoteInputs.length != 0) {
         Bundle results = new Bundle();
         String replyText = reply == null ? "" : reply.toString();
         for (RemoteInput input : remoteInputs) {
            if (input != null) {
               results.putCharSequence(input.getResultKey(), replyText);
            }
         }
         RemoteInput.addResultsToIntent(remoteInputs, intent, results);
      }
      return sendPendingIntent(context, actionIntent, intent, false);
   }

   /**
    * Creates a new TextView in the source's context with its text, transformation, typeface, paint
    * flags, size, colors, spacing, gravity, line limit, ellipsis, directions, alignment and
    * relative padding; backgrounds and compound drawables are left to copyTextView.
    */
   public static TextView copyTextAttributes(TextView source) {
      TextView copy = new TextView(source.getContext());
      copy.setText(source.getText());
      copy.setTransformationMethod(source.getTransformationMethod());
      copy.setTypeface(source.getTypeface());
      copy.setPaintFlags(source.getPaintFlags());
      // getTextSize returns pixels, so the size is set in pixels too; setting it as sp would scale
      // it a second time.
      copy.setTextSize(TypedValue.COMPLEX_UNIT_PX, source.getTextSize());
      copy.setTextColor(source.getTextColors());
      copy.setIncludeFontPadding(source.getIncludeFontPadding());
      copy.setLetterSpacing(source.getLetterSpacing());
      copy.setLineSpacing(source.getLineSpacingExtra(), source.getLineSpacingMultiplier());
      copy.setGravity(source.getGravity());
      copy.setMaxLines(source.getMaxLines());
      copy.setEllipsize(source.getEllipsize());
      copy.setLayoutDirection(source.getLayoutDirection());
      copy.setTextDirection(source.getTextDirection());
      copy.setTextAlignment(source.getTextAlignment());
      copy.setPaddingRelative(source.getPaddingStart(), source.getPaddingTop(), source.getPaddingEnd(),
            source.getPaddingBottom());
      // The copy is hidden from accessibility services, so it is not announced alongside the
      // source.
      copy.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      return copy;
   }

   /**
    * Delegates to throwIfFatal and returns normally for any other throwable.
    */
   public static void rethrowFatal(Throwable e) {
      throwIfFatal(e);
   }

   /**
    * Rethrows virtual machine errors, ThreadDeath and LinkageError unchanged and returns for
    * everything else, so a caller catching Throwable can still let these escape.
    */
   public static void throwIfFatal(Throwable e) {
      if (e instanceof VirtualMachineError) {
         throw (VirtualMachineError) e;
      }
      if (e instanceof ThreadDeath) {
         throw (ThreadDeath) e;
      }
      if (e instanceof LinkageError) {
         throw (LinkageError) e;
      }
   }

   public static void throwInstantiateError(Class moduleClass, ReflectiveOperationException e) {
      throw new RuntimeException("Unable to instantiate GlideModule implementation for " + moduleClass, e);
   }

   public static synchronized void setHandle(String handle) {
      GestureTracker tracker = AppUtils6.sInstance;
      if (tracker != null) {
         synchronized (tracker) {
            tracker.handle = handle;
         }
      }
   }

   /**
    * True when the name is 1 to 16 lowercase letters, digits or underscores and CommandRegistry
    * finds nothing under it. Example: my_cmd passes the pattern, while My-Cmd or a 17-character
    * name fail it; null is rejected before matching.
    */
   public static boolean isAvailableName(String name) {
      return name != null && name.matches("[a-z0-9_]{1,16}") && CommandRegistry.INSTANCE.find(name) == null;
   }

   /**
    * The message is formatted only when the check fails, so a passing check does no string work.
    */
   public static void checkArgument(boolean condition, String format, Object... args) {
      if (!condition) {
         throw new IllegalArgumentException(String.format(format, args));
      }
   }

   // True for any byte outside the UTF-8 continuation range 0x80..0xBF.
   public static boolean isNotTrailingByte(byte value) {
      return value > -65;
   }

   /**
    * Compares the digests behind two signature algorithm IDs: 1 when the first uses digest 2
    * (SHA-512) and the second digest 1 (SHA-256), -1 for the reverse, 0 when they match. An
    * unknown digest on either side is logged and also gives 0. verifySigner uses this to prefer
    * the stronger digest.
    */
   public static int compareContentDigestAlgorithms(int sigAlgorithm1, int sigAlgorithm2) {
      int digestAlgorithm1 = getContentDigestAlgorithm(sigAlgorithm1);
      int digestAlgorithm2 = getContentDigestAlgorithm(sigAlgorithm2);
      if (digestAlgorithm1 != 1) {
         if (digestAlgorithm1 == 2) {
            if (digestAlgorithm2 == 1) {
               return 1;
            }
            if (digestAlgorithm2 == 2) {
               return 0;
            }
            Logger3.warn(ConcatHelpers.concatIntString(digestAlgorithm2, "Unknown digestAlgorithm2: "));
         } else {
            Logger3.warn(ConcatHelpers.concatIntString(digestAlgorithm1, "Unknown digestAlgorithm1: "));
         }
      } else {
         if (digestAlgorithm2 == 1) {
            return 0;
         }
         if (digestAlgorithm2 == 2) {
            return -1;
         }
         Logger3.warn(ConcatHelpers.concatIntString(digestAlgorithm2, "Unknown digestAlgorithm2: "));
      }
      return 0;
   }

   /**
    * Maps content digest 1 to SHA-256 and 2 to SHA-512; any other value is logged and gives null.
    */
   public static String getContentDigestAlgorithmJcaName(int digestAlgorithm) {
      if (digestAlgorithm != 1) {
         if (digestAlgorithm == 2) {
            return "SHA-512";
         }
         Logger3.warn(ConcatHelpers.concatIntString(digestAlgorithm, "Unknown content digest algorthm: "));
         return null;
      }
      return "SHA-256";
   }

   /**
    * Reads a 4-byte length in the buffer's byte order and returns the following bytes as a slice,
    * moving source past both. Example: length 3 followed by 3 bytes gives a 3-byte slice and moves
    * source 7 bytes forward. Fewer than 4 bytes or a negative length gives null after reporting; a
    * length beyond what remains throws IOException.
    */
   public static ByteBuffer getLengthPrefixedSlice(ByteBuffer source) throws IOException {
      if (source.remaining() >= 4) {
         int length = source.getInt();
         if (length >= 0) {
            if (length > source.remaining()) {
               throw new IOException(ConcatHelpers.buildIntString(length,
                     "Length-prefixed field longer than remaining buffer. Field length: ", ", remaining: ")
                     .append(source.remaining()).toString());
            }
            return getByteBuffer(source, length);
         }
         Logger3.warn("Negative length");
         return null;
      }
      ErrorReporter5.reportRemaining(source.remaining(),
            "Remaining buffer too short to contain length of length-prefixed field. Remaining: ");
      return null;
   }

   /**
    * Returns the next size bytes as a view sharing source's content and moves source forward by
    * size. The limit is narrowed only to take the slice and is restored in finally, so source
    * keeps its original limit even if slicing fails.
    */
   public static ByteBuffer getByteBuffer(ByteBuffer source, int size) {
      if (size >= 0) {
         int originalLimit = source.limit();
         int position = source.position();
         int limit = size + position;
         // A limit below position catches int overflow of size + position; a negative size instead
         // gives null after logging.
         if (limit < position || limit > originalLimit) {
            throw new BufferUnderflowException();
         }
         ((Buffer) source).limit(limit);
         ByteBuffer result;
         try {
            result = source.slice();
            // A slice starts in big-endian order, so source's order is copied to keep
            // little-endian reads working on the result.
            result.order(source.order());
            ((Buffer) source).position(limit);
         } finally {
            ((Buffer) source).limit(originalLimit);
         }
         return result;
      }
      Logger3.warn(ConcatHelpers.concatIntString(size, "size: "));
      return null;
   }

   // Writes the value little-endian into bytes 1..4 of the array.
   public static void setUnsignedInt32LittleEndian(byte[] result, int value) {
      result[1] = (byte) (value & 0xff);
      result[2] = (byte) (value >>> 8 & 0xff);
      result[3] = (byte) (value >>> 16 & 0xff);
      result[4] = (byte) (value >>> 24 & 0xff);
   }

   /**
    * Verifies one signer block holding length-prefixed signed data, signatures and public key. It
    * picks the strongest supported signature and checks it over the signed data. It then checks
    * that the digest and signature records list the same algorithms, that this signer's digest
    * agrees with any earlier signer's, and that the first certificate carries the same public key.
    * Failures throw SecurityException or IOException; the certificates are returned in listed
    * order.
    */
   public static X509Certificate[] verifySigner(ByteBuffer signerBlock, HashMap contentDigests,
         CertificateFactory certFactory) throws IOException {
      ByteBuffer signedData = getLengthPrefixedSlice(signerBlock);
      ByteBuffer signatures = getLengthPrefixedSlice(signerBlock);
      byte[] publicKeyBytes = readLengthPrefixedByteArray(signerBlock);
      ArrayList signaturesSigAlgorithms = new ArrayList<>();
      byte[] contentDigest = null;
      int signatureCount = 0;
      int bestSigAlgorithm = -1;
      byte[] bestSigAlgorithmSignatureBytes = null;
      while (signatures.hasRemaining()) {
         signatureCount++;
         try {
            ByteBuffer signature = getLengthPrefixedSlice(signatures);
            if (signature.remaining() < 8) {
               throw new SecurityException("Signature record too short");
            }
            int sigAlgorithm = signature.getInt();
            // Every algorithm ID, supported or not, is recorded in order, because this list must
            // later equal the one built from the digest records.
            signaturesSigAlgorithms.add(Integer.valueOf(sigAlgorithm));
            // Only IDs 513, 514, 769 and 257 to 260 can be chosen; other records are skipped but
            // still counted and recorded.
            if (sigAlgorithm != 513 && sigAlgorithm != 514 && sigAlgorithm != 769) {
               switch (sigAlgorithm) {
                  case 257:
                  case 258:
                  case 259:
                  case 260:
                     break;
                  default:
                     continue;
               }
            }
            // A later signature replaces the current best only if its digest compares strictly
            // higher, so for equal digests the first one listed is kept. Example: 259 (SHA-256)
            // followed by 260 (SHA-512) ends with 260.
            if (bestSigAlgorithm != -1 && compareContentDigestAlgorithms(sigAlgorithm, bestSigAlgorithm) <= 0) {
               continue;
            }
            bestSigAlgorithmSignatureBytes = readLengthPrefixedByteArray(signature);
            bestSigAlgorithm = sigAlgorithm;
         } catch (IOException | BufferUnderflowException e) {
            throw new SecurityException(ConcatHelpers.concatIntString(signatureCount, "Failed to parse signature record #"),
                  e);
         }
      }
      if (bestSigAlgorithm == -1) {
         if (signatureCount == 0) {
            throw new SecurityException("No signatures found");
         }
         throw new SecurityException("No supported signatures found");
      }
      String keyAlgorithm;
      // The key type follows the chosen ID: 513 and 514 use EC, 769 uses DSA, and 257 to 260 use
      // RSA.
      if (bestSigAlgorithm != 513 && bestSigAlgorithm != 514) {
         if (bestSigAlgorithm != 769) {
            switch (bestSigAlgorithm) {
               case 257:
               case 258:
               case 259:
               case 260:
                  keyAlgorithm = "RSA";
                  break;
               default:
                  ErrorReporter5.report(Long.toHexString(bestSigAlgorithm), "Unknown signature algorithm: 0x");
                  return null;
            }
         } else {
            keyAlgorithm = "DSA";
         }
      } else {
         keyAlgorithm = "EC";
      }
      Pair signatureAlgorithm;
      if (bestSigAlgorithm != 513) {
         if (bestSigAlgorithm != 514) {
            if (bestSigAlgorithm != 769) {
               switch (bestSigAlgorithm) {
                  case 257:
                     // IDs 257 and 258 use RSA PSS with MGF1 on the same hash, a salt as long as
                     // the hash output (32 or 64 bytes) and trailer field 1; the other IDs need no
                     // parameters.
                     signatureAlgorithm = Pair.create("SHA256withRSA/PSS",
                           new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
                     break;
                  case 258:
                     signatureAlgorithm = Pair.create("SHA512withRSA/PSS",
                           new PSSParameterSpec("SHA-512", "MGF1", MGF1ParameterSpec.SHA512, 64, 1));
                     break;
                  case 259:
                     signatureAlgorithm = Pair.create("SHA256withRSA", null);
                     break;
                  case 260:
                     signatureAlgorithm = Pair.create("SHA512withRSA", null);
                     break;
                  default:
                     ErrorReporter5.report(Long.toHexString(bestSigAlgorithm), "Unknown signature algorithm: 0x");
                     return null;
               }
            } else {
               signatureAlgorithm = Pair.create("SHA256withDSA", null);
            }
         } else {
            signatureAlgorithm = Pair.create("SHA512withECDSA", null);
         }
      } else {
         signatureAlgorithm = Pair.create("SHA256withECDSA", null);
      }
      String jcaSignatureAlgorithm = (String) signatureAlgorithm.first;
      AlgorithmParameterSpec jcaSignatureAlgorithmParams = (AlgorithmParameterSpec) signatureAlgorithm.second;
      boolean sigVerified;
      try {
         // The public key bytes are decoded as an X.509 SubjectPublicKeyInfo encoding for the
         // chosen key type.
         PublicKey publicKey = KeyFactory.getInstance(keyAlgorithm).generatePublic(new X509EncodedKeySpec(publicKeyBytes));
         Signature signature = Signature.getInstance(jcaSignatureAlgorithm);
         signature.initVerify(publicKey);
         if (jcaSignatureAlgorithmParams != null) {
            signature.setParameter(jcaSignatureAlgorithmParams);
         }
         // update consumes signedData up to its limit, which is why it is cleared below before its
         // fields are parsed.
         signature.update(signedData);
         sigVerified = signature.verify(bestSigAlgorithmSignatureBytes);
      } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException
            | InvalidAlgorithmParameterException | SignatureException e) {
         throw new SecurityException(ConcatHelpers.concatThreeStrings("Failed to verify ", jcaSignatureAlgorithm, " signature"), e);
      }
      if (!sigVerified) {
         throw new SecurityException(jcaSignatureAlgorithm + " signature did not verify");
      }
      ((Buffer) signedData).clear();
      ByteBuffer digests = getLengthPrefixedSlice(signedData);
      ArrayList digestsSigAlgorithms = new ArrayList<>();
      int digestCount = 0;
      while (digests.hasRemaining()) {
         digestCount++;
         try {
            ByteBuffer digest = getLengthPrefixedSlice(digests);
            if (digest.remaining() < 8) {
               throw new IOException("Record too short");
            }
            int sigAlgorithm = digest.getInt();
            digestsSigAlgorithms.add(Integer.valueOf(sigAlgorithm));
            // Only the digest for the chosen signature's algorithm is kept; if several records use
            // it the last one wins, and if none does contentDigest stays null.
            if (sigAlgorithm == bestSigAlgorithm) {
               contentDigest = readLengthPrefixedByteArray(digest);
            }
         } catch (IOException | BufferUnderflowException e) {
            throw new IOException(ConcatHelpers.concatIntString(digestCount, "Failed to parse digest record #"), e);
         }
      }
      // The two lists must match element by element and in the same order.
      if (!signaturesSigAlgorithms.equals(digestsSigAlgorithms)) {
         throw new SecurityException("Signature algorithms don't match between digests and signatures records");
      }
      int digestAlgorithm = getContentDigestAlgorithm(bestSigAlgorithm);
      // contentDigests is shared by all signers and keyed by digest algorithm; put returns the
      // earlier signer's digest for that algorithm, which must be equal byte for byte.
      byte[] previousSignerDigest = (byte[]) contentDigests.put(digestAlgorithm, contentDigest);
      if (previousSignerDigest != null && !MessageDigest.isEqual(previousSignerDigest, contentDigest)) {
         throw new SecurityException(getContentDigestAlgorithmJcaName(digestAlgorithm)
               .concat(" contents digest does not match the digest specified by a preceding signer"));
      }
      ByteBuffer certificates = getLengthPrefixedSlice(signedData);
      ArrayList certs = new ArrayList<>();
      int certificateCount = 0;
      while (certificates.hasRemaining()) {
         certificateCount++;
         byte[] encodedCert = readLengthPrefixedByteArray(certificates);
         X509Certificate certificate;
         try {
            certificate = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(encodedCert));
         } catch (CertificateException e) {
            throw new SecurityException(ConcatHelpers.concatIntString(certificateCount, "Failed to decode certificate #"), e);
         }
         certs.add(new dramerex.je(certificate, encodedCert));
      }
      if (certs.isEmpty()) {
         throw new SecurityException("No certificates listed");
      }
      // Only the first certificate is compared with the key from the signature record.
      if (!Arrays.equals(publicKeyBytes, ((X509Certificate) certs.get(0)).getPublicKey().getEncoded())) {
         throw new SecurityException("Public key mismatch between certificate and signature record");
      }
      return (X509Certificate[]) certs.toArray(new X509Certificate[certs.size()]);
   }

   /**
    * Computes chunked digests of the given sections for each algorithm. Each section is cut into 1
    * MiB (1048576-byte) chunks; each chunk is digested after a 5-byte prefix holding its size. The
    * chunk digests, behind a 5-byte header holding the chunk count, are then digested once more to
    * give the result. An unknown algorithm or a missing JCA digest gives null.
    */
   public static byte[][] computeContentDigests(int[] digestAlgorithms, DigestSource[] contents)
         throws DigestException {
      long totalChunkCountLong = 0L;
      for (DigestSource input : contents) {
         // The chunk count of each section rounds up. Example: 2.5 MiB gives 3 chunks, and an
         // empty section gives 0.
         totalChunkCountLong += (input.size() + 1048575L) / 1048576L;
      }
      // Below 2097151 chunks, count * 64 + 5 stays far under the int limit, so the buffer sizes
      // and the int casts below cannot overflow.
      if (totalChunkCountLong >= 2097151L) {
         throw new DigestException(ConcatHelpers.concatLong(totalChunkCountLong, "Too many chunks: "));
      }
      int totalChunkCount = (int) totalChunkCountLong;
      byte[][] digestsOfChunks = new byte[digestAlgorithms.length][];
      for (int i = 0; i < digestAlgorithms.length; i++) {
         int digestAlgorithm = digestAlgorithms[i];
         int digestOutputSize;
         if (digestAlgorithm != 1) {
            if (digestAlgorithm != 2) {
               Logger3.warn(ConcatHelpers.concatIntString(digestAlgorithm, "Unknown content digest algorthm: "));
               return null;
            }
            digestOutputSize = 64;
         } else {
            digestOutputSize = 32;
         }
         // Buffer layout: byte 0 a fixed marker, bytes 1 to 4 the chunk count little-endian, then
         // one digest slot per chunk. Example: 2 chunks with SHA-256 give 5 + 2 * 32 = 69 bytes.
         byte[] concatenationOfChunkCountAndChunkDigests = new byte[digestOutputSize * totalChunkCount + 5];
         concatenationOfChunkCountAndChunkDigests[0] = 90;
         setUnsignedInt32LittleEndian(concatenationOfChunkCountAndChunkDigests, totalChunkCount);
         digestsOfChunks[i] = concatenationOfChunkCountAndChunkDigests;
      }
      // One prefix array is reused for every chunk: byte 0 stays fixed and bytes 1 to 4 are
      // rewritten with each chunk's size.
      byte[] chunkContentPrefix = new byte[5];
      chunkContentPrefix[0] = -91;
      int digestAlgorithmCount = digestAlgorithms.length;
      MessageDigest[] messageDigests = new MessageDigest[digestAlgorithmCount];
      for (int i = 0; i < digestAlgorithms.length; i++) {
         String jcaAlgorithmName = getContentDigestAlgorithmJcaName(digestAlgorithms[i]);
         try {
            messageDigests[i] = MessageDigest.getInstance(jcaAlgorithmName);
         } catch (NoSuchAlgorithmException e) {
            ErrorReporter5.reportException(jcaAlgorithmName.concat(" digest not supported"), e);
            return null;
         }
      }
      int dataSourceIndex = 0;
      int chunkIndex = 0;
      for (DigestSource input : contents) {
         long inputRemaining = input.size();
         long inputOffset = 0L;
         while (inputRemaining > 0L) {
            // Every chunk is 1 MiB except the last of a section, which takes what remains; a chunk
            // never spans two sections.
            int chunkSize = (int) Math.min(inputRemaining, 1048576L);
            setUnsignedInt32LittleEndian(chunkContentPrefix, chunkSize);
            for (int i = 0; i < digestAlgorithmCount; i++) {
               messageDigests[i].update(chunkContentPrefix);
            }
            try {
               // input.digest receives every MessageDigest together with the chunk's offset and
               // size, so all algorithms see the same bytes after the same prefix.
               input.digest(messageDigests, inputOffset, chunkSize);
            } catch (IOException e) {
               throw new DigestException(ConcatHelpers.concatIntPair(chunkIndex, dataSourceIndex,
                     "Failed to digest chunk #", " of section #"), e);
            }
            for (int i = 0; i < digestAlgorithms.length; i++) {
               int digestAlgorithm = digestAlgorithms[i];
               byte[] concatenationOfChunkCountAndChunkDigests = digestsOfChunks[i];
               int expectedDigestSize;
               if (digestAlgorithm != 1) {
                  if (digestAlgorithm != 2) {
                     Logger3.warn(ConcatHelpers.concatIntString(digestAlgorithm, "Unknown content digest algorthm: "));
                     return null;
                  }
                  expectedDigestSize = 64;
               } else {
                  expectedDigestSize = 32;
               }
               MessageDigest messageDigest = messageDigests[i];
               // digest writes into the chunk's slot and resets the MessageDigest for the next
               // chunk. chunkIndex counts across all sections, so the slots continue from one
               // section to the next. Example: the second chunk with SHA-256 lands at 1 * 32 + 5 =
               // 37.
               int actualDigestSize = messageDigest.digest(concatenationOfChunkCountAndChunkDigests,
                     chunkIndex * expectedDigestSize + 5, expectedDigestSize);
               if (actualDigestSize != expectedDigestSize) {
                  throw new RuntimeException("Unexpected output size of " + messageDigest.getAlgorithm()
                        + " digest: " + actualDigestSize);
               }
            }
            inputOffset += chunkSize;
            inputRemaining -= chunkSize;
            chunkIndex++;
         }
         dataSourceIndex++;
      }
      // A fresh MessageDigest hashes each whole concatenation, giving one top-level digest per
      // algorithm in the order of digestAlgorithms.
      byte[][] result = new byte[digestAlgorithms.length][];
      for (int i = 0; i < digestAlgorithms.length; i++) {
         int digestAlgorithm = digestAlgorithms[i];
         byte[] input = digestsOfChunks[i];
         String jcaAlgorithmName = getContentDigestAlgorithmJcaName(digestAlgorithm);
         MessageDigest messageDigest;
         try {
            messageDigest = MessageDigest.getInstance(jcaAlgorithmName);
         } catch (NoSuchAlgorithmException e) {
            ErrorReporter5.reportException(jcaAlgorithmName.concat(" digest not supported"), e);
            return null;
         }
         result[i] = messageDigest.digest(input);
      }
      return result;
   }

   /**
    * Verifies the file's APK Signature Scheme v2 signature and returns each signer's certificates.
    * It finds the ZIP End of Central Directory, checks that the central directory ends right at
    * it, reads the signing block just before the central directory and finds the v2 entry. Every
    * signer is then verified and the content digests are recomputed and compared with the signed
    * ones. A missing or malformed signing block raises ApkSignatureMissingException; failed
    * verification raises SecurityException.
    */
   public static X509Certificate[][] verifyApk(RandomAccessFile apk) throws IOException, ApkSignatureMissingException {
      long fileSize = apk.length();
      Pair eocdAndOffset;
      // 22 bytes is the smallest possible End of Central Directory record. ZipEocdLocator.find is
      // tried with 0 and, only when that finds nothing, with 65535.
      if (fileSize < 22L) {
         eocdAndOffset = null;
      } else {
         eocdAndOffset = ZipEocdLocator.find(apk, 0);
         if (eocdAndOffset == null) {
            eocdAndOffset = ZipEocdLocator.find(apk, 65535);
         }
      }
      if (eocdAndOffset == null) {
         throw new ApkSignatureMissingException(
               "Not an APK file: ZIP End of Central Directory record not found in file with " + apk.length()
                     + " bytes");
      }
      ByteBuffer eocd = (ByteBuffer) eocdAndOffset.first;
      long eocdOffset = (Long) eocdAndOffset.second;
      // The int 20 bytes before the EOCD is compared with a fixed value, and a match rejects the
      // file as ZIP64; a negative offset skips the check.
      long zip64LocatorOffset = eocdOffset - 20L;
      if (zip64LocatorOffset >= 0L) {
         apk.seek(zip64LocatorOffset);
         if (apk.readInt() == 1347094023) {
            throw new ApkSignatureMissingException("ZIP64 APK not supported");
         }
      }
      ByteOrder littleEndian = ByteOrder.LITTLE_ENDIAN;
      if (eocd.order() != littleEndian) {
         Logger3.warn("ByteBuffer byte order must be little endian");
         return null;
      }
      // The central directory offset (at 16) and size (at 12) are unsigned 32-bit fields, widened
      // with a mask so values above 2^31 stay positive.
      long centralDirOffset = eocd.getInt(eocd.position() + 16) & 0xffffffffL;
      if (centralDirOffset >= eocdOffset) {
         throw new ApkSignatureMissingException("ZIP Central Directory offset out of range: " + centralDirOffset
               + ". ZIP End of Central Directory offset: " + eocdOffset);
      }
      if (eocd.order() != littleEndian) {
         Logger3.warn("ByteBuffer byte order must be little endian");
         return null;
      }
      // The central directory must end exactly where the EOCD begins.
      if (centralDirOffset + (eocd.getInt(eocd.position() + 12) & 0xffffffffL) != eocdOffset) {
         throw new ApkSignatureMissingException(
               "ZIP Central Directory is not immediately followed by End of Central Directory");
      }
      // The signing block needs at least 32 bytes before the central directory: its leading 8-byte
      // size plus the 24-byte footer.
      if (centralDirOffset < 32L) {
         throw new ApkSignatureMissingException(ConcatHelpers.concatLong(centralDirOffset,
               "APK too small for APK Signing Block. ZIP Central Directory offset: "));
      }
      // The footer, an 8-byte block size followed by 16 magic bytes, is read from the 24 bytes
      // just before the central directory.
      ByteBuffer footer = ByteBuffer.allocate(24);
      footer.order(littleEndian);
      apk.seek(centralDirOffset - footer.capacity());
      apk.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
      // APK Signing Block magic
      if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
         throw new ApkSignatureMissingException("No APK Signing Block before ZIP Central Directory");
      }
      long blockSizeInFooter = footer.getLong(0);
      // The size counts everything except the leading 8-byte size field, so it must at least cover
      // the footer, and the upper bound keeps size + 8 within an int. Example: size 4088 gives a
      // 4096-byte block starting at centralDirOffset - 4096.
      if (blockSizeInFooter < footer.capacity() || blockSizeInFooter > 2147483639L) {
         throw new ApkSignatureMissingException(
               ConcatHelpers.concatLong(blockSizeInFooter, "APK Signing Block size out of range: "));
      }
      int totalSize = (int) (8L + blockSizeInFooter);
      long blockOffset = centralDirOffset - totalSize;
      if (blockOffset < 0L) {
         throw new ApkSignatureMissingException(
               ConcatHelpers.concatLong(blockOffset, "APK Signing Block offset out of range: "));
      }
      ByteBuffer block = ByteBuffer.allocate(totalSize);
      block.order(littleEndian);
      apk.seek(blockOffset);
      apk.readFully(block.array(), block.arrayOffset(), block.capacity());
      // The block stores its size both at its start and in the footer; both copies must agree.
      long blockSizeInHeader = block.getLong(0);
      if (blockSizeInHeader != blockSizeInFooter) {
         throw new ApkSignatureMissingException("APK Signing Block sizes in header and footer do not match: "
               + blockSizeInHeader + " vs " + blockSizeInFooter);
      }
      Pair blockAndOffset = Pair.create(block, blockOffset);
      ByteBuffer signingBlock = (ByteBuffer) blockAndOffset.first;
      long signingBlockOffset = (Long) blockAndOffset.second;
      if (signingBlock.order() != littleEndian) {
         Logger3.warn("ByteBuffer byte order must be little endian");
         return null;
      }
      // The ID-value pairs lie between the leading 8-byte size and the 24-byte footer; pairs
      // becomes that range as its own buffer.
      int end = signingBlock.capacity() - 24;
      if (end < 8) {
         Logger3.warn(ConcatHelpers.concatIntStrings(end, "end < start: ", " < 8"));
         return null;
      }
      int capacity = signingBlock.capacity();
      if (end > signingBlock.capacity()) {
         Logger3.warn(ConcatHelpers.concatIntPair(end, capacity, "end > capacity: ", " > "));
         return null;
      }
      int originalLimit = signingBlock.limit();
      int originalPosition = signingBlock.position();
      ByteBuffer pairs;
      // The block's position and limit are changed only to take the slice and are put back in
      // finally.
      try {
         ((Buffer) signingBlock).position(0);
         ((Buffer) signingBlock).limit(end);
         ((Buffer) signingBlock).position(8);
         pairs = signingBlock.slice();
         pairs.order(signingBlock.order());
      } finally {
         ((Buffer) signingBlock).position(0);
         ((Buffer) signingBlock).limit(originalLimit);
         ((Buffer) signingBlock).position(originalPosition);
      }
      int entryCount = 0;
      // Each entry is an 8-byte length followed by a 4-byte ID and the rest of the value; entries
      // with other IDs are skipped by jumping to nextEntryPosition.
      while (pairs.hasRemaining()) {
         entryCount++;
         if (pairs.remaining() < 8) {
            throw new ApkSignatureMissingException(ConcatHelpers.concatIntString(entryCount,
                  "Insufficient data to read size of APK Signing Block entry #"));
         }
         long entryLengthLong = pairs.getLong();
         // The length must cover at least the 4-byte ID and fit in an int.
         if (entryLengthLong < 4L || entryLengthLong > 2147483647L) {
            throw new ApkSignatureMissingException(
                  "APK Signing Block entry #" + entryCount + " size out of range: " + entryLengthLong);
         }
         int entryLength = (int) entryLengthLong;
         int nextEntryPosition = pairs.position() + entryLength;
         if (entryLength > pairs.remaining()) {
            throw new ApkSignatureMissingException(ConcatHelpers.buildMixed(entryCount, entryLength,
                  "APK Signing Block entry #", " size out of range: ", ", available: ")
                  .append(pairs.remaining()).toString());
         }
         // APK Signature Scheme v2 block ID
         if (pairs.getInt() == 1896449818) {
            // The v2 value is everything in the entry after its ID.
            ByteBuffer signatureBlock = getByteBuffer(pairs, entryLength - 4);
            FileChannel channel = apk.getChannel();
            HashMap contentDigests = new HashMap<>();
            ArrayList signerCerts = new ArrayList<>();
            CertificateFactory certFactory;
            try {
               certFactory = CertificateFactory.getInstance("X.509");
            } catch (CertificateException e) {
               ErrorReporter5.reportException("Failed to obtain X.509 CertificateFactory", e);
               return null;
            }
            ByteBuffer signers;
            int signerCount;
            try {
               signers = getLengthPrefixedSlice(signatureBlock);
               signerCount = 0;
            } catch (IOException e) {
               throw new SecurityException("Failed to read list of signers", e);
            }
            while (signers.hasRemaining()) {
               signerCount++;
               try {
                  // Signers are verified in list order against the shared contentDigests map; any
                  // failure is rethrown as SecurityException naming the signer's number.
                  signerCerts.add(verifySigner(getLengthPrefixedSlice(signers), contentDigests, certFactory));
               } catch (IOException | BufferUnderflowException | SecurityException e) {
                  throw new SecurityException(ConcatHelpers.concatIntStrings(signerCount, "Failed to parse/verify signer #",
                        " block"), e);
               }
            }
            if (signerCount < 1) {
               throw new SecurityException("No signers found");
            }
            if (contentDigests.isEmpty()) {
               throw new SecurityException("No content digests found");
            }
            if (contentDigests.isEmpty()) {
               throw new SecurityException("No digests provided");
            }
            // Three sections are digested in this order: bytes from 0 up to the signing block, the
            // central directory, and a copy of the EOCD.
            dramerex.he beforeSigningBlock = new dramerex.he(channel, 0L, signingBlockOffset);
            dramerex.he centralDir = new dramerex.he(channel, centralDirOffset,
                  eocdOffset - centralDirOffset);
            // The duplicate has its own position, limit and byte order, set to little-endian here,
            // while sharing eocd's content.
            ByteBuffer modifiedEocd = eocd.duplicate();
            ByteOrder eocdOrder = ByteOrder.LITTLE_ENDIAN;
            modifiedEocd.order(eocdOrder);
            if (modifiedEocd.order() != eocdOrder) {
               Logger3.warn("ByteBuffer byte order must be little endian");
               return null;
            }
            int centralDirOffsetField = modifiedEocd.position() + 16;
            // signingBlockOffset must fit in an unsigned 32-bit field before it is written into
            // the EOCD copy; otherwise null is returned after logging.
            if (signingBlockOffset < 0L || signingBlockOffset > 4294967295L) {
               Logger3.warn(ConcatHelpers.concatLong(signingBlockOffset, "uint32 value of out range: "));
               return null;
            }
            modifiedEocd.putInt(modifiedEocd.position() + centralDirOffsetField, (int) signingBlockOffset);
            dramerex.fe eocdSource = new dramerex.fe(modifiedEocd);
            int digestCount = contentDigests.size();
            int[] digestAlgorithms = new int[digestCount];
            // Algorithms are collected in the map's iteration order, and computeContentDigests
            // returns its digests in that same order, so index i matches in the loop below.
            Iterator iterator = contentDigests.keySet().iterator();
            int digestIndex = 0;
            while (iterator.hasNext()) {
               digestAlgorithms[digestIndex] = (Integer) iterator.next();
               digestIndex++;
            }
            byte[][] actualDigests;
            try {
               actualDigests = computeContentDigests(digestAlgorithms,
                     new DigestSource[]{beforeSigningBlock, centralDir, eocdSource});
            } catch (DigestException e) {
               throw new SecurityException("Failed to compute digest(s) of contents", e);
            }
            for (int i = 0; i < digestCount; i++) {
               int digestAlgorithm = digestAlgorithms[i];
               // Every signed digest is compared with its recomputed value; one mismatch fails the
               // whole verification.
               if (!MessageDigest.isEqual((byte[]) contentDigests.get(digestAlgorithm), actualDigests[i])) {
                  throw new SecurityException(getContentDigestAlgorithmJcaName(digestAlgorithm)
                        .concat(" digest of contents did not verify"));
               }
            }
            return (X509Certificate[][]) signerCerts.toArray(new X509Certificate[signerCerts.size()][]);
         }
         ((Buffer) pairs).position(nextEntryPosition);
      }
      throw new ApkSignatureMissingException("No APK Signature Scheme v2 block in APK Signing Block");
   }

   /**
    * Opens the path read-only, verifies it with verifyApk and closes the file in finally, where an
    * IOException from closing is ignored.
    */
   public static X509Certificate[][] verifyApkFile(String path) throws IOException, ApkSignatureMissingException {
      RandomAccessFile apk = new RandomAccessFile(path, "r");
      X509Certificate[][] certificates;
      try {
         certificates = verifyApk(apk);
         apk.close();
      } finally {
         try {
            apk.close();
         } catch (IOException e) {
         }
      }
      return certificates;
   }

   /**
    * Maps a signature algorithm ID to its content digest: 513, 769, 257 and 259 give 1 (SHA-256);
    * 514, 258 and 260 give 2 (SHA-512); any other ID is reported and gives 0.
    */
   public static int getContentDigestAlgorithm(int sigAlgorithm) {
      if (sigAlgorithm != 513) {
         if (sigAlgorithm != 514) {
            if (sigAlgorithm == 769) {
               return 1;
            }
            switch (sigAlgorithm) {
               case 257:
               case 259:
                  return 1;
               case 258:
               case 260:
                  break;
               default:
                  ErrorReporter5.report(Long.toHexString(sigAlgorithm), "Unknown signature algorithm: 0x");
                  return 0;
            }
         }
         return 2;
      }
      return 1;
   }

   /**
    * Reads a 4-byte length and copies that many following bytes into a new array. Unlike
    * getLengthPrefixedSlice, a negative length throws IOException, and fewer than 4 remaining
    * bytes make getInt throw BufferUnderflowException.
    */
   public static byte[] readLengthPrefixedByteArray(ByteBuffer source) throws IOException {
      int length = source.getInt();
      if (length >= 0) {
         if (length > source.remaining()) {
            throw new IOException(ConcatHelpers.buildIntString(length,
                  "Underflow while reading length-prefixed value. Length: ", ", available: ")
                  .append(source.remaining()).toString());
         }
         byte[] result = new byte[length];
         source.get(result);
         return result;
      }
      throw new IOException("Negative length");
   }

   public static void clearCallback(Job job) {
      job.setCallback(null);
   }

   /**
    * Returns a fresh mutated drawable from the constant state, so changes to it do not reach the
    * original. Null input or a drawable without constant state gives null, unlike
    * mutateDrawableCopy, which falls back to the drawable itself.
    */
   public static Drawable clearAnimationTint(Drawable drawable) {
      Drawable.ConstantState state;
      if (drawable == null) {
         state = null;
      } else {
         state = drawable.getConstantState();
      }
      if (state == null) {
         return null;
      }
      return state.newDrawable().mutate();
   }

   /**
    * Copies a record and its descendants into a tree of ItemNode. Copies get id and parentId 0 and
    * the root copy gets kind 1001; children are looked up by the original record's id, since the
    * copy's id is already 0. Recursion stops below depth 4, so at most five levels are built and
    * nodes at depth 4 have no children. A record that cannot be cloned gives null, and its whole
    * subtree is left out.
    */
   public static ItemNode buildTree(ItemRecord record, RepoHolder store, int depth) {
      ItemRecord copy;
      try {
         copy = (ItemRecord) record.clone();
         copy.id = 0L;
         copy.parentId = 0L;
      } catch (CloneNotSupportedException e) {
         copy = null;
      }
      if (copy == null) {
         return null;
      }
      if (depth == 0) {
         copy.kind = 1001;
      }
      ArrayList children = new ArrayList<>();
      if (depth < 4) {
         long id = record.id;
         for (ItemRecord child : (ArrayList<ItemRecord>) ((ItemDao) store.dao).getChildren(id)) {
            if (child == null) {
               continue;
            }
            ItemNode node = buildTree(child, store, depth + 1);
            if (node != null) {
               children.add(node);
            }
         }
      }
      return new ItemNode(copy, children);
   }

   /**
    * Classifies a drag: 1 when the larger movement is within threshold or the cross-axis movement
    * is larger, 2 when the movement is on the main axis but blocked, and 3 otherwise, with a
    * direction and whether it is allowed. Orientation 1 makes deltaX the main axis; any other
    * value uses deltaY.
    */
   public static SwipeResult resolveSwipe(SwipeState state) {
      int orientation = state.orientation;
      float deltaY = state.deltaY;
      float deltaX = state.deltaX;
      float primary;
      if (orientation == 1) {
         primary = deltaX;
      } else {
         primary = deltaY;
      }
      float secondary = orientation == 1 ? deltaY : deltaX;
      // Equal main and cross movements count as main-axis movement.
      if (!(Math.max(Math.abs(primary), Math.abs(secondary)) <= state.threshold)
            && !(Math.abs(primary) < Math.abs(secondary))) {
         if (state.blocked) {
            return new SwipeResult(2, 0, false);
         }
         int direction;
         // Positive movement maps to direction -1, checked against blockBackward; anything else
         // maps to 1, checked against blockForward. Example: orientation 1, deltaX 50, deltaY 10,
         // threshold 20, not blocked: 50 > 20 and 50 >= 10, so the result is 3 with direction -1,
         // allowed unless blockBackward is set.
         if (primary > 0.0F) {
            direction = -1;
         } else {
            direction = 1;
         }
         boolean allowed = !(direction < 0 ? state.blockBackward : state.blockForward);
         return new SwipeResult(3, direction, allowed);
      }
      return new SwipeResult(1, 0, false);
   }

   // Deletes plain files under the given path; directories themselves are kept.
   public static boolean deleteFiles(File file) {
      if (file.isDirectory()) {
         File[] files = file.listFiles();
         // A directory whose listing fails gives false without touching its contents.
         if (files == null) {
            return false;
         }
         boolean success = true;
         for (File child : files) {
            // The recursive call comes first in the expression, so every child is attempted even
            // after a failure, while success records whether all of them worked.
            success = deleteFiles(child) && success;
         }
         return success;
      }
      return file.delete();
   }

   /**
    * Returns null for a missing cipher suite or protocol; the null cipher suite and the NONE
    * protocol throw IOException. Unverified peers yield an empty peer list. Certificate arrays are copied before wrapping, so
    * later changes to the session's arrays do not show.
    */
   public static SessionHandshake readHandshake(SSLSession session) throws IOException {
      List emptyList = java.util.Collections.emptyList();
      String cipherSuite = session.getCipherSuite();
      if (cipherSuite != null) {
         // Both null-cipher names mean no suite was negotiated, which is reported as IOException.
         if (!cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") && !cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
            CipherSuiteInfo suite = CipherSuiteInfo.lookup.forJavaName(cipherSuite);
            String protocol = session.getProtocol();
            if (protocol != null) {
               if (!"NONE".equals(protocol)) {
                  TlsProtocol tlsVersion = TlsProtocolParser.forJavaName(protocol);
                  List peerCertificatesCopy;
                  try {
                     Certificate[] peerCertificates = session.getPeerCertificates();
                     if (peerCertificates != null) {
                        peerCertificatesCopy = java.util.Collections.unmodifiableList(
                              Arrays.asList(Arrays.copyOf(peerCertificates, peerCertificates.length)));
                     } else {
                        peerCertificatesCopy = emptyList;
                     }
                  } catch (SSLPeerUnverifiedException e) {
                     peerCertificatesCopy = emptyList;
                  }
                  // A session that sent no local certificates gives null here, which becomes the
                  // empty list.
                  Certificate[] localCertificates = session.getLocalCertificates();
                  return new SessionHandshake(tlsVersion, suite,
                        localCertificates != null
                              ? java.util.Collections.unmodifiableList(Arrays.asList(Arrays.copyOf(localCertificates, localCertificates.length)))
                              : emptyList,
                        new IndexedSupplier(1, peerCertificatesCopy));
               }
               throw new IOException("tlsVersion == NONE");
            }
            Logger3.warn("tlsVersion == null");
            return null;
         }
         throw new IOException("cipherSuite == ".concat(cipherSuite));
      }
      Logger3.warn("cipherSuite == null");
      return null;
   }

   /**
    * Synchronized on the class, the same lock setHandle holds while using the instance.
    */
   public static synchronized GestureTracker getInstance() {
      return sInstance;
   }

   /**
    * Reads a color attribute that may be a plain color or a color resource. When the attribute is
    * absent from the android namespace, or inflating the resource fails (logged under
    * ComplexColorCompat) or gives null, a holder with color 0 is returned instead.
    */
   public static TaggedHolder2 getNamedComplexColor(TypedArray typedArray, XmlPullParser parser,
         Resources.Theme theme, String attrName, int index) {
      if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null) {
         TypedValue value = new TypedValue();
         typedArray.getValue(index, value);
         int type = value.type;
         // plain color value
         if (type >= 28 && type <= 31) {
            int color = value.data;
            return new TaggedHolder2(null, null, color, 8, false);
         }
         // Any other value type is treated as a resource reference; getResourceId falls back to 0
         // when the entry holds none.
         Resources resources = typedArray.getResources();
         int resourceId = typedArray.getResourceId(index, 0);
         TaggedHolder2 complexColor;
         try {
            complexColor = TaggedHolder2.inflate(resources, resourceId, theme);
         } catch (Exception e) {
            Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
            complexColor = null;
         }
         if (complexColor != null) {
            return complexColor;
         }
      }
      return new TaggedHolder2(null, null, 0, 8, false);
   }

   public static boolean hasAttribute(String attrName, XmlPullParser parser) {
      return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
   }

   /**
    * Forces the view to exactly width by height, lays it out at the origin, and moves the pivot to
    * the top-left corner so a later scale or rotation is anchored there.
    */
   public static void layoutToSize(View view, int width, int height) {
      view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
      view.layout(0, 0, width, height);
      view.setPivotX(0.0F);
      view.setPivotY(0.0F);
   }

   /**
    * Abstract operations on Completer and Waiter fields left to subclasses: the three cas methods
    * return a boolean result, and the two getters return the current listeners or waiters.
    */
   public abstract void putNext(Waiter waiter, Waiter next);

   public abstract void putThread(Waiter waiter, Thread thread);

   public abstract boolean casListeners(Completer future, Listener expect, Listener update);

   public abstract boolean casValue(Completer future, Object expect, Object update);

   public abstract boolean casWaiters(Completer future, Waiter expect, Waiter update);

   public abstract Listener getListeners(Completer future);

   public abstract Waiter getWaiters(Completer future);
}
