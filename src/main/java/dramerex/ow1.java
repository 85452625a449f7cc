package dramerex;

/** An ad's prerequisites, read from its JSON (AppUtils3.parseAdPrerequisites). */
public final class ow1 {
    public final nw1 impressionTrigger;
    public final nw1 clickTrigger;
    public final boolean notificationFlowEnabled;

    public ow1(nw1 impressionTrigger, nw1 clickTrigger, boolean notificationFlowEnabled) {
        this.impressionTrigger = impressionTrigger;
        this.clickTrigger = clickTrigger;
        this.notificationFlowEnabled = notificationFlowEnabled;
    }
}
