// Kind 4 of ClickHandler4 (its (BaseActivity, WindowHost, AppInfo, AdEditorController, DialogPresenter) constructor and its onClick case), moved out of it: the icon-pack button of another version's edit-app dialog (opens an icon-pack list filled by BackgroundTask2 type 1 for an AdEditorController); its only builder was that dialog (IconLabelUtilsEditDialogCopy, left out; this version's dialog, IconEditHelper.createEditIconLabelDialog, has its own icon-pack button), so nothing builds this kind and it stays out of the build (left-out.txt).
package unnamed;

final class ClickHandler4Kind4 {
    /**
     * Kind 4: appInfo is not stored; payload holds the editor controller and extra holds the
     * presenter that shows the dialog.
     */
    public ClickHandler4(BaseActivity baseActivity, WindowHost windowHost, AppInfo appInfo, AdEditorController adEditorController, DialogPresenter dialogPresenter) {
        this.kind = 4;
        this.context = baseActivity;
        this.target = windowHost;
        this.payload = adEditorController;
        this.extra = dialogPresenter;
    }

            case 4:
                final Context context2 = (Context) this.context;
                WindowHost windowHost = (WindowHost) this.target;
                AdEditorController adEditorController = (AdEditorController) this.payload;
                DialogPresenter dialogPresenter = (DialogPresenter) this.extra;
                DialogView dialogView = new DialogView(context2);
                LinearLayout linearLayout = new LinearLayout(context2);
                linearLayout.setOrientation(1);
                // Dialog height is 82% of screen height, kept within 440–680dp. At density 3 with
                // a 1600px screen, 82% is 1312px, which is below 440dp (1320px), so the height is
                // 1320px. The lower bound wins on small screens.
                int heightLimit = (int) (context2.getResources().getDisplayMetrics().heightPixels * 0.82f);
                int dialogHeight = Math.max(LauncherUtils.dpToPxInt(440.0f), Math.min(LauncherUtils.dpToPxInt(680.0f), heightLimit));
                linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, dialogHeight));
                linearLayout.setMinimumHeight(dialogHeight);
                int padding = LauncherUtils.dpToPxInt(16.0f);
                linearLayout.setPadding(padding, padding, padding, padding);
                TextView textView = new TextView(context2);
                textView.setText(R.string.icon_packs);
                textView.setTextSize(18.0f);
                textView.setGravity(17);
                linearLayout.addView(textView, new LinearLayout.LayoutParams(-1, -2));
                ScrollView scrollView = new ScrollView(context2);
                scrollView.setFillViewport(true);
                scrollView.setOverScrollMode(1);
                // A height of 0 with weight 1 lets the scroll view take all space left below the
                // title.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
                layoutParams.topMargin = LauncherUtils.dpToPxInt(12.0f);
                linearLayout.addView(scrollView, layoutParams);
                LinearLayout linearLayout2 = new LinearLayout(context2);
                linearLayout2.setOrientation(1);
                scrollView.addView(linearLayout2, new FrameLayout.LayoutParams(-1, -2));
                TextView textView2 = new TextView(context2);
                // Placeholder row, shown until the background task fills linearLayout2.
                textView2.setText(R.string.loading_icon_packs);
                textView2.setGravity(17);
                textView2.setPadding(0, LauncherUtils.dpToPxInt(24.0f), 0, LauncherUtils.dpToPxInt(24.0f));
                linearLayout2.addView(textView2, new LinearLayout.LayoutParams(-1, -2));
                dialogView.touchExcludedViews.add(scrollView);
                scrollView.setOnTouchListener(new TouchDispatchListener(2));
                // One-element array used as a mutable flag that the scroll listener can change.
                boolean[] zArr = {false};
                scrollView.setOnScrollChangeListener(new ScrollEndListener(zArr, dialogView));
                // Icon packs load off the UI thread. The task gets the inner list to fill, plus
                // the dialog and presenter.
                ThreadUtils.executeCached(new BackgroundTask2(linearLayout2, context2, dialogView, windowHost, adEditorController, dialogPresenter));
                dialogView.setCustomView(linearLayout);
                dialogPresenter.show(dialogView);
                return;
}
