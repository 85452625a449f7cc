/*
 * Holds one role per instance, picked by the kind each constructor sets, and reuses the same three
 * fields for every role. Roles include an image view helper, a key/value pair buffer that builds
 * an immutable map, a section index, a JSON-style path formatter, a parsed complex color, and
 * callbacks for agenda, settings gate, billing, icon, widget-restore and touch-routing results.
 * Each method casts primary and secondary to the types its matching constructor stored, so calling
 * it on an instance of another kind fails with a ClassCastException. Many callbacks treat size as
 * a request id or generation and drop results once the owner has moved on to a newer one.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ImmutableMap;
import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.ui.container.scroll.container.helper.EmptyPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Multi-purpose holder; {@link #kind} selects which role the instance plays.
 */
public final class TaggedHolder2 implements ItemListListener, ValueListener2, ModeListener, DeleteCallback, LabelProvider, ProgressListener2, ObjectPredicate, ListCallback {
    /**
     * Set once in the constructor. Only toString, dispatch, labelOf and indexOf switch on it; the
     * other methods assume the caller holds an instance of the right role.
     */
    public final int kind;
    /**
     * Meaning depends on kind: a flat key/value array for the map builder, the image view for the
     * image helper, a shader for a gradient, a list or map for the indexes, and so on.
     */
    public Object primary;
    /**
     * A pair count for the map builder, the top stack index for paths, a transaction code for kind
     * 11, a touch phase for routing, and otherwise mostly a request id or generation compared
     * against the owner's current one.
     */
    public int size;
    /**
     * The second payload; for the map builder a non-null value here is abort info that makes a
     * checked build throw.
     */
    public Object secondary;

    /**
     * Map builder (kind 18): the array gets two slots per expected pair, e.g. i = 4 gives 8 slots,
     * and it grows later in put4 or putAll. secondary stays null, so build(true) has no abort to
     * throw.
     */
    public TaggedHolder2(int i) {
        this.kind = 18;
        this.primary = new Object[i * 2];
        this.size = 0;
    }

    // A kind with no values yet; the byte only distinguishes this overload from TaggedHolder2(int).
    public TaggedHolder2(int i, byte b) {
        // primary and secondary stay null and size stays 0 until the caller fills them in.
        this.kind = i;
    }

    /**
     * Image helper (kind 2): secondary is the tint state read by refreshDrawable; it starts null,
     * so no tint is applied until one is set.
     */
    public TaggedHolder2(ImageView imageView) {
        this.kind = 2;
        this.size = 0;
        this.primary = imageView;
    }

    // The flag only distinguishes this overload from the one without it.
    public TaggedHolder2(Object obj, int i, Object obj2, int i2, boolean z) {
        this.kind = i2;
        this.primary = obj;
        this.size = i;
        this.secondary = obj2;
    }

    // The flag only distinguishes this overload from the one without it.
    public TaggedHolder2(Object obj, Object obj2, int i, int i2, boolean z) {
        this.kind = i2;
        this.primary = obj;
        this.secondary = obj2;
        this.size = i;
    }

    /**
     * Kind 5 pairs a stats source (primary) with its report (secondary) under the number given.
     */
    public TaggedHolder2(int i, StatsSource statsSource, StatsReport statsReport) {
        this.kind = 5;
        this.size = i;
        this.primary = statsSource;
        this.secondary = statsReport;
    }

    /**
     * Grid transaction (kind 11): size is the code that toString names (1 to 14) and that isValid
     * rejects when it is 14. The list is stored as an immutable copy, so later edits to the
     * caller's list do not show up in toString.
     */
    public TaggedHolder2(ItemSnapshot itemSnapshot, int i, List list) {
        this.kind = 11;
        this.primary = itemSnapshot;
        this.size = i;
        this.secondary = ServiceLocator2.immutableCopy(list);
    }

    /**
     * Kind 9 keeps the application context rather than the context passed in. The empty list in
     * secondary is what getSnapshot searches for the context's key.
     */
    public TaggedHolder2(Context context) {
        this.kind = 9;
        this.secondary = new ArrayList();
        this.size = 0;
        this.primary = context.getApplicationContext();
    }

    /**
     * The first object goes to secondary and the second to primary, the reverse of the
     * boolean-flag overloads.
     */
    public TaggedHolder2(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.secondary = obj;
        this.size = i;
        this.primary = obj2;
    }

    /**
     * Same field mapping as the overload above: obj to secondary, obj2 to primary.
     */
    public TaggedHolder2(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.secondary = obj;
        this.primary = obj2;
        this.size = i;
    }

    /**
     * The string parameter is not stored. Otherwise the fields are mapped like the other
     * four-object overloads.
     */
    public TaggedHolder2(Object obj, String str, int i, Object obj2, int i2) {
        this.kind = i2;
        this.secondary = obj;
        this.size = i;
        this.primary = obj2;
    }

    /**
     * Section index (kind 10): primary holds the searchable names from list, secondary maps each
     * name in list2 to a position, and size is list2's length. Example: list2 = [A, A, B] maps A
     * to 0 and B to 2, with size 3. A null list becomes an empty list, and a null list2 gives size
     * 0 and an empty map.
     */
    public TaggedHolder2(List list, List list2) {
        this.kind = 10;
        this.secondary = new HashMap();
        this.primary = list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
        this.size = list2 == null ? 0 : list2.size();
        // Map each section name to the index of its first occurrence.
        for (int i = 0; i < this.size; i++) {
            String str = (String) list2.get(i);
            // Null names are skipped. The containsKey check keeps the first position, so a repeat
            // of a name does not overwrite it.
            if (str != null && !((HashMap) this.secondary).containsKey(str)) {
                ((HashMap) this.secondary).put(str, Integer.valueOf(i));
            }
        }
    }

    /**
     * Kind 26 pairs a RecyclerView (primary) with its item provider (secondary).
     */
    public TaggedHolder2(RecyclerView recyclerView, ItemProvider2 itemProvider2) {
        this.kind = 26;
        this.primary = recyclerView;
        this.secondary = itemProvider2;
    }

    /**
     * Path formatter (kind 19): toPathString later reads primary as an Object[] stack and
     * secondary as an int[] of per-level indexes, with size as the top index, so the caller must
     * fill all three first.
     */
    public TaggedHolder2() {
        this.kind = 19;
    }

    /**
     * This resolves to the ItemSnapshot constructor, giving kind 11 with code 14. The result
     * prints as INVALID and isValid returns false, which marks an empty transaction.
     */
    public static TaggedHolder2 wrap(ItemSnapshot itemSnapshot) {
        return new TaggedHolder2(itemSnapshot, 14, Collections.emptyList());
    }

    /**
     * Builds a lookup from category key to a pair of the category and its search key, derived from
     * the title with the given serializer. Null categories and null keys are skipped, and a later
     * category with the same key replaces an earlier one because HashMap.put overwrites. The map
     * is wrapped unmodifiable before it goes into the ValueMap.
     */
    public static ValueMap createIndex(PreferencesSerializer entryKey, List list) {
        HashMap hashMap = new HashMap();
        if (list != null) {
            for (CategoryRef category : (List<CategoryRef>) list) {
                if (category != null) {
                    String key = category.key;
                    if (key != null) {
                        hashMap.put(key, new LauncherPair(category, MiscUtils.toSearchKey(category.title, entryKey)));
                    }
                }
            }
        }
        return new ValueMap(Collections.unmodifiableMap(hashMap));
    }

