package unnamed;

import java.util.function.Consumer;

/**
 * Receives an app label that was looked up. By kind: 4 launches the app of the label for the
 * action delegate that asked (the "previous app" gesture); 14 hands the label to a consumer.
 * Subclasses that route labels elsewhere override {@link #onLabel}.
 */
public class LabelCallback implements Consumer3 {
    public final int kind;
    public final Object target;

    public LabelCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object result) {
        switch (this.kind) {
            case 4:
                if (result instanceof AppInfo) {
                    LauncherActionDelegate delegate = (LauncherActionDelegate) this.target;
                    MetadataBase.launchAppWithAuth((WindowHost) delegate.contextHolder, null, (AppInfo) result);
                }
                return;
            case 14:
                ((Consumer) this.target).accept(result);
                return;
            default:
                if (this.target instanceof Consumer3) {
                    ((Consumer3) this.target).accept(result);
                }
        }
    }

    public void onLabel(IdLabelPair label) {
        accept(label);
    }

    public void onLabelLoaded(LauncherAppItem label) {
        accept(label);
    }
}
