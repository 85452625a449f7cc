// AppUtils3.parseAdPrerequisites, moved out of it: the ads SDK's reading of an ad's impression/click prerequisites from its JSON into its obfuscated ow1/nw1 types (stand-ins exist) with the SDK's error recording (TaskRunnable20.recordError(e, e).suppressed, absent); the ads SDK is not served and `grep -rn parseAdPrerequisites src` finds no caller, so it stays out of the build (left-out.txt).
package unnamed;

final class AppUtils3AdsCopy {
    /**
     * Each prerequisite maps 1 to CLICK, 2 to NOTIFICATION_CLICK, and 0 or anything else to
     * UNDEFINED. Any exception records its message, or its class name, and gives null.
     */
    public static dramerex.ow1 parseAdPrerequisites(JsonObject jsonObject) {
        try {
            final int impression = dramerex.ae1.a(jsonObject, "impression_prerequisite", 0);
            final dramerex.nw1 impressionTrigger = impression != 0
                    ? impression != 1 ? impression != 2 ? dramerex.nw1.UNDEFINED : dramerex.nw1.NOTIFICATION_CLICK
                    : dramerex.nw1.CLICK : dramerex.nw1.UNDEFINED;
            final int click = dramerex.ae1.a(jsonObject, "click_prerequisite", 0);
            final dramerex.nw1 clickTrigger = click != 0
                    ? click != 1 ? click != 2 ? dramerex.nw1.UNDEFINED : dramerex.nw1.NOTIFICATION_CLICK
                    : dramerex.nw1.CLICK : dramerex.nw1.UNDEFINED;
            final boolean notificationFlowEnabled = dramerex.ae1.a(jsonObject, "notification_flow_enabled", false);
            return new dramerex.ow1(impressionTrigger, clickTrigger, notificationFlowEnabled);
        } catch (Exception e) {
            List suppressed = TaskRunnable20.recordError(e, e).suppressed;
            String message = e.getMessage();
            suppressed.add(message == null ? e.getClass().getName() : message);
            return null;
        }
    }
}