    /**
     * Parses a color XML resource. A selector root becomes a ColorStateList holder with its
     * default color in size and no shader. A gradient root becomes a shader holder with no color
     * list. Any other root tag throws.
     */
    public static TaggedHolder2 inflate(Resources resources, int i, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlPullParser xml = resources.getXml(i);
        AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
        int next;
        do {
            // Skips to the first START_TAG (2), or stops at END_DOCUMENT (1) if the file has no
            // elements, which then throws.
            next = xml.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = xml.getName();
        if (!name.equals("gradient")) {
            if (!name.equals("selector")) {
                throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
            }
            ColorStateList createFromXmlInner = androidx.core.content.res.ColorStateListInflaterCompat.createFromXmlInner(resources, xml, asAttributeSet, theme);
            return new TaggedHolder2(null, createFromXmlInner, createFromXmlInner.getDefaultColor(), 8, false);
        }
        String name2 = xml.getName();
        if (!name2.equals("gradient")) {
            throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + name2);
        }
        // Each attribute below is read from the typed array only when the raw XML carries it in
        // the android namespace; otherwise it stays 0. The number passed to each getter is that
        // attribute's position in this styleable array.
        TypedArray obtainStyledAttributes = AppUtils6.obtainAttributes(resources, theme, asAttributeSet, ThemeAttrs2.appBarAttrs);
        float f = 0.0f;
        float f2 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null ? obtainStyledAttributes.getFloat(8, 0.0f) : 0.0f;
        float f3 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null ? obtainStyledAttributes.getFloat(9, 0.0f) : 0.0f;
        float f4 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null ? obtainStyledAttributes.getFloat(10, 0.0f) : 0.0f;
        float f5 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null ? obtainStyledAttributes.getFloat(11, 0.0f) : 0.0f;
        float f6 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null ? obtainStyledAttributes.getFloat(3, 0.0f) : 0.0f;
        if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null) {
            f = obtainStyledAttributes.getFloat(4, 0.0f);
        }
        // Type picks the shader below: 1 is radial, 2 is sweep, and 0 or any other value is
        // linear.
        int i3 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null ? obtainStyledAttributes.getInt(2, 0) : 0;
        int color = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null ? obtainStyledAttributes.getColor(0, 0) : 0;
        // Records whether a center color was given, so the fallback builds a three-color rather
        // than a two-color gradient.
        boolean z = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null;
        int color2 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null ? obtainStyledAttributes.getColor(7, 0) : 0;
        int color3 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null ? obtainStyledAttributes.getColor(1, 0) : 0;
        // Tile mode 1 maps to REPEAT, 2 to MIRROR, and anything else to CLAMP, for both linear and
        // radial shaders.
        int i4 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null ? obtainStyledAttributes.getInt(6, 0) : 0;
        float f7 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null ? obtainStyledAttributes.getFloat(5, 0.0f) : 0.0f;
        // Recycled before the child loop, which obtains its own typed array for each item.
        obtainStyledAttributes.recycle();
        // Children of the gradient tag sit one level deeper. The loop ends at END_DOCUMENT or at
        // an END_TAG shallower than that depth, which is the gradient's own closing tag.
        int depth = xml.getDepth() + 1;
        ArrayList arrayList = new ArrayList(20);
        ArrayList arrayList2 = new ArrayList(20);
        while (true) {
            int next2 = xml.next();
            if (next2 == 1) {
                break;
            }
            int depth2 = xml.getDepth();
            if (depth2 < depth && next2 == 3) {
                break;
            }
            // Only item tags at child depth are collected; deeper nested items are skipped.
            if (next2 == 2 && depth2 <= depth && xml.getName().equals("item")) {
                TypedArray obtainStyledAttributes2 = AppUtils6.obtainAttributes(resources, theme, asAttributeSet, ThemeAttrs2.switchAttrs);
                boolean hasValue = obtainStyledAttributes2.hasValue(0);
                boolean hasValue2 = obtainStyledAttributes2.hasValue(1);
                // An item without both a color and an offset throws rather than guessing a stop
                // position.
                if (!hasValue || !hasValue2) {
                    throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
                int itemColor = obtainStyledAttributes2.getColor(0, 0);
                float itemOffset = obtainStyledAttributes2.getFloat(1, 0.0f);
                obtainStyledAttributes2.recycle();
                // Colors and offsets are appended in step, so entry i of each list describes the
                // same stop.
                arrayList2.add(Integer.valueOf(itemColor));
                arrayList.add(Float.valueOf(itemOffset));
            }
        }
        // Explicit items take precedence. The start/center/end attributes are used only when no
        // item was found.
        TaggedHolder4 gradientColors = arrayList2.size() > 0 ? new TaggedHolder4(arrayList2, arrayList) : null;
        if (gradientColors == null) {
            gradientColors = z ? new TaggedHolder4(color, color2, color3) : new TaggedHolder4(color, color3);
        }
        Shader shader;
        // Linear and radial shaders take the tile mode; the sweep shader has none. Sweep and
        // radial both center on centerX/centerY.
        if (i3 != 1) {
            shader = i3 != 2
                    ? new LinearGradient(f2, f3, f4, f5, (int[]) gradientColors.first, (float[]) gradientColors.second,
                    i4 != 1 ? i4 != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT)
                    : new SweepGradient(f6, f, (int[]) gradientColors.first, (float[]) gradientColors.second);
        } else {
            // A missing radius reads as 0, so a radial gradient without gradientRadius, or with a
            // negative one, throws here.
            if (f7 <= 0.0f) {
                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
            }
            shader = new RadialGradient(f6, f, f7, (int[]) gradientColors.first, (float[]) gradientColors.second,
                    i4 != 1 ? i4 != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
        }
        // Kind 8 with a shader and no color list; hasStatefulTint therefore returns false for any
        // gradient.
        return new TaggedHolder2(shader, null, 0, 8, false);
    }

    /**
     * Here primary is the load state and secondary the target view. The drawable is applied only
     * if the load was not cancelled and size still equals the holder's generation. A stale,
     * cancelled or null result leaves both the view and the cached icon untouched.
     */
    public void setDrawable(ShapedIconDrawable shapedIconDrawable) {
        ImageHolder imageHolder = (ImageHolder) this.primary;
        if (!imageHolder.cancelled && this.size == imageHolder.generation && shapedIconDrawable != null) {
            ((ImageView) this.secondary).setImageDrawable(shapedIconDrawable);
            imageHolder.icon = shapedIconDrawable;
        }
    }

    /**
     * Kind 9: enabled when private space is unlocked, or when the stored list contains the key
     * derived from the held context. count echoes size.
     */
    public DefaultFlags getSnapshot() {
        boolean z;
        if (PrivateSpaceHelper.isUnlocked() || ((ArrayList) this.secondary).contains(ClampMath.keyFor((Context) this.primary))) {
            z = true;
        } else {
            z = false;
        }
        DefaultFlags flags = new DefaultFlags();
        flags.enabled = z;
        flags.count = this.size;
        return flags;
    }

    @Override
    public void onStart() {
        // The settings gate passed: the page opens once the database is ready.
        SettingsController2 settingsPage2 = (SettingsController2) this.secondary;
        // Flags the load as pending before the background task is queued, so the controller sees
        // it as pending before the task can finish.
        settingsPage2.pendingDatabaseLoad = true;
        LauncherUtils5.logEvent("dna_permission_event", LauncherUtils5.makeParam((String) this.primary, "permission"), LauncherUtils5.makeParam("granted", "action"), LauncherUtils5.makeParam("settings_page", "source"));
        int requestCode = this.size;
        // size is the request code of the page that asked for the gate; it is stored as pending
        // and passed to the load task.
        settingsPage2.pendingGatePage = requestCode;
        LauncherDatabase.runOnBackground(new DatabaseLoadTask(requestCode, settingsPage2));
    }

    @Override
    public String toString() {
        String str;
        // Kind 11 prints the transaction name and its item list, kind 19 prints its path, and
        // every other kind uses Object's identity string.
        switch (this.kind) {
            case 11:
                StringBuilder sb = new StringBuilder("DeskGridTransaction{");
                switch (this.size) {
                    case 1:
                        str = "MOVE";
                        break;
                    case 2:
                        str = "DISPLACE";
                        break;
                    case 3:
                        str = "CREATE_FOLDER";
                        break;
                    case 4:
                        str = "ADD_TO_FOLDER";
                        break;
                    case 5:
                        str = "MOVE_INTO";
                        break;
                    case 6:
                        str = "REORDER";
                        break;
                    case 7:
                        str = "DISSOLVE";
                        break;
                    case 8:
                        str = "CREATE_STACK";
                        break;
                    case 9:
                        str = "ADD_TO_STACK";
                        break;
                    case 10:
                        str = "UNSTACK";
                        break;
                    case 11:
                        str = "REMOVE";
                        break;
                    case 12:
                        str = "RESIZE";
                        break;
                    case 13:
                        str = "REARRANGE";
                        break;
                    case 14:
                        str = "INVALID";
                        break;
                    // Codes outside 1 to 14, including the default 0, print as "null".
                    default:
                        str = "null";
                        break;
                }
                sb.append(str);
                sb.append(" ");
                sb.append((List) this.secondary);
                sb.append("}");
                return sb.toString();
            case 19:
                return toPathString();
            default:
                return super.toString();
        }
    }

    /**
     * Image helper: fixes up the current drawable, then reapplies the tint state from secondary
     * using the view's current drawable state. With no drawable nothing happens, and with no tint
     * state only the fix-up runs.
     */
    public void refreshDrawable() {
        ImageView imageView = (ImageView) this.primary;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableFixer.fixDrawable(drawable);
        }
        if (drawable != null && this.secondary != null) {
            DrawableTintManager.applyTint(drawable, (TintState) this.secondary, imageView.getDrawableState());
        }
    }

