// Kind 2 of ActionTask3, moved out of it: another version's settings-page list attach (SettingsPage.pageState as SettingsPageState, LauncherUtils3.buildList, SettingsBinding.container, LauncherSettings.onPageAttached, which this version lacks); nothing in this version builds this kind (`grep -rn "new ActionTask3(" src --include=*.java --include=*.kt`: literal kinds 0, 1, 3, 4, 6, 9, 13, 16-22, 24-26), so it stays out of the build (left-out.txt). Kind 8 (the slide-in panel entry) is back in ActionTask3.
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
}
