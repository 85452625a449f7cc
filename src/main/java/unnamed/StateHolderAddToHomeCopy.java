// Case 1 (ADD_TO_HOME) of StateHolder.launchAction (kind 11, the drawer app menu), moved out of it: another version's add-to-home (DnaLauncher.pages/PageList slot search, AppDrawerMenu.findFreeSlot, ClampUtils.toHomeItem, LauncherItemFactory.create(entity), ItemPlacer and controller.model.workspace, AddTargetListener's dock/holoview dialog: none of which this version has); this version's add-to-home is Dispatcher.addToHome (the drawer popup's), which the case now calls, so these lines stay out of the build (left-out.txt).
package unnamed;

final class StateHolderAddToHomeCopy {
            case 1: {
                com.lanravik.launcher.one.home.DnaLauncher mainLauncher = (com.lanravik.launcher.one.home.DnaLauncher) launcher;
                // In layout mode 2 the user picks dock or holoview in a dialog, and placement is
                // left to the listener, so no slot search happens here.
                if (mainLauncher.getWorkspace().getDockItemCount() == 2) {
                    // ask whether the app goes to the dock or to the holoview
                    String dockLabel = context.getString(R.string.app_drawer_add_target_dock);
                    String holoviewLabel = context.getString(R.string.app_drawer_add_target_holoview);
                    CharSequence[] targets = {dockLabel, holoviewLabel};
                    new AlertDialog.Builder(context).setTitle(R.string.app_drawer_add_target_title)
                            .setItems(targets, new unnamed.AddTargetListener(menu, app, dockLabel, holoviewLabel))
                            .setNegativeButton(android.R.string.cancel, null).show();
                    return;
                }
                unnamed.PageList pages = ((com.lanravik.launcher.one.home.DnaLauncher) launcher).pages;
                if (!pages.isEmpty()) {
                    pages.ensureLoaded();
                    // search pages from the last one for a free cell
                    for (int i = pages.size() - 1; i >= 0; i--) {
                        unnamed.PageView page = (unnamed.PageView) ((unnamed.PageRef) pages.items.get(i)).get();
                        if (page != null) {
                            unnamed.CellPosition slot = unnamed.AppDrawerMenu.findFreeSlot(page.getCells());
                            if (slot != null) {
                                position = slot;
                                break;
                            }
                        }
                    }
                }
                if (position == null) {
                    unnamed.ToastUtil.show(R.string.app_drawer_add_to_home_no_space);
                    return;
                }
                unnamed.LauncherItemEntity homeItem = unnamed.ClampUtils.toHomeItem(app);
                // An item that cannot be converted shows the same no-space message as a full
                // screen.
                if (homeItem == null) {
                    unnamed.ToastUtil.show(R.string.app_drawer_add_to_home_no_space);
                    return;
                }
                unnamed.Deletable item = mainLauncher.getWorkspace().getLauncherItemFactory().create(homeItem);
                ArrayList items = new ArrayList<>();
                items.add(item);
                List rejected = ((unnamed.ItemPlacer) mainLauncher.controller.model.workspace.placer).place(position, items);
                // Placement counts as successful only when a non-null, empty rejected list comes
                // back. Anything else releases the created item and reports no space.
                if (rejected != null && rejected.isEmpty()) {
                    if (((unnamed.AnimationSettings) mainLauncher.controller.model.workspace.settings).enabled) {
                        item.setHighlighted(true);
                    }
                    unnamed.ToastUtil.show(context.getString(R.string.app_drawer_add_to_home_success, app.getLabel()));
                    return;
                }
                item.release();
                unnamed.ToastUtil.show(R.string.app_drawer_add_to_home_no_space);
                return;
            }
}
