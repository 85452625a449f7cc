/*
 * Bundles unrelated callbacks behind one final class, with the int mode picking the variant
 * wherever a method has more than one. These cover sizing a clock layout, building a database
 * helper, opening files as streams for Glide, showing paywall dialogs, reading installer info,
 * copying GIF bytes, cross-fading an image, finishing a studio panel, wrapping Firebase
 * components, and looking up a Cipher or Mac. The methods share no mutable state; mode is final
 * and is read only by createDialog and getCipher, so each method can be called on its own in any
 * order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.firebase.components.ComponentRegistrar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

public final class AppBridge implements Callback2, ClockLayoutBinder, DataLoader, ElementKey, DialogFactory, MatchPredicate, CipherProvider, ComponentWrapper, InstallerInfoSource, FinishCallback, ProgressListener2, OpenHelperFactory, LoadCallback, Transformer3 {
    /**
     * Read by createDialog, where 15 picks the pro paywall, and by getCipher, where 20 picks
     * Cipher; every other value takes the default branch.
     */
    public final int mode;

    /**
     * The owner argument is not kept; this constructor always sets mode to 1, which lands in the
     * default branch of both mode switches.
     */
    public AppBridge(BridgeOwner owner) {
        this.mode = 1;
    }

    public AppBridge(int mode) {
        this.mode = mode;
    }

    @Override
    public void onStart() {
        FirstRunView.startRestore(true);
    }

    @Override
    public void updateClockLayout(FrameLayout frameLayout, int i11, int i12) {
        // Each view may be missing from the layout; a null lookup only skips that view's block, so
        // partial layouts still update.
        TextView textView = (TextView) frameLayout.findViewById(R.id.digital_time);
        TextView textView2 = (TextView) frameLayout.findViewById(R.id.date_desc);
        TextView textView3 = (TextView) frameLayout.findViewById(R.id.agenda);
        // One Date feeds both formats, so the time and the date text come from the same instant.
        Date date = new Date();

        if (textView != null) {
            // HH gives a 24-hour clock whatever the locale, while the locale still decides the
            // date's day and month names.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            textView.setText(simpleDateFormat.format(date));
            // Every size scales with the smaller side: with 200 px that
            // gives 90 px time, 28 px date and 24 px agenda.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(i11, i12) * 0.45f);
        }

        if (textView2 != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE dd MMM", Locale.getDefault());
            textView2.setText(simpleDateFormat.format(date));
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(i11, i12) * 0.14f);
        }

        if (textView3 != null) {
            textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(i11, i12) * 0.12f);
            // The agenda is sized but never shown here.
            textView3.setVisibility(View.GONE);
        }
    }

    @Override
    public DatabaseConnection create(ChipSelectionState chipSelectionState) {
        // Passes the state's fields positionally; each cast throws ClassCastException if a field
        // holds another type.
        return new LazyDatabaseOpenHelper((Context)chipSelectionState.storage, (String)chipSelectionState.selectedIds, (SwipeDragCallback)chipSelectionState.owner, chipSelectionState.singleChoice, chipSelectionState.alternateFlag);
    }

    public com.bumptech.glide.load.model.ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory factory) {
        // Glide's own file loader, opening each file as a stream (as openStream does).
        return new com.bumptech.glide.load.model.FileLoader.StreamFactory().build(factory);
    }

    /**
     * Pairs with openStream and closeStream: openStream returns a FileInputStream, so the declared
     * type is InputStream and closeStream can cast back to it.
     */
    public Class getStreamType() {
        return InputStream.class;
    }

    public void closeStream(Object obj) throws IOException {
        ((InputStream)obj).close();
    }

    /**
     * An ad option is offered only when runnable2 is non-null; runnable is always the primary
     * upgrade action.
     */
    @Override
    public ExpandableDialogController createDialog(Activity activity, int i11, Runnable runnable, Runnable runnable2) {
        String string;
        String string2;
        String string3;
        String sb2;
        boolean z = false;

        // Mode 15 builds the pro paywall with a pro label and icon variant 4; any other mode
        // builds the private pages paywall with icon variant 6.
        switch (this.mode) {
            case 15:
                if (runnable2 != null) {
                    z = true;
                }
                PaywallDialogBuilder paywallBuilder = new PaywallDialogBuilder(activity);
                paywallBuilder.proLabel = activity.getString(R.string.dna_paywall_pro_label);
                paywallBuilder.featuresText = activity.getString(R.string.holo_pro_paywall_title);
                paywallBuilder.ctaLabel = activity.getString(R.string.holo_pro_paywall_message);
                paywallBuilder.dialogView = new AnimatedIconView(activity, 4);

                String string4 = AppUtils3.getUpgradeTitle(activity, i11);
                String string5 = activity.getString(R.string.dna_paywall_upgrade_trial_subtitle);
                paywallBuilder.setPrimaryAction(string4, string5, runnable);

                // Without an ad runnable the secondary action gets an empty label and a null
                // subtitle, and runnable2 (null) is still passed.
                String string6 = z ? activity.getString(R.string.dna_paywall_watch_ad_30m) : "";
                String string7 = z ? activity.getString(R.string.holo_pro_watch_ad_subtitle) : null;
                paywallBuilder.setSecondaryAction(string6, string7, runnable2);

                // In this branch tapping the secondary action never dismisses the dialog, whether
                // or not an ad is offered.
                paywallBuilder.dismissOnSecondary = false;
                paywallBuilder.cancelLabel = activity.getString(R.string.common_cancel);
                paywallBuilder.neutralAction = null;
                return AppUtils3.showPaywallDialog(activity, paywallBuilder.build());

            default:
                if (runnable2 != null) {
                    z = true;
                }
                PaywallDialogBuilder paywallBuilder2 = new PaywallDialogBuilder(activity);
                paywallBuilder2.featuresText = activity.getString(R.string.private_pages_paywall_title);
                paywallBuilder2.ctaLabel = activity.getString(R.string.private_pages_paywall_message);
                paywallBuilder2.dialogView = new AnimatedIconView(activity, 6);

                // A positive i11 asks AppUtils3 for a matching title, while 0 or less falls back
                // to the generic upgrade string, for example i11 = 0 gives setting_upgrade2.
                if (i11 > 0) {
                    string = AppUtils3.getUpgradeTitle(activity, i11);
                } else {
                    string = activity.getString(R.string.setting_upgrade2);
                }
                paywallBuilder2.setPrimaryAction(string, null, runnable);

                // With an ad, the secondary slot offers the 5-hour ad with a subtitle; without
                // one, the same slot becomes the not-now button.
                if (z) {
                    string2 = activity.getString(R.string.private_pages_watch_ad_5h);
                } else {
                    string2 = activity.getString(R.string.dna_rewarded_access_not_now);
                }

                if (z) {
                    string3 = activity.getString(R.string.private_pages_watch_ad_subtitle);
                } else {
                    string3 = null;
                }

                Runnable runnable4 = runnable2;
                paywallBuilder2.setSecondaryAction(string2, string3, runnable4);
                // The dialog closes on the secondary tap only when that tap is the plain not-now
                // button, not when it starts an ad.
                paywallBuilder2.dismissOnSecondary = !z;

                // The not-now text moves to the cancel slot only when the secondary slot is taken
                // by the ad; otherwise the cancel label is empty.
                if (z) {
                    sb2 = activity.getString(R.string.dna_rewarded_access_not_now);
                } else {
                    sb2 = "";
                }

                paywallBuilder2.cancelLabel = sb2;
                paywallBuilder2.neutralAction = null;
                return AppUtils3.showPaywallDialog(activity, paywallBuilder2.build());
        }
    }

    /**
     * Any RuntimeException from the package manager yields an empty installer and false instead of
     * failing the caller.
     */
    @Override
    public EventLogger getInstallerInfo(Context context) {
        boolean equals;
        String installerPackageName;
        String str = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // A null installer, as for a sideloaded app, is turned into an empty string before the
            // comparison.
            installerPackageName = packageManager.getInstallerPackageName(packageName);

            if (installerPackageName == null) {
                installerPackageName = "";
            }

            // True only when the installer package is exactly the Play Store package.
            equals = "com.android.vending".equals(installerPackageName);
        } catch (RuntimeException e) {
            installerPackageName = "";
            equals = false;
        }

        // The literals 0, "unknown" and the empty str are passed unchanged; only the SDK level,
        // installer name and flag vary.
        return EventLogger.create(0, Build.VERSION.SDK_INT, "unknown", installerPackageName, str, equals);
    }

    @Override
    public ValueHolder transform(ValueHolder valueHolder, Options options) {
        byte[] bArr;
        // A read-only view gets its own position and limit, so the GIF drawable's buffer is left
        // untouched.
        ByteBuffer byteBufferAsReadOnlyBuffer = ((GifDrawable) valueHolder.get()).getBuffer().asReadOnlyBuffer();
        AtomicReference atomicReference = MappedFiles.bufferCache;
        GridTracker gridTrackerA = null;
        // A GridTracker is built only when the view exposes a writable backing array.
        if (!byteBufferAsReadOnlyBuffer.isReadOnly() && byteBufferAsReadOnlyBuffer.hasArray()) {
            gridTrackerA = new GridTracker(byteBufferAsReadOnlyBuffer.array(), byteBufferAsReadOnlyBuffer.arrayOffset(), byteBufferAsReadOnlyBuffer.limit());
        }
        // The copy takes limit bytes starting at index 0 of a fresh view; the else branch hands
        // back the backing array itself, with no copy.
        if (gridTrackerA == null || gridTrackerA.width != 0 || gridTrackerA.height != ((byte[]) gridTrackerA.store).length) {
            ByteBuffer byteBufferAsReadOnlyBuffer2 = byteBufferAsReadOnlyBuffer.asReadOnlyBuffer();
            byte[] bArr2 = new byte[byteBufferAsReadOnlyBuffer2.limit()];
            byteBufferAsReadOnlyBuffer2.position(0);
            byteBufferAsReadOnlyBuffer2.get(bArr2);
            bArr = bArr2;
        } else {
            bArr = byteBufferAsReadOnlyBuffer.array();
        }
        return new ResourceWrapper(bArr);
    }

    /**
     * Nothing is freed here; closing belongs to closeStream.
     */
    public void release(Object obj) {
    }

    /**
     * Throws FileNotFoundException when the file is missing or unreadable; the caller must release
     * the stream through closeStream.
     */
    public Object openStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    /**
     * Always returns true, so every drawable offered is taken and shown through the transition.
     */
    @Override
    public boolean matches(Object obj, VisitorState visitorState) {
        Drawable drawable = (Drawable)obj;
        ImageView imageView = visitorState.view;
        Drawable drawableC = imageView.getDrawable();
        // A fully transparent ColorDrawable stands in for an empty ImageView, so the new image
        // fades in from nothing.
        if (drawableC == null) {
            drawableC = new ColorDrawable(0);
        }
        Drawable drawable2 = drawableC;
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawable2, drawable});
        // With cross-fade off, the old layer stays fully drawn while the new one fades in over it
        // for 777 ms.
        transitionDrawable.setCrossFadeEnabled(false);
        transitionDrawable.startTransition(777);
        imageView.setImageDrawable(transitionDrawable);
        return true;
    }

    /**
     * Does nothing once the panel is marked finished.
     */
    @Override
    public void onFinish() {
        StudioSwitchPanel studioSwitchPanel = StudioSwitchPanel.getInstance();
        if (studioSwitchPanel.finished) {
            return;
        }
        StudioState panelPresenter = (StudioState)studioSwitchPanel.presenter;
        int i11 = panelPresenter.mode;
        StudioState nextPresenter = panelPresenter;
        // Only presenter mode 2 is rebuilt, keeping its mode, source and launcher with 5 as the
        // last argument; other modes keep the same presenter.
        if (i11 == 2) {
            nextPresenter = new StudioState(i11, panelPresenter.source, (LauncherSettings4)panelPresenter.launcher, 5);
        }
        // The presenter is written back before dismissIfNeeded, so the dismissal check sees the
        // new state.
        studioSwitchPanel.presenter = nextPresenter;
        studioSwitchPanel.dismissIfNeeded();
    }

    /**
     * Keeps registrar order. Only named components are rebuilt, their factory wrapped in a
     * MultiTaskAction 5 that traces each creation under the name; the rest pass through unchanged.
     */
    @Override
    public List wrapComponents(ComponentRegistrar componentRegistrar) {
        List<ComponentDefinition> components = componentRegistrar.getComponents();
        ArrayList arrayList = new ArrayList();
        for (ComponentDefinition componentDef : components) {
            String str = componentDef.componentName;
            if (str != null) {
                // All fields other than the factory slot are copied unchanged; an empty registrar
                // list gives an empty result.
                componentDef = new ComponentDefinition(str, componentDef.interfaces, componentDef.dependencies, componentDef.instantiation, componentDef.componentType, new MultiTaskAction(5, str, componentDef), componentDef.publishedEvents);
            }
            arrayList.add(componentDef);
        }
        return arrayList;
    }

    /**
     * Returns the one shared instance on every call, never a new object.
     */
    public Object get() {
        return SharedDefault.INSTANCE;
    }

    /**
     * Returns Object because the result is either a Cipher or a Mac; callers cast it based on
     * mode.
     */
    @Override
    public Object getCipher(String str, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // A null provider uses the platform's normal provider search; a non-null one looks only in
        // that provider and fails if it lacks the algorithm.
        switch (this.mode) {
            case 20:
                return provider == null ? Cipher.getInstance(str) : Cipher.getInstance(str, provider);
            default:
                return provider == null ? Mac.getInstance(str) : Mac.getInstance(str, provider);
        }
    }

    /**
     * Builds a DragCallback with four fixed entries, then refreshes the application instance.
     */
    @Override
    public final void onEvent() {
        DragCallback regularLauncher = new DragCallback();
        // Each entry is 0, a bar, then a package name and activity class joined by a slash.
        regularLauncher.add("0|launcher.d3d.droid13.launcher/launcher.d3d.droid13.launcher.Launcher");
        regularLauncher.add("0|com.spotify.music/com.spotify.music.MainActivity");
        regularLauncher.add("0|com.google.android.youtube/com.google.android.youtube.app.honeycomb.Shell$HomeActivity");
        regularLauncher.add("0|com.google.android.apps.youtube.music/com.google.android.apps.youtube.music.activities.MusicActivity");
        CoreApplication.instance.refresh();
    }
}
