/*
 * Runs one unit of background work chosen at construction: either a LoadTask gated by a semaphore
 * taken from its runner, or a branch selected by taskType that casts payload to the type that
 * branch expects and calls into it. The largest branch parses an icon pack's appfilter XML and
 * fills the pack's background list, hidden-name set, component-to-drawable map, mask, front image
 * and scale factor, returning null. Another branch issues the Crashlytics settings HTTP request
 * and returns the parsed JSON or null. The remaining branches return the result of a single call
 * or constructor.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Xml;

import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.crashlytics.internal.network.HttpGetRequest;
import com.google.firebase.crashlytics.internal.settings.SettingsController;
import com.google.firebase.firestore.remote.GrpcCallProvider;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class TaskCallable implements Callable {
    /**
     * The object the selected branch casts and uses; in the runner form it is the MultiTypeHolder2
     * whose first slot holds the Semaphore. A payload of the wrong type fails with
     * ClassCastException inside call.
     */
    public final Object payload;
    /**
     * Selects the switch branch in call, and any value outside 0 to 13 reaches the default branch;
     * it is ignored when task is set.
     */
    public final int taskType;

    /**
     * Non-null only in the runner form, where it replaces the switch entirely.
     */
    public final LoadTask task;

    /**
     * Plain dispatch form: call runs the branch for taskType against payload.
     */
    public TaskCallable(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
        this.task = null;
    }

    // IconLoader's form: the icon load runs under one of its runner's two permits.
    public TaskCallable(int taskType, MultiTypeHolder2 runner, LoadTask task) {
        this.taskType = taskType;
        this.payload = runner;
        this.task = task;
    }

    @Override
    public final Object call() throws IOException {
        Object obj;
        int i = this.taskType;
        Object _backgroundServiceInstance = this.payload;
        if (task != null) {
            // acquireUninterruptibly keeps waiting through interrupts, so a queued load is never
            // abandoned because its thread was interrupted.
            java.util.concurrent.Semaphore permits = (java.util.concurrent.Semaphore) ((MultiTypeHolder2) _backgroundServiceInstance).first;
            permits.acquireUninterruptibly();
            try {
                return task.call();
            } finally {
                // Releasing in finally returns the permit even when the load throws, so a failing
                // task cannot shrink the pool of permits for later loads.
                permits.release();
            }
        }
        switch (i) {
            case 0:
                obj = AsyncQueue.d((Runnable) _backgroundServiceInstance);
                break;
            case 1:
                obj = ((ConfigStorageClient) _backgroundServiceInstance).read();
                break;
            case 2:
                obj = CrashlyticsCore.b((CrashlyticsCore) _backgroundServiceInstance);
                break;
            case 3:
                obj = GrpcCallProvider.g((GrpcCallProvider) _backgroundServiceInstance);
                break;
            case 4:
                // Parses the pack's appfilter and stores the results on the pack itself; the
                // branch returns null, so callers read the pack afterwards.
                IconPack _pack = (IconPack) _backgroundServiceInstance;
                final ArrayList _backgrounds = _pack.backgrounds;
                final HashSet _excluded = _pack.hiddenNames;
                final HashMap _components = _pack.drawables;
                final String pkg = _pack.packageName;
                System.currentTimeMillis();
                // Resources are looked up through the package manager of the app-wide instance, so
                // an uninstalled pack package raises NameNotFoundException before any parsing
                // starts.
                final PackageManager pm = DnaLauncherApp.instance.getPackageManager();
                int resId;
                XmlPullParser xpp = null;
                InputStream stream = null;

                // the appfilter comes from the pack's xml resources, or from its assets as a fallback
                try {
                    _pack.resources = pm.getResourcesForApplication(pkg);
                    resId = _pack.resources.getIdentifier("appfilter", "xml", pkg);

                    // getIdentifier returns 0 when no xml resource named appfilter exists, which
                    // sends the lookup to the assets folder.
                    if (resId > 0) {
                        xpp = (XmlPullParser) _pack.resources.getXml(resId);
                    } else {
                        try {
                            stream = _pack.resources.getAssets().open("appfilter.xml");
                            xpp = Xml.newPullParser();
                        } catch (IOException e2) {
                            // If the asset cannot be opened, the parser is never created, so xpp
                            // stays null and the parsing loop is skipped.
                            stream = null;
                            xpp = null;
                        }

                        if (xpp != null) {
                            xpp.setInput(stream, "utf-8");
                        }
                    }

                    if (xpp != null) {
                        int eventType = 0;

                        while (true) {
                            eventType = xpp.getEventType();

                            // Event 1 is XmlPullParser.END_DOCUMENT and 2 is START_TAG; only start
                            // tags are examined, and xpp.next() at the bottom of the loop advances
                            // past every other event.
                            if (eventType == 1) {
                                break;
                            }
                            if (eventType == 2) {
                                if (xpp.getName().equals("iconback")) {
                                    int i2 = 0;

                                    while (true) {
                                        if (i2 < xpp.getAttributeCount()) {
                                            // Every attribute whose name starts with img is a
                                            // background candidate, e.g. img1, img2 and img3 on
                                            // one iconback tag can add three bitmaps.
                                            if (xpp.getAttributeName(i2).startsWith("img")) {
                                                String name = xpp.getAttributeValue(i2);

                                                // Names go into hiddenNames even when their bitmap
                                                // later fails to load.
                                                if (!TextUtils.isEmpty(name)) {
                                                    _excluded.add(name);
                                                }

                                                Bitmap b = _pack.loadBitmap(name);

                                                // A bitmap is kept only if it loaded and
                                                // BitmapUtils.isAlphaBelow(b, 0) reports false.
                                                if (b != null && !BitmapUtils.isAlphaBelow(b, 0)) {
                                                    _backgrounds.add(b);
                                                }
                                            }

                                            ++i2;
                                        } else {
                                            break;
                                        }
                                    }
                                } else if (xpp.getName().equals("iconmask")) {
                                    // Only the first attribute is read, and only when it is named
                                    // img1; any other attribute order leaves the mask untouched.
                                    if (xpp.getAttributeCount() > 0 && xpp.getAttributeName(0).equals("img1")) {
                                        String name = xpp.getAttributeValue(0);

                                        if (!TextUtils.isEmpty(name)) {
                                            _excluded.add(name);
                                        }

                                        // maskImage is assigned even when loadBitmap returns null,
                                        // so a failed load clears an earlier mask.
                                        _pack.maskImage = _pack.loadBitmap(name);
                                    }
                                } else if (xpp.getName().equals("iconupon")) {
                                    if (xpp.getAttributeCount() > 0 && xpp.getAttributeName(0).equals("img1")) {
                                        String name = xpp.getAttributeValue(0);

                                        if (!TextUtils.isEmpty(name)) {
                                            _excluded.add(name);
                                        }

                                        Bitmap b = _pack.loadBitmap(name);

                                        // Unlike the mask, the front image is replaced only by a
                                        // bitmap that loaded and passed the alpha check.
                                        if (b != null && !BitmapUtils.isAlphaBelow(b, 0)) {
                                            _pack.frontImage = b;
                                        }
                                    }
                                } else if (xpp.getName().equals("scale")) {
                                    if (xpp.getAttributeCount() > 0 && xpp.getAttributeName(0).equals("factor")) {
                                        // A non-numeric value is ignored, and the factor keeps its
                                        // current value.
                                        try {
                                            _pack.factor = Float.valueOf(xpp.getAttributeValue(0));
                                        } catch (NumberFormatException ignored) {
                                        }
                                    }
                                } else if (xpp.getName().equals("item")) {
                                    // component and drawable may appear in either order; a missing
                                    // attribute leaves its value null.
                                    String name = null;
                                    String drawable = null;
                                    int i2 = 0;

                                    while (true) {
                                        if (i2 < xpp.getAttributeCount()) {
                                            if (xpp.getAttributeName(i2).equals("component")) {
                                                name = xpp.getAttributeValue(i2);
                                            } else if (xpp.getAttributeName(i2).equals("drawable")) {
                                                drawable = xpp.getAttributeValue(i2);
                                            }

                                            ++i2;
                                        } else {
                                            // The first item for a component wins and later
                                            // duplicates are dropped, e.g. two items for the same
                                            // component keep the first drawable.
                                            if (!_components.containsKey(name)) {
                                                _components.put(name, drawable);
                                            }

                                            break;
                                        }
                                    }
                                }
                            }

                            xpp.next();
                        }
                    }
                } catch (IOException ex) {
                    // An IOException from reading or parsing stops the loop with a printed stack
                    // trace; whatever was collected before the failure stays on the pack.
                    ex.printStackTrace();
                } catch (PackageManager.NameNotFoundException | XmlPullParserException e3) {
                    // a missing package or a malformed appfilter is skipped silently
                } finally {
                    // Only the asset stream is closed here; it stays null on the resource-XML
                    // path.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

                // Short-circuit order means resolveBackground runs only when backgrounds or
                // the mask are missing. In that case factor is raised to at least 1.17. For
                // example, 1.0 becomes 1.17, while 1.3 stays as it is.
                if ((_backgrounds.isEmpty() || _pack.maskImage == null)
                        && _pack.resolveBackground() != null
                        && _pack.factor < 1.17F) {
                    _pack.factor = 1.17F;
                }

                obj = null;
                break;
            case 5:
                obj = new JsReplyProxy((JsReplyProxyBoundaryInterface) _backgroundServiceInstance);
                break;
            case 6:
                obj = ((RemoteConfigComponent) _backgroundServiceInstance).getDefault();
                break;
            case 7:
                // The payload is an ObjectHolder whose value is the SettingsController; its spi
                // call is cast to HttpSettingsSpiCall, so any other implementation fails with
                // ClassCastException.
                SettingsController _controller = (SettingsController) ((ObjectHolder) _backgroundServiceInstance).value;
                SettingsSpiCall spiCall = _controller.settingsSpiCall;
                SettingsRequest settingsRequest = _controller.settingsRequest;
                HttpSettingsSpiCall httpCall = (HttpSettingsSpiCall) spiCall;
                String url = httpCall.url;
                Logger logger = httpCall.logger;
                CrashlyticsWorkers.checkBlockingThread();
                JSONObject settings = null;
                try {
                    // Query parameters come from the settings request and are sent along with a
                    // user agent built from the SDK version and the request-specific headers added
                    // by applyHeaders.
                    HashMap queryParams = HttpSettingsSpiCall.buildQueryParams(settingsRequest);
                    HttpGetRequest request = httpCall.requestFactory.buildHttpGetRequest(url, queryParams)
                            .header("User-Agent", "Crashlytics Android SDK/" + CrashlyticsCore.getVersion())
                            .header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
                    HttpSettingsSpiCall.applyHeaders(request, settingsRequest);
                    logger.d("Requesting settings from " + url);
                    logger.v("Settings query params were: " + queryParams);
                    // execute performs the blocking GET, and handleResponse turns the response
                    // into the JSONObject this branch returns.
                    settings = httpCall.handleResponse(request.execute());
                } catch (IOException e) {
                    // A failed request is logged, and the branch returns null instead of throwing.
                    logger.e("Settings request failed.", e);
                }
                obj = settings;
                break;
            case 8:
                // Branches 8 to 13 and the default each return the result of one call on the
                // payload, cast to the type that branch expects.
                obj = ((dramerex.aa3) _backgroundServiceInstance).b();
                break;
            case 9:
                obj = ((dramerex.cj0) _backgroundServiceInstance).b();
                break;
            case 10:
                obj = ((dramerex.dp0) _backgroundServiceInstance).c();
                break;
            case 11:
                obj = ((dramerex.fz2) _backgroundServiceInstance).d();
                break;
            case 12:
                obj = (dramerex.fi) ((ValueProvider) _backgroundServiceInstance).get();
                break;
            case 13:
                obj = ((dramerex.re) _backgroundServiceInstance).b();
                break;
            default:
                obj = ((dramerex.ri0) _backgroundServiceInstance).c();
                break;
        }

        return obj;
    }
}
