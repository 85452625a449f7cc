/*
 * Turns a CommandResult into output lines sent through the controller's event sink, choosing what
 * to show by the kind given at construction. Kind 0 renders a command run: stdout, stderr and an
 * exit line on success, or a message for the failure class that MathUtils.classify returns. Every
 * other kind handles the setup check: on success it records setup as done and replays any
 * arguments that were waiting, and otherwise it lists the failure with hints, a link and a footer.
 * Both paths first post a TaskRunner3 built from the sink, its session and the header line.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Consumer;

public final class SetupResultConsumer implements Consumer {
    public final int kind;
    public final OutputLine header;
    public final CliController owner;

    public SetupResultConsumer(CliController controller, OutputLine header, int i) {
        this.kind = i;
        this.owner = controller;
        this.header = header;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        List listBuildAbsentGuidance;
        // Line kind for the no-reply hint.
        int i = 8;
        int i2 = this.kind;
        OutputLine outputLine = this.header;
        CliController cliController = this.owner;
        CommandResult commandResult = (CommandResult) obj;
        switch (i2) {
            case 0:
                OutputChannel itemUpdateDispatcher = cliController.eventSink;
                CliResources cliResources = cliController.strings;
                ThreadUtils.post(new TaskRunner3(itemUpdateDispatcher, itemUpdateDispatcher.host.getSession(), outputLine, 3));
                OutputChannel itemUpdateDispatcher2 = cliController.eventSink;
                // Classes 0 to 5 are handled; any other value throws IncompatibleClassChangeError.
                int iClassify = MathUtils.classify(commandResult.status);
                if (iClassify == 0) {
                    ArrayList arrayList = new ArrayList();
                    String str = commandResult.stdout;
                    Integer num = commandResult.exitCode;
                    ArrayList arrayLineList = CliSetupUtils.splitLines(str);
                    int iMax = Math.max(0, arrayLineList.size() - 200);
                    Iterator it = arrayLineList.subList(0, arrayLineList.size() - iMax).iterator();
                    while (it.hasNext()) {
                        arrayList.add(new OutputLine(3, (String) it.next(), null));
                    }
                    if (iMax > 0) {
                        arrayList.add(new OutputLine(8, cliResources.getCliString("cli_termux_more_lines", Integer.valueOf(iMax)), null));
                    }
                    // Stderr lines are never capped and come after the stdout lines with kind 5.
                    Iterator it2 = CliSetupUtils.splitLines(commandResult.stderr).iterator();
                    while (it2.hasNext()) {
                        arrayList.add(new OutputLine(5, (String) it2.next(), null));
                    }
                    // A nonzero exit code gets kind 6, zero gets kind 8; Locale.ROOT keeps a dot
                    // as the decimal mark, so 1534 ms prints "1.5 s".
                    arrayList.add(new OutputLine(num.intValue() != 0 ? 6 : 8, "exit " + num + " · " + String.format(Locale.ROOT, "%.1f s", Double.valueOf(commandResult.durationMs / 1000.0d)), null));
                    listBuildAbsentGuidance = arrayList;
                } else if (iClassify == 1) {
                    ArrayList arrayList1 = new ArrayList();
                    arrayList1.add(new OutputLine(6, cliResources.getCliString("cli_termux_external_off"), null));
                    arrayList1.addAll(CliSetupUtils.buildExternalCmdItems(cliController, "cli_termux_external_hint_daily"));
                    listBuildAbsentGuidance = arrayList1;
                } else if (iClassify == 2 || iClassify == 5) {
                    String str2 = commandResult.failure;
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.add(new OutputLine(6, cliResources.getCliString("cli_termux_failed"), null));
                    if (str2 == null) {
                        str2 = "";
                    } else {
                        // Only the first line of the failure text is shown, trimmed: "boom\r\nat
                        // x" becomes "boom". A null or blank failure adds no detail line.
                        str2 = str2.split("\r?\n", 2)[0].trim();
                    }
                    if (!str2.isEmpty()) {
                        arrayList2.add(new OutputLine(8, str2, null));
                    }
                    listBuildAbsentGuidance = arrayList2;
                } else if (iClassify == 3) {
                    listBuildAbsentGuidance = Arrays.asList(new OutputLine(6, cliResources.getCliString("cli_termux_timeout"), null), new OutputLine(8, cliResources.getCliString("cli_termux_timeout_hint"), null));
                } else if (iClassify == 4) {
                    listBuildAbsentGuidance = CliSetupUtils.buildPermissionDeniedItems(cliController);
                } else {
                    throw new IncompatibleClassChangeError();
                }
                // The whole list is sent in one dispatch.
                itemUpdateDispatcher2.dispatchAll(listBuildAbsentGuidance);
                return;
            default:
                SetupState setupState = cliController.localeStore;
                CliResources cliResources2 = cliController.strings;
                OutputChannel itemUpdateDispatcher3 = cliController.eventSink;
                ThreadUtils.post(new TaskRunner3(itemUpdateDispatcher3, itemUpdateDispatcher3.host.getSession(), outputLine, 3));
                // Status 1 is the passing setup check; any other status is reported as a failure.
                if (commandResult.status == 1) {
                    itemUpdateDispatcher3.dispatchAll(Arrays.asList(CliSetupUtils.createStatusItem(cliController, CheckStatus.PASS, "cli_termux_check_external", null), new OutputLine(4, cliResources2.getCliString("cli_termux_all_set"), null)));
                    // Throws NullPointerException here if localeStore is null, before any state is
                    // touched.
                    setupState.getClass();
                    // Saves the string "true" together with the key "cli_termux_setup_done"
                    // through CacheStore.
                    CacheStore.getInstance().putAsync(String.valueOf(true), "cli_termux_setup_done");
                    setupState.active = false;
                    setupState.waiting = false;
                    String str3 = setupState.pendingArgs;
                    // Cleared before the replay so the stored arguments run at most once.
                    setupState.pendingArgs = null;
                    if (str3 != null) {
                        // When readyState is not ready, the arguments are passed through
                        // requireProWithCallback inside a TaskRunnable14 instead of running now.
                        if (cliController.readyState.isReady()) {
                            CliSetupUtils.runTermuxCommand(cliController, str3);
                        } else {
                            cliController.requireProWithCallback(new TaskRunnable14(11, cliController, str3));
                        }
                    }
                } else {
                    ArrayList arrayList3 = new ArrayList();
                    int i3 = commandResult.status;
                    CheckStatus checkStatus = CheckStatus.FAIL;
                    // Status 2 gets the external-off detail plus setup hints; every other
                    // non-passing status is treated as no reply.
                    if (i3 == 2) {
                        arrayList3.add(CliSetupUtils.createStatusItem(cliController, checkStatus, "cli_termux_check_external", cliResources2.getCliString("cli_termux_detail_external_off")));
                        arrayList3.addAll(CliSetupUtils.buildExternalCmdItems(cliController, "cli_termux_external_hint_setup"));
                    } else {
                        arrayList3.add(CliSetupUtils.createStatusItem(cliController, checkStatus, "cli_termux_check_external", cliResources2.getCliString("cli_termux_detail_no_reply")));
                        arrayList3.add(new OutputLine(i, cliResources2.getCliString("cli_termux_no_reply_hint"), null));
                    }
                    Objects.requireNonNull(setupState);
                    // Each failure list ends with the open link, built over the setup state,
                    // followed by the shared footer.
                    arrayList3.add(CliSetupUtils.createLinkItem(cliController, "cli_termux_link_open", new ActionTask2(setupState, 4)));
                    CliSetupUtils.addSetupFooter(cliController, arrayList3);
                }
                return;
        }
    }
}
