/*
 * Static helpers for a launcher: posting a restore-membership notification, a keyed list sort with
 * a fallback comparator, analytics wrappers, geometry and grid-placement maths, file helpers, a
 * lazily found thread context class loader, emoji font provider lookup, byte-block doubling and
 * escaping, and icon-shape name resolution. Most methods are stateless and independent of each
 * other. The class loader lookup is the exception: it caches its result in static fields and is
 * synchronized so concurrent callers share one search. The two grid methods read item positions
 * the same way, as a row-major cell index split by the grid's column count.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Point;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.lanravik.launcher.R;
import com.lanravik.revenue.page.RevenueActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class LauncherUtils4 {
   /**
    * Cached result of getDynamiteClassLoader; a null here makes the next call read the thread's
    * loader again.
    */
   public static ClassLoader contextClassLoader;
   /**
    * Thread found or started by getDynamiteClassLoader; once set, later calls skip the thread
    * group search.
    */
   public static Thread dynamiteThread;
   /**
    * Accepted shape names; isValidShape loops over exactly five entries, so its bound must change
    * with this array.
    */
   public static final String[] shapeNames = new String[]{"squircle", "rounded_square", "square", "square_abs", "circle"};
   public static final String[] countryCodes = new String[]{"US", "LR", "MM"};
   public static final SwitchSupplier lruCache = new SwitchSupplier(7);

   /**
    * Does nothing unless a notification manager exists and canPostNotifications allows posting. It
    * uses the fixed id 11031 both as the notification id and as the PendingIntent request code, so
    * each new restore notification replaces the previous one rather than stacking.
    */
   public static void showRestoreMembershipNotification(RevenueActivity restoreActivity, AccountInfo restoreInfo, MembershipRestoreResult result, EntitlementState restoreResult) {
      Context context = restoreActivity.getApplicationContext();
      NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
      // The application context is used for every lookup, so the notification does not hold on to
      // the activity passed in.
      if (notificationManager != null && canPostNotifications(context)) {
         // The channel is created only when the helper cannot find an existing one, so repeated
         // calls on Android 8.0+ do not recreate it or reset its settings.
         if (Build.VERSION.SDK_INT >= 26 && NotificationHelper.getRestoreChannel(notificationManager) == null) {
            NotificationHelper.warmUp();
            NotificationChannel channel = NotificationHelper.createRestoreChannel(context.getString(R.string.restore_membership_notification_channel_name));
            channel.setDescription(context.getString(R.string.restore_membership_notification_channel_description));
            NotificationHelper.hideBadge(channel);
            notificationManager.createNotificationChannel(channel);
         }

         // Android 8.0+ needs a channel-bound builder from the helper; older versions use the
         // plain constructor.
         Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? NotificationHelper.createRestoreBuilder(context)
            : new Notification.Builder(context);
         // Title and body come from resource ids carried by the result, and the big-text style
         // shows the full body when expanded.
         String titleString = context.getString(result.titleRes);
         String contentString = context.getString(result.textRes);
         builder.setSmallIcon(R.drawable.ic_restore_membership_notification)
            .setColor(-16741512)
            .setContentTitle(titleString)
            .setContentText(contentString)
            .setStyle(new Notification.BigTextStyle().bigText(contentString));
         // Tapping reopens RevenueActivity; each extra is attached only when its value is
         // non-null, and the account extra is keyed by the simple class name of AccountInfo.
         Intent intent = new Intent(context, RevenueActivity.class);
         if (restoreInfo != null) {
            intent.putExtra(AccountInfo.class.getSimpleName(), restoreInfo);
         }

         if (restoreResult != null) {
            intent.putExtra("pro_status", restoreResult);
         }

         intent.addFlags(335544320);
         notificationManager.notify(11031, builder.setContentIntent(PendingIntent.getActivity(context, 11031, intent, 201326592)).setCategory("status").setPriority(0).setLocalOnly(true).setAutoCancel(true).build());
      }
   }

   /**
    * Sorts the list in place by wrapping each element in a TaggedValue3 holding the index and
    * label taken from keyExtractor, sorting the wrappers, then writing payloads back with set. The
    * list must therefore support set, and its size never changes. Lists of size 0 or 1 are left
    * untouched.
    */
   public static void sortByKey(List objects, LabelProvider keyExtractor, Comparator keyComparator) {
      int listSize = objects.size();
      if (listSize > 1) {
         ArrayList indexedList = new ArrayList(listSize);

         for(Object singleObject : objects) {
            int objectIndex = keyExtractor.indexOf(singleObject);
            String objectKey = keyExtractor.labelOf(singleObject);
            // A null label becomes the empty string, so the key comparator never receives null.
            if (objectKey == null) {
               objectKey = "";
            }

            indexedList.add(new TaggedValue3(objectIndex, singleObject, objectKey));
         }

         // The sort runs on a copy so that indexedList stays intact for the fallback sort when the
         // supplied comparator throws part way through.
         ArrayList sortedList = new ArrayList(indexedList);

         try {
            sortedList.sort(
               Comparator.comparingInt(new SessionIdComparator(9))
                  .thenComparing(new KeyExtractor(16), keyComparator)
            );
         } catch (RuntimeException e) {
            // Fall back to the default key order when the supplied comparator fails
            sortedList = new ArrayList(indexedList);
            sortedList.sort(
               Comparator.comparingInt(new SessionIdComparator(9))
                  .thenComparing(new KeyExtractor(16), new DepthComparator(18))
            );
         }

         // Writes back by position; the sorted copy has exactly listSize entries because it was
         // built from one wrapper per element.
         for(int i = 0; i < listSize; ++i) {
            objects.set(i, ((TaggedValue3)sortedList.get(i)).payload);
         }
      }
   }

   /**
    * Half-open test: the left and top edges are inside, the right and bottom edges are not. An
    * empty or inverted rectangle always returns false. For example, with left 0 and right 10, x
    * 9.9 is inside and x 10 is outside.
    */
   public static boolean isPointInRect(float x, float y, int left, int top, int right, int bottom) {
      return right > left && bottom > top && x >= (float)left && x < (float)right && y >= (float)top && y < (float)bottom;
   }

   /**
    * Sends three events: a generic onboarding action, a completion event with style, default-home
    * and offer flags, and a launcher-mode record.
    */
   public static void logOnboardingComplete(int launcherStyle, boolean isDefaultHome, boolean isOffer) {
      LauncherUtils5.logEvent("dna_onboarding", LauncherUtils5.makeParam("complete", "action"), LauncherUtils5.makeParam(LauncherUtils5.getLauncherStyleName(launcherStyle), "launcher_style"));
      LauncherUtils5.logEventDirect(
         "onboarding_complete",
         LauncherUtils5.makeParam(LauncherUtils5.getLauncherStyleName(launcherStyle), "launcher_style"),
         LauncherUtils5.makeParam(isDefaultHome, "default"),
         LauncherUtils5.makeParam(isOffer, "offer")
      );
      LauncherUtils5.logLauncherMode(launcherStyle, "first_install_complete", "apply");
   }

   public static void logDefaultHomePermission(String route) {
      LauncherUtils5.logEventDirect(
         "dna_permission_event",
         LauncherUtils5.makeParam("default_home", "permission"),
         LauncherUtils5.makeParam("set_default_click", "action"),
         LauncherUtils5.makeParam("first_run", "source"),
         LauncherUtils5.makeParam(route, "route")
      );
   }

   /**
    * Negative elapsed times, for example from a clock change, are reported as 0 ms.
    */
   public static void logMemberCheckTime(long elapsedMs, String result) {
      LauncherUtils5.logEventDirect("first_run_member_check", LauncherUtils5.makeParam(result, "result"), LauncherUtils5.makeParam(Math.max(0L, elapsedMs), "ms"));
   }

   public static void logOfferSkipped(String reason) {
      LauncherUtils5.logEventDirect("first_run_offer_skipped", LauncherUtils5.makeParam(reason, "reason"));
   }

   /**
    * Places a point along one axis inside the padded container. Paddings are clamped to at least
    * 0, the denominator to at least 1, and the multiplier to the range 1 to denominator. Example:
    * container 1000, paddings 100 and 100, denominator 4, multiplier 3 gives available 800,
    * inverse 1 and axis offset round(800/4) = 200. The vertical result is 100+200 = 300; otherwise
    * it is 1000-100-200 = 700.
    */
   public static int computeOffset(int containerSize, int startPadding, int endPadding, int denominator, float multiplier, boolean isVertical) {
      int safeStart = Math.max(0, startPadding);
      int safeEnd = Math.max(0, endPadding);
      int availableSpace = Math.max(0, containerSize - safeStart - safeEnd);
      float safeDenominator = (float)Math.max(1, denominator);
      // A multiplier at or above the denominator makes the offset 0, which puts the result on the
      // start padding (vertical) or the end padding (horizontal).
      float clampedFactor = Math.max(1.0F, Math.min(safeDenominator, multiplier));
      float inverseMultiplier = safeDenominator - clampedFactor;
      int axisOffset = Math.round(inverseMultiplier * (float)availableSpace / safeDenominator);
      if (isVertical) {
         return safeStart + axisOffset;
      } else {
         int finalPosition = containerSize - safeEnd - axisOffset;
         return finalPosition;
      }
   }

   /**
    * Returns the context class loader of a thread named "GmsDynamite" inside a thread group named
    * "dynamiteLoader" under the main thread's group, creating and starting that thread when none
    * exists. The whole method is synchronized on the class, and the group search also locks
    * Void.class, so only one search runs at a time.
    */
   public static synchronized ClassLoader getDynamiteClassLoader() {
      // When the cached loader is null, every call repeats the read, but the thread search below
      // runs only while no thread has been stored.
      if (contextClassLoader == null) {
         ClassLoader classLoader = null;
         if (dynamiteThread == null) {
            ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
            if (threadGroup == null) {
               dynamiteThread = null;
            } else {
               // Security exceptions from enumeration or thread creation are caught, logged once
               // below, and leave foundThread null.
               synchronized(Void.class) {
                  ThreadGroup dynamiteGroup = null;
                  Thread foundThread = null;
                  SecurityException failure = null;
                  try {
                     int groupSize = threadGroup.activeGroupCount();
                     ThreadGroup[] groupArray = new ThreadGroup[groupSize];
                     threadGroup.enumerate(groupArray);

                     // Reuses an existing group with the exact name, so repeated searches in the
                     // same process do not create duplicate groups.
                     for(int j = 0; j < groupSize; ++j) {
                        dynamiteGroup = groupArray[j];
                        if ("dynamiteLoader".equals(dynamiteGroup.getName())) {
                           break;
                        }

                        dynamiteGroup = null;
                     }

                     if (dynamiteGroup == null) {
                        dynamiteGroup = new ThreadGroup(threadGroup, "dynamiteLoader");
                     }

                     // Only the direct threads of the group are checked, and the first one named
                     // "GmsDynamite" wins.
                     int threadCount = dynamiteGroup.activeCount();
                     Thread[] threadArr = new Thread[threadCount];
                     dynamiteGroup.enumerate(threadArr);

                     for(int k = 0; k < threadCount; ++k) {
                        Thread currentThread = threadArr[k];
                        if ("GmsDynamite".equals(currentThread.getName())) {
                           foundThread = currentThread;
                           break;
                        }
                     }
                  } catch (SecurityException e) {
                     failure = e;
                  }

                  if (failure == null && foundThread == null) {
                     // A thread that was created but could not be started is still kept
                     try {
                        foundThread = new DynamiteThread(dynamiteGroup, "GmsDynamite");
                        // The new thread starts with a null context class loader; whatever the
                        // later read returns depends on DynamiteThread.
                        foundThread.setContextClassLoader(null);
                        foundThread.start();
                     } catch (SecurityException e) {
                        failure = e;
                     }
                  }

                  // The builder capacity is only a sizing hint equal to the prefix length plus the
                  // message length.
                  if (failure != null) {
                     String errorMsg = failure.getMessage();
                     final String errorLog = "Failed to enumerate thread/threadgroup ";
                     String errorMsgStr = String.valueOf(errorMsg);
                     StringBuilder logBuilder = new StringBuilder(errorMsgStr.length() + 39);
                     logBuilder.append(errorLog).append(errorMsg);
                     Log.w("DynamiteLoaderV2CL", logBuilder.toString());
                  }

                  dynamiteThread = foundThread;
               }
            }
         }

         // Reads through a local copy and locks the thread object itself, so the read is
         // serialised with any code that also synchronizes on that thread.
         Thread dynthread = dynamiteThread;
         if (dynthread != null) {
            synchronized(dynthread) {
               try {
                  classLoader = dynamiteThread.getContextClassLoader();
               } catch (SecurityException e) {
                  String errorMsg = e.getMessage();
                  final String errorLog = "Failed to get thread context classloader ";
                  String errorMsgStr = String.valueOf(errorMsg);
                  StringBuilder logBuilder = new StringBuilder(errorMsgStr.length() + 41);
                  logBuilder.append(errorLog).append(errorMsg);
                  Log.w("DynamiteLoaderV2CL", logBuilder.toString());
               }
            }
         }

         // A failed read leaves classLoader null, and null is cached here, which triggers a fresh
         // read on the next call.
         contextClassLoader = classLoader;
      }

      return contextClassLoader;
   }

   /**
    * Scans only the first count entries, which must not exceed values.length. Only the first null
    * is reported, with its index, through ErrorReporter5.report, and the scan then stops.
    */
   public static void checkElementsNonNull(int count, Object[] values) {
      for(int i = 0; i < count; ++i) {
         if (values[i] == null) {
            ErrorReporter5.report(ConcatHelpers.concatIntString(i, "at index "));
            break;
         }
      }
   }

   /**
    * Returns null when either name is empty. Otherwise it creates the parent directory under root
    * (with missing ancestors) and returns a File for subDirs inside it, without creating that last
    * path.
    */
   public static File createNestedFile(String parent, File root, String subDirs) {
      if (!TextUtils.isEmpty(parent) && !TextUtils.isEmpty(subDirs)) {
         File parentDir = null;
         if (!TextUtils.isEmpty(parent)) {
            parentDir = new File(root, parent);
            ensureDirectory(parentDir, false);
         }

         return new File(parentDir, subDirs);
      } else {
         return null;
      }
   }

   /**
    * With the flag true, an existing non-directory at the path is deleted first so mkdirs can make
    * a directory there. With the flag false, an existing file is kept and mkdirs is skipped,
    * because exists() is already true.
    */
   public static void ensureDirectory(File file, boolean onlyCreateIfExists) {
      if (onlyCreateIfExists && file.exists() && !file.isDirectory()) {
         file.delete();
      }

      if (!file.exists()) {
         file.mkdirs();
      }
   }

   /**
    * Deletes depth first and returns true when the path is already absent. The result is true only
    * if every child and the target itself were deleted. A failed child does not stop the loop, so
    * the remaining siblings are still attempted.
    */
   public static boolean deleteRecursively(File target) {
      if (!target.exists()) {
         return true;
      } else {
         boolean contentsDeleted = true;
         File[] listedFiles = target.listFiles();
         if (listedFiles != null) {
            int childCount = listedFiles.length;

            for(int i = 0; i < childCount; ++i) {
               File child = listedFiles[i];
               // A null child entry counts as a failure, and once contentsDeleted is false it
               // stays false for the rest of the loop.
               if (child == null || !deleteRecursively(child) || !contentsDeleted) {
                  contentsDeleted = false;
               }
            }
         }

         // listFiles returns null for plain files, so for a file only its own delete decides the
         // result.
         return target.delete() && contentsDeleted;
      }
   }

   /**
    * Opening the stream creates or truncates the file before anything is written. Returns true
    * after write and flush succeed and false on any IOException. The stream is handed to
    * ViewFinder2.closeQuietly in every case.
    */
   public static boolean writeBytes(File outputFile, byte[] content) {
      FileOutputStream outStream = null;

      boolean written;
      try {
         outStream = new FileOutputStream(outputFile);
         // On Android 14+ the file is marked read-only after it has been opened, so this write
         // still goes through the already-open stream.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            outputFile.setReadOnly();
         }

         outStream.write(content);
         outStream.flush();
         written = true;
      } catch (IOException e) {
         return false;
      } finally {
         ViewFinder2.closeQuietly(outStream);
      }

      return written;
   }

   /**
    * Plans a resize of item to targetCol by targetRow cells inside its AlignGridContainer. The
    * resized item is anchored near its current cell, siblings that still fit stay put, and
    * displaced siblings move to the first free area. Returns null when the view or metadata is
    * missing, the parent is not an AlignGridContainer, the grid has no cells, or a target size is
    * below 1.
    */
   public static GridLayoutResult computeGridPlacement(Deletable item, int targetCol, int targetRow) {
      if (item.getView() != null && item.getMetaData() != null) {
         ViewParent parent = item.getView().getParent();
         if (parent instanceof AlignGridContainer) {
            AlignGridContainer grid = (AlignGridContainer)parent;
            int cols = grid.getGridCol();
            int rows = grid.getGridRow();
            if (cols > 0 && rows > 0 && targetCol >= 1 && targetRow >= 1) {
               // mapping links each collected id to its view, so the caller can find the view for
               // every record in the plan. The item itself is also collected here and is skipped
               // later by its id.
               HashMap mapping = new HashMap();
               ArrayList entries = new ArrayList();

               for(int j = 0; j < grid.getChildCount(); ++j) {
                  View child = grid.getChildAt(j);
                  if (child instanceof Deletable && ((Deletable)child).getMetaData() != null) {
                     LauncherItemEntity metadata = ((Deletable)child).getMetaData();
                     AbstractLongSetter saver = ((Deletable)child).getMetaData();
                     long longid;
                     // Items without a positive stored id fall back to System.identityHashCode,
                     // which keeps ids distinct within one pass but not across runs.
                     if (saver != null && saver.id > 0L) {
                        longid = saver.id;
                     } else {
                        longid = (long)System.identityHashCode(child);
                     }

                     mapping.put(longid, child);
                     int pos = metadata.metaIndex;
                     int width = Math.max(1, (int)Math.floor((double)metadata.width));
                     int height = Math.max(1, (int)Math.floor((double)metadata.height));
                     entries.add(new GridItemRecord(pos, width, height, longid));
                  }
               }

               AbstractLongSetter itemSaver = item.getMetaData();
               long rid;
               if (itemSaver != null && itemSaver.id > 0L) {
                  rid = itemSaver.id;
               } else {
                  rid = (long)System.identityHashCode(item);
               }

               // Widths and heights are floored and clamped to at least 1 cell; a negative index
               // is treated as 0.
               int itemPos = Math.max(0, item.getMetaData().metaIndex);
               int reqWidth = Math.max(1, (int)Math.floor((double)item.getMetaData().width));
               int reqHeight = Math.max(1, (int)Math.floor((double)item.getMetaData().height));
               Math.max(1, reqWidth);
               Math.max(1, reqHeight);
               int curRows = Math.max(1, rows);
               int curCols = Math.max(1, cols);
               AppController plan;
               // With no collected children the plan is empty and its flag is false, the same
               // result as a size that fails the check below.
               if (entries.isEmpty()) {
                  plan = new AppController(Collections.<PlacedItem>emptyList(), Collections.<GridItemRecord>emptyList(), false);
               } else {
                  // LayoutUtils.computeGridSize turns the requested size and the grid bounds into
                  // the size actually placed; its width is used as columns and its height as rows
                  // from here on.
                  Dimensions originalRequest = LayoutUtils.computeGridSize(targetCol, targetRow, curRows, curCols);
                  int finalTargetRows = originalRequest.height;
                  int finalTargetCols = originalRequest.width;
                  boolean fits = LayoutUtils.isMultiCell(finalTargetCols, finalTargetRows);
                  if (!fits) {
                     plan = new AppController(Collections.<PlacedItem>emptyList(), Collections.<GridItemRecord>emptyList(), false);
                  } else {
                     ArrayList sortedEntries = new ArrayList(entries);
                     // The order set by DepthComparator(17) decides which sibling keeps its cell
                     // when two of them compete for the same free space.
                     sortedEntries.sort(new DepthComparator(17));
                     int gridWidth = Math.max(1, curCols);
                     int safeItemPos = Math.max(0, itemPos);
                     // Row-major split of the cell index. Example: in a 4-column grid, index 7 is
                     // column 3, row 1.
                     int itemCol = safeItemPos % gridWidth;
                     int itemRow = safeItemPos / gridWidth;
                     int target_w = Math.max(1, finalTargetCols);
                     int child_h = Math.max(1, finalTargetRows);
                     Math.max(1, target_w);
                     Math.max(1, child_h);
                     // The anchor is pulled back so the resized rectangle stays inside the grid.
                     // Example: 4 columns, 5 rows, item at column 3 row 1, size 2 by 2 gives a
                     // maximum x of 2, so x = 2, y = 1 and the new index is 4*1+2 = 6.
                     int safeGridCol = Math.max(0, curCols - finalTargetCols);
                     int safeGridRow = Math.max(0, curRows - finalTargetRows);
                     int gridX = Math.max(0, Math.min(safeGridCol, itemCol));
                     int gridY = Math.max(0, Math.min(safeGridRow, itemRow));
                     int anchor_w = gridX + finalTargetCols;
                     int anchor_h = gridY + finalTargetRows;
                     GridTracker layoutTracker = new GridTracker(curRows, curCols, 4);
                     int trackerCols = layoutTracker.columnCount;
                     int trackerRows = layoutTracker.rowCount;
                     ArrayList placed = new ArrayList();
                     ArrayList<GridItemRecord> leftOver = new ArrayList<>();
                     int placeGridX = Math.max(0, gridX);
                     int placeGridY = Math.max(0, gridY);
                     // The resized item's record keeps the size returned by computeGridSize and
                     // the clamped anchor as its new index.
                     int procedure = Math.max(1, curCols) * placeGridY + placeGridX;
                     placed.add(new PlacedItem(procedure, originalRequest.width, originalRequest.height, rid));

                     // Reserve the cells of the resized item first
                     for(int rowIndex = gridY; rowIndex < anchor_h && rowIndex < trackerRows; ++rowIndex) {
                        for(int i = gridX; i < anchor_w && i < trackerCols; ++i) {
                           if (i >= 0 && rowIndex >= 0) {
                              ((boolean[][])layoutTracker.cells)[rowIndex][i] = true;
                           }
                        }
                     }

                     // Keep other items in place where they still fit without overlapping
                     for(GridItemRecord entry : (ArrayList<GridItemRecord>)sortedEntries) {
                        // A sibling stays where it is only if its area lies fully inside the grid,
                        // does not intersect the resized rectangle, and is still free in the
                        // tracker. Otherwise it is queued for relocation.
                        if (entry.id != rid) {
                           int entryPos = entry.position;
                           int entryWidth = entry.width;
                           int entryHeight = entry.height;
                           int safeCurCols = Math.max(1, curCols);
                           int safePos = Math.max(0, entryPos);
                           int halPos = safePos % safeCurCols;
                           int veralPos = safePos / safeCurCols;
                           int safeWidth = Math.max(1, entryWidth);
                           int safeHeight = Math.max(1, entryHeight);
                           CropArea area = new CropArea(halPos, veralPos, safeWidth, safeHeight, 2);
                           boolean clearOfTarget;
                           // Out-of-bounds areas count as blocked, so siblings hanging past the
                           // grid edge are always relocated.
                           if (area.left >= 0 && area.top >= 0 && area.right <= curCols && area.bottom <= curRows) {
                              clearOfTarget = area.left >= anchor_w || area.right <= gridX || area.top >= anchor_h || area.bottom <= gridY;
                           } else {
                              clearOfTarget = false;
                           }

                           // Marking each kept area right away stops a later sibling from being
                           // kept on the same cells.
                           boolean canPlace = clearOfTarget && layoutTracker.isAreaFree(area);
                           if (canPlace) {
                              layoutTracker.markArea(area);
                              placed.add(new PlacedItem(entry.position, entry.width, entry.height, entry.id));
                           } else {
                              leftOver.add(entry);
                           }
                        }
                     }

                     // Move displaced items to the first free area that fits them
                     ArrayList nextLeftOver = new ArrayList();

                     for(GridItemRecord value : leftOver) {
                        int entryWidth = value.width;
                        int entryHeight = value.height;
                        int safeWidth = Math.max(1, entryWidth);
                        int safeHeight = Math.max(1, entryHeight);
                        CropArea foundArea = null;

                        // First-fit scan in row-major order from the top-left, limited to
                        // positions where the whole area fits inside the tracker.
                        for(int rowIndex = 0; rowIndex <= trackerRows - safeHeight; ++rowIndex) {
                           for(int i = 0; i <= trackerCols - safeWidth; ++i) {
                              CropArea candidate = new CropArea(i, rowIndex, safeWidth, safeHeight, 2);
                              if (layoutTracker.isAreaFree(candidate)) {
                                 foundArea = candidate;
                                 break;
                              }
                           }

                           if (foundArea != null) {
                              break;
                           }
                        }

                        if (foundArea == null) {
                           nextLeftOver.add(value);
                        } else {
                           layoutTracker.markArea(foundArea);
                           // The new index uses the same row-major formula as the anchor, so for
                           // example top 2, left 1 in a 4-column grid gives index 9.
                           int slotIndex = Math.max(1, curCols) * Math.max(0, foundArea.top) + Math.max(0, foundArea.left);
                           placed.add(new PlacedItem(slotIndex, value.width, value.height, value.id));
                        }
                     }

                     // Siblings that found no free area are returned as unplaced, and the flag is
                     // true because a plan was computed.
                     plan = new AppController(placed, nextLeftOver, true);
                  }
               }

               // The grid's own parent is passed along only when it is a BaseSpace; otherwise the
               // result holds null there.
               ViewParent gridContainerParent = grid.getParent();
               BaseSpace gridParent = null;
               if (gridContainerParent instanceof BaseSpace) {
                  gridParent = (BaseSpace)gridContainerParent;
               }

               return new GridLayoutResult(grid, gridParent, plan, mapping, 4);
            } else {
               return null;
            }
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Checks, without moving anything, whether item could grow to targetWidth by targetHeight at
    * its current cell. It must stay inside the grid and must not overlap any sibling that has
    * metadata. Returns false for any missing view, metadata or grid size, or for a size below 1.
    */
   public static boolean canPlaceAt(Deletable item, int targetWidth, int targetHeight) {
      if (item != null && item.getView() != null && item.getMetaData() != null) {
         View targetView = item.getView();
         ViewParent parent = targetView.getParent();
         if (parent instanceof AlignGridContainer) {
            AlignGridContainer grid = (AlignGridContainer)parent;
            int gridCols = grid.getGridCol();
            int gridRows = grid.getGridRow();
            if (gridCols > 0 && gridRows > 0 && targetWidth >= 1 && targetHeight >= 1) {
               int targetPos = item.getMetaData().metaIndex;
               // Example: with 4 columns, index 5 is column 1, row 1; width 3 fits because 1+3 =
               // 4, while width 4 does not.
               int targetCol = targetPos % gridCols;
               int targetRow = targetPos / gridCols;
               Point targetPoint = new Point(targetCol, targetRow);
               int startX = targetPoint.x;
               int startY = targetPoint.y;
               // A negative index gives a negative column or row here and is rejected.
               if (startX >= 0 && startY >= 0 && startX + targetWidth <= gridCols && startY + targetHeight <= gridRows) {
                  int endX = startX + Math.max(1, targetWidth);
                  int endY = startY + Math.max(1, targetHeight);

                  for(int i = 0; i < grid.getChildCount(); ++i) {
                     View child = grid.getChildAt(i);
                     if (child != targetView && child instanceof Deletable) {
                        LauncherItemEntity childMetadata = ((Deletable)child).getMetaData();
                        if (childMetadata != null) {
                           int childPos = childMetadata.metaIndex;
                           int childCol = childPos % gridCols;
                           int childRow = childPos / gridCols;
                           Point childPoint = new Point(childCol, childRow);
                           int childStartX = childPoint.x;
                           int childStartY = childPoint.y;
                           int childWidth = Math.max(1, (int)Math.floor((double)childMetadata.width));
                           int childHeight = Math.max(1, (int)Math.floor((double)childMetadata.height));
                           int childEndX = childStartX + Math.max(1, childWidth);
                           int childEndY = childStartY + Math.max(1, childHeight);
                           // Half-open overlap test, so rectangles that only share an edge do not
                           // block each other.
                           boolean overlap = startX < childEndX && endX > childStartX && startY < childEndY && endY > childStartY;
                           if (overlap) {
                              return false;
                           }
                        }
                     }
                  }

                  return true;
               } else {
                  return false;
               }
            } else {
               return false;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Returns false when there is no manager or the user has turned off notifications for the app.
    * On Android 13+ the POST_NOTIFICATIONS runtime permission must also be granted.
    */
   public static boolean canPostNotifications(Context context) {
      NotificationManager nm = (NotificationManager)context.getSystemService("notification");
      if (nm != null && nm.areNotificationsEnabled()) {
         return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0
            : true;
      } else {
         return false;
      }
   }

   /**
    * A null value with a non-null key throws NullPointerException with the message "null value in
    * entry: key=null". A null key, even with a null value, is passed to ErrorReporter5.report
    * instead of being thrown here.
    */
   public static void checkEntry(Object key, Object value) {
      if (key != null) {
         if (value == null) {
            String key2 = String.valueOf(key);
            final String s = "null value in entry: ";
            StringBuilder messageBuilder = new StringBuilder(s.length() + key2.length() + 5);
            messageBuilder.append(s).append(key2).append("=null");
            throw new NullPointerException(messageBuilder.toString());
         }
      } else {
         ErrorReporter5.report(ConcatHelpers.concatObject(value, "null key in entry: null="));
      }
   }

   /**
    * Zero is accepted; any negative n throws IllegalArgumentException naming the argument and the
    * value it had.
    */
   public static void checkNonNegative(int n, String name) {
      if (n < 0) {
         StringBuilder messageBuilder = new StringBuilder(String.valueOf(name).length() + 49);
         messageBuilder.append(name).append(" cannot be negative but was: ").append(n);
         throw new IllegalArgumentException(messageBuilder.toString());
      }
   }

   /**
    * At scale 1 or below the smaller value is returned as given. Above 1 the result is the max or
    * the min of the two. Example: scale 1.5 with 10 and 14 gives 14 when preferLarger is true and
    * 10 when it is false.
    */
   public static int selectByScale(float scale, int smallerValue, int largerValue, boolean preferLarger) {
      if (scale <= 1.0F) {
         return smallerValue;
      } else {
         return preferLarger ? Math.max(smallerValue, largerValue) : Math.min(smallerValue, largerValue);
      }
   }

   /**
    * Looks for an emoji font content provider answering the LOAD_EMOJI_FONT action that belongs to
    * a system app, then builds a FontRequest from its authority, package and signing certificates.
    * Returns null when no such provider exists or its package cannot be found.
    */
   public static EmojiConfig createDefaultEmojiConfig(Context context) {
      PageManager signatureChecker;
      // On Android 9+ the API-28 variant is used to read package signatures; older versions use
      // the base PageManager.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         signatureChecker = new PageManagerApi28(12);
      } else {
         signatureChecker = new PageManager(12);
      }

      PackageManager pm = context.getPackageManager();
      ContentUtils.requireNonNullMessage(pm, "Package manager required to locate emoji font provider");
      Intent prviderIntent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
      // When no resolved provider matches, the loop below ends with currentInfo set to null, so a
      // non-system provider is never used.
      List<ResolveInfo> allProviders = pm.queryIntentContentProviders(prviderIntent, 0);
      androidx.core.provider.FontRequest fontRequest = null;
      Iterator<ResolveInfo> providerIterator = allProviders.iterator();

      // Use the first provider that belongs to a system app
      ProviderInfo currentInfo;
      while(true) {
         if (!providerIterator.hasNext()) {
            currentInfo = null;
            break;
         }

         currentInfo = providerIterator.next().providerInfo;
         if (currentInfo == null) {
            continue;
         }

         ApplicationInfo applicationInfo = currentInfo.applicationInfo;
         if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
            break;
         }
      }

      if (currentInfo != null) {
         try {
            String authority = currentInfo.authority;
            String packageName = currentInfo.packageName;
            // All signatures of the package are collected as one certificate set, which the
            // FontRequest stores as a single-element list.
            Signature[] signatures = signatureChecker.getSignatures(pm, packageName);
            ArrayList signatureBytes = new ArrayList();
            for(Signature signature : signatures) {
               signatureBytes.add(signature.toByteArray());
            }

            fontRequest = new androidx.core.provider.FontRequest(
               authority,
               packageName,
               "emojicompat-emoji-font",
               Collections.singletonList(signatureBytes)
            );
         } catch (PackageManager.NameNotFoundException e) {
            // A package that disappears between the query and the signature read is logged and
            // yields a null result.
            Log.wtf("emoji2.text.DefaultEmojiConfig", e);
         }
      }

      return fontRequest != null ? new EmojiConfig(new EmojiFontProvider(context, fontRequest)) : null;
   }

   /**
    * Centers content in the container and returns, in constructor order, the signed center offset
    * less the leading space and start inset, then start inset plus leading space, then end inset
    * plus trailing space. Example: container 100, content 60, insets 5 and 3 give offset 20,
    * leading 20, trailing 20, and so (-5, 25, 23). If the content is larger than the container,
    * both spaces clamp to 0.
    */
   public static IntTriple computeCenteredRange(int containerSize, int contentSize, int startInset, int endInset) {
      int centerOffset = (containerSize - contentSize) / 2;
      int leadingSpace = Math.max(0, centerOffset);
      int trailingSpace = Math.max(0, containerSize - centerOffset - contentSize);
      return new IntTriple(centerOffset - leadingSpace - Math.max(0, startInset), Math.max(0, startInset) + leadingSpace, Math.max(0, endInset) + trailingSpace);
   }

   /**
    * Doubles a 16-byte block in GF(2^128): a one-bit left shift across the block, followed by a
    * conditional reduction. Any other length is logged and returns null.
    */
   public static byte[] doubleBlock(byte[] block) {
      if (block.length != 16) {
         Logger3.log("value must be a block.");
         return null;
      } else {
         byte[] result = new byte[16];

         // Shift the whole block left by one bit
         for(int i = 0; i < 16; ++i) {
            // Each byte keeps its own low seven bits shifted up and takes the top bit of the next
            // byte as its new low bit; the last byte has no next byte to take from.
            byte shifted = result[i] = (byte)(block[i] << 1 & 254);
            if (i < 15) {
               result[i] = (byte)(shifted | (byte)(block[i + 1] >> 7 & 1));
            }
         }

         // Reduce with the block polynomial when the top bit was set
         byte lastByte = result[15];
         // Shifting the signed first byte right by 7 gives all ones when its top bit is set and 0
         // otherwise, so the mask 0x87 is applied only in that case.
         result[15] = (byte)((byte)(block[0] >> 7 & 0x87) ^ lastByte);
         return result;
      }
   }

   /**
    * Renders bytes as a C-style escaped string. Named escapes are used for the usual control
    * characters, quotes and backslash, printable ASCII is copied as is, and everything else
    * becomes a three-digit octal escape.
    */
   public static String escapeBytes(ByteSequence bytes) {
      StringBuilder builder = new StringBuilder(bytes.size());

      for(int i = 0; i < bytes.size(); ++i) {
         byte value = bytes.byteAt(i);
         switch (value) {
            case 7:
               builder.append("\\a");
               break;
            case 8:
               builder.append("\\b");
               break;
            case 9:
               builder.append("\\t");
               break;
            case 10:
               builder.append("\\n");
               break;
            case 11:
               builder.append("\\v");
               break;
            case 12:
               builder.append("\\f");
               break;
            case 13:
               builder.append("\\r");
               break;
            case 34:
               builder.append("\\\"");
               break;
            case 39:
               builder.append("\\'");
               break;
            case 92:
               builder.append("\\\\");
               break;
            default:
               if (value >= 32 && value <= 126) {
                  builder.append((char)value);
               } else {
                  // Octal escape for non-printable bytes
                  builder.append('\\');
                  // Octal digits are taken from the top two bits, then the middle three, then the
                  // low three. Example: byte 0xC8 (200) becomes \310 and byte 0 becomes \000.
                  builder.append((char)((value >>> 6 & 3) + 48));
                  builder.append((char)((value >>> 3 & 7) + 48));
                  builder.append((char)((value & 7) + 48));
               }
         }
      }

      return builder.toString();
   }

   /**
    * The edit text is created with the layout's context and added as the layout's child. The text
    * watcher holds the layout, so it can update it as the text changes.
    */
   public static TextInputLayout createTextInputLayout(Context context) {
      TextInputLayout inputLayout = new TextInputLayout(context);
      TextInputEditText inputEditText = new TextInputEditText(inputLayout.getContext());
      inputEditText.addTextChangedListener(new SwitchTextWatcher(16, inputLayout));
      inputLayout.addView(inputEditText);
      return inputLayout;
   }

   /**
    * Example: 90 becomes "90°"; negative values keep their minus sign.
    */
   public static String formatDegrees(int degrees) {
      return degrees + "\u00b0";
   }

   public static final WorkGenerationalId copyOf(Event spec) {
      return new WorkGenerationalId(spec.workSpecId, spec.generation);
   }

   /**
    * Combines the node's name hash with Arrays.hashCode of children, then the ordered hashes of
    * each child's name and each child's target, with null names or targets counted as 0. The loops
    * count remaining down, but index still runs 0 to count-1, so swapping two children changes the
    * result.
    */
   public static final int hashCodeOf(TreeNode node, TreeNode[] children) {
      int result = node.getName().hashCode() * 31 + Arrays.hashCode(children);

      int namesHash = 1;
      for(int remaining = node.getCount(); remaining > 0; --remaining) {
         int index = node.getCount() - remaining;
         TreeNode child = node.getChild(index);
         String childName = child.getName();
         namesHash = namesHash * 31 + (childName != null ? childName.hashCode() : 0);
      }

      int targetsHash = 1;
      for(int remaining = node.getCount(); remaining > 0; --remaining) {
         int index = node.getCount() - remaining;
         Object target = node.getChild(index).getTarget();
         targetsHash = targetsHash * 31 + (target != null ? target.hashCode() : 0);
      }

      return (result * 31 + namesHash) * 31 + targetsHash;
   }

   /**
    * True only when every bit of source is present in the event's source, not just one of them.
    */
   public static boolean hasSource(MotionEvent event, int source) {
      return (event.getSource() & source) == source;
   }

   /**
    * Bytes are signed, so this rejects exactly -128 to -65, the range UTF-8 uses for continuation
    * bytes.
    */
   public static boolean isNotContinuationByte(byte value) {
      return value > -65;
   }

   /**
    * Case-sensitive exact match against shapeNames; null never matches.
    */
   public static boolean isValidShape(String shape) {
      for(int i = 0; i < 5; ++i) {
         if (shapeNames[i].equals(shape)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Not clamped: t = 0 gives the start value, t = 1 gives the end value, t = 0.25 between 0 and
    * 100 gives 25, and t outside 0 to 1 extrapolates.
    */
   public static float lerp(float startValue, float endValue, float t) {
      return (1.0F - t) * startValue + t * endValue;
   }

   /**
    * Any name that is neither "follow" nor a valid shape, null included, becomes "follow".
    */
   public static String normalizeShape(String shape) {
      return "follow".equals(shape) ? shape : (isValidShape(shape) ? shape : "follow");
   }

   /**
    * A concrete shape wins. Otherwise fallbackShape is used when isAtEnd is false and it is valid,
    * then defaultShape if valid, and "squircle" last. Example: ("bogus", "circle", "square",
    * false) gives "square", and the same call with isAtEnd true gives "circle".
    */
   public static String resolveShape(String shape, String defaultShape, String fallbackShape, boolean isAtEnd) {
      shape = normalizeShape(shape);
      if (!"follow".equals(shape)) {
         return shape;
      } else if (!isAtEnd && isValidShape(fallbackShape)) {
         return fallbackShape;
      } else {
         return isValidShape(defaultShape) ? defaultShape : "squircle";
      }
   }

   /**
    * Example: 150 gives 100 and -3 gives 0.
    */
   public static int clampPercent(int value) {
      return Math.max(0, Math.min(100, value));
   }

   /**
    * The serializer is returned unchanged when its descriptor is already nullable; otherwise it is
    * wrapped in the served NullableSerializer.
    */
   public static final kotlinx.serialization.KSerializer ensureValid(kotlinx.serialization.KSerializer store) {
      return store.getDescriptor().isNullable() ? store : new kotlinx.serialization.internal.NullableSerializer(store);
   }
}
