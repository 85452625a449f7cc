package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.lanravik.launcher.R;

/**
 * A tap on one row of the Metro options (MetroTileConfigFragment). Accent and tile backdrop are
 * layers of the page; people, widget row, action center and notification summary are settings
 * pages; calendars and media player load their lists off the main thread; the rest pick a value
 * in a dialog. Pro rows show their paywall (the action center the upgrade page) while Metro Pro
 * is locked; kind 6 is the paywall's upgrade button.
 */
public final class MetroClickAction implements Runnable {
    public final MetroTileConfigFragment fragment;
    public final int kind;

    public MetroClickAction(MetroTileConfigFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        MetroTileConfigFragment fragment = this.fragment;
        FragmentHost page = (FragmentHost) fragment.host;
        Context context = page.getContext2();
        MetroSettings settings = MetroTileConfigFragment.getSettings();
        switch (this.kind) {
            case 0:
                if (!fragment.isMetroProUnlocked()) {
                    fragment.setMode(ProFeature.METRO_PEOPLE_TILE);
                    return;
                }
                page.pushPage(R.string.metro_people_pick_title);
                return;
            case 1:
                // TaskRunnable18 kind 3 reads the calendars and hands them to kind 4's picker.
                ThreadUtils.executeCached(new TaskRunnable18(context, fragment.presenter));
                return;
            case 2:
                ThreadUtils.executeCached(new TaskRunnable13(5, fragment, settings));
                return;
            case 3: {
                if (!fragment.isMetroProUnlocked()) {
                    fragment.setMode(ProFeature.METRO_APP_LIST_CATEGORY);
                    return;
                }
                CachedResourceValue grouping = settings.appListGrouping;
                choose(context, R.string.metro_app_list_grouping,
                        new int[]{R.string.metro_app_list_grouping_alpha, R.string.metro_app_list_grouping_category},
                        "category".equals(grouping.getValue()) ? 1 : 0, (dialog, which) -> {
                            dialog.dismiss();
                            grouping.setValue(which == 1 ? "category" : "alpha");
                            fragment.reportKeyChange(grouping.key);
                            fragment.updateAppGrouping();
                        });
                return;
            }
            case 4: {
                int columns = settings.columnCount();
                CharSequence[] options = {"4", "6"};
                ChoiceDialogBuilder builder = new ChoiceDialogBuilder(context, 0);
                builder.setTitle(R.string.metro_columns);
                builder.setItems(options, columns == 6 ? 1 : 0, new DialogClickHandler2(fragment, columns, 2));
                builder.show();
                return;
            }
            case 5:
                choose(context, R.string.metro_carousel_style,
                        new int[]{R.string.metro_carousel_style_flip, R.string.metro_carousel_style_slide},
                        "slide".equals(settings.carouselStyle.getValue()) ? 1 : 0,
                        new SettingsDialogListener(fragment, settings, 1));
                return;
            case 6:
                BillingNavigator.openBillingManager(context);
                return;
            case 8:
                page.pushPage(R.string.metro_weather_row);
                return;
            case 9:
                // Metro Pro itself is a rewarded feature, not a paywall-only one: locked, the
                // upgrade page opens.
                if (!fragment.isMetroProUnlocked()) {
                    BillingNavigator.openBillingManager(context);
                    return;
                }
                page.pushPage(R.string.metro_action_center);
                return;
            case 10:
                choose(context, R.string.metro_app_list_arrow,
                        new int[]{R.string.metro_app_list_arrow_bottom, R.string.metro_app_list_arrow_side},
                        "side".equals(settings.appListArrow.getValue()) ? 1 : 0,
                        new SettingsDialogListener(fragment, settings, 0));
                return;
            case 11:
                TaskDispatcher2.showMetroThemePicker(context, (java.util.function.Consumer<String>) theme -> {
                    settings.theme.setValue(theme);
                    fragment.reportKeyChange(settings.theme.key);
                    fragment.refreshAllItems();
                });
                return;
            case 12:
                fragment.openSubPage(R.string.metro_tile_backdrop);
                return;
            case 13:
                fragment.openSubPage(R.string.metro_accent);
                return;
            case 14: {
                CachedResourceValue font = settings.font;
                choose(context, R.string.metro_font, new int[]{R.string.metro_font_metro, R.string.metro_font_dna},
                        MetroSettings.isDnaTheme((String) font.getValue()) ? 1 : 0, (dialog, which) -> {
                            dialog.dismiss();
                            font.setValue(which == 1 ? "dna" : "metro");
                            fragment.reportKeyChange(font.key);
                            fragment.refreshAllItems();
                        });
                return;
            }
            default:
                page.pushPage(R.string.metro_notification_summary);
        }
    }

    /** A single-choice dialog over the given option strings, the current one checked. */
    private static void choose(Context context, int title, int[] optionRes, int checked,
            DialogInterface.OnClickListener listener) {
        CharSequence[] options = new CharSequence[optionRes.length];
        for (int i = 0; i < optionRes.length; i++) {
            options[i] = context.getString(optionRes[i]);
        }
        ChoiceDialogBuilder builder = new ChoiceDialogBuilder(context, 0);
        builder.setTitle(title);
        builder.setItems(options, checked, listener);
        builder.show();
    }
}
