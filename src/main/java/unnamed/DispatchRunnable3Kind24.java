// Kind 24 of DispatchRunnable3, moved out of it: another version's icon-pack radio list (reads ItemViewBinding.host as a BottomSheetHost, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class DispatchRunnable3Kind24 {
            case 24: { // lists installed icon packs as radio options
                List<AppInfo2> infoArray = (List<AppInfo2>) payload;
                ItemViewBinding binder = (ItemViewBinding) target;
                BottomSheetHost bHost = (BottomSheetHost) binder.host;
                // A stopped host or a closed dialog gets no update.
                if (bHost.stopped) {
                    return;
                }
                if (((Dialog2) binder.dialog).isShowing()) {
                    // The empty text shows for a null or empty list.
                    boolean hasElements = infoArray != null && !infoArray.isEmpty();
                    ((TextView) binder.emptyText).setVisibility(!hasElements ? 0 : gone);
                    ((TextView) binder.secondaryText).setVisibility(0);
                    if (hasElements) {
                        IconThemeSettings loadedTheme = ThemeUtils.loadIconTheme(bHost.requireAppContext());

                        int px = AppUtils5.dpToPx(30.0f);
                        for (AppInfo2 modEntry : infoArray) {
                            // Entries without a package are skipped; a missing label falls back to
                            // the package name.
                            if (modEntry != null && !TextUtils.isEmpty(modEntry.packageName)) {
                                String nameText = !TextUtils.isEmpty(modEntry.label) ? modEntry.label : modEntry.packageName;
                                MaterialRadioButton materialRb = bHost.createFontRadio(bHost.getHostContext(), new FontOptionState(0, modEntry.packageName, nameText));

                                Drawable matchedIcon = null;
                                // The icon comes from the package's first launcher activity, sized
                                // 30 dp square; without one the option has no icon.
                                List<LauncherActivityInfo> queryList = AppUtils.getLauncherActivities(modEntry.packageName, null, true);
                                if (queryList != null && !queryList.isEmpty()) {
                                    LauncherActivityInfo launcher = queryList.get(0);
                                    if (launcher != null) {
                                        matchedIcon = launcher.getBadgedIcon(AppUtils5.getDensityDpi());
                                        if (matchedIcon != null) {
                                            matchedIcon.setBounds(0, 0, px, px);
                                        }
                                    }
                                }

                                if (matchedIcon != null) {
                                    matchedIcon.setBounds(0, 0, px, px);
                                    materialRb.setCompoundDrawablesRelative(null, null, matchedIcon, null);
                                    materialRb.setCompoundDrawablePadding(AppUtils5.dpToPx(12.0f));
                                }
                                ((RadioGroup) binder.radioGroup).addView(materialRb);
                                // Checks the option for the icon pack currently in use.
                                if (TextUtils.equals((String) loadedTheme.iconPackPackage, modEntry.packageName)) {
                                    materialRb.setChecked(true);
                                }
                            }
                        }
                    }
                }
                break;
            }
}
