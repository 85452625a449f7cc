/*
 * Hosts app widgets that the user picks and stacks them full width inside a ConstraintLayout. The
 * add button allocates an id and opens the system picker. onActivityResult then routes each result
 * by request code through configureWidget to addWidget, and deletes the id when a step is
 * cancelled. addWidget creates and sizes the host view and records its id and provider, which the
 * create button reuses to request a bind. Listening is tied to onStart and onStop, so the widget
 * views get updates only while the activity is visible.
 */
package com.lanravik.launcher.test;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import util.DensityUtils;
import com.lanravik.launcher.base.ui.WidgetCard;
import com.lanravik.launcher.base.view.BaseActivity;

public class TestActivity extends BaseActivity implements View.OnClickListener {

    private AppWidgetHost widgetHost = null;

    private ConstraintLayout widgetContainer = null;

    private AppWidgetHostView hostView = null;

    /**
     * Holds the id of the most recently added widget; addWidget is the only method that sets it,
     * and the create button reads it together with providerInfo.
     */
    private int widgetId = 0;

    private AppWidgetProviderInfo providerInfo;

    /**
     * Kept so that a configure result arriving without data can still release the id being
     * configured.
     */
    private int configuringWidgetId = 0;

    private String widgetLabel;
    private int widthPx;
    private int heightPx;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widgetContainer = findViewById(R.id.widgets_here);
        // getAppWidgetIds below returns only ids allocated under this same host id, so the value
        // must stay the same across launches.
        widgetHost = new AppWidgetHost(getApplicationContext(), 777);
        Button button = findViewById(R.id.add);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseWidgets();
            }
        });

        findViewById(R.id.create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is bound until a widget has been added at least once, because
                // providerInfo stays null until then.
                if (providerInfo != null) {
                    bindWidget(widgetId, providerInfo);
                }
            }
        });

        // AppWidgetHost.getAppWidgetIds exists from API 26, so on older devices the container
        // starts empty even if ids were allocated earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int[] ids = widgetHost.getAppWidgetIds();
            for (int i = 0; i < ids.length; i++) {
                addWidget(ids[i]);
                Log.d("widget_info", "load valid id : " + ids[i]);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        widgetHost.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        widgetHost.stopListening();
    }


    /**
     * The freshly allocated id travels in the pick intent and comes back in the result, where it
     * is either configured or deleted.
     */
    private void chooseWidgets() {
        int appWidgetId = widgetHost.allocateAppWidgetId();

        Intent pickIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);

        pickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        startActivityForResult(pickIntent, 0);
    }

    private void bindWidget(int appWidgetId, AppWidgetProviderInfo appWidget) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, appWidget.provider);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, appWidget.getProfile());
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (data != null) {
                int appWidgetId = 0;
                if (data.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
                    appWidgetId = data.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
                }

                if (resultCode == RESULT_OK) {
                    configureWidget(appWidgetId);
                } else {
                    widgetHost.deleteAppWidgetId(appWidgetId);
                    finish();
                }
            } else {
                finish();
            }

        } else if (requestCode == 1) {
            if (data != null) {
                int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                if (resultCode == RESULT_OK) {
                    addWidget(appWidgetId);
                } else {
                    widgetHost.deleteAppWidgetId(appWidgetId);
                }
            } else {
                // With no data there is no id in the result, so the id saved in configureWidget is
                // released instead.
                widgetHost.deleteAppWidgetId(configuringWidgetId);
            }
        } else if (requestCode == 2) {
            if (data != null) {
                int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                if (resultCode == RESULT_OK) {
                    addWidget(appWidgetId);
                } else {
                    widgetHost.deleteAppWidgetId(appWidgetId);
                }
            } else {
                Log.d("widget_info", "faild to bind");
            }
        }
    }

    /**
     * A widget that declares a configure activity goes through it first and reaches addWidget only
     * from its OK result; any other widget is added at once.
     */
    private void configureWidget(int appWidgetId) {
        AppWidgetProviderInfo appWidget =
                AppWidgetManager.getInstance(getBaseContext()).getAppWidgetInfo(appWidgetId);
        if (appWidget != null && appWidget.configure != null) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            intent.setComponent(appWidget.configure);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            configuringWidgetId = appWidgetId;
            try {
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                Log.d("MainActivity", "Configuration activity not found: " + e);
                Toast.makeText(getBaseContext(), R.string.configure_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            addWidget(appWidgetId);
        }
    }

    private void addWidget(int appWidgetId) {
        AppWidgetProviderInfo providerInfo = AppWidgetManager.getInstance(getBaseContext()).getAppWidgetInfo(appWidgetId);
        if (providerInfo != null) {
            hostView = widgetHost.createView(getBaseContext(), appWidgetId, providerInfo);
            int[] widgetSize = calculateWidgetSize(providerInfo.minWidth, providerInfo.minHeight);
            widthPx = widgetSize[0];
            heightPx = widgetSize[1];
            this.widgetLabel = AppWidgetManager.getInstance(getBaseContext()).getAppWidgetInfo(appWidgetId).label;
            // Every character outside ASCII letters and digits becomes an underscore, so "World
            // Clock 2" turns into "World_Clock_2".
            this.widgetLabel = widgetLabel.replaceAll("[^a-zA-Z0-9]", "_");
            hostView.setBackgroundColor(getResources().getColor(R.color.green500));

            // The width is the screen width minus a card margin on each side, and the height comes
            // from calculateWidgetSize.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(DensityUtils.getScreenWidth() - WidgetCard.cardMargin * 2, heightPx);
            params.leftMargin = WidgetCard.cardMargin;
            // 0 is ConstraintLayout's parent id, so the view is pinned to the container's left
            // edge.
            params.leftToLeft = 0;
            widgetContainer.addView(hostView, params);

            Log.d("widget_info", "appWidgetId : " + appWidgetId + "  providerInfo : " + providerInfo.provider.flattenToShortString());
            this.widgetId = appWidgetId;
            this.providerInfo = providerInfo;
        }
    }

    /**
     * Turns a minimum size in pixels into whole cells and then into a preview size. (wid +
     * cellSize) / cellSize equals floor(wid / cellSize) + 1, so with cellSize 100 and wid 250 it
     * gives 3 columns, and with preview_size 50 and gap 10 the width is 3 × 50 + 2 × 10 = 170. An
     * exact multiple still gains a cell: wid 200 also gives 3.
     */
    public int[] calculateWidgetSize(int wid, int high) {
        Resources r = getResources();
        // figure col and row

        int cell_width = r.getDimensionPixelSize(R.dimen.workspace_cell_width);
        int cell_height = r.getDimensionPixelSize(R.dimen.workspace_cell_height);

        int gap_width = r.getDimensionPixelSize(R.dimen.workspace_width_gap);
        int gap_height = r.getDimensionPixelSize(R.dimen.workspace_height_gap);

        int preview_size = r.getDimensionPixelSize(R.dimen.preview_cell_size);

        int cellSize = Math.min(cell_width, cell_height);

        int col = (wid + cellSize) / cellSize;
        int row = (high + cellSize) / cellSize;

        return new int[]{col * preview_size + (col - 1) * gap_width, row * preview_size + (row - 1) * gap_height};
    }

    @Override
    public int getLayoutId() {
        return R.layout.test_ac;
    }
}
