/*
 * Captures the host, target, requested size and layout state when it is constructed. onItemChanged
 * does not read the reported item; it acts only on these captured values.
 */
package unnamed;

import java.util.Stack;

/**
 * 条目变更回调：目标为 {@link WidgetStackView} 时先移动到指定单元格并重新加载，
 * 随后交给 {@link WidgetStackHandler} 重新布局。
 */
public final class DeferredAction2 implements TaskListener {

    public final WidgetStackHandler host;
    public final Deletable target;
    public final SizeSpec request;
    public final BaseActivity options;
    public final Stack stack;
    public final ProximityTarget params;
    public final AlignGridContainer owner;

    public DeferredAction2(WidgetStackHandler host, Deletable target, SizeSpec request, BaseActivity options, Stack stack, ProximityTarget params, AlignGridContainer owner
    ) {
        this.host = host;
        this.target = target;
        this.request = request;
        this.options = options;
        this.stack = stack;
        this.params = params;
        this.owner = owner;
    }

    @Override
    public final void onItemChanged(LauncherItemEntity item) {
        // Only a stack view gets the span change and the reload. Any other Deletable goes straight
        // to the relayout.
        if (target instanceof WidgetStackView) {
            WidgetStackView stackView = (WidgetStackView) target;
            stackView.trySetSpan(request.width, request.height);
            stackView.reloadStack();
        }
        // This runs for every target type, with both optional arguments null and mode 2.
        host.layoutStackWidgets(options, stack, params, owner, target, null, null, 2);
    }

}
