// Kind 7 of ClickHandler3 (its onClick case), moved out of it: the continue button of the onboarding pager com.lanravik.launcher.one.onboard.OnBoardPager inside LauncherStyleSelectView's introduction (its completion fades the introduction out through the SyncEngine 22 dismiss listener that only LauncherStyleSelectView:280 sets); LauncherStyleSelectView is another version's launcher-style picker page (a HomeContainerView) that nothing in this version builds (left out whole). Kind 7 is built only by that OnBoardPager:111 (`grep -rn "ClickHandler3(7" src`), which is inflated only from layout/launcher_introduction.xml, inflated only by one.onboard.LauncherIntroduction:144, which stands only in layout/preset_layout.xml, inflated only by LauncherStyleSelectView:115 (`grep -rn "layout.preset_layout\|layout.launcher_introduction" src/main/java`), so it stays out of the build (left-out.txt).
package unnamed;

final class ClickHandler3Kind7 {
            case 7:
                OnBoardPager onBoardPager = (OnBoardPager) obj;
                int currentItem = onBoardPager.pager.getCurrentItem();
                // True while the current item is below a() minus one. With a() of 4, items 0 to 2
                // continue and item 3 completes.
                if (currentItem < onBoardPager.pager.getAdapter().getItemCount() - 1) {
                    z = true;
                } else {
                    z = false;
                }
                // Logged before moving, so page_index is the page that was clicked, not the next
                // one.
                BackupUtils.logEvent("dna_onboarding", BackupUtils.createLogParam(z ? "continue" : "complete_click", "action"), BackupUtils.createLogParam(currentItem, "page_index"), BackupUtils.createLogParam(onBoardPager.pageCount, "page_count"));
                if (z) {
                    // Advances one page, then restarts the automatic advance.
                    onBoardPager.pager.setCurrentItem(currentItem + 1, true);
                    onBoardPager.scheduleAutoAdvance();
                    return;
                } else if (onBoardPager.nextListener != null) {
                    OnDismissListener dismissListener = ((LauncherIntroduction) ((ActionHandler) onBoardPager.nextListener).target).dismissListener;
                    if (dismissListener != null) {
                        SyncEngine syncEngine = (SyncEngine) dismissListener;
                        LauncherIntroduction launcherIntroduction = ((LauncherStyleSelectView) syncEngine.target).binding.onBoard;
                        TaggedAnimatorListener taggedAnimatorListener = new TaggedAnimatorListener(28, syncEngine);
                        Random random = FadeAnimations.random;
                        // Fades the introduction out over 300 ms. The tagged listener runs the
                        // follow-up once it ends.
                        FadeAnimations.fadeOut(launcherIntroduction, 300L, InterpolatorCache.getPathInterpolator(2.0f), taggedAnimatorListener);
                        return;
                    }
                    return;
                } else {
                    return;
                }
}
