/*
 * Runs one action of a theme preview screen, chosen by kind, against its ThemePreviewFragment
 * owner. Kinds 1 to 4 log an option-open event and then show a bottom sheet. Kind 1 builds an icon
 * sheet with icon-source radios, an other-icon-pack row and a shape picker; kinds 2 and 3 show
 * sheets the owner builds itself; kind 4 builds a color sheet from wallpaper-derived and popular
 * colors. Kind 0 calls dismissSheetOrFinish, kind 5 starts applying or saving the theme on a
 * background thread, and every other kind syncs the finish button width. Sheets 2 to 4 are stored
 * in the owner fields fontSheet, mainSheet and bottomSheet.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.ui.wrap.IconShapeDisplayView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ThemePreviewTask implements Runnable{
  /**
   * Selects the action in run: values 0 to 5 each have their own case, and all other values fall
   * to the default.
   */
  public final int kind;
  public final ThemePreviewFragment owner;

  public ThemePreviewTask(ThemePreviewFragment owner,int kind){
    this.kind=kind;
    this.owner =owner;
  }

  @Override
  public final void run(){
    final ThemePreviewFragment panel=this.owner;

    switch(kind){
    case 0:
      panel.dismissSheetOrFinish();
      return;

    case 1:
      // The open event carries the icon option and the current seed color index and is logged
      // before any view is built.
      ViewHelper.logThemeEvent("preview_option_open","theme_preview",LauncherUtils5.makeParam("icon","option"),
      AnalyticsLogger.seedParam(panel.getSeedColorIndex()));
      Dialog2 dialog2=new Dialog2(panel.requireContext());
      Context launcherContext=panel.requireContext();
      // Sheet background color comes from panel.accentBackground applied to the accent color; the
      // drag handle below uses the accent resolved through BackupUtils2.resolveThemeColor instead.
      int jsonStringLiteral=panel.accentBackground(panel.accentColor);
      int color1=panel.requireContext().getColor(R.color.panel_title_color);
      int color2=panel.requireContext().getColor(R.color.panel_subtitle_color);

      // Content is a vertical LinearLayout inside a PreviewScrollView that wraps its content
      // height without filling the viewport, and overscroll shows only when the content actually
      // scrolls.
      PreviewScrollView scrollView=new PreviewScrollView(launcherContext);

      scrollView.setFillViewport(false);
      scrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
      scrollView.setClipToPadding(false);
      scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      LinearLayout linearLayout=new LinearLayout(launcherContext);
      linearLayout.setOrientation(LinearLayout.VERTICAL);
      // Padding is 22dp at the sides, 10dp on top and 28dp at the bottom; the same 28dp is handed
      // to the insets listener near the end of this case.
      linearLayout.setPadding(AppUtils5.dpToPx(22.0F), 
      AppUtils5.dpToPx(10.0F), AppUtils5.dpToPx(22.0F), AppUtils5.dpToPx(28.0F));
      Drawable panelBg=ThemePreviewFragment.createSheetBackground(jsonStringLiteral);
      linearLayout.setBackground(panelBg);
      
      FrameLayout.LayoutParams layoutParams2=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      
      scrollView.addView(((View)(linearLayout)), ((ViewGroup.LayoutParams)(layoutParams2)));
      
      // drag handle at the top of the sheet
      View view2 = new View(launcherContext);
      
      GradientDrawable handleDrawable=new GradientDrawable();
      GradientDrawable bg = handleDrawable;
      int seedColor=panel.accentColor;
      int accentRgb=BackupUtils2.resolveThemeColor(launcherContext, seedColor);
      // The handle's fill is the resolved accent passed through ColorUtils.withAlpha with 150.
      bg.setColor(ColorUtils.withAlpha(accentRgb, 150));
      bg.setCornerRadius((float)(AppUtils5.dpToPx(2.0F)));
      view2.setBackground(((Drawable)(bg)));
      
       int _42 = AppUtils5.dpToPx(42.0F);
      // The handle is a centered 42dp by 4dp bar with a 2dp corner radius and an 18dp gap below it
      // before the title.
      LinearLayout.LayoutParams handleParams = new LinearLayout.LayoutParams(_42, AppUtils5.dpToPx(4.0F));
     LinearLayout.LayoutParams sheetLp=handleParams;
      sheetLp.gravity = Gravity.CENTER_HORIZONTAL;
      sheetLp.bottomMargin = AppUtils5.dpToPx(18.0F);
      linearLayout.addView(view2, ((ViewGroup.LayoutParams)sheetLp));
      String iconOptionsTitle=panel.requireContext().getString(R.string.icon);
      TextView titleText=ThemePreviewFragment.createLabel(launcherContext, iconOptionsTitle, 21,
      color1, 1);
      titleText.setGravity(Gravity.CENTER);
      linearLayout.addView(((View)(titleText)),(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)));
      // This icon config from the current theme JSON decides which radio starts checked and which
      // shape is preselected in the shape picker.
      IconThemeSettings cfg=ThemeManager2.readIconConfig(panel.currentThemeJson());
      int dynamicMode=cfg.dynamicMode;
      String iconTitleLabel=panel.requireContext().getString(R.string.edit_customize_style_preview_theme);
      TextView stylePreview=ThemePreviewFragment.createLabel(launcherContext, iconTitleLabel, 13,
      color2, 1);
     stylePreview.setAllCaps(true);
      LinearLayout.LayoutParams previewTitleParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      LinearLayout.LayoutParams titleParams=previewTitleParams;
      titleParams.topMargin=AppUtils5.dpToPx(26.0F);
      linearLayout.addView(((View) stylePreview), ((ViewGroup.LayoutParams)titleParams));
      RadioGroup previewRadioGroup = new RadioGroup(launcherContext);

      previewRadioGroup.setOrientation(LinearLayout.VERTICAL);

      previewRadioGroup.setPadding(0, AppUtils5.dpToPx(4.0F), 0,
      AppUtils5.dpToPx(2.0F));
      linearLayout.addView(((View)previewRadioGroup),(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)));
      // The first radio is built from 0, an empty string and the system-default label.
      FontOptionState state = new FontOptionState(0,
      "",panel.requireContext().getString(R.string.icon_sys_default));
      CompoundButton radio = panel.createFontRadio(launcherContext, state);
      previewRadioGroup.addView(((View)(radio)));
      String iconPackPkg=(String)cfg.iconPackPackage;
      // System default starts checked only when no icon pack is set and dynamicMode is 0; an empty
      // pack with mode 1 leaves it unchecked.
      if(TextUtils.isEmpty(iconPackPkg)&&(dynamicMode==0))
        radio.setChecked(true);
      
      // The themed-icons option appears only when DeviceFeatures.themedIconSupported is set. It is checked
      // for mode 1 with no icon pack. With an icon pack set, neither radio is checked here.
      if(util.DeviceFeatures.themedIconSupported) {
        FontOptionState themedState = new
        FontOptionState(1,"",panel.requireContext().getString(R.string.icon_sys_themed_icon));
        CompoundButton radio2= panel.createFontRadio(launcherContext, themedState);
        previewRadioGroup.addView(((View) radio2));
        if((TextUtils.isEmpty(iconPackPkg)&&(dynamicMode==1)))
      (radio2).setChecked(true);
      }

      // This no-icon-pack text starts hidden; it and the other-icon-pack row are passed, with the
      // dialog and radio group, to the FontRequest posted through AsyncDataStore.runOnMainThread
      // below.
      TextView descriptionTextView= (ThemePreviewFragment.createLabel(launcherContext, panel.requireContext().getString(R.string.no_icon_pack), 14,
                  color2, 0));
      descriptionTextView.setPadding(0, AppUtils5.dpToPx(8.0F), 0, AppUtils5.dpToPx(8.0F));
      descriptionTextView.setVisibility(View.GONE);
      linearLayout.addView(((View)descriptionTextView),(
      new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)));
      View otherIconPackeLabel = (ThemePreviewFragment.createLinkRow(launcherContext, color2,
      panel.requireContext().getString(R.string.other_icon_pack)));
      otherIconPackeLabel.setOnClickListener(new ClickDispatcher4(13,panel, launcherContext));
      linearLayout.addView(otherIconPackeLabel,(new LinearLayout.LayoutParams(-1,
              AppUtils5.dpToPx(48.0F))));
      
      // The listener is attached after the initial setChecked calls above, so those preselections
      // are not reported to RadioCheckedChangeListener.
      previewRadioGroup.setOnCheckedChangeListener(new RadioCheckedChangeListener(1,panel));
      // The store found by ServiceLocator2.get with true is paired with the FontRequest in
      // ActionRunnable6 kind 7.
      IconPackVersionStore manager2=(IconPackVersionStore)ServiceLocator2.get(IconPackVersionStore.class, true);
      
      FontRequest fontRequest = new FontRequest(panel,dialog2,
      descriptionTextView,otherIconPackeLabel,previewRadioGroup, 27 );
      AsyncDataStore.runOnMainThread(new ActionRunnable6(7,manager2, fontRequest));
      TextView shapeTitle= (ThemePreviewFragment.createLabel(launcherContext,
                  (panel.requireContext().getString(R.string.edit_customize_style_preview_shape)), 13,
                  color2, 1));TextView sectionText3= shapeTitle; sectionText3.setAllCaps(true);
      LinearLayout.LayoutParams shapeParams =
      new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
      LinearLayout.LayoutParams shapeTitleParams=shapeParams;
      
      shapeTitleParams.topMargin=AppUtils5.dpToPx(22.0F);
      linearLayout.addView(((View)(shapeTitle)), ((ViewGroup.LayoutParams)(shapeTitleParams)));
      ShapedIconDrawable.getShapeManager();
      
      IconShapeDisplayView iconShapeDisplayView1= (new IconShapeDisplayView(launcherContext));
      iconShapeDisplayView1.setSolidShapePreviews(true);
      iconShapeDisplayView1.setGridHorizontalInset(0);
      int shapeAccent=BackupUtils2.resolveThemeColor(launcherContext, panel.accentColor);
      // -16777216 is 0xFF000000 and -1 is 0xFFFFFFFF; the first goes into the palette when the
      // accent's luminance is above 0.5, the second otherwise.
      ColorPalette colorPalette=new ColorPalette(0,
      panel.requireContext().getColor(R.color.setting_bg),panel.requireContext().getColor(R.color.setting_bg),
      color1,color2,shapeAccent,panel.requireContext().getColor(R.color.settings_themes_divider),
      ((ColorUtils.luminance(shapeAccent)>0.5) ? -16777216 : -1),panel.requireContext().getColor(R.color.delete_color));
      iconShapeDisplayView1.setColorPalette(colorPalette);
      // The presetGridMode value of IconPackManager maps to view mode 1 when true and 0 when
      // false.
      boolean value3 =((Boolean)((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class).presetGridMode.getValue()).booleanValue();
      iconShapeDisplayView1.setPresetViewMode((value3)?1:0);
      iconShapeDisplayView1.setIconShape((String)(cfg.iconShape));
      
      iconShapeDisplayView1.setIconShapeSelectedListener(new IconShapeChangeHandler(panel));
      LinearLayout.LayoutParams sectionTextParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
      sectionTextParams.topMargin = AppUtils5.dpToPx(8.0F);
      View shapeView=(View)(iconShapeDisplayView1);
      linearLayout.addView(shapeView,sectionTextParams);
      
      // The insets listener gets the content layout, 28dp (matching the bottom padding) and kind
      // 5.
      androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(scrollView, new PaddingInsetsListener(linearLayout,
              AppUtils5.dpToPx(28.0F),5));
              
      panel.tintViews(((View) linearLayout));
      ThemePreviewFragment.runWhenAttached((ViewGroup)scrollView);
      dialog2.setContentView((View)scrollView);
      // Show listener kind 1 marks the icon sheet; unlike kinds 2 to 4, no dismiss listener is set
      // and the dialog is not stored on the owner.
      dialog2.setOnShowListener(new SheetShowListener(panel,dialog2,1));
      dialog2.show();
      break;

    case 2:
         ViewHelper.logThemeEvent("preview_option_open","theme_preview",
         LauncherUtils5.makeParam("font", 
         "option"),AnalyticsLogger.seedParam(panel.getSeedColorIndex()));
         // Font sheet: the dialog is stored in panel.fontSheet before createFontSheet runs, and
         // its show and dismiss listeners both use kind 0.
         Dialog2 dialog3=new Dialog2(panel.requireContext());panel.fontSheet=dialog3;
         final View view=panel.createFontSheet();
         dialog3.setContentView(view);
         dialog3.setOnShowListener(new SheetShowListener(panel, dialog3,0));
         dialog3.setOnDismissListener(new DismissListener2(panel,
         dialog3,0));
         dialog3.show();
        break;

      case 3:
           ViewHelper.logThemeEvent("preview_option_open","theme_preview",
           LauncherUtils5.makeParam("home_screen", 
           "option"),AnalyticsLogger.seedParam(panel.getSeedColorIndex()));
           // Home-screen options sheet, stored in panel.mainSheet, with show listener kind 2 and
           // dismiss listener kind 1.
           Dialog2 dialog4=new Dialog2(panel.requireContext());panel.mainSheet=dialog4;

           dialog4.setContentView((panel.createOptionsSheet())); 
           dialog4.setOnShowListener(new SheetShowListener(panel, dialog4, 2));
           dialog4.setOnDismissListener(new DismissListener2(panel,dialog4,1));
           
           dialog4.show();
        break;

      case 4:
        ViewHelper.logThemeEvent("preview_option_open",
        "theme_preview",LauncherUtils5.makeParam("color","option"),
        AnalyticsLogger.seedParam(panel.getSeedColorIndex()));
        // The color sheet repeats the icon sheet's frame: 22dp sides, 10dp top, 28dp bottom, and
        // the same 42dp by 4dp handle.
        Dialog2 colorPickerSettings=new Dialog2(panel.requireContext());
        Context launcherContext2=panel.requireContext();
        int launcherColor=panel.accentBackground(panel.accentColor);
        int color3=panel.requireContext().getColor(R.color.panel_title_color);
        int color4=panel.requireContext().getColor(R.color.panel_subtitle_color);
        int padding1=AppUtils5.dpToPx(22.0F);
        int padding_screen=AppUtils5.dpToPx(28.0F);
        PreviewScrollView scrollView2=new PreviewScrollView(launcherContext2);
        scrollView2.setFillViewport(false);
        scrollView2.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        scrollView2.setClipToPadding(false);
        scrollView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout linearLayout2=new LinearLayout(launcherContext2);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setPadding(padding1, AppUtils5.dpToPx(10.0F), padding1, padding_screen);
        final Drawable bg2 =ThemePreviewFragment.createSheetBackground(launcherColor);
        linearLayout2.setBackground(bg2);
        FrameLayout.LayoutParams layoutParams4=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        scrollView2.addView(((View)linearLayout2),
        ((ViewGroup.LayoutParams)layoutParams4));
        View dragIndicator=new View(launcherContext2);
        GradientDrawable indicatorBg=new GradientDrawable();
        indicatorBg.setColor(ColorUtils.withAlpha(BackupUtils2.resolveThemeColor(launcherContext2, panel.accentColor),150));
        indicatorBg.setCornerRadius(AppUtils5.dpToPx(2.0F));
        dragIndicator.setBackground((Drawable)indicatorBg);


        int _8 = AppUtils5.dpToPx(42.0F);
        LinearLayout.LayoutParams dragParams=new LinearLayout.LayoutParams(_8, AppUtils5.dpToPx(4.0F));
        LinearLayout.LayoutParams dragBar2=dragParams;
        dragBar2.gravity=Gravity.CENTER_HORIZONTAL;
        dragBar2.bottomMargin=AppUtils5.dpToPx(18.0F);
        linearLayout2.addView(dragIndicator,((ViewGroup.LayoutParams)dragBar2));
        String colorTitle=panel.requireContext().getString(R.string.select_theme_color);
        TextView titleText2=ThemePreviewFragment.createLabel(launcherContext2, 
        colorTitle, 21, color3, 1);
        titleText2.setGravity(Gravity.CENTER);
        linearLayout2.addView(((View)titleText2),(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)));
        String appThemeLabel=panel.requireContext().getString(R.string.theme_color_from_wallpaper);
        TaggedHolder5 wallpaper=panel.holder;
        ArrayList<Integer> wallpaperColors=new ArrayList<>();
        Integer customColor=panel.restoredAccentColor;
        // The base color is the restored accent when one exists, else ColorUtils3.wallpaperColor,
        // normalized; it is the first list entry and seeds every generated fallback below.
        int baseColor=ColorTools.normalizeColor(customColor==null?ColorUtils3.wallpaperColor(panel.requireContext()):customColor.intValue());
        ThemePreviewFragment.addUniqueColor(baseColor, wallpaperColors);
        Bitmap bitmap=(Bitmap)wallpaper.wallpaper;
        LookupTable palette;
        // Extraction runs only on a present, non-recycled bitmap, with maxColors 18, maxPixels
        // 16384 and maxSide -1; a missing bitmap or any RuntimeException leaves palette null, and
        // the list then holds only the base color.
        if(bitmap!=null&&!bitmap.isRecycled()){
          try{
            PaletteBuilder extractor=new PaletteBuilder((Bitmap)wallpaper.wallpaper);
            extractor.maxColors=18;
            extractor.maxPixels=16384;
            extractor.maxSide=-1;
            palette=extractor.generate();
          }catch(RuntimeException e){
            palette=null;
          }
        }else{
          palette=null;
        }
        if(palette!=null){
          // Six keyed swatches and then maxItem are offered in fixed order through
          // addPaletteColor, before any of the sorted remainder.
          ThemePreviewFragment.addPaletteColor(wallpaperColors,palette.findByKey(ThemePalette.lightPalette));
          ThemePreviewFragment.addPaletteColor(wallpaperColors,palette.findByKey(ThemePalette.defaultPalette));
          ThemePreviewFragment.addPaletteColor(wallpaperColors,palette.findByKey(ThemePalette.darkPalette));
          ThemePreviewFragment.addPaletteColor(wallpaperColors,palette.findByKey(ThemePalette.mutedPalette));
          ThemePreviewFragment.addPaletteColor(wallpaperColors,palette.findByKey(ThemePalette.accentPalette));
          ThemePreviewFragment.addPaletteColor(wallpaperColors,palette.findByKey(ThemePalette.subtlePalette));
          ThemePreviewFragment.addPaletteColor(wallpaperColors,palette.maxItem);
          // The remaining swatches are copied into a new list and sorted with SwitchComparator
          // kind 20.
          ArrayList swatches=new ArrayList<>(Collections.unmodifiableList(palette.items));
          swatches.sort(new SwitchComparator(20));
          Iterator iterator=swatches.iterator();
          // take further swatches until five colors are collected
          do{
            // The size check runs after each add, so one swatch is still offered when the list
            // already holds five or more colors.
            if(!iterator.hasNext()){
              break;
            }
            ThemePreviewFragment.addPaletteColor(wallpaperColors,(ColorSample)iterator.next());
          }while(wallpaperColors.size()<5);
        }
        int shift;
        // With fewer than 3 colors, generated colors for shifts 0 to 15 are tried through
        // addDistinctColor; shift keeps its end value for the next loop.
        for(shift=0;wallpaperColors.size()<3&&shift<16;shift++){
          ThemePreviewFragment.addDistinctColor(ThemePreviewFragment.generatePaletteColor(baseColor,shift),wallpaperColors);
        }
        // Second fallback, up to 16 attempts continuing the shift count: if the first loop ran all
        // 16 shifts, attempts use 16, 17 and so on.
        for(int attempt=0;wallpaperColors.size()<3&&attempt<16;attempt++){
          int candidate=ColorTools.normalizeColor(ThemePreviewFragment.generatePaletteColor(baseColor,shift));
          int size=wallpaperColors.size();
          ThemePreviewFragment.addUniqueColor(candidate,wallpaperColors);
          // An unchanged size means the candidate was not added, so a 0.35 blend with
          // ImageUtils.pickColorAt for the current size is offered instead.
          if(wallpaperColors.size()==size){
            ThemePreviewFragment.addUniqueColor(ColorUtils.blend(candidate,0.35F,
            ImageUtils.pickColorAt(panel.requireContext(),wallpaperColors.size())),wallpaperColors);
          }
          shift++;
        }
        // Final guarantee of at least 3 entries, adding pickColorAt colors indexed by the current
        // size directly, with no uniqueness check.
        while(wallpaperColors.size()<3){
          wallpaperColors.add(Integer.valueOf(ColorTools.normalizeColor(
          ImageUtils.pickColorAt(panel.requireContext(),wallpaperColors.size()))));
        }
        // The last argument is false for the wallpaper row and true for the popular row.
        panel.addColorSwatches(launcherContext2,linearLayout2,appThemeLabel,
                color4,wallpaperColors,false);
        String popularColorsLabel=panel.requireContext().getString(R.string.theme_color_popular);
        ArrayList<Integer> popularColors=new ArrayList<>(); 
        // Popular colors go through addUniqueColor in the order BackupUtils2.getPopularThemeColors
        // returns them.
        int[] arr3=BackupUtils2.getPopularThemeColors(panel.requireContext());
        for(int popularColor:arr3){
          ThemePreviewFragment.addUniqueColor(popularColor,popularColors);
        }
        panel.addColorSwatches(launcherContext2,linearLayout2,popularColorsLabel,
       color4,popularColors,true);
        // Insets listener kind 6 here, against kind 5 on the icon sheet; both receive the 28dp
        // bottom padding.
        PaddingInsetsListener paddingInsetsListener=
        (new PaddingInsetsListener(linearLayout2,padding_screen,6));
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(scrollView2,paddingInsetsListener);

        LinearLayout panelLayout = linearLayout2;
        
        panel.tintViews((View)panelLayout);
        ThemePreviewFragment.runWhenAttached((ViewGroup)scrollView2);
        // Dialog and scroll view are stored on the owner before show, so both fields are already
        // set when show listener kind 3 runs.
        panel.bottomSheet=colorPickerSettings;
        panel.bottomSheetContent=scrollView2;
        colorPickerSettings.setContentView((View)scrollView2);
        colorPickerSettings.setOnShowListener(new SheetShowListener(panel,colorPickerSettings,3));
        colorPickerSettings.setOnDismissListener(new DismissListener2(panel,colorPickerSettings,2));
        colorPickerSettings.show();
        break;

      case 5:
      // Applies themeSession for a custom theme, or otherwise saves the cached draft;
      // pendingReload being true makes this case do nothing, so a repeat run while work is
      // underway is ignored.
      boolean hasPreview=panel.isCustomTheme();
      boolean pending=panel.pendingReload;
      label:
       if (hasPreview) {
          if (pending) break label;
          SettingsData iconSource=panel.themeSession;
       // A missing session logs a failed apply with reason missing_theme and shows a toast without
       // setting pendingReload, so a later run tries again.
       if(iconSource == null) {
         AnalyticsLogger.logApplyResult("my_themes", null, false, "missing_theme", null);
         ToastUtil.show(R.string.apply_failed_try_again);
           break label;
       }
         // The flag and the loading state are set before TaskRunner2 is handed to
         // ThreadUtils.runInBackground, so any run after this point sees pendingReload already
         // true.
         panel.pendingReload = true;
         panel.setLoading(true);
         Activity activity=ThemePreviewFragment.unwrapActivity(panel.requireContext());
         Context configTool =panel.requireContext().getApplicationContext();
         ViewHelper.logThemeEvent("apply_start", "my_themes", AnalyticsLogger.themeParam(iconSource));
         TaskRunner2 taskRunner = new TaskRunner2(panel,configTool,iconSource,activity,10);
         ThreadUtils.runInBackground((Runnable)taskRunner);
        }
        else if(!pending) {
           ThemeSource draft;
           // PathFactory.cachedSource is read under the PathFactory class lock, and only this
           // local copy is used afterwards.
           synchronized (PathFactory.class) {
               draft = PathFactory.cachedSource;
           }
         // Saving needs both a draft and an existing wallpaper file; otherwise a save_failed event
         // with reason missing_draft_wallpaper is logged, a toast is shown and
         // dismissSheetOrFinish is called.
         if(draft != null && ((File)draft.wallpaperFile).exists()) {
            TaskRunnable7 saveTask;
            ViewHelper.logThemeEvent("save_start","theme_preview",
            AnalyticsLogger.seedParam(panel.getSeedColorIndex()));
            panel.pendingReload=true;
            panel.setLoading(true); 
            Context appContext=panel.requireContext().getApplicationContext();
            // The seed color is copied now, so later changes to panel.accentColor do not reach the
            // save task.
            int draftSeedColor=panel.accentColor;
              saveTask = new TaskRunnable7(panel,
              appContext,draft, draftSeedColor, 14);
            ThreadUtils.runInBackground((Runnable)saveTask); 
         }else{
           ViewHelper.logThemeEvent("save_failed", "theme_preview", 
           LauncherUtils5.makeParam("failure", "result"),
           LauncherUtils5.makeParam("missing_draft_wallpaper", "reason"));
            ToastUtil.show(R.string.launcher_studio_wallpaper_preview_failed);
            panel.dismissSheetOrFinish();
         }
        }
        break;

        // Every kind outside 0 to 5 calls ThemePreviewFragment.syncFinishButtonWidth with the
        // owner.
        default:ThemePreviewFragment.syncFinishButtonWidth(this.owner);

    }
  }
}
