// Kind 11 of UiTaskRunner.run, moved out of it: another version's effect-search-bar items bind (sets the loaded labels on EffectSearchBar's parallax view and hooks TaskRunnable2 21 / ClickDispatcher2 23 to a UiTaskRunner, forms those classes lack, and EffectSearchBar.syncState, which this version lacks); its only builder, `new UiTaskRunner(11, view, updatedList)`, is in MultiRoleHolder2Kind1 (moved out in session 14), so nothing in this version builds this kind and it stays out of the build (left-out.txt).
package unnamed;

final class UiTaskRunnerKind11 {
            case 11:
                EffectSearchBar effectSearchBar2 = (EffectSearchBar) this.target;
                Carousel scaleController = effectSearchBar2.effectView.animator;
                scaleController.registry.handlers.clear();
                scaleController.setOffset(0.0f, 0.0f);
                effectSearchBar2.applyAllSettings();
                ArrayList items = (ArrayList) this.argument;
                effectSearchBar2.effectView.setItems(items);
                ParallaxView parallaxView = effectSearchBar2.effectView;
                long pendingId = effectSearchBar2.pendingThirdId;
                if (pendingId > 0L && parallaxView != null && !items.isEmpty()) {
                    effectSearchBar2.pendingThirdId = 0L;
                    LabelItem targetItem = null;
                    if (pendingId > 0L) {
                        for (LabelItem next : (ArrayList<LabelItem>) items) {
                            if (next != null) {
                                AppInfo appInfo = next.model;
                                if ((appInfo instanceof LauncherItemEntity) && ((LauncherItemEntity) appInfo).id == pendingId) {
                                    targetItem = next;
                                    break;
                                }
                            }
                        }
                    }
                    if (targetItem != null) {
                        parallaxView.postDelayed(new ScrollToItemTask(effectSearchBar2, parallaxView, targetItem, 0), 450L);
                    }
                }
                ViewUtils.addPreDrawListener(effectSearchBar2.effectView, new TaskRunnable2(21, this), false);
                EffectSearchBar.addBackgroundView(effectSearchBar2);
                EffectSearchBar.addEffectView(effectSearchBar2);
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(-1);
                textPaint.setTextSize(LauncherUtils.dpToPxInt(12.0f));
                effectSearchBar2.effectView.setTextPaint(textPaint);
                effectSearchBar2.effectView.setOnTagTapListener(new TaggedWrapper(15, this));
                effectSearchBar2.effectView.setOnClickListener(new ClickDispatcher2(23, this));
                effectSearchBar2.effectView.setOnLongPressedListener(new CallbackAdapter(17, this));
                effectSearchBar2.requestLayout();
                effectSearchBar2.scheduleAnimation();
                effectSearchBar2.syncState();
                if (effectSearchBar2.wantsShow && !effectSearchBar2.animationScheduled && effectSearchBar2.effectView != null) {
                    effectSearchBar2.animationScheduled = true;
                    ThreadUtils.postDelayedScheduled(new SearchBarTask(effectSearchBar2, 1), 600L);
                }
                break;
}
