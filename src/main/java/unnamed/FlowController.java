package unnamed;

/** The upgrade flow of a rewarded pro gate: launch() opens it (RewardDialogTask's upgrade button). */
public interface FlowController {
    void launch();
}
