/*
 * Adapts many unrelated callback interfaces to one target object: each instance is built with a
 * kind number and a target, and each callback casts target to the type it needs. Callbacks with
 * several uses (insets, forecast loading, selection, run, onEvent) switch on kind; the rest ignore
 * it, so a kind paired with the wrong target only shows up as a ClassCastException when the
 * callback fires. UI updates are mostly posted through ThreadUtils.runOnMain, while the font
 * import in onActivityResult queries, copies and saves settings inline in the result callback.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.firstrun.FirstRunMarkView;
import com.lanravik.launcher.one.firstrun.FirstRunProgressChainView;
import com.google.android.libraries.ads.mobile.sdk.h5.H5AdsWebViewClient;
import com.google.android.libraries.ads.mobile.sdk.h5.OnH5AdsEventListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class CallbackAdapter implements ConnectedListener, FailedListener, TickListener, ItemProvider2, ForecastLoadListener, OnH5AdsEventListener, ItemCheckListener, Consumer3, IoRunnable, ActivityResultHandler, InsetsHandler, ItemEventListener, Terminable, Callback2, View.OnLongClickListener, TouchActivityListener, androidx.core.view.accessibility.AccessibilityViewCommand, ShortcutInfoListener, DatabaseReadyCallback {
   /**
    * The object every callback acts on; its runtime type must match what the callback for this
    * kind casts it to.
    */
   public final Object target;
   /**
    * Chooses the branch in the callbacks that serve several uses; single-use callbacks never read
    * it.
    */
   public final int kind;
   // Kind 30: a shape path provider's data holder; the ShapeCorners its createPath reads.
   public Object delegate;

   public CallbackAdapter(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

    /**
     * Kind 16: the holo settings panel's dock row (HoloSettingsController), as HoloSettingsPage
     * loads it (StateHolder5 25, then TaskRunnable 28): the rows load off the main thread, then the
     * preview shows their icons and the app count, unless the panel was released meanwhile.
     */
    @Override
    public void onDatabaseReady(com.lanravik.adapter.databse.LauncherDatabase database) {
        HoloSettingsController controller = (HoloSettingsController) target;
        HomeMetadataRepository repository = database.getRepository(HomeMetadataRepository.class);
        // The released check sits inside the posted task rather than before the load, because the
        // panel can be released while the rows are still loading.
        repository.loadInRange(2, 206, rows -> ThreadUtils.runOnMain(() -> {
            if (controller.released) {
                return;
            }
            IconPackManager launcherState = ((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class);
            // The color scheme is built from the theme color read at delivery time, not at the
            // time the load started.
            int themeColor = LauncherPreferences.getThemeColor();
            ((HoloSettingsBinding) controller.binding).previewView.loadIcons(rows, launcherState, ColorScheme.of(themeColor, null, false));
            controller.updateAppCount(rows);
            controller.refreshPreview();
        }));
    }

    @Override
    public boolean perform(View view, androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments arguments) {
        // Kind 21: a metro folder's "collapse" accessibility action.
        ((CollapseHandler) target).collapse();
        return true;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Kind 18 expects a QuickPanelView target; every other kind is treated as a MinimalSearchView.
        switch (kind) {
            case 18:
                // Only the bottom edge of the insets for type mask 8 is passed on; the same insets
                // object is returned, so the listener does not consume them.
                QuickPanelView quickPanelView = (QuickPanelView) target;
                quickPanelView.setBottomInset(insets.getInsets(8).bottom);
                return insets;
            default:
                MinimalSearchView searchField = (MinimalSearchView) target;
                // While insetsLocked is set, insets are neither applied nor tracked, so
                // lastTranslationY keeps its value from before the lock.
                if (!searchField.insetsLocked) {
                    searchField.applyInsets(insets);
                    float translationY = searchField.getTranslationY();
                    // shiftedDown is cleared only when translationY has dropped since the last
                    // pass, e.g. from 40 to 12; an equal or larger value leaves the flag as it is.
                    if (searchField.lastTranslationY > translationY) {
                        searchField.shiftedDown = false;
                    }
                    searchField.lastTranslationY = translationY;
                }
                return insets;
        }
    }

    @Override
    public final void onItemChecked(AppEntry2 entry, boolean checked) {
        HiddenAppsPage hiddenAppsPage = (HiddenAppsPage) this.target;
        // Nothing happens when the row already has the requested hidden state, so a repeated check
        // event starts no new load.
        if (entry.hidden == checked) {
            return;
        }
        AppLabelRepository appLabelRepository = hiddenAppsPage.appManager;
        // The UI change is not applied here; it is packaged with the new state and passed to
        // loadIfNewer inside an AppStatusCallback that also receives the repository and the entry.
        UiActionRunnable action = new UiActionRunnable(hiddenAppsPage, entry, checked, 6);
        appLabelRepository.loadIfNewer(entry.title, entry.userId, new AppStatusCallback(action, checked, appLabelRepository, entry));
    }

    /**
     * Records a request's outcome once, under RequestCache.lock: the first call sets ready and
     * completed and later calls are ignored, so markFinished(true) followed by markFinished(false)
     * leaves completed true.
     */
    public void markFinished(boolean result) {
        PendingEntry pendingResult = (PendingEntry) this.target;
        Object obj = RequestCache.lock;
        synchronized (obj) {
            if (!pendingResult.ready) {
                pendingResult.ready = true;
                pendingResult.completed = result;
            }
        }
    }

   @Override
   public void onDataLoaded(ForecastSchedule weatherData, ArrayList forecasts) {
      // Both branches hand the forecasts to a TaskRunnable13 on the main thread; kind 24 builds it
      // with 9 and the lock and summary fragment, any other kind with 17 and the settings page.
      switch (this.kind) {
         case 24:
            LockAndSummaryFragment lockAndSummaryFragment = (LockAndSummaryFragment)this.target;
            ThreadUtils.runOnMain(new TaskRunnable13(9,  lockAndSummaryFragment, forecasts));
            return;
         default:
            SettingsPage settingsPage = (SettingsPage)this.target;
            ThreadUtils.runOnMain(new TaskRunnable13(17,  settingsPage, forecasts));
      }
   }

   @Override
   public boolean onLongClick(View view) {
      ((ActionRunnable3)this.target).run();
      // Returning true marks the long click as consumed, so the view does not go on to perform a
      // regular click for the same press.
      return true;
   }

    @Override
    public void onShortcutInfo(LauncherAppItem row) {
        // Kind 0: the edit dialog's label row arrives; its category shows on the category button.
        AdEditorController controller = (AdEditorController) this.target;
        // A null row or a dirty controller leaves linkedItem, the label and the text view
        // untouched.
        if (row == null || controller.dirty) {
            return;
        }
        controller.linkedItem = row;
        IconLabelUtils.updateSourceLabel(controller);
        controller.textView.setVisibility(View.VISIBLE);
    }

    /**
     * Forwards the item to the TaskCallback target's reportFailure, always with false as the
     * second argument.
     */
    @Override
    public final void onEvent(IdLabelPair item) {
        ((TaskCallback) this.target).reportFailure(item, false);
    }

   @Override
   public final void end() {
      ThemeInstaller installer = (ThemeInstaller)this.target;
      // The shared cropDialogToken is cleared only if it still refers to this installer, so ending
      // an older installer cannot clear a token set by a newer one.
      if (LauncherUtils3.cropDialogToken == installer) {
         LauncherUtils3.cropDialogToken = null;
      }
   }

    @Override
    public final void accept(Object obj) {
        MinimalWidgetPanel settingsPage = (MinimalWidgetPanel) this.target;
        LauncherAppItem launcherAppInfo = (LauncherAppItem) obj;
        // A null item posts a group refresh; any other item is posted as a ToggleAction built with
        // true. The getClass calls fail with a NullPointerException if the target is null.
        if (launcherAppInfo == null) {
            settingsPage.getClass();
            ThreadUtils.runOnMain(new GroupRefreshTask(settingsPage, 0));
            return;
        }
        settingsPage.getClass();
        ThreadUtils.runOnMain(new ToggleAction(settingsPage, launcherAppInfo, true, 4));
    }

   @Override
    public final void onActivityResult(Object obj) {
        FontFilePicker importer = (FontFilePicker) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK; a cancelled pick, a missing Intent or a missing Uri ends the
        // method without any message.
        if (activityResult.resultCode == -1) {
            Intent intent = activityResult.data;
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    Context context = importer.activity;
                    ContentResolver contentResolver = context.getContentResolver();
                    String str = null;
                    // Only the display name is queried; it decides whether the file is accepted
                    // and what the copy is called. The cursor is closed on success and on failure,
                    // with a failing close added as a suppressed exception.
                    Cursor query = contentResolver.query(uri, new String[]{"_display_name"}, null, null, null);
                    if (query != null) {
                        try {
                            if (query.moveToFirst()) {
                                str = query.getString(0);
                            }
                        } catch (Throwable th5) {
                            try {
                                query.close();
                            } catch (Throwable th6) {
                                th5.addSuppressed(th6);
                            }
                            throw th5;
                        }
                        query.close();
                    }
                    // A null name, or one not ending in .ttf or .otf as a case-sensitive match,
                    // gets the invalid font toast and nothing is copied.
                    if (str != null && (str.endsWith(".ttf") || str.endsWith(".otf"))) {
                        // Keep only the last path segment so the copy stays inside the fonts directory
                        str = new File(str).getName();
                        File file = new File(context.getFilesDir(), "fonts");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        File file2 = new File(file, str);
                        int copyIndex = 1;
                        // Collisions get a counter before the extension: if Roboto.ttf exists the
                        // next try is Roboto(1).ttf, then Roboto(2).ttf, until a free name is
                        // found; the extension check guarantees lastIndexOf finds the dot.
                        while (file2.exists()) {
                            String substring = str.substring(0, str.lastIndexOf(46));
                            String substring2 = str.substring(str.lastIndexOf(46));
                            file2 = new File(file, substring + "(" + copyIndex + ")" + substring2);
                            copyIndex++;
                        }
                        // The content is streamed in 4096-byte chunks; both streams are closed on
                        // every path, and an IOException from opening, copying or closing shows
                        // copy_failed and returns before the settings, the success toast and the
                        // listener are touched.
                        try {
                            InputStream openInputStream = contentResolver.openInputStream(uri);
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                                try {
                                    byte[] bArr = new byte[4096];
                                    while (true) {
                                        int read = openInputStream.read(bArr);
                                        if (read == -1) {
                                            break;
                                        }
                                        fileOutputStream.write(bArr, 0, read);
                                    }
                                } catch (Throwable th) {
                                    try {
                                        fileOutputStream.close();
                                    } catch (Throwable th2) {
                                        th.addSuppressed(th2);
                                    }
                                    throw th;
                                }
                                fileOutputStream.close();
                            } catch (Throwable th3) {
                                if (openInputStream != null) {
                                    try {
                                        openInputStream.close();
                                    } catch (Throwable th4) {
                                        th3.addSuppressed(th4);
                                    }
                                }
                                throw th3;
                            }
                            openInputStream.close();
                        } catch (IOException e) {
                            Toast.makeText(context, R.string.copy_failed, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // When allowMultiple is set, the copied file becomes the custom font name
                        // and path.
                        if (importer.allowMultiple) {
                            FontSettings fontSettings = ((ServiceRegistry2) AppContainer.instance).get(FontSettings.class);
                            fontSettings.customFontNameSetting.setValue(file2.getName());
                            fontSettings.customFontPathSetting.setValue(file2.getAbsolutePath());
                        }
                        Toast.makeText(context, context.getString(R.string.import_ok, file2.getName()), Toast.LENGTH_SHORT).show();
                        // The listener receives the requestCode in effect for this pick, which is
                        // why the reset below has to follow this call.
                        importer.listener.onFontImported(importer.requestCode, file2);
                        // After each import, requestCode and allowMultiple return to their
                        // defaults, so values set before a pick apply to that single import only.
                        importer.requestCode = Integer.MAX_VALUE - 2;
                        importer.allowMultiple = true;
                    } else {
                        Toast.makeText(context, R.string.invalid_font_file, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    public final void updateSelection(ImageRequestKey key, boolean checked) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            // Kind 14 acts on changes only: unchecking asks for unlock confirmation before
            // anything changes, while checking goes straight to loadIfNewer with an AppController
            // carrying the lock action.
            case 14:
                LockedAppsAddPage lockedAppsFragment = (LockedAppsAddPage) obj;
                if (key.selected == checked) {
                    return;
                }
                if (!checked) {
                    LauncherUtils5.showUnlockConfirm(lockedAppsFragment.getPageContext(), ((LockedAppsBinding) lockedAppsFragment.binding).root, key, new ActionRunnable6(18, lockedAppsFragment, key));
                    return;
                }
                AppLabelRepository appLabelRepository = lockedAppsFragment.pickerHost;
                UiActionRunnable action = new UiActionRunnable(lockedAppsFragment, key, true, 9);
                appLabelRepository.loadIfNewer(key.title, key.userId, new AppController(action, true, appLabelRepository, 12));
                return;
            default:
                // For any other kind only unchecking matters: checking is ignored, and unchecking
                // opens the same confirmation with an ActionRunnable6 built with 20.
                LockAndSummaryFragment lockAndSummaryFragment = (LockAndSummaryFragment) obj;
                if (checked) {
                    return;
                }
                LauncherUtils5.showUnlockConfirm(lockAndSummaryFragment.getPageContext(), ((LockedAppsBinding) lockAndSummaryFragment.binding).root, key, new ActionRunnable6(20, lockAndSummaryFragment, key));
                return;
        }
    }

   @Override
   public void onTick(long msSinceStart) {
      // Each stage takes its progress from elapsedProgress with its own pair of times: the ripple
      // uses 430 and 420 and is shown only while msSinceStart is in [430, 860), the icon 800 and
      // 500, dot i 980 + 30·i and 400, and the strand 1080 and 500.
      FirstRunLandView view = (FirstRunLandView)this.target;
      FirstRunMarkView markView = view.markView;
      RippleView rippleOverlay = view.rippleView;
      View launcherIconView = view.iconBackgroundView;
      FirstRunProgressChainView chain = view.progressChain;
      chain.setMergeTime(msSinceStart);
      float[] chainCenter = new float[2];
      view.computeCenter(chain, chainCenter);
      float[] iconCenter = new float[2];
      view.computeCenter(view.iconView, iconCenter);
      float centerX = chainCenter[0];
      float originY = chainCenter[1];
      float targetY = iconCenter[1];
      if (msSinceStart >= 430L && msSinceStart < 860L) {
         float tRip = CubicBezierInterpolator.elapsedProgress(msSinceStart, 430L, 420L);
         float rScale;
         // Ripple scale has three phases by tRip: below 0.12 it goes from 0.6 to 1.25, up to 0.3
         // from 1.25 back to 1.0, then it stays 1.0; e.g. tRip 0.21 gives lerp(1.25, 1.0, 0.5).
         if (tRip < 0.12F) {
            rScale = CubicBezierInterpolator.lerp(0.6F, 1.25F, tRip / 0.12F);
         } else if (tRip < 0.3F) {
            rScale = CubicBezierInterpolator.lerp(1.25F, 1.0F, (tRip - 0.12F) / 0.18F);
         } else {
            rScale = 1.0F;
         }

         // The ripple stays at the chain's center Y until tRip reaches 0.3, then travels toward
         // the icon's center Y over the remaining 0.7 through INTERPOLATOR_STANDARD; its alpha
         // reaches 1 at tRip 0.12.
         float travel = tRip < 0.3F ? 0.0F : FirstRunLandView.INTERPOLATOR_STANDARD.interpolate((tRip - 0.3F) / 0.7F);
         float curY = CubicBezierInterpolator.lerp(originY, targetY, travel);
         float rAlpha = CubicBezierInterpolator.clamp01(tRip / 0.12F);
         rippleOverlay.update(centerX, curY, rScale, rAlpha);
      } else {
         // Outside the window the ripple is hidden rather than updated, so it does not linger at
         // its last position.
         rippleOverlay.setVisibility(View.INVISIBLE);
      }

      float tBack = CubicBezierInterpolator.elapsedProgress(msSinceStart, 800L, 500L);
      // The icon scales from 0.16 to 1.0 through the overshoot interpolator, is fully opaque once
      // tBack reaches 0.06, and its background blends between accentColor and -1 by clamp01(tBack
      // / 0.45).
      float backScale = CubicBezierInterpolator.lerp(0.16F, 1.0F, FirstRunLandView.INTERPOLATOR_OVERSHOOT.interpolate(tBack));
      launcherIconView.setScaleX(backScale);
      launcherIconView.setScaleY(backScale);
      launcherIconView.setAlpha(CubicBezierInterpolator.clamp01(tBack / 0.06F));
      if (view.iconBackground != null) {
         view.iconBackground.setColor(ColorUtils.blend(view.accentColor, CubicBezierInterpolator.clamp01(tBack / 0.45F), -1));
      }

      // With a 30 ms step, dot 0 starts at 980 and dot 7 at 1190; scale is floored at 0 and alpha
      // clamped to [0, 1], so a strong overshoot value outside that range cannot give a negative
      // scale or an invalid alpha.
      for(int i = 0; i < 8; ++i) {
         float tDot = CubicBezierInterpolator.elapsedProgress(msSinceStart, 980L + (long)i * 30L, 400L);
         float s = FirstRunLandView.INTERPOLATOR_STRONG_OVERSHOOT.interpolate(tDot);
         markView.dotScale[i] = Math.max(0.0F, s);
         markView.dotAlpha[i] = CubicBezierInterpolator.clamp01(s);
         markView.invalidate();
      }

      // clipHeight and strandAlpha share the same decelerated progress, so the strand is revealed
      // and faded in together.
      float tDraw = CubicBezierInterpolator.elapsedProgress(msSinceStart, 1080L, 500L);
      float drawP = FirstRunLandView.INTERPOLATOR_DECELERATE.interpolate(tDraw);
      markView.clipHeight = CubicBezierInterpolator.clamp01(drawP);
      markView.strandAlpha = CubicBezierInterpolator.clamp01(drawP);
      markView.invalidate();
   }

    public final void setRecommendExcluded(Contact recommendedContactItem, boolean excluded) {
        PeoplePickerPresenter peoplePickerPresenter = (PeoplePickerPresenter) this.target;
        // add and remove report whether the set changed, so excluding an already chosen key, or
        // including one that is not chosen, does nothing; only a real change is saved and
        // refreshes the list.
        if (excluded ? peoplePickerPresenter.chosen.add(recommendedContactItem.lookupKey) : peoplePickerPresenter.chosen.remove(recommendedContactItem.lookupKey)) {
            ArrayList arrayList = new ArrayList(peoplePickerPresenter.chosen);
            // The whole chosen set is written as one JSON array string and handed to
            // ThreadUtils.executeSerial, not just the changed key.
            String jSONArray = new JSONArray(arrayList).toString();
            ThreadUtils.executeSerial(new SaveExcludedTask(jSONArray, 0));
            peoplePickerPresenter.loadContacts();
            peoplePickerPresenter.applyFilter();
            peoplePickerPresenter.updateCountText();
        }
    }

   @Override
   public void onH5AdsEvent(String event) {
      H5AdsWebViewClient.b((H5AdsWebViewClient)this.target, event);
   }

   @Override
    public final void run() throws IOException {
        switch (this.kind) {
            // Kind 9 only closes the target; an IOException from close propagates out of run.
            case 9: {
                ((Closeable) this.target).close();
                return;
            }
            default:
                CronetCallbackHolder holder = (CronetCallbackHolder) target;
                CronetRequest request = holder.request;
                // compareAndSet(1, 4) lets only the call that finds the request in state 1 invoke
                // onResponseStarted; a repeat run, or a request in any other state, returns
                // without calling back.
                if (request.state.compareAndSet(1, 4)) {
                    try {
                        holder.callback.onResponseStarted(request, request.responseInfo);
                    } catch (Exception e) {
                        // The callback's exception leaves run as the IOException run declares.
                        throw e instanceof IOException ? (IOException) e : new IOException(e);
                    }
                }
                return;
        }
    }

   @Override
   public void onEvent() {
      // Kind 21: CompositeHolder kind 0's empty-page delete has run; its Flag (tertiary) says so.
      if (this.kind == 21) {
         ((Flag) ((CompositeHolder) this.target).tertiary).value = Boolean.TRUE;
         return;
      }
      // Any other kind posts the RefreshTask target to the main thread instead of running it here.
      RefreshTask task = (RefreshTask)this.target;
      ThreadUtils.runOnMain(task);
   }
}
