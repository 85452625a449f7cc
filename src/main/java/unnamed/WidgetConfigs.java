/*
 * Builds, once in the static initializer, a read-only map from RenderRequest id to RenderRequest
 * for eighteen widget entries. Each entry is a WindowInsetsAdjuster made with its own int and
 * given a headerView, a marginOffset and a host FlaggedValue. That FlaggedValue pairs a WindowAttr
 * of visible, type and level with a boolean. RenderRequest wraps the adjuster and supplies the
 * key. Six entries share the one defaultOptions object; the others get their own FlaggedValue.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class WidgetConfigs {

    /**
     * Shared options (visible, type 1000, blur level 1) reused by most entries below.
     */
    public static final FlaggedValue defaultOptions;
    /**
     * Unmodifiable view, so put or remove throws UnsupportedOperationException. The HashMap behind
     * it stays local to the initializer, so nothing else can change it.
     */
    public static final Map configsByType;

    static {
        // This builder is passed to FlaggedValue again further down, so its fields must stay as set
        // here.
        WindowAttr fixedSpecBuilder = new WindowAttr();
        fixedSpecBuilder.visible = true;
        fixedSpecBuilder.type = 1000;
        fixedSpecBuilder.level = 1;
        defaultOptions = new FlaggedValue(fixedSpecBuilder, true);
        // Keys come from each RenderRequest's id; if two ids matched, the later put would replace
        // the earlier entry.
        HashMap hashMap = new HashMap();
        // The WindowInsetsAdjuster ints are distinct across all eighteen entries: 0 through 12 and
        // 10000 through 10004.
        WindowInsetsAdjuster inset1 = new WindowInsetsAdjuster(2);
        // Only this entry and cornerInset use ErrorReporter headers; the other sixteen use Logger2
        // with indices 0 through 15, each used once.
        inset1.headerView = new ErrorReporter(28);
        inset1.marginOffset = 15;
        inset1.host = defaultOptions;
        // The RenderRequest is built after its adjuster's fields are set, and its id becomes the
        // map key.
        RenderRequest host1 = new RenderRequest(inset1);
        hashMap.put(host1.id, host1);
        WindowInsetsAdjuster inset2 = new WindowInsetsAdjuster(1);
        inset2.headerView = new Logger2(15);
        // 480 is the only marginOffset outside the 8 to 16 range the other entries use.
        inset2.marginOffset = 480;
        inset2.host = defaultOptions;
        RenderRequest host2 = new RenderRequest(inset2);
        hashMap.put(host2.id, host2);
        // Same marginOffset 15 and shared defaults as the first entry; only the adjuster int and
        // header index differ.
        WindowInsetsAdjuster cornerInset = new WindowInsetsAdjuster(10000);
        cornerInset.headerView = new ErrorReporter(29);
        cornerInset.marginOffset = 15;
        cornerInset.host = defaultOptions;
        RenderRequest cornerHost = new RenderRequest(cornerInset);
        hashMap.put(cornerHost.id, cornerHost);
        // marginOffset 15 again; three entries use 15 and thirteen use 16.
        WindowInsetsAdjuster cornerInset2 = new WindowInsetsAdjuster(8);
        cornerInset2.headerView = new Logger2(0);
        cornerInset2.marginOffset = 15;
        WindowAttr cornerSpecBuilder = new WindowAttr();
        cornerSpecBuilder.visible = true;
        cornerSpecBuilder.type = 1000;
        // Level 2, unlike the shared defaults.
        cornerSpecBuilder.level = 2;
        // Its own FlaggedValue with flag true, as on defaultOptions; topContacts is the only other
        // entry built this way.
        cornerInset2.host = new FlaggedValue(cornerSpecBuilder, true);
        RenderRequest cornerHost2 = new RenderRequest(cornerInset2);
        hashMap.put(cornerHost2.id, cornerHost2);
        // Shortcut and clock differ only in adjuster int and header index; both use offset 16 and
        // the shared defaults.
        WindowInsetsAdjuster shortcutInset = new WindowInsetsAdjuster(7);
        shortcutInset.headerView = new Logger2(1);
        shortcutInset.marginOffset = 16;
        shortcutInset.host = defaultOptions;
        RenderRequest shortcutHost = new RenderRequest(shortcutInset);
        hashMap.put(shortcutHost.id, shortcutHost);
        WindowInsetsAdjuster clockInset = new WindowInsetsAdjuster(5);
        clockInset.headerView = new Logger2(2);
        clockInset.marginOffset = 16;
        clockInset.host = defaultOptions;
        RenderRequest clockHost = new RenderRequest(clockInset);
        hashMap.put(clockHost.id, clockHost);
        WindowInsetsAdjuster weatherInset = new WindowInsetsAdjuster(10004);
        weatherInset.headerView = new Logger2(3);
        weatherInset.marginOffset = 16;
        WindowAttr weatherSpecBuilder = new WindowAttr();
        weatherSpecBuilder.visible = true;
        weatherSpecBuilder.type = 1000;
        // Level -1 is also used by the calendar, photos, keep, documents and tasks entries.
        weatherSpecBuilder.level = -1;
        // Flag false, as on every entry here except defaultOptions, cornerInset2 and topContacts.
        weatherInset.host = new FlaggedValue(weatherSpecBuilder, false);
        RenderRequest weatherHost = new RenderRequest(weatherInset);
        hashMap.put(weatherHost.id, weatherHost);
        WindowInsetsAdjuster calendarInset = new WindowInsetsAdjuster(10002);
        calendarInset.headerView = new Logger2(4);
        calendarInset.marginOffset = 16;
        // Same fields as weatherSpecBuilder, but a separate builder and FlaggedValue.
        WindowAttr calendarSpecBuilder = new WindowAttr();
        calendarSpecBuilder.visible = true;
        calendarSpecBuilder.type = 1000;
        calendarSpecBuilder.level = -1;
        calendarInset.host = new FlaggedValue(calendarSpecBuilder, false);
        RenderRequest calendarHost = new RenderRequest(calendarInset);
        hashMap.put(calendarHost.id, calendarHost);
        WindowInsetsAdjuster calendarDayInset = new WindowInsetsAdjuster(10003);
        calendarDayInset.headerView = new Logger2(5);
        calendarDayInset.marginOffset = 16;
        WindowAttr calendarDaySpecBuilder = new WindowAttr();
        calendarDaySpecBuilder.visible = true;
        calendarDaySpecBuilder.type = 1000;
        // Level 1 as in the defaults, while the calendar entry above uses -1.
        calendarDaySpecBuilder.level = 1;
        calendarDayInset.host = new FlaggedValue(calendarDaySpecBuilder, false);
        RenderRequest calendarDayHost = new RenderRequest(calendarDayInset);
        hashMap.put(calendarDayHost.id, calendarDayHost);
        WindowInsetsAdjuster photosInset = new WindowInsetsAdjuster(3);
        photosInset.headerView = new Logger2(6);
        photosInset.marginOffset = 16;
        WindowAttr photosSpecBuilder = new WindowAttr();
        // The only entry built with visible false (the edit mode).
        photosSpecBuilder.visible = false;
        // Type 99 here and in keep; every other builder uses 1000.
        photosSpecBuilder.type = 99;
        photosSpecBuilder.level = -1;
        photosInset.host = new FlaggedValue(photosSpecBuilder, false);
        RenderRequest photosHost = new RenderRequest(photosInset);
        hashMap.put(photosHost.id, photosHost);
        WindowInsetsAdjuster keepInset = new WindowInsetsAdjuster(4);
        keepInset.headerView = new Logger2(7);
        keepInset.marginOffset = 16;
        WindowAttr keepSpecBuilder = new WindowAttr();
        keepSpecBuilder.visible = true;
        // Type 99 as with photos, but visible.
        keepSpecBuilder.type = 99;
        keepSpecBuilder.level = -1;
        keepInset.host = new FlaggedValue(keepSpecBuilder, false);
        RenderRequest keepHost = new RenderRequest(keepInset);
        hashMap.put(keepHost.id, keepHost);
        WindowInsetsAdjuster photosFrameInset = new WindowInsetsAdjuster(10);
        photosFrameInset.headerView = new Logger2(8);
        photosFrameInset.marginOffset = 16;
        // Sixth and last entry to share defaultOptions.
        photosFrameInset.host = defaultOptions;
        RenderRequest photosFrameHost = new RenderRequest(photosFrameInset);
        hashMap.put(photosFrameHost.id, photosFrameHost);
        WindowInsetsAdjuster bigWidgetInset = new WindowInsetsAdjuster(6);
        bigWidgetInset.headerView = new Logger2(9);
        // 8 is the smallest marginOffset here.
        bigWidgetInset.marginOffset = 8;
        // Same builder as the defaults but with the flag false, so this is a distinct FlaggedValue.
        bigWidgetInset.host = new FlaggedValue(fixedSpecBuilder, false);
        RenderRequest bigWidgetHost = new RenderRequest(bigWidgetInset);
        hashMap.put(bigWidgetHost.id, bigWidgetHost);
        WindowInsetsAdjuster smallWidgetInset = new WindowInsetsAdjuster(0);
        smallWidgetInset.headerView = new Logger2(10);
        smallWidgetInset.marginOffset = 16;
        // Second of three FlaggedValues built on fixedSpecBuilder with flag false.
        smallWidgetInset.host = new FlaggedValue(fixedSpecBuilder, false);
        RenderRequest smallWidgetHost = new RenderRequest(smallWidgetInset);
        hashMap.put(smallWidgetHost.id, smallWidgetHost);
        WindowInsetsAdjuster searchBarInset = new WindowInsetsAdjuster(10001);
        searchBarInset.headerView = new Logger2(11);
        searchBarInset.marginOffset = 16;
        // Third FlaggedValue on fixedSpecBuilder with flag false, after bigWidget and smallWidget.
        searchBarInset.host = new FlaggedValue(fixedSpecBuilder, false);
        RenderRequest searchBarHost = new RenderRequest(searchBarInset);
        hashMap.put(searchBarHost.id, searchBarHost);
        WindowInsetsAdjuster documentsInset = new WindowInsetsAdjuster(9);
        documentsInset.headerView = new Logger2(12);
        documentsInset.marginOffset = 16;
        // The documents and tasks builders match field for field: visible, type 1000, level -1,
        // flag false.
        WindowAttr documentsSpecBuilder = new WindowAttr();
        documentsSpecBuilder.visible = true;
        documentsSpecBuilder.type = 1000;
        documentsSpecBuilder.level = -1;
        documentsInset.host = new FlaggedValue(documentsSpecBuilder, false);
        RenderRequest documentsHost = new RenderRequest(documentsInset);
        hashMap.put(documentsHost.id, documentsHost);
        WindowInsetsAdjuster tasksInset = new WindowInsetsAdjuster(11);
        tasksInset.headerView = new Logger2(13);
        tasksInset.marginOffset = 16;
        WindowAttr tasksSpecBuilder = new WindowAttr();
        tasksSpecBuilder.visible = true;
        tasksSpecBuilder.type = 1000;
        tasksSpecBuilder.level = -1;
        tasksInset.host = new FlaggedValue(tasksSpecBuilder, false);
        RenderRequest tasksHost = new RenderRequest(tasksInset);
        hashMap.put(tasksHost.id, tasksHost);
        WindowInsetsAdjuster topContactsInset = new WindowInsetsAdjuster(12);
        topContactsInset.headerView = new Logger2(14);
        topContactsInset.marginOffset = 16;
        WindowAttr topContactsSpecBuilder = new WindowAttr();
        topContactsSpecBuilder.visible = true;
        topContactsSpecBuilder.type = 1000;
        // Level 1 with flag true: the same WindowAttr fields and flag as defaultOptions, but a
        // separate builder and FlaggedValue.
        topContactsSpecBuilder.level = 1;
        topContactsInset.host = new FlaggedValue(topContactsSpecBuilder, true);
        RenderRequest topContactsHost = new RenderRequest(topContactsInset);
        hashMap.put(topContactsHost.id, topContactsHost);
        // Wrapped only after every put, so the map is complete before the class finishes
        // initializing.
        configsByType = Collections.unmodifiableMap(hashMap);
    }
}
