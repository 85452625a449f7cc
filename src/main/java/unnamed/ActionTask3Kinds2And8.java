// Kinds 2 and 8 of ActionTask3, moved out of it: another version's settings-page list attach (SettingsPage.pageState as SettingsPageState, LauncherUtils3.buildList, SettingsBinding.container, LauncherSettings.onPageAttached, which this version lacks) and slide-in panel entry (SlideInPanel with AnimatorCallback(7, this), a form AnimatorCallback lacks); nothing in this version builds these kinds (`grep -rn "new ActionTask3(" src --include=*.java --include=*.kt`: literal kinds 0, 1, 3, 4, 6, 9, 13, 16-22, 24-26), so they stay out of the build (left-out.txt).
final class ActionTask3Kinds2And8 {
            case 2: {
                SettingsPage page = (SettingsPage) ((CallbackAdapter) this.target).target;
                SettingsPageState state = (SettingsPageState) page.pageState;
                ListHolder holder = LauncherUtils3.buildList(state.items, state.options, state, 0);
                RecyclerView recyclerView = holder.recyclerView2;
                // The list is wrapped in a plain frame, then a CollapseRecyclerFrameLayout.
                // Clipping is off at each level so children can draw into padding.
                recyclerView.setTag("collapse_scroll_source");
                recyclerView.setClipToPadding(false);
                ViewGroup frame = new FrameLayout(page.getContext2());
                frame.setClipChildren(false);
                frame.setClipToPadding(false);
                frame.addView(recyclerView, new FrameLayout.LayoutParams(-1, -1));
                ViewGroup collapseFrame = new CollapseRecyclerFrameLayout(page.getContext2());
                collapseFrame.setClipChildren(false);
                collapseFrame.setClipToPadding(false);
                collapseFrame.addView(frame, new FrameLayout.LayoutParams(-1, -1));
                holder.scrollContainer = collapseFrame;
                holder.recyclerView2.U();
                ((SettingsBinding) page.binding).container.addView(collapseFrame, new FrameLayout.LayoutParams(-1, -1));
                Context context = page.getContext2();
                // Only a LauncherSettings host is told the page was attached.
                if (context instanceof LauncherSettings) {
                    ((LauncherSettings) context).onPageAttached();
                }
                return;
            }
            case 8: {
                SlideInPanel panel = (SlideInPanel) this.target;
                View contentView = panel.contentView;
                // Slides content in from the hidden offset to 0 over 350 ms. Skipped with no
                // content view or while closing.
                if (contentView != null && !panel.closing) {
                    contentView.setTranslationY(panel.getHiddenOffset());
                    panel.contentView.animate().translationY(0.0F).setDuration(350L).setInterpolator(InterpolatorFactory.getInterpolator(2.5F)).setListener(new AnimatorCallback(7, this)).start();
                }

                return;
            }
}
