/*
 * Stateless static helpers, most of them translating small int codes into names or flags: plan
 * states, drag sources, allocation and install states, JSON token and value types. parseState and
 * toPlanName work as a pair: parsing first tries each code's canonical name from toPlanName, then
 * a set of aliases. readNumber reads a JSON-like value under a numeric policy and relies on
 * readDouble to reject NaN and infinities unless the reader's strictness allows them. The rest
 * changes a view's visibility, checks FIPS mode through Conscrypt, shuts down executors, resolves
 * a launcher activity for an intent and forwards ad revenue events to GridUtils.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.xmlpull.mxp1.MXParser;

public abstract class AppUtils2
{
    /**
     * True for codes 2, 3 and 4, which toPlanName names pro_active, pro_stale and pro_grace.
     */
    public static final boolean isInProgress(final int state) {
        return state == 2 || state == 3 || state == 4;
    }

    /**
     * Whether a backend answer without an entitlement token may only change the stored
     * entitlement once it is matched with the local record: every state but free (1) and
     * pro_unknown (6).
     */
    public static boolean needsVerification(final int state) {
        return state != 1 && state != 6;
    }

    /**
     * MathUtils.ordinalOf turns the state into an index: 0 detaches the view from its parent, 1
     * shows it, 2 makes it GONE and 3 makes it INVISIBLE. Any other index leaves the view
     * untouched.
     */
    public static final void setViewVisibility(final View view, final int state) {
        // Dereferences the view so that a null view fails here with NullPointerException, before
        // any branch runs.
        view.getClass();
        final int stateIndex = MathUtils.ordinalOf(state);
        if (stateIndex != 0) {
            if (stateIndex != 1) {
                if (stateIndex != 2) {
                    if (stateIndex == 3) {
                        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                            view.toString();
                        }
                        view.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                        view.toString();
                    }
                    view.setVisibility(View.GONE);
                }
            }
            else {
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    view.toString();
                }
                view.setVisibility(View.VISIBLE);
            }
        }
        else {
            // The view is removed only when its parent is a ViewGroup; a detached view or a
            // non-ViewGroup parent leaves nothing to do.
            final ViewParent parent = view.getParent();
            ViewGroup viewGroup;
            if (parent instanceof ViewGroup) {
                viewGroup = (ViewGroup)parent;
            }
            else {
                viewGroup = null;
            }
            if (viewGroup != null) {
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    view.toString();
                    viewGroup.toString();
                }
                viewGroup.removeView(view);
            }
        }
    }

    /**
     * Policy 1 reads a double, 2 keeps the raw text in a StringNumber2, 3 prefers a Long and falls
     * back to a Double, and any other policy parses a decimal with AppUtils.parseDecimal. Parse
     * failures become JsonSyntaxError carrying the reader's path.
     */
    public static Number readNumber(final int policy, final JsonReaderLike2 reader) throws java.io.IOException {
        if (policy != 1) {
            if (policy != 2) {
                if (policy != 3) {
                    final String text = reader.nextString();
                    try {
                        return AppUtils.parseDecimal(text);
                    }
                    catch (NumberFormatException ex) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append("Cannot parse ");
                        sb.append(text);
                        sb.append("; at path ");
                        sb.append(reader.getPath());
                        throw new JsonSyntaxError(sb.toString(), ex);
                    }
                }
                final String text = reader.nextString();
                Number number;
                // Text containing '.' goes straight to readDouble, so "12" gives Long 12 and "1.5"
                // gives Double 1.5.
                if (text.indexOf(46) >= 0) {
                    number = readDouble(text, reader);
                }
                else {
                    try {
                        number = Long.parseLong(text);
                    }
                    catch (NumberFormatException ex) {
                        number = readDouble(text, reader);
                    }
                }
                return number;
            }
            return new StringNumber2(reader.nextString());
        }
        return reader.nextDouble();
    }

    /**
     * Three-way mapping: null gives 1, true gives 2, false gives 3.
     */
    public static int booleanToState(final Boolean b) {
        int state;
        if (b == null) {
            state = 1;
        }
        else if (b) {
            state = 2;
        }
        else {
            state = 3;
        }
        return state;
    }

    /**
     * Null or empty input gives 6, which toPlanName names pro_unknown. Input is trimmed and
     * lowercased with Locale.US first, so " Pro_Active " matches "pro_active" and gives 2.
     * Whitespace-only input trims to "", matches nothing and also gives 6.
     */
    public static int parseState(String trim) {
        if (trim == null || trim.isEmpty()) {
            return 6;
        }
        trim = trim.trim().toLowerCase(Locale.US);
        // Each code from MathUtils.handleOrder(8) is compared against its canonical name before
        // any alias is tried.
        final int[] states = MathUtils.handleOrder(8);
        for (int length = states.length, i = 0; i < length; ++i) {
            final int state = states[i];
            if (toPlanName(state).equals(trim)) {
                return state;
            }
        }
        // Aliases for codes whose canonical names did not match; for example "grace" gives 4 and
        // "revoked" gives 5.
        if ("active".equals(trim) || "pro".equals(trim)) {
            return 2;
        }
        if ("stale".equals(trim) || "expiring_soon".equals(trim) || "pro_verified_stale".equals(trim)) {
            return 3;
        }
        if ("grace".equals(trim)) {
            return 4;
        }
        if ("expired".equals(trim) || "revoked".equals(trim)) {
            return 5;
        }
        if ("blocked".equals(trim) || "risk_blocked".equals(trim)) {
            return 7;
        }
        if ("reauth".equals(trim) || "reauth_required".equals(trim) || "account_mismatch".equals(trim)) {
            return 8;
        }
        // Any unrecognized text counts as unknown (6) rather than failing.
        return 6;
    }

    /**
     * The mode argument is ignored; the result depends only on FipsCheck.isFipsEnabled.
     */
    public static final boolean isNotFipsMode(final int mode) {
        return !FipsCheck.isFipsEnabled();
    }

    /**
     * Returns true when FIPS is not enabled. When it is enabled, Conscrypt's isBoringSslFIPSBuild
     * is called by reflection, and any exception (class or method absent, invocation failure) is
     * logged and counted as false.
     */
    public static final boolean isFipsBuild(final int mode) {
        if (FipsCheck.isFipsEnabled()) {
            Boolean b;
            try {
                b = (Boolean)Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild").invoke(null);
            }
            catch (Exception ex) {
                FipsCheck.logger.info("Conscrypt is not available or does not support checking for FIPS build.");
                b = Boolean.FALSE;
            }
            if (!b) {
                return false;
            }
        }
        return true;
    }

    /**
     * True for codes 1, 5, 7 and 8, which toPlanName names free, pro_expired, pro_blocked_risk and
     * reauth_required.
     */
    public static final boolean needsAttention(final int state) {
        return state == 1 || state == 5 || state == 7 || state == 8;
    }

    /**
     * Double.valueOf accepts "NaN" and "Infinity", so these are checked afterwards. They are
     * allowed only when the reader's strictness is 1; otherwise MalformedJsonError is thrown
     * without being declared. Text Double.valueOf cannot parse becomes JsonSyntaxError with the
     * reader's path.
     */
    public static Double readDouble(final String str, final JsonReaderLike2 reader) {
        try {
            final Double value = Double.valueOf(str);
            if ((value.isInfinite() || value.isNaN()) && reader.strictness != 1) {
                throw sneakyThrow(new MalformedJsonError("JSON forbids NaN and infinities: " + value + "; at path " + reader.getPath()));
            }
            return value;
        }
        catch (NumberFormatException ex) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Cannot parse ");
            sb.append(str);
            sb.append("; at path ");
            sb.append(reader.getPath());
            throw new JsonSyntaxError(sb.toString(), ex);
        }
    }

    /**
     * Codes 1 to 3 give false and codes 4 and 5 give true. Any other code reaches throw null,
     * which raises NullPointerException.
     */
    public static boolean isTerminalType(final int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type == 4) {
                        return true;
                    }
                    if (type == 5) {
                        return true;
                    }
                    throw null;
                }
            }
        }
        return false;
    }

    /**
     * Codes 1 to 5 map to the names below; any other code raises NullPointerException through
     * throw null.
     */
    public static String toDragSource(final int source) {
        invalid: {
            if (source != 1) {
                if (source != 2) {
                    if (source != 3) {
                        if (source != 4) {
                            if (source != 5) {
                                break invalid;
                            }
                            return "debug";
                        }
                        else {
                            return "restore_placeholder";
                        }
                    }
                    else {
                        return "pin_request";
                    }
                }
                else {
                    return "drag_preview";
                }
            }
            else {
                return "source_button";
            }
        }
        throw null;
    }

    /**
     * Canonical plan names for codes 1 to 8, which parseState matches first. Any other code raises
     * NullPointerException.
     */
    public static String toPlanName(final int plan) {
        switch (plan) {
            case 1: {
                return "free";
            }
            case 5: {
                return "pro_expired";
            }
            case 4: {
                return "pro_grace";
            }
            case 3: {
                return "pro_stale";
            }
            case 8: {
                return "reauth_required";
            }
            case 7: {
                return "pro_blocked_risk";
            }
            case 6: {
                return "pro_unknown";
            }
            case 2: {
                return "pro_active";
            }
            default: {
                throw null;
            }
        }
    }

    /**
     * Rounds value times scale and never returns less than min; for example 10.4 × 1.5 = 15.6
     * rounds to 16, and with min 20 the result is 20.
     */
    public static int scaleAtLeast(final float value, final float scale, final int min) {
        return Math.max(min, Math.round(value * scale));
    }

    /**
     * Takes the larger of first and second, caps it at upper, then raises it to at least lower, so
     * lower wins when lower exceeds upper. For example first 3, second 8, upper 5 and lower 0 give
     * 5.
     */
    public static int clampInt(final int first, final int second, final int upper, final int lower) {
        return Math.max(lower, Math.min(Math.max(first, second), upper));
    }

    /**
     * The buffer is modified in place, and the returned string is the buffer's entire contents,
     * not just the appended part.
     */
    public static String appendPrintable(final MXParser mxParser, final char c, final StringBuffer sb) {
        sb.append(mxParser.printable(c));
        return sb.toString();
    }

    /**
     * Returns a new builder holding both strings, still open for further appends.
     */
    public static StringBuilder concat(final String first, final String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void closeQuietly(final NoOpCloseable in) {
        if (in instanceof AutoCloseable) {
            return;
        }
        if ((Object)in instanceof ExecutorService) {
            final ExecutorService executorService = (ExecutorService)(Object)in;
            // ForkJoinPool.commonPool is skipped because shutting it down has no effect.
            if (executorService != ForkJoinPool.commonPool()) {
                boolean terminated = executorService.isTerminated();
                if (!terminated) {
                    executorService.shutdown();
                    boolean interrupted = false;
                    // Wait until the executor finishes; the first interrupt forces a shutdownNow.
                    while (!terminated) {
                        try {
                            // Waits in one-day slices until awaitTermination reports the executor
                            // finished.
                            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        }
                        catch (InterruptedException ex) {
                            if (!interrupted) {
                                executorService.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    // After the wait, the caller's interrupt status is restored if any interrupt
                    // arrived during it.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            return;
        }
        // Input that is neither AutoCloseable nor an ExecutorService goes to
        // ErrorReporter.report().
        ErrorReporter.report();
    }

    public static boolean isNonNull(final Object value) {
        return Objects.nonNull(value);
    }

    /**
     * Codes 1 to 7 map to allocation state names; any other code raises NullPointerException.
     */
    public static String toAllocationState(final int state) {
        switch (state) {
            case 7: {
                return "RELEASED";
            }
            case 6: {
                return "FAILED";
            }
            case 5: {
                return "CANCELED";
            }
            case 4: {
                return "CREATED";
            }
            case 3: {
                return "CONFIGURING";
            }
            case 2: {
                return "BINDING";
            }
            case 1: {
                return "ALLOCATED";
            }
            default: {
                throw null;
            }
        }
    }

    /**
     * Finds the package that handles the intent and returns a LauncherItemEntity for that
     * package's first launcher activity, created with the given id and type 208. It returns null
     * when no package is found, when the package has no launcher activity or when several system
     * apps claim the intent.
     */
    public static LauncherItemEntity resolveLauncherActivity(final Context context, final long id, final Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent selector = intent.getSelector();
        ResolveInfo resolveInfo;
        // A selector with the APP_BROWSER category is resolved as a generic web VIEW intent with
        // the BROWSABLE category, which picks the default browser.
        if (selector != null && selector.hasCategory("android.intent.category.APP_BROWSER")) {
            resolveInfo = packageManager.resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com")).addCategory("android.intent.category.BROWSABLE"), 65536);
        }
        else {
            resolveInfo = null;
        }
        // When the browser lookup finds no package, or none was attempted, the intent itself is
        // resolved.
        if (ShortcutTask.getPackageNameOf(resolveInfo) == null) {
            resolveInfo = packageManager.resolveActivity(intent, 65536);
        }
        String packageName = ShortcutTask.getPackageNameOf(resolveInfo);
        LauncherActivityInfo launcherActivity;
        found: {
            ambiguous: {
                // Runs when an APP_GALLERY selector resolved to the "android" package: every
                // matching activity is queried, and the package of the system app among them is
                // used.
                if (selector != null && selector.hasCategory("android.intent.category.APP_GALLERY") && resolveInfo != null) {
                    final ActivityInfo activityInfo = resolveInfo.activityInfo;
                    if (activityInfo != null && "android".equals(activityInfo.packageName)) {
                        final List<ResolveInfo> candidates = packageManager.queryIntentActivities(intent, 65536);
                        if (candidates != null) {
                            for (final ResolveInfo candidate : candidates) {
                                final String candidatePackage = ShortcutTask.getPackageNameOf(candidate);
                                if (candidatePackage != null) {
                                    final ApplicationInfo applicationInfo = candidate.activityInfo.applicationInfo;
                                    if (applicationInfo != null && (applicationInfo.flags & 0x1) != 0) {
                                        // A system handler while a package is already chosen: no single match.
                                        if (packageName != null) {
                                            break ambiguous;
                                        }
                                        packageName = candidatePackage;
                                    }
                                }
                            }
                        }
                    }
                }
                // Only the current user's activities for the package are listed, and the first one
                // is taken.
                if (packageName != null) {
                    final LauncherApps launcherApps = (LauncherApps)context.getSystemService("launcherapps");
                    if (launcherApps != null) {
                        final List<LauncherActivityInfo> activityList = launcherApps.getActivityList(packageName, android.os.Process.myUserHandle());
                        if (activityList != null && !activityList.isEmpty()) {
                            launcherActivity = activityList.get(0);
                            break found;
                        }
                    }
                }
            }
            launcherActivity = null;
        }
        if (launcherActivity == null) {
            return null;
        }
        return ItemFactory.createFromLauncherActivity(id, 208, launcherActivity);
    }

    /**
     * Codes 1 to 10 map to token names. Unlike toPlanName, an unknown code returns the literal
     * string "null" instead of throwing.
     */
    public static String jsonTokenName(final int token) {
        switch (token) {
            case 10: {
                return "END_DOCUMENT";
            }
            case 9: {
                return "NULL";
            }
            case 8: {
                return "BOOLEAN";
            }
            case 7: {
                return "NUMBER";
            }
            case 6: {
                return "STRING";
            }
            case 5: {
                return "NAME";
            }
            case 4: {
                return "END_OBJECT";
            }
            case 3: {
                return "BEGIN_OBJECT";
            }
            case 2: {
                return "END_ARRAY";
            }
            case 1: {
                return "BEGIN_ARRAY";
            }
            default: {
                return "null";
            }
        }
    }

    /**
     * Codes 1 to 5 map to value type names; any other code returns the string "null".
     */
    public static String valueTypeName(final int type) {
        fallback: {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type == 4) {
                            return "STRING";
                        }
                        if (type == 5) {
                            return "BYTES";
                        }
                        break fallback;
                    }
                    else {
                        return "FLOAT";
                    }
                }
                else {
                    return "INT";
                }
            }
            else {
                return "BOOL";
            }
        }
        return "null";
    }

    /**
     * Codes 1 to 6 map to install step names; any other code returns the string "null".
     */
    public static String installStateName(final int state) {
        switch (state) {
            case 6: {
                return "COMMITTED";
            }
            case 5: {
                return "ASSETS_INSTALLED";
            }
            case 4: {
                return "DATABASE_APPLIED";
            }
            case 3: {
                return "APPLYING";
            }
            case 2: {
                return "PREPARED";
            }
            case 1: {
                return "CAPTURED";
            }
            default: {
                return "null";
            }
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }

    /**
     * Logs the revenue of a paid ad impression: format, placement, scene, slot and ad unit, as
     * GridUtils.logRevenueEvent does.
     */
    public static void reportAdRevenue(String format, String placement, String scene, String slot, String adUnitId,
            com.google.android.libraries.ads.mobile.sdk.common.AdValue value,
            com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo responseInfo) {
        GridUtils.logRevenueEvent(format, placement, scene, slot, adUnitId, value, responseInfo);
    }

    /**
     * The form that names the ad unit and the id of the load that produced the ad; the event has
     * no field for the request id, so no slot is logged.
     */
    public static void reportAdRevenue(String format, String placement, String scene, String adUnitId, long requestId,
            com.google.android.libraries.ads.mobile.sdk.common.AdValue value,
            com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo responseInfo) {
        GridUtils.logRevenueEvent(format, placement, scene, "", adUnitId, value, responseInfo);
    }
}
