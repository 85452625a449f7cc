// Kinds 2, 3, 6, 15 and 28 of DispatchRunnable4, moved out of it: another version's steps (a task's run then AnimatedViewHost.verifyIntegrity; a drill-down menu's theme apply through DrillDownNavigator/Callback6.shortcut; CommonDialog's content-offset recompute reading members this version's CommonDialog lacks: contentView offset, dismissing, bottomAligned, minFraction, animateOffset, applyTranslation, toTranslation; a category popup's PopupTarget entry removal; a CallbackHolder callback/value result), whose classes and members this version lacks; nothing in this version builds these kinds (`grep -rn "new DispatchRunnable4(" src`: literal kinds 5, 9, 16, 17, 18, 19, 21, 22, 23, 26 and ModulePageBoardView's (view, position, 5) form; nothing builds ScrollHolder), so they stay out of the build (left-out.txt).
package unnamed;

final class DispatchRunnable4Kinds {
            case 2:
                TaskRunnable4 taskRunnable4 = (TaskRunnable4) this.target;
                ((Runnable) taskRunnable4.payload).run();
                AnimatedViewHost.verifyIntegrity(((Task) taskRunnable4.target).getHost(), 2);
                return;
            case 3:
                ItemClickListener2 itemClickListener2 = (ItemClickListener2) this.target;
                ThemeManager2.applyTheme(((DrillDownNavigator) itemClickListener2.menu).getContext(), ((Callback6) itemClickListener2.info).shortcut);
                return;
            case 6:
                CommonDialog commonDialog = ((ScrollHolder) this.target).dialog;
                if (commonDialog.contentView != null && commonDialog.isAttachedToWindow() && !commonDialog.dismissing) {
                    float max = Math.max(0, commonDialog.getHeight() - commonDialog.contentView.getHeight());
                    float f = max;
                    if (!commonDialog.bottomAligned && f < commonDialog.getHeight() * commonDialog.minFraction) {
                        f = commonDialog.getHeight() * commonDialog.minFraction;
                    }
                    commonDialog.offset = f;
                    if (commonDialog.animateOffset) {
                        commonDialog.applyTranslation(commonDialog.contentView, f);
                        commonDialog.animateOffset = true;
                        commonDialog.pendingApply = true;
                        return;
                    }
                    commonDialog.contentView.setY(commonDialog.toTranslation(f));
                    return;
                }
                return;
            case 15:
                DelegatingHandler delegatingHandler = (DelegatingHandler) ((MultiHolder2) this.target).value;
                ((PopupTarget) ((TaggedHolder) delegatingHandler.target).fourth).entries.remove((AppCategory) ((TaggedHolder) delegatingHandler.target).second);
                ((PopupTarget) ((TaggedHolder) delegatingHandler.target).fourth).notifyChanged();
                ((PopupTarget) ((TaggedHolder) delegatingHandler.target).fourth).notifyLayout();
                return;
            case 28:
                CallbackHolder callbackHolder = (CallbackHolder) this.target;
                callbackHolder.callback.onResult(callbackHolder.value);
                return;
}