    /**
     * Image helper: reads the image view's style attributes, loads a drawable from the resource at
     * index 1 if the view has none, and applies the tint list at index 2 and the tint mode at
     * index 3 when they are present.
     */
    public void loadAttributes(AttributeSet attributeSet, int i) {
        ImageView imageView = (ImageView) this.primary;
        Context context = imageView.getContext();
        int[] attrs = androidx.appcompat.R.styleable.AppCompatImageView;
        androidx.appcompat.widget.TintTypedArray tintArray = androidx.appcompat.widget.TintTypedArray.obtainStyledAttributes(context, attributeSet, attrs, i, 0);
        TypedArray typedArray = tintArray.getWrappedTypeArray();
        // Records the resolved attributes on the view for view-inspection tooling. This does not
        // change how the view looks.
        androidx.core.view.ViewCompat.saveAttributeDataForStyleable(imageView, imageView.getContext(), attrs, attributeSet, tintArray.getWrappedTypeArray(), i, 0);
        try {
            Drawable drawable = imageView.getDrawable();
            // A drawable the view already has is kept; the resource at index 1 is used only to
            // fill an empty view, and -1 means none was given.
            if (drawable == null) {
                int resourceId = typedArray.getResourceId(1, -1);
                if (resourceId != -1) {
                    drawable = NumberUtils.getDrawable(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableFixer.fixDrawable(drawable);
            }
            if (typedArray.hasValue(2)) {
                ImageViewTint.setTintList(imageView, tintArray.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // An unparseable mode value falls back to the null default passed to
                // parseTintMode.
                ImageViewTint.setTintMode(imageView, androidx.appcompat.widget.DrawableUtils.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            // The typed array is recycled even if loading or tinting throws.
            tintArray.recycle();
        }
    }

    /**
     * Resource id 0 clears the image. Otherwise the loaded drawable, or null if the lookup fails,
     * is set. refreshDrawable then reapplies the tint to whatever is now shown.
     */
    public void setResource(int i) {
        ImageView imageView = (ImageView) this.primary;
        if (i != 0) {
            Drawable drawable = NumberUtils.getDrawable(imageView.getContext(), i);
            if (drawable != null) {
                DrawableFixer.fixDrawable(drawable);
            }
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable((Drawable) null);
        }
        refreshDrawable();
    }

    /**
     * Only code 14, the one toString names INVALID (see wrap), makes a transaction invalid; every
     * other code counts as valid.
     */
    public boolean isValid() {
        if (this.size != 14) {
            return true;
        }
        return false;
    }

    /** A repository load's result (kind 15: the dock container's row) goes to dispatch. */
    @Override
    public void onResult(List list) {
        dispatch(list);
    }

    public void dispatch(List list) {
        List list2 = list;
        // Each kind handles a loaded list in its own way. Kinds with no case hand the list to a
        // ListTask posted on the main thread.
        switch (this.kind) {
            case 3: {
                // A category burst's apps (PrivateSpaceBurstController.loadContent), sorted by
                // label with the burst's collator, placed on the main thread for the request they
                // were loaded for.
                PrivateSpaceBurstController burst = (PrivateSpaceBurstController) this.secondary;
                ActionHandlerHost viewPool = burst.viewPool;
                TextConverter labelOf = app -> ((LauncherAppItem) app).getDisplayLabel();
                // Lists of 0 or 1 items are used as given. Longer ones are copied before sorting,
                // so the caller's list keeps its order.
                if (list2.size() > 1) {
                    list2 = new ArrayList(list);
                    LauncherUtils4.sortByKey(list2, new ContactPhotoLoader(19, labelOf), (DepthComparator) viewPool.target);
                }
                // The start delay is 5 per item, capped at 80, e.g. 10 items give 50 and 20 give 80.
                burst.startDelay = Math.min(list2.size() * 5, 80);
                // Copied into locals so the main-thread lambda sees fixed values for the request,
                // the carousel and the sorted list.
                int requestId = this.size;
                ScrollableCarouselView carousel = (ScrollableCarouselView) this.primary;
                List sorted = list2;
                ThreadUtils.runOnMain(() -> burst.showCategoryApps(requestId, carousel, sorted));
                return;
            }
            case 6: {
                // Kind 6 moves apps to a category: size is the category id, primary gets the
                // affected ids and secondary is the repository that persists the change.
                StateHolder callback = (StateHolder) this.primary;
                int i = this.size;
                // A null or empty list reports an empty id set at once, without touching any app
                // or the repository.
                if (list != null && !list.isEmpty()) {
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    for (LauncherAppItem launcherAppItem : (List<LauncherAppItem>) list) {
                        linkedHashSet.addAll(LauncherUtils.collectAffectedIds(i, launcherAppItem));
                    }
                    // When no app yields an affected id, the callback gets the empty set and the
                    // apps are left unchanged.
                    if (linkedHashSet.isEmpty()) {
                        callback.onItemsReady(linkedHashSet);
                    } else {
                        // Each app is moved to the target category and loses its custom label
                        // before the batch is saved, so the saved rows carry the new category.
                        for (LauncherAppItem launcherAppItem2 : (List<LauncherAppItem>) list) {
                            launcherAppItem2.category = i;
                            launcherAppItem2.customLabel = null;
                        }
                        AppLabelRepository repository = (AppLabelRepository) this.secondary;
                        // The delegate carries this holder and the collected ids, and is run when
                        // the background save finishes.
                        MultiDelegate multiDelegate = new MultiDelegate(23, this, linkedHashSet);
                        if (list.isEmpty()) {
                            multiDelegate.onDone();
                        } else {
                            DaoBase.submit(new DispatchRunnable(repository, list, multiDelegate, 2));
                        }
                    }
                } else {
                    callback.onItemsReady(new LinkedHashSet());
                }
                return;
            }
            case 7: {
                // Kind 7 compares the ids collected from the new list with the stored set. Any
                // difference, including size, marks the result as changed for the main-thread
                // widget task, which also gets size.
                HashSet labels = CloudCategoryEntryManager.collectIds((CloudCategoryEntryManager) this.secondary, list);
                boolean changed = !((Set) this.primary).equals(labels);
                int i2 = this.size;
                ThreadUtils.runOnMain(new WidgetTask(this, i2, changed, 0));
                return;
            }
            case 14:
                // A badge page's label (PageLoadCallback): the app's first row fills its slot.
                ((LabelBatch) this.primary).set(this.size, list == null || list.isEmpty() ? null : list.get(0));
                return;
            case 15:
                // An empty list does nothing; only the first record is used.
                if (!list.isEmpty()) {
                    // Built by DockSearchLayout.scheduleItemLoad (this layout in secondary, the
                    // repository in primary) with the dock container's record.
                    LauncherItemEntity metaData = (LauncherItemEntity) list.get(0);
                    DockSearchLayout layout = (DockSearchLayout) this.secondary;
                    // The lock makes the destroyed check and the state updates one step, so a
                    // layout destroyed meanwhile is never updated or subscribed.
                    synchronized (layout.stateLock) {
                        if (layout.destroyed2) {
                            return;
                        }
                        layout.currentFolder = metaData;
                        WorkspaceManager registry = layout.animationHelper;
                        registry.putItem(metaData.containerId, metaData);
                        long id = metaData.id;
                        // Move the dock listener from the previous container to the new one.
                        if (id > 0 && layout.dockSubscriptionId != id) {
                            long previousId = layout.dockSubscriptionId;
                            if (previousId > 0) {
                                registry.removeListener(previousId, layout.dockListener);
                            }
                            layout.dockSubscriptionId = id;
                            registry.addListener(id, layout.dockListener);
                        }
                    }
                    ((HomeMetadataRepository) this.primary).loadByContainer(metaData.id, new GridWrapper(5, this, metaData));
                }
                return;
            case 16: {
                // Kinds 16 and 17 behave the same: the merged icon list goes to the fragment only
                // while size is still its current request, so older answers are dropped.
                IconShapePickerFragment fragment = (IconShapePickerFragment) this.secondary;
                int i3 = this.size;
                if (fragment.isCurrentRequest(i3)) {
                    fragment.deliverIconList(i3, IconShapePickerFragment.mergeIconLists((List) this.primary, list2));
                }
                return;
            }
            case 17: {
                IconShapePickerFragment fragment = (IconShapePickerFragment) this.secondary;
                int i4 = this.size;
                if (fragment.isCurrentRequest(i4)) {
                    fragment.deliverIconList(i4, IconShapePickerFragment.mergeIconLists((List) this.primary, list2));
                }
                return;
            }
            case 22: {
                LauncherWidgetManager host = (LauncherWidgetManager) this.secondary;
                int i5 = this.size;
                ArrayList placeholders = (ArrayList) this.primary;
                // Stored widget states are only trusted when the device has not rebooted since they were saved.
                boolean stable;
                if (!host.skipBootCheck) {
                    boolean rebooted;
                    if (host.bootChecked) {
                        rebooted = host.rebooted;
                    } else {
                        // Boot time in wall-clock ms is now minus the time since boot. Example:
                        // now 1,000,000 and 400,000 ms since boot give 600,000. A gap of more than
                        // 2000 ms from the stored value counts as a reboot and saves the new
                        // value. The stored default 0 makes the first check count as a reboot.
                        long bootEpoch = System.currentTimeMillis() - SystemClock.elapsedRealtime();
                        host.rebooted = Math.abs(bootEpoch
                                - ((Long) PrefsStore.getInstance().get(Long.valueOf(0L), "widget_reconcile_boot_epoch_ms")).longValue())
                                > 2000L;
                        if (host.rebooted) {
                            PrefsStore.getInstance().put(bootEpoch, "widget_reconcile_boot_epoch_ms");
                        }
                        // Cached on the host, so the reboot test runs at most once per host unless
                        // its flags are reset.
                        host.bootChecked = true;
                        rebooted = host.rebooted;
                    }
                    stable = !rebooted;
                } else {
                    stable = true;
                }
                // Provider lists are fetched once per user serial, and once in total for
                // placeholders whose user cannot be resolved.
                HashMap providersByUser = new HashMap();
                ArrayList seenIds = new ArrayList();
                List defaultProviders = null;
                for (WidgetRestorePlaceholder placeholder : (ArrayList<WidgetRestorePlaceholder>) placeholders) {
                    LauncherItemEntity metaData2 = placeholder.getMetaData();
                    // Placeholders without a record are skipped entirely and get no main-thread
                    // task.
                    if (metaData2 == null) {
                        continue;
                    }
                    // Ids handled here are remembered, so the trailing loop only resolves records
                    // that have no placeholder.
                    seenIds.add(Long.valueOf(metaData2.id));
                    WidgetState entry = host.resolveWidgetState(metaData2, false);
                    String component = entry.providerComponent;
                    int widgetId = entry.appWidgetId;
                    AppWidgetProviderInfo appWidgetInfo;
                    // Only a positive id is looked up. A lookup that throws is treated like an
                    // unbound widget.
                    if (widgetId > 0) {
                        try {
                            appWidgetInfo = host.appWidgetManager.getAppWidgetInfo(widgetId);
                        } catch (RuntimeException e) {
                            appWidgetInfo = null;
                        }
                    } else {
                        appWidgetInfo = null;
                    }
                    ComponentName provider;
                    // Compares only package names: the package of the bound provider against the
                    // package taken from the stored component string.
                    boolean providerMatches = appWidgetInfo != null && (provider = appWidgetInfo.provider) != null
                            && TextUtils.equals(provider.getPackageName(), LauncherWidgetManager.packageOf(component));
                    long userSerial = entry.userHint;
                    UserHandle handle = null;
                    try {
                        handle = UserSerials.instance.getUserForSerial(userSerial);
                    } catch (RuntimeException e) {
                    }
                    List installedProviders;
                    // A user that cannot be resolved (the lookup returned null or threw) falls
                    // back to the installed providers of the default profile.
                    if (handle == null) {
                        if (defaultProviders == null) {
                            try {
                                installedProviders = host.appWidgetManager.getInstalledProviders();
                                if (installedProviders == null) {
                                    installedProviders = Collections.emptyList();
                                }
                            } catch (RuntimeException e) {
                                installedProviders = Collections.emptyList();
                            }
                        } else {
                            installedProviders = defaultProviders;
                        }
                        defaultProviders = installedProviders;
                    } else {
                        installedProviders = (List) providersByUser.get(userSerial);
                        if (installedProviders == null) {
                            try {
                                installedProviders = host.appWidgetManager.getInstalledProvidersForProfile(handle);
                                if (installedProviders == null) {
                                    installedProviders = Collections.emptyList();
                                }
                            } catch (RuntimeException e) {
                                installedProviders = Collections.emptyList();
                            }
                            providersByUser.put(userSerial, installedProviders);
                        }
                    }
                    // An empty provider list, whether the query failed or found nothing, never
                    // counts as a missing provider; only a non-empty list without a match does.
                    boolean providerMissing = !installedProviders.isEmpty()
                            && LauncherWidgetManager.findProviderInfo(installedProviders, ComponentName.unflattenFromString(component), entry.packageName) == null;
                    String state = entry.state;
                    boolean bound = appWidgetInfo != null;
                    int max = Math.max(0, widgetId);
                    int outcome;
                    // Outcome 3: a positive id is bound to a provider from the expected package,
                    // so the live binding is restored.
                    if (max > 0 && bound && providerMatches) {
                        outcome = 3;
                    } else if ((max <= 0 || !bound || providerMatches) && !"live".equals(state)) {
                        if (!"profile_locked".equals(state) && stable) {
                            if (!"id_invalid".equals(state) && !"missing_provider".equals(state)) {
                                if (!"restore_pending".equals(state) && !"restore_failed".equals(state)
                                        && !"error".equals(state)) {
                                    outcome = 4;
                                } else {
                                    outcome = 2;
                                }
                            } else if (!providerMissing) {
                                outcome = 1;
                            } else {
                                outcome = 2;
                            }
                        } else {
                            outcome = 1;
                        }
                    } else {
                        outcome = 4;
                    }
                    if (outcome != 1 && outcome != 2 && outcome != 3 && outcome != 4) {
                        throw null;
                    }
                    // Every placeholder gets exactly one main-thread task: outcome 3 rebinds,
                    // records of type other than 20000 take one path, and type 20000 splits by
                    // outcome 2 versus the rest.
                    if (outcome == 3) {
                        ThreadUtils.runOnMain(new ActionTask(host, i5, placeholder, widgetId, entry, 5));
                    } else {
                        // Only on a stable boot does a missing provider get passed on to the
                        // placeholder task.
                        boolean z3 = stable && providerMissing;
                        if (metaData2.type != 20000) {
                            ThreadUtils.runOnMain(new ActionRunnable14(host, i5, placeholder, z3));
                        } else if (outcome == 2) {
                            ThreadUtils.runOnMain(new WidgetRestoreTask(host, i5, metaData2, entry, placeholder, z3));
                        } else {
                            ThreadUtils.runOnMain(new TaskRunnable7(host, i5, placeholder, entry, 8));
                        }
                    }
                }
                // Records in the list that have no placeholder still go through
                // resolveWidgetState.
                if (list != null) {
                    for (LauncherItemEntity metadata : (List<LauncherItemEntity>) list) {
                        if (metadata != null && !seenIds.contains(metadata.id)) {
                            host.resolveWidgetState(metadata, false);
                        }
                    }
                }
                return;
            }
            default:
                ThreadUtils.runOnMain(new ListTask(25, this, list));
                return;
        }
    }

    @Override
    public void onCleared() {
        AgendaHolder agendaHolder = (AgendaHolder) this.secondary;
        AgendaView agendaView = agendaHolder.agendaView;
        // Runs only while the agenda is attached and size is still its current request, so a late
        // clear cannot wipe newer items.
        if (agendaHolder.attached && this.size == agendaHolder.requestId) {
            agendaView.setItems(new ArrayList(), true);
            agendaView.setAgendaSummary((String) null);
        }
    }

    @Override
    public void onValue(AppCategory choice) {
        LauncherAppItem launcherAppItem = (LauncherAppItem) this.primary;
        launcherAppItem.category = choice.categoryId;
        launcherAppItem.customLabel = null;
        ((AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true)).update(launcherAppItem, null);
        ((SearchFragment) ((MultiCallback) this.secondary).target).adapter.notifyItemChanged(this.size);
    }

    @Override
    public void onFinish() {
        // The cancel path of the gate: clears the pending page and the pending load that onStart
        // set, then logs the cancel.
        SettingsController2 settingsPage2 = (SettingsController2) this.secondary;
        settingsPage2.pendingGatePage = null;
        settingsPage2.pendingDatabaseLoad = false;
        LauncherUtils5.logEvent("dna_permission_event", LauncherUtils5.makeParam((String) this.primary, "permission"), LauncherUtils5.makeParam("cancel", "action"), LauncherUtils5.makeParam("settings_page", "source"));
    }

    @Override
    public void onItemsChanged(ArrayList arrayList) {
        String str;
        AgendaHolder agendaHolder = (AgendaHolder) this.secondary;
        AgendaView agendaView = agendaHolder.agendaView;
        // Ignored unless the agenda is attached and this is still its current request. Otherwise
        // the list is shown and the summary is set, null when nothing qualifies.
        if (agendaHolder.attached && this.size == agendaHolder.requestId) {
            agendaView.setItems(arrayList, false);
            Context context = (Context) this.primary;
            boolean isEmpty = arrayList.isEmpty();
            str = null;
            if (!isEmpty) {
                long currentTimeMillis = System.currentTimeMillis();
                AgendaEvent event = null;
                // Prefer a timed event in progress, else the next one that has not ended.
                Iterator it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    AgendaEvent agendaEvent = (AgendaEvent) it.next();
                    // The first pass only picks timed events already running; all-day events are
                    // left to the second pass, which takes the first event in list order that has
                    // not ended.
                    if (!agendaEvent.allDay && agendaEvent.begin <= currentTimeMillis && agendaEvent.end > currentTimeMillis) {
                        event = agendaEvent;
                        break;
                    }
                }
                if (event == null) {
                    Iterator it2 = arrayList.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        AgendaEvent agendaEvent2 = (AgendaEvent) it2.next();
                        if (agendaEvent2.end > currentTimeMillis) {
                            event = agendaEvent2;
                            break;
                        }
                    }
                }
                if (event != null) {
                    long j = event.begin;
                    boolean inRange = true;
                    if (j > currentTimeMillis || event.end <= currentTimeMillis) {
                        // Events that are not running only count when they start before the end of tomorrow.
                        Calendar instance = Calendar.getInstance();
                        // Calendar fields 11 to 14 clear hour, minute, second and millisecond to
                        // today's midnight, and field 6 (day of year) adds two days. One ms before
                        // that is the last ms of tomorrow. Example: at 15:00 on day D, an event
                        // starting at 20:00 on D+1 qualifies and one at 09:00 on D+2 does not.
                        instance.set(11, 0);
                        instance.set(12, 0);
                        instance.set(13, 0);
                        instance.set(14, 0);
                        instance.add(6, 2);
                        if (j > instance.getTimeInMillis() - 1) {
                            inRange = false;
                        }
                    }
                    if (inRange) {
                        String str2 = event.title;
                        if (TextUtils.isEmpty(str2)) {
                            // An empty or null title falls back to the untitled-event string.
                            str2 = context.getString(R.string.agenda_untitled_event);
                        }
                        if (event.allDay) {
                            // All-day events show the all-day label in place of a start time.
                            str = context.getString(R.string.agenda_summary_format, new Object[]{context.getString(R.string.agenda_all_day), str2});
                        } else {
                            str = context.getString(R.string.agenda_summary_format, new Object[]{AgendaHolder.formatEventTime(context, event), str2});
                        }
                    }
                }
            }
            agendaView.setAgendaSummary(str);
        }
    }

    public ImmutableMap buildChecked() {
        // A checked build: a repeated key or stored abort info throws instead of returning a map.
        return build(true);
    }

    /**
     * Section index: a name found in the map returns its position directly. A name missing from
     * primary returns -1. Otherwise the next name in primary that is mapped supplies the index.
     * Example: primary [A, B, C] with map A 0, C 1 gives B 1. With no mapped name after it, the
     * result is size - 1, the last section.
     */
    public int findIndex(String str) {
        List list = (List) this.primary;
        HashMap hashMap = (HashMap) this.secondary;
        Integer num = (Integer) hashMap.get(str);
        if (num != null) {
            return num.intValue();
        }
        int indexOf = list.indexOf(str);
        if (indexOf < 0) {
            return -1;
        }
        // Fall back to the next entry that has a known index.
        do {
            indexOf++;
            if (indexOf >= list.size()) {
                return this.size - 1;
            }
        } while (hashMap.get(list.get(indexOf)) == null);
        return ((Integer) hashMap.get(list.get(indexOf))).intValue();
    }

    /**
     * Builds a JSON-style path from the stack levels 0 to size inclusive, starting with "$".
     * Example: a list level at index 2 then an object level whose key 0 is "name" gives
     * "$[2].name".
     */
    public String toPathString() {
        StringBuilder sb = new StringBuilder("$");
        int i = this.size;
        int i2 = 0;
        while (i2 < i + 1) {
            Object obj = ((Object[]) this.primary)[i2];
            if (obj instanceof TreeNode) {
                TreeNode treeNode = (TreeNode) obj;
                if (Logger5.equalsNullable(treeNode.getTarget(), TypeTokens.LIST_TOKEN)) {
                    // An index of -1 means the list level has no element selected yet, so no
                    // bracket is written.
                    if (((int[]) this.secondary)[i2] != -1) {
                        sb.append("[");
                        sb.append(((int[]) this.secondary)[i2]);
                        sb.append("]");
                    }
                } else {
                    int i3 = ((int[]) this.secondary)[i2];
                    // A negative key index means no key has been read yet at that level, so
                    // nothing is appended.
                    if (i3 >= 0) {
                        sb.append(".");
                        sb.append(treeNode.getKeyAt(i3));
                    }
                }
            } else if (obj != ContinuationInterceptorKey.PLACEHOLDER) {
                sb.append("['");
                sb.append(obj);
                sb.append("']");
            }
            i2++;
        }
        return sb.toString();
    }

    public boolean hasStatefulTint() {
        // Only a color-list result can be stateful. A gradient, having a shader, returns false
        // even if a color list were also set.
        if (((Shader) this.primary) == null) {
            ColorStateList colorStateList = (ColorStateList) this.secondary;
            if (colorStateList != null && colorStateList.isStateful()) {
                return true;
            }
        }
        return false;
    }

    public void put4(Object obj, Object obj2) {
        // Grows only when the next pair would not fit. Example: 8 slots holding 4 pairs gives (4 +
        // 1) * 2 = 10 > 8, so the array grows to at least 10.
        if ((this.size + 1) * 2 > ((Object[]) this.primary).length) {
            Object[] objArr = (Object[]) this.primary;
            this.primary = Arrays.copyOf(objArr, ArraySizing.expandedCapacity(objArr.length, (this.size + 1) * 2));
        }
        // The entry is checked before anything is written, so a rejected pair leaves the array and
        // size unchanged.
        CollectionUtils.checkEntry(obj, obj2);
        Object[] objArr2 = (Object[]) this.primary;
        int i = this.size;
        // Pair i occupies slots 2i and 2i + 1, which is the layout createMap reads back.
        objArr2[i * 2] = obj;
        objArr2[(i * 2) + 1] = obj2;
        this.size = i + 1;
    }

    /**
     * Billing result for request size. Nothing happens once the manager no longer has this request
     * pending. primary is an optional map of purchase fields; null means the purchase arrived
     * without one.
     */
    public void accept(BillingResult result) {
        SkinManager trialManager = (SkinManager) this.secondary;
        int i = this.size;
        Map map = (Map) this.primary;
        if (!trialManager.isPendingFor(i)) {
            return;
        }
        if ("entitlement_verified".equals(result.event)) {
            if (result.verified) {
                String token;
                // The active id and cached token are read under the manager's monitor. A request
                // that is no longer active sees an empty token.
                synchronized (trialManager) {
                    if (trialManager.activeRequestId == i) {
                        token = trialManager.cachedToken;
                    } else {
                        token = "";
                    }
                }
                // An empty token ends the request at once, without calling the store's verify.
                if (token.isEmpty()) {
                    trialManager.finishRequest(i, "", true, false);
                    return;
                }
                trialManager.store.verify(token, new PermissionGrantTask(i, trialManager));
                return;
            }
            String str2 = result.message;
            // An empty or null message falls back to the name of the parsed status code.
            String reason = (str2 != null && !str2.isEmpty()) ? result.message : StatusCodes.nameOf(StatusCodes.parse(result.status));
            trialManager.finishRequest(i, reason, false, false);
        } else if (!result.isPurchased()) {
            String str3 = result.message;
            trialManager.handleFailure(i, str3 != null && !str3.isEmpty() ? result.message : "subscription_purchase_unknown");
        } else {
            // Resolves the current entitlement state at the current time. Without a flag and a
            // payload there is nothing to act on, so the request ends with a missing-token reason.
            StoreResult arbitration = trialManager.resolveState(System.currentTimeMillis());
            if (!arbitration.flag || ((Entitlement) arbitration.payload) == null) {
                String str4 = "subscription_purchase_missing_no_token";
                trialManager.finishRequest(i, str4, false, true);
            } else if (map == null) {
                boolean z;
                synchronized (trialManager) {
                    if (trialManager.activeRequestId != i) {
                        z = false;
                    } else {
                        // The arbitration is used only if both the token id and its hash still
                        // match the cached ones for this request; otherwise the entitlement
                        // changed and the request ends.
                        z = trialManager.cachedToken.equals(SkinManager.extractId(arbitration)) && trialManager.cachedTokenHash.equals(SkinManager.tokenHash(arbitration));
                    }
                }
                if (!z) {
                    String str5 = "entitlement_changed_during_arbitration";
                    trialManager.finishRequest(i, str5, false, true);
                    return;
                }
                trialManager.startRefresh(arbitration, "subscription_billing_empty_arbitration", i, false);
            } else if (trialManager.isPendingFor(i)) {
                // The state comes from the first non-empty of the "state", "status" and
                // "entitlementState" fields.
                int state = StatusCodes.parse(SkinManager.firstNonEmpty(map, "state", "status", "entitlementState"));
                ResultCallback10 callback10 = new ResultCallback10(trialManager, i, state, map);
                trialManager.fetchResult(i, state, callback10);
            }
        }
    }

    /**
     * Routes one touch event to the page taken from the queue, with size as the gesture phase. It
     * first filters the candidate, then handles a change of target, then either drives an edge
     * drag or forwards the event. It returns false when no target remains or when a layout-3
     * window takes the event itself, and true otherwise.
     */
    @Override
    public boolean accept3(Object obj) {
        ObservableValue queue = (ObservableValue) obj;
        LauncherTouchController controller = (LauncherTouchController) this.secondary;
        TouchHelper touchHelper = controller.touchHelper;
        boolean active = ((DragController2) controller.touchState.dragController).isActive();
        MotionEvent motionEvent = (MotionEvent) this.primary;
        TouchTracker tracker = touchHelper.tracker;
        RewardRequest states = (RewardRequest) tracker.scrollState;
        PageContent target = (PageContent) queue.get();
        if (target != null) {
            boolean isWindow = target instanceof WindowContainerView;
            WindowContainerView windowView;
            // A layout-10000 window touched inside its bounds is kept without any further
            // filtering.
            if (!isWindow || (windowView = (WindowContainerView) target).containerController.getLayoutId() != 10000
                    || !AnimUtils.isInside(windowView, motionEvent.getX(), motionEvent.getY())) {
                // While scroll flag 0 is set, a layout-3 window is dropped as a target.
                if (!states.hasFlag(0) || !isWindow || ((WindowContainerView) target).containerController.getLayoutId() != 3) {
                    Object current = ((ValueHolder4) states.secondary).value;
                    // When a target is already locked in the state holder, only that same page may
                    // receive the event.
                    if (current != null) {
                        if (current != target) {
                            target = null;
                        }
                    } else {
                        // During an active drag, the drag state, not the scroll state, decides the
                        // filters below.
                        if (active) {
                            states = (RewardRequest) tracker.dragState;
                        }
                        AnimatedComponent spec;
                        boolean expanded = isWindow && (spec = ((WindowContainerView) target).containerController) instanceof ComponentBase2
                                && (((ComponentBase2) spec).isExpanded() && states.hasFlag(4) || states.hasFlag(3));
                        WindowContainerView fullView;
                        boolean fullyShown = isWindow && (fullView = (WindowContainerView) target).containerController.getLayoutId() == 10000
                                && fullView.getDisplayProgress() == 1.0f;
                        // A fully shown layout-10000 window loses a touch outside its bounds while
                        // a state is active, unless it counts as expanded.
                        if (!expanded && fullyShown && states.hasActiveState()
                                && !AnimUtils.isInside(target.asView(), motionEvent.getX(), motionEvent.getY())) {
                            target = null;
                        }
                    }
                } else {
                    target = null;
                }
            }
        }
        if (target instanceof WindowContainerView) {
            WindowContainerView windowView = (WindowContainerView) target;
            // Layout-3 windows receive the raw event directly, and false is returned so no routing
            // or edge handling follows.
            if (windowView.containerController.getLayoutId() == 3) {
                windowView.dispatchTouchEvent(motionEvent);
                return false;
            }
        }
        if (target == null) {
            return false;
        }
        GestureTracker router = controller.gestureTracker;
        int phase = this.size;
        RewardRequest dispatchStates = (RewardRequest) controller.dispatchStates.scrollState;
        boolean dispatchAll = ((HashSet) dispatchStates.primary).contains(0) || dispatchStates.hasActiveState();
        BooleanHolder changed = router.changeFlag;
        ObservableValue targets = router.targets;
        PageContent previous = (PageContent) targets.get();
        // On a change of target, any edge drag and velocity tracking from the old target are
        // discarded and the armed flag is consumed.
        if (target != previous) {
            router.edgeDragging = false;
            VelocityTracker velocityTracker = router.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                router.velocityTracker = null;
            }
            boolean armed = router.edgeArmed;
            router.edgeArmed = false;
            // An edge drag starts only when moving from an empty page to a layout-8 window, past
            // phase 0, while armed; the touch point becomes the drag origin.
            if (phase != 0 && (previous instanceof EmptyPage) && (target instanceof WindowContainerView)
                    && ((WindowContainerView) target).containerController.getLayoutId() == 8 && armed) {
                router.edgeDragging = true;
                router.downX = motionEvent.getX();
                router.downY = motionEvent.getY();
            }
            if (!(previous instanceof EmptyPage) && previous != null) {
                // Cancel the gesture on the target that loses the touch stream.
                int action = motionEvent.getAction();
                // The same event object goes on to the new target, so its action is restored right
                // after the cancel is sent.
                motionEvent.setAction(3);
                previous.dispatchTouchEvent(motionEvent);
                motionEvent.setAction(action);
            }
            targets.set(target);
            changed.value = true;
        }
        // An edge drag drives the window's scroll directly instead of forwarding the event. If the
        // target stops being a layout-8 window the drag ends and the event is consumed.
        if (router.edgeDragging && (target instanceof WindowContainerView)) {
            WindowContainerView windowView = (WindowContainerView) target;
            if (windowView.containerController.getLayoutId() != 8) {
                router.edgeDragging = false;
                return true;
            }
            if (windowView.stateHolder.scrollEnabled) {
                if (router.velocityTracker == null) {
                    router.velocityTracker = VelocityTracker.obtain();
                }
                router.velocityTracker.addMovement(motionEvent);
                // Phases other than 1 and 3 scroll the window with the finger; phases 1 and 3 end
                // it with a fling.
                if (phase != 1 && phase != 3) {
                    int width = windowView.getWidth();
                    int height = windowView.getHeight();
                    if (width > 0 && height > 0) {
                        // Edge: 1 left, 2 top, 4 right, 8 bottom.
                        int edge = windowView.getSwipeDistance();
                        int offsetX;
                        int offsetY;
                        if (edge == 1) {
                            // Example: on edge 1 with width 1000, a finger 300 px right of the
                            // start scrolls to 700. The drag is clamped to 0 to width, so dragging
                            // back past the start gives full width.
                            offsetX = width - Math.max(0, Math.min((int) (motionEvent.getX() - router.downX), width));
                            offsetY = 0;
                        } else if (edge == 2) {
                            offsetY = height - Math.max(0, Math.min((int) (motionEvent.getY() - router.downY), height));
                            offsetX = 0;
                        } else if (edge == 4) {
                            // On edge 4 the offset is the leftward drag, clamped to 0 to width;
                            // e.g. 300 px left gives 300.
                            offsetX = Math.max(0, Math.min((int) (router.downX - motionEvent.getX()), width));
                            offsetY = 0;
                        } else if (edge == 8) {
                            offsetY = Math.max(0, Math.min((int) (router.downY - motionEvent.getY()), height));
                            offsetX = 0;
                        } else {
                            offsetX = 0;
                            offsetY = 0;
                        }
                        windowView.scrollTo(offsetX, offsetY);
                    }
                } else {
                    ViewConfiguration viewConfig = ViewConfiguration.get(windowView.getContext());
                    // The fling floor is three times the minimum fling velocity. Example: a
                    // minimum of 50 gives 150, so a release at 80 px/s on edge 1 still flings at
                    // 150.
                    int scaledMinimumFlingVelocity = viewConfig.getScaledMinimumFlingVelocity() * 3;
                    int maximumFlingVelocity = viewConfig.getScaledMaximumFlingVelocity();
                    VelocityTracker velocityTracker = router.velocityTracker;
                    int velocityX;
                    int velocityY;
                    if (velocityTracker != null) {
                        // Velocity is computed in px per second (units 1000), capped at the
                        // maximum fling velocity, for the first pointer.
                        velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                        int pointerId = motionEvent.getPointerId(0);
                        velocityX = (int) router.velocityTracker.getXVelocity(pointerId);
                        velocityY = (int) router.velocityTracker.getYVelocity(pointerId);
                    } else {
                        velocityY = 0;
                        velocityX = 0;
                    }
                    int edge = windowView.getSwipeDistance();
                    if (edge == 1) {
                        windowView.fling(Math.max(velocityX, scaledMinimumFlingVelocity), 0);
                    } else if (edge == 2) {
                        windowView.fling(0, Math.max(velocityY, scaledMinimumFlingVelocity));
                    } else if (edge == 4) {
                        // Edges 4 and 8 fling toward negative values, so the floor becomes a
                        // ceiling of minus the scaled minimum.
                        windowView.fling(Math.min(velocityX, -scaledMinimumFlingVelocity), 0);
                    } else if (edge == 8) {
                        windowView.fling(0, Math.min(velocityY, -scaledMinimumFlingVelocity));
                    }
                }
            }
            // Ending phases clear the drag and mark the target as changed even when scrolling is
            // disabled, so the next gesture starts fresh.
            if (phase == 1 || phase == 3) {
                router.edgeDragging = false;
                changed.value = true;
                VelocityTracker velocityTracker2 = router.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.recycle();
                    router.velocityTracker = null;
                    return true;
                }
            }
        } else {
            // Outside an edge drag, non-window pages always get the event. Windows get it only
            // while their scrolling is enabled, but the event counts as handled either way.
            if (!(target instanceof WindowContainerView)) {
                router.route(target, motionEvent, phase, dispatchAll);
                target.dispatchTouchEvent(motionEvent);
                return true;
            }
            if (((WindowContainerView) target).stateHolder.scrollEnabled) {
                router.route(target, motionEvent, phase, dispatchAll);
                target.dispatchTouchEvent(motionEvent);
                return true;
            }
        }
        return true;
    }

    /**
     * A null item is ignored. The icon is built on the calling thread, and only a non-null icon is
     * posted to the main thread together with the request generation and the row position in size,
     * which lets the main-thread task check it again.
     */
    public void handleItem(Object obj) {
        LauncherAppItem launcherAppItem = (LauncherAppItem) obj;
        IconLoadRequest request = (IconLoadRequest) this.secondary;
        if (launcherAppItem != null) {
            IconHost host = request.host;
            // Ignore results of requests that were superseded.
            if (request.generation == host.currentGeneration) {
                ShapedIconDrawable icon = PoolHolder2.POOL.loadIcon(request.source, launcherAppItem, request.size, request.style);
                int i = request.generation;
                ViewHolder2 viewHolder2 = (ViewHolder2) this.primary;
                int i2 = this.size;
                if (icon != null) {
                    ThreadUtils.runOnMain(new ActionRunnable6(host, i, viewHolder2, i2, icon, 3));
                }
            }
        }
    }

    public ImmutableMap build(boolean z) {
        // Abort info is checked both before and after the map is built. A failure recorded during
        // the build is still thrown, and an unchecked build never throws from it.
        if (z && ((AbortInfo) this.secondary) != null) {
            throw ((AbortInfo) this.secondary).toException();
        }
        ImmutableMap result = createMap(this.size, (Object[]) this.primary, z);
        if (z && ((AbortInfo) this.secondary) != null) {
            throw ((AbortInfo) this.secondary).toException();
        }
        return result;
    }

    // The builder's pairs as guava's map (its own create is package-private): a checked build
    // refuses a repeated key, an unchecked one keeps the last value.
    private static ImmutableMap createMap(int size, Object[] pairs, boolean checked) {
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(size);
        // Only the first size pairs are read, so spare capacity at the end of the array is
        // ignored.
        for (int i = 0; i < size; i++) {
            builder.put(pairs[i * 2], pairs[i * 2 + 1]);
        }
        return checked ? builder.buildOrThrow() : builder.buildKeepingLast();
    }

    public void putAll(ImmutableMap valueMapResult) {
        Collection entrySet = valueMapResult.entrySet();
        // Capacity is grown once for all incoming entries, so the put4 calls below do not need to
        // grow it again. Example: 3 pairs in 8 slots plus 2 entries needs 10.
        if ((entrySet.size() + this.size) * 2 > ((Object[]) this.primary).length) {
            Object[] objArr = (Object[]) this.primary;
            this.primary = Arrays.copyOf(objArr, ArraySizing.expandedCapacity(objArr.length, (entrySet.size() + this.size) * 2));
        }
        for (Object next : entrySet) {
            Map.Entry entry = (Map.Entry) next;
            put4(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public String labelOf(Object obj) {
        // Kind 20 and every other kind return the item's own label.
        switch (this.kind) {
            case 20:
                LauncherAppItem launcherAppItem = (LauncherAppItem) obj;
                Object source = ((MultiTypeHolder2) this.secondary).first;
                return launcherAppItem.getLabel();
            default:
                return ((LauncherAppItem) obj).getLabel();
        }
    }

    @Override
    public int indexOf(Object obj) {
        Integer num;
        switch (this.kind) {
            case 10:
                // A section title's first list position; -1 (callers scroll only on >= 0) if none.
                num = (Integer) ((HashMap) this.secondary).get(obj);
                return num == null ? -1 : num.intValue();
            case 20:
                // Kind 20 looks up the item's search key. An unknown key falls back to size.
                Integer num2 = (Integer) ((HashMap) this.primary).get(((LauncherAppItem) obj).searchKey);
                if (num2 == null) {
                    return this.size;
                }
                return num2.intValue();
            default:
                LauncherAppItem launcherAppItem = (LauncherAppItem) obj;
                HashMap sections = (HashMap) this.primary;
                // Default kinds map the item's label to a section. An empty section uses the "#"
                // bucket, and a section with no entry falls back to size.
                String section = ((LabelSectioner) this.secondary).sectionOf(launcherAppItem.getLabel());
                if (TextUtils.isEmpty(section)) {
                    num = (Integer) sections.get("#");
                } else {
                    num = (Integer) sections.get(section);
                }
                if (num == null) {
                    return this.size;
                }
                return num.intValue();
        }
    }

}
