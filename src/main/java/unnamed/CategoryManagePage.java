/*
 * Drives the app-category settings page: it inflates and checks the layout, wires the views and a
 * drag-enabled category list, and shows either the preset tab (categories with a cloud key) or the
 * custom tab (categories without one). createBinding must succeed before setupViews assigns the
 * view fields, and most other methods read those fields. refreshList filters the shared categories
 * list into the adapter and switches section visibility per tab, while applyTheme recomputes every
 * accent-derived color at setup and on configuration change. Pausing drains ids queued in
 * PendingCategoryUpdates into loadRange requests, and stopping resyncs the cloud switch and state.
 * The new-category buttons open an edit dialog built in onClick.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.CollapseRecyclerFrameLayout;
import com.lanravik.launcher.setting.ui.tips.DnaTipsView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class CategoryManagePage extends BaseSettingsPage<CategoryManageBinding> {
   /**
    * Every category across both tabs. refreshList only reads it, copying the entries that match
    * the current tab into the adapter's items, so the adapter never holds this list itself.
    */
   public final ArrayList<AppCategory> categories = new ArrayList();
   /**
    * Use counts keyed by categoryId, read by isUnused; an id with no entry counts the same as a
    * count of zero.
    */
   public final HashMap<Integer, Integer> categoryCounts = new HashMap();
   /**
    * May be null; onPause, onStop and observeState each check it and skip their requests when it
    * is.
    */
   public AppLabelRepository service;
   public AppCategoryStore host;
   public RecyclerView categoryList;
   public ConstraintLayout cloudCard;
   public DnaTipsView cloudHint;
   public MaterialSwitch cloudSwitch;
   public TextView customIntro;
   public TextView emptyDesc;
   public LinearLayout emptyState;
   public LinearLayout cloudSection;
   public ConstraintLayout customAppCard;
   public MaterialButton newCategoryButton;
   public MaterialButton emptyCreateButton;
   public LinearLayout presetTab;
   public LinearLayout customTab;
   public TextView presetTabLabel;
   public TextView customTabLabel;
   public ImageView presetTabIcon;
   public ImageView customTabIcon;
   /**
    * 0 selects the preset tab and 1 the custom tab. refreshList and updateTabs compare only
    * against these two values; any other value styles neither tab as selected and is filtered like
    * the preset tab.
    */
   public int tabMode = 0;
   public CategoryListAdapter adapter;
   public ItemTouchAttacher touchAttacher;

   /**
    * Builds a card background with the radius converted from dp to px and a fixed 1dp stroke. The
    * radii 10 and 8 are used for the two cards in applyTheme, and 0 is used for the square tab
    * bar.
    */
   public static GradientDrawable createPanelBackground(int fillColor, int radiusDp, int strokeColor) {
      GradientDrawable drawable = MathUtils.createGradientDrawable(0);
      drawable.setCornerRadius((float)LauncherUtils.dpToPxInt((float)radiusDp));
      drawable.setColor(fillColor);
      drawable.setStroke(LauncherUtils.dpToPxInt(1.0F), strokeColor);
      return drawable;
   }

   /**
    * In filled mode the button takes the color as its background, and its text and icon use the
    * computed contrast color so they stay readable on it. In outline mode the background tint is 0
    * (fully transparent ARGB) and the color moves to a 1dp stroke, text and icon. The stroke width
    * is reset to 0 when filled, so restyling one button between modes leaves no stale outline.
    */
   public static void styleButton(MaterialButton button, boolean filled, int color) {
      int contrast = ImageUtils.contrastColor(color);
      button.setCornerRadius(LauncherUtils.dpToPxInt(24.0F));
      button.setIconTint(ColorStateList.valueOf(filled ? contrast : color));
      button.setTextColor(filled ? contrast : color);
      if (filled) {
         button.setBackgroundTintList(ColorStateList.valueOf(color));
         button.setStrokeWidth(0);
      } else {
         button.setBackgroundTintList(ColorStateList.valueOf(0));
         button.setStrokeColor(ColorStateList.valueOf(color));
         button.setStrokeWidth(LauncherUtils.dpToPxInt(1.0F));
      }

   }

   /**
    * Colors come from context.getColor, which resolves against the current configuration, so every
    * tint is recomputed rather than kept from setup.
    */
   @Override
   public final void onConfigChanged(Configuration configuration) {
      this.applyTheme();
   }

   /**
    * Looks up the views one at a time, each only once the previous one was found, and builds the
    * binding only when all of them exist. On the first missing view, control falls through to the
    * error report with that view's id.
    */
   @Override
   public final CategoryManageBinding createBinding(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.category_manage_layout, null, false);
      // Each lookup records its id first so a missing view can be reported by name.
      int missingId = R.id.app_assignment_arrow;
      ImageView appAssignmentArrow = (ImageView)ViewBindings.findChildViewById(root, R.id.app_assignment_arrow);
      if (appAssignmentArrow != null) {
         missingId = R.id.app_assignment_desc;
         TextView appAssignmentDesc = (TextView)ViewBindings.findChildViewById(root, R.id.app_assignment_desc);
         if (appAssignmentDesc != null) {
            missingId = R.id.app_assignment_entry;
            ConstraintLayout appAssignmentEntry = (ConstraintLayout)ViewBindings.findChildViewById(root, R.id.app_assignment_entry);
            if (appAssignmentEntry != null) {
               missingId = R.id.app_assignment_icon;
               ImageView appAssignmentIcon = (ImageView)ViewBindings.findChildViewById(root, R.id.app_assignment_icon);
               if (appAssignmentIcon != null) {
                  missingId = R.id.app_assignment_section;
                  LinearLayout appAssignmentSection = (LinearLayout)ViewBindings.findChildViewById(root, R.id.app_assignment_section);
                  if (appAssignmentSection != null) {
                     missingId = R.id.app_assignment_section_title;
                     TextView appAssignmentSectionTitle = (TextView)ViewBindings.findChildViewById(root, R.id.app_assignment_section_title);
                     if (appAssignmentSectionTitle != null) {
                        missingId = R.id.app_assignment_title;
                        TextView appAssignmentTitle = (TextView)ViewBindings.findChildViewById(root, R.id.app_assignment_title);
                        if (appAssignmentTitle != null) {
                           missingId = R.id.category_header_host;
                           // These five containers are only checked for presence and are not
                           // passed to the binding, so removing one from the layout still fails
                           // the whole bind.
                           if ((LinearLayout)ViewBindings.findChildViewById(root, R.id.category_header_host) != null) {
                           missingId = R.id.category_manage_bottom_furniture;
                           if ((LinearLayout)ViewBindings.findChildViewById(root, R.id.category_manage_bottom_furniture) != null) {
                           missingId = R.id.category_manage_chrome;
                           if ((LinearLayout)ViewBindings.findChildViewById(root, R.id.category_manage_chrome) != null) {
                           missingId = R.id.category_manage_collapse_viewport;
                           if ((CollapseRecyclerFrameLayout)ViewBindings.findChildViewById(root, R.id.category_manage_collapse_viewport) != null) {
                           missingId = R.id.category_manage_list_stage;
                           if ((FrameLayout)ViewBindings.findChildViewById(root, R.id.category_manage_list_stage) != null) {
                           missingId = R.id.category_tab_bar;
                           LinearLayout categoryTabBar = (LinearLayout)ViewBindings.findChildViewById(root, R.id.category_tab_bar);
                           if (categoryTabBar != null) {
                           missingId = R.id.cloud_category_card;
                           ConstraintLayout cloudCategoryCard = (ConstraintLayout)ViewBindings.findChildViewById(root, R.id.cloud_category_card);
                           if (cloudCategoryCard != null) {
                           missingId = R.id.cloud_category_desc;
                           TextView cloudCategoryDesc = (TextView)ViewBindings.findChildViewById(root, R.id.cloud_category_desc);
                           if (cloudCategoryDesc != null) {
                           missingId = R.id.cloud_category_hint;
                           DnaTipsView cloudCategoryHint = (DnaTipsView)ViewBindings.findChildViewById(root, R.id.cloud_category_hint);
                           if (cloudCategoryHint != null) {
                           missingId = R.id.cloud_category_icon;
                           ImageView cloudCategoryIcon = (ImageView)ViewBindings.findChildViewById(root, R.id.cloud_category_icon);
                           if (cloudCategoryIcon != null) {
                           missingId = R.id.cloud_category_switch;
                           MaterialSwitch cloudCategorySwitch = (MaterialSwitch)ViewBindings.findChildViewById(root, R.id.cloud_category_switch);
                           if (cloudCategorySwitch != null) {
                           missingId = R.id.cloud_category_title;
                           TextView cloudCategoryTitle = (TextView)ViewBindings.findChildViewById(root, R.id.cloud_category_title);
                           if (cloudCategoryTitle != null) {
                           missingId = R.id.custom_category_tab;
                           LinearLayout customCategoryTab = (LinearLayout)ViewBindings.findChildViewById(root, R.id.custom_category_tab);
                           if (customCategoryTab != null) {
                           missingId = R.id.custom_category_tab_icon;
                           ImageView customCategoryTabIcon = (ImageView)ViewBindings.findChildViewById(root, R.id.custom_category_tab_icon);
                           if (customCategoryTabIcon != null) {
                           missingId = R.id.custom_category_tab_label;
                           TextView customCategoryTabLabel = (TextView)ViewBindings.findChildViewById(root, R.id.custom_category_tab_label);
                           if (customCategoryTabLabel != null) {
                           missingId = R.id.custom_intro;
                           TextView customIntro = (TextView)ViewBindings.findChildViewById(root, R.id.custom_intro);
                           if (customIntro != null) {
                           missingId = R.id.empty_create_category;
                           MaterialButton emptyCreateCategory = (MaterialButton)ViewBindings.findChildViewById(root, R.id.empty_create_category);
                           if (emptyCreateCategory != null) {
                           missingId = R.id.empty_desc;
                           TextView emptyDesc = (TextView)ViewBindings.findChildViewById(root, R.id.empty_desc);
                           if (emptyDesc != null) {
                           missingId = R.id.empty_icon;
                           ImageView emptyIcon = (ImageView)ViewBindings.findChildViewById(root, R.id.empty_icon);
                           if (emptyIcon != null) {
                           missingId = R.id.empty_state;
                           LinearLayout emptyState = (LinearLayout)ViewBindings.findChildViewById(root, R.id.empty_state);
                           if (emptyState != null) {
                           missingId = R.id.empty_title;
                           TextView emptyTitle = (TextView)ViewBindings.findChildViewById(root, R.id.empty_title);
                           if (emptyTitle != null) {
                           // The layout's root must be a ConstraintLayout; any other root type
                           // throws a ClassCastException here rather than reaching the
                           // missing-view report.
                           ConstraintLayout rootLayout = (ConstraintLayout)root;
                           missingId = R.id.new_category;
                           MaterialButton newCategory = (MaterialButton)ViewBindings.findChildViewById(root, R.id.new_category);
                           if (newCategory != null) {
                           missingId = R.id.preset_category_tab;
                           LinearLayout presetCategoryTab = (LinearLayout)ViewBindings.findChildViewById(root, R.id.preset_category_tab);
                           if (presetCategoryTab != null) {
                           missingId = R.id.preset_category_tab_icon;
                           ImageView presetCategoryTabIcon = (ImageView)ViewBindings.findChildViewById(root, R.id.preset_category_tab_icon);
                           if (presetCategoryTabIcon != null) {
                           missingId = R.id.preset_category_tab_label;
                           TextView presetCategoryTabLabel = (TextView)ViewBindings.findChildViewById(root, R.id.preset_category_tab_label);
                           if (presetCategoryTabLabel != null) {
                           missingId = R.id.preset_section_title;
                           TextView presetSectionTitle = (TextView)ViewBindings.findChildViewById(root, R.id.preset_section_title);
                           if (presetSectionTitle != null) {
                           missingId = R.id.rv;
                           RecyclerView rv = (RecyclerView)ViewBindings.findChildViewById(root, R.id.rv);
                           if (rv != null) {
                           return new CategoryManageBinding(rootLayout, appAssignmentArrow, appAssignmentDesc, appAssignmentEntry,
                                   appAssignmentIcon, appAssignmentSection, appAssignmentSectionTitle, appAssignmentTitle,
                                   categoryTabBar, cloudCategoryCard, cloudCategoryDesc, cloudCategoryHint, cloudCategoryIcon,
                                   cloudCategorySwitch, cloudCategoryTitle, customCategoryTab, customCategoryTabIcon,
                                   customCategoryTabLabel, customIntro, emptyCreateCategory, emptyDesc, emptyIcon, emptyState,
                                   emptyTitle, newCategory, presetCategoryTab, presetCategoryTabIcon, presetCategoryTabLabel,
                                   presetSectionTitle, rv);
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null. missingId then holds the id of that failed
      // lookup, because each id is assigned just before its own lookup. If fail returns, the
      // caller gets null.
      ErrorReporter.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
      return null;
   }

   /**
    * Sends one refetch per queued category id. Nothing is sent when the queue is empty or there is
    * no service, and in either case the queue is left untouched for a later pause.
    */
   @Override
   public final void onPause() {
      super.onPause();
      Integer pendingTag = PendingCategoryUpdates.pendingTag;
      // A quick check under the class lock. Its early return keeps the queue intact when there is
      // no service to receive the requests.
      synchronized (PendingCategoryUpdates.class) {
         if (!PendingCategoryUpdates.pendingIds.isEmpty()) {
            if (this.service == null) {
               return;
            }
         } else {
            return;
         }
      }

      // Take the queued category ids and refetch each one.
      Set snapshot = null;
      // The check is repeated under a second acquisition of the lock, because the queue may have
      // been drained between the two blocks. Copying and clearing inside one block means an id
      // queued after this point waits for the next pause instead of being lost or sent twice.
      synchronized (PendingCategoryUpdates.class) {
         if (!PendingCategoryUpdates.pendingIds.isEmpty()) {
            snapshot = new LinkedHashSet(PendingCategoryUpdates.pendingIds);
            PendingCategoryUpdates.pendingIds.clear();
         }

      }

      // Even after the snapshot has been taken from the queue, nothing is sent if the service has
      // become null by now.
      if (snapshot != null && !snapshot.isEmpty()) {
         AppLabelRepository service = this.service;
         if (service != null) {
            // A LinkedHashSet copy keeps the snapshot's iteration order and drops duplicate ids.
            // For example, ids queued as 4, 9, 4 produce requests for 4 and then 9.
            Set<Integer> ids = new LinkedHashSet<>(snapshot);
            HashMap checksums = new HashMap<>();
            // The counter starts at the number of requests. It is shared, together with the
            // checksums map, by every request's holder, so they can track how many loads are still
            // outstanding.
            AtomicInteger pending = new AtomicInteger(ids.size());

            for (Integer id : ids) {
               this.service.loadRange(id, new TaggedHolder(this, id, checksums, pending, 18, false));
            }
            return;
         }
      }

   }

   /**
    * The switch and state are refreshed on every stop. The resume label request below is sent only
    * when a service exists, cloud consent is granted and the tracker's resumed flag is false.
    */
   @Override
   public final void onStop() {
      this.syncCloudSwitch();
      this.observeState();
      if (this.service != null) {
         CategoryResumeTracker tracker = CategoryResumeTracker.INSTANCE;
         Context context = this.getContext2();
         if (BackupUtils2.isCloudConsentGranted() && !tracker.resumed) {
            QuickLabelsResolver task = new QuickLabelsResolver(tracker, context, "category_settings_resume", 0);
            // The repository for this request comes from AppContainer and not from the page's own
            // service field, which is only used here as the guard.
            AppLabelRepository repository = AppContainer.instance.get(AppLabelRepository.class);
            TaggedWrapper2 wrapper = new TaggedWrapper2(11, task);
            repository.requestAll(new MultiRoleHolder2(13, repository, wrapper)::onResults);
         }

      }
   }

   /**
    * Rebuilds the adapter contents for the current tab. Categories with a non-empty categoryKey go
    * to tab 0 and the rest to tab 1. For example, with three categories of which two have keys,
    * the preset tab lists two and the custom tab lists one.
    */
   public final void refreshList() {
      ArrayList<AppCategory> filtered = new ArrayList<>();
      Iterator<AppCategory> it = this.categories.iterator();

      while(true) {
         boolean hasNext = it.hasNext();
         boolean none = false;
         boolean flag = false;
         if (!hasNext) {
            // The matches are sorted before they reach the adapter, so the order shown does not
            // depend on the order of the categories list.
            Collections.sort(filtered, new SortComparator(1, this));
            if (this.tabMode == 1) {
               flag = true;
            }

            // The header flag follows the tab: on for custom and off for preset. The adapter
            // refreshes only when the flag actually changes.
            CategoryListAdapter listAdapter = this.adapter;
            if (listAdapter.showHeader != flag) {
               listAdapter.showHeader = flag;
               listAdapter.refresh();
            }

            // The items are replaced in place by clearing and then adding the sorted matches,
            // followed by a refresh.
            listAdapter = this.adapter;
            ArrayList items = listAdapter.items;
            items.clear();
            items.addAll(filtered);
            listAdapter.refresh();
            this.updateTabs();
            boolean customMode = this.tabMode == 1;
            // The empty state applies only to the custom tab: flag starts from none (false) and
            // becomes true only when the custom tab has no matches. An empty preset tab still
            // shows the list.
            flag = none;
            if (customMode) {
               flag = filtered.isEmpty();
            }

            // On the preset tab the hint shows unless its cached tip flag is false; a missing
            // entry falls back to TRUE and shows it. The values 0 and 8 are VISIBLE and GONE.
            this.cloudHint.setVisibility(customMode ? 8 : ((Boolean)CacheStore.getInstance().getWithFallback(Boolean.TRUE, this.getContext2().getString(R.string.tips_key_cloud_category_switch_hint)) ? 0 : 8));
            this.cloudCard.setVisibility(customMode ? View.GONE : View.VISIBLE);
            this.customIntro.setVisibility(customMode ? View.GONE : View.VISIBLE);
            this.emptyDesc.setVisibility(customMode ? View.VISIBLE : View.GONE);
            // Example: on the custom tab with no keyless categories, the list is GONE, the empty
            // state is VISIBLE and the new-category button is GONE, which leaves the empty state's
            // own create button as the only entry point.
            this.categoryList.setVisibility(flag ? View.GONE : View.VISIBLE);
            this.emptyState.setVisibility(flag ? View.VISIBLE : View.GONE);
            this.cloudSection.setVisibility(customMode ? View.VISIBLE : View.GONE);
            this.newCategoryButton.setVisibility(customMode && !flag ? View.VISIBLE : View.GONE);
            return;
         }

         // The custom tab keeps categories without a cloud key, the preset tab the keyed ones.
         AppCategory category = it.next();
         // Preset categories carry their cloud key (categoryKey); a category without one is the
         // user's own, so it appears only on the custom tab.
         if (this.tabMode == 1) {
            flag = TextUtils.isEmpty(category.categoryKey);
         } else {
            flag = !TextUtils.isEmpty(category.categoryKey);
         }

         if (flag) {
            filtered.add(category);
         }
      }
   }

   /**
    * Relies on the view fields assigned in setupViews. Every tint is derived from the theme accent
    * and the panel color resources, so it must run again whenever those may change.
    */
   public final void applyTheme() {
      int accent = ImageUtils.getThemeColor(this.getContext2());
      int titleTint = this.getThemeColor(R.color.panel_title_color);
      int bodyTint = this.getThemeColor(R.color.panel_subtitle_color);
      // The card surface is the item background blended with the accent at 0.04, and both cards
      // share it. The tab bar below uses the tinted page surface blended at 0.06.
      int surfaceTint = ColorUtils.blend(this.getThemeColor(R.color.setting_page_item_bg), 0.04F, ImageUtils.getThemeColor(this.getContext2()));
      int strokeTint = ColorUtils.withAlpha(accent, 56);
      int accentTint = ColorUtils.withAlpha(accent, 54);
      this.binding.rootView.setBackgroundColor(AndroidCompatUtils.getTintedSurfaceColor(this.getContext2()));
      this.binding.cloudCategoryIcon.setColorFilter(titleTint);
      this.binding.cloudCategoryTitle.setTextColor(titleTint);
      this.binding.cloudCategoryDesc.setTextColor(bodyTint);
      this.emptyDesc.setTextColor(bodyTint);
      this.customIntro.setTextColor(accent);
      this.binding.emptyIcon.setColorFilter(titleTint);
      this.binding.emptyTitle.setTextColor(titleTint);
      this.binding.emptyDesc.setTextColor(bodyTint);
      this.binding.appAssignmentSectionTitle.setTextColor(accent);
      this.binding.appAssignmentTitle.setTextColor(titleTint);
      this.binding.appAssignmentDesc.setTextColor(bodyTint);
      this.cloudCard.setBackground(createPanelBackground(surfaceTint, 10, strokeTint));
      this.cloudCard.setElevation(LauncherUtils.dpToPxInt(1.0F));
      this.customAppCard.setBackground(createPanelBackground(surfaceTint, 8, strokeTint));
      this.binding.appAssignmentIcon.setColorFilter(accent);
      this.binding.appAssignmentArrow.setColorFilter(this.getThemeColor(R.color.panel_subtitle_color));
      this.binding.categoryTabBar.setBackground(createPanelBackground(ColorUtils.blend(AndroidCompatUtils.getTintedSurfaceColor(this.getContext2()), 0.06F, accent), 0, ColorUtils.withAlpha(accent, 34)));
      // The two rows cover the checked and unchecked states; each color array pairs with them by
      // index, so the accent goes to checked and the muted color to unchecked.
      int[][] switchStates = new int[][]{{android.R.attr.state_checked}, {-android.R.attr.state_checked}};
      this.cloudSwitch.setThumbTintList(new ColorStateList(switchStates, new int[]{accent, this.getThemeColor(R.color.setting_page_item_bg)}));
      this.cloudSwitch.setTrackTintList(new ColorStateList(switchStates, new int[]{accentTint, ColorUtils.withAlpha(this.getThemeColor(R.color.panel_subtitle_color), 54)}));
      // The outline button sits above a non-empty list, while the filled one belongs to the empty
      // state, so only one of them is visible at a time.
      styleButton(this.newCategoryButton, false, accent);
      styleButton(this.emptyCreateButton, true, accent);
      // Tab colors also derive from the accent, so the tabs are restyled along with everything
      // else.
      this.updateTabs();
   }

   /**
    * Returns 0 when the category has a positive count in categoryCounts and 1 otherwise. For
    * example, with counts {5→3, 7→0}, category 5 gives 0, and both 7 and an unlisted id give 1.
    */
   public final int isUnused(AppCategory category) {
      Integer code = category.categoryId;
      Integer count = this.categoryCounts.get(code);
      boolean used;
      if (count != null && count > 0) {
         used = true;
      } else {
         used = false;
      }

      return used ? 0 : 1;
   }

   /**
    * Resolves a color resource through the page context, so the result follows the current
    * configuration.
    */
   public final int getThemeColor(int colorRes) {
      return this.getContext2().getColor(colorRes);
   }

   public final void observeState() {
      if (this.service == null) {
         return;
      }
      // Sends a request for everything to the service with an observer bound to this page; when
      // the service is null, nothing is requested.
      this.service.requestAll(new ItemListObserver(this, 0)::onResults);
   }

   public final void syncCloudSwitch() {
      MaterialSwitch cloudSwitch = this.cloudSwitch;
      // cloudSwitch stays null until setupViews runs. A call made before that is skipped.
      if (cloudSwitch != null) {
         cloudSwitch.setChecked(BackupUtils2.isCloudCategoryEnabled());
      }
   }

   /**
    * Selected tabs get accent text, a bold typeface (style 1), and a 16dp rounded fill blended
    * with the accent at 0.24 plus a 1dp accent stroke at alpha 72. Unselected tabs get a
    * transparent fill (0), no stroke, the muted subtitle color and the normal typeface. Shape 0 is
    * a rectangle, and the icon tint always matches the text color.
    */
   public final void styleTab(View tab, TextView label, ImageView icon, boolean selected) {
      int accent = ImageUtils.getThemeColor(this.getContext2());
      int mutedTint = this.getThemeColor(R.color.panel_subtitle_color);
      int textColor = selected ? accent : mutedTint;
      tab.setSelected(selected);
      GradientDrawable background = new GradientDrawable();
      background.setShape(0);
      background.setCornerRadius(LauncherUtils.dpToPxInt(16.0F));
      int bgFill = 0;
      if (selected) {
         bgFill = ColorUtils.blend(this.getThemeColor(R.color.setting_page_item_bg), 0.24F, ImageUtils.getThemeColor(this.getContext2()));
      }

      background.setColor(bgFill);
      if (selected) {
         background.setStroke(LauncherUtils.dpToPxInt(1.0F), ColorUtils.withAlpha(ImageUtils.getThemeColor(this.getContext2()), 72));
      }

      tab.setBackground(background);
      label.setTextColor(textColor);
      Typeface typeface = Typeface.DEFAULT;
      int style;
      if (selected) {
         style = 1;
      } else {
         style = 0;
      }

      label.setTypeface(typeface, style);
      icon.setColorFilter(textColor);
   }

   /**
    * Each call builds fresh backgrounds for both tabs, so the styling stays in step with tabMode
    * and the current accent.
    */
   public final void updateTabs() {
      this.styleTab(this.presetTab, this.presetTabLabel, this.presetTabIcon, this.tabMode == 0);
      this.styleTab(this.customTab, this.customTabLabel, this.customTabIcon, this.tabMode == 1);
   }

   /**
    * Clicks on the custom-app card publish its title, and clicks on either create button open a
    * new-category dialog. For any other view, only the superclass handling runs.
    */
   @Override
   public final void onClick(View view) {
      super.onClick(view);
      if (view != this.newCategoryButton && view != this.emptyCreateButton) {
         if (view == this.customAppCard) {
            // Published to the settings host, which opens the page of that title (as MySetupsPanel.navigateTo does).
            this.notifyItemChanged(R.string.custom_app_category);
         }

      } else {
         // The host is read at click time and handed to the confirm listener, which receives the
         // name input, error text, icon selection, callback and dialog.
         Context context = this.getContext2();
         AppCategoryStore categoryHost = this.host;
         CategoryActionCallback callback = new CategoryActionCallback(this);
         ThemedDialogBuilder builder = new ThemedDialogBuilder(context, 0);
         View dialogView = LayoutInflater.from(context).inflate(R.layout.edit_category_dialog, null);
         ((DialogParams)builder.params).view = dialogView;
         TextView title = dialogView.findViewById(R.id.dialog_title);
         EditText input = dialogView.findViewById(R.id.input);
         View closeButton = dialogView.findViewById(R.id.close_dialog);
         ImageButton clearButton = dialogView.findViewById(R.id.clear_name);
         View labelRow = dialogView.findViewById(R.id.category_name_label_row);
         View inputContainer = dialogView.findViewById(R.id.name_input_container);
         TextView errorText = dialogView.findViewById(R.id.category_name_error);
         View iconSection = dialogView.findViewById(R.id.icon_section);
         ImageView iconPreview = dialogView.findViewById(R.id.category_icon_preview);
         TextView iconName = dialogView.findViewById(R.id.category_icon_name);
         View changeIconButton = dialogView.findViewById(R.id.change_icon);
         View resetIconButton = dialogView.findViewById(R.id.reset_icon);
         View actionDivider = dialogView.findViewById(R.id.action_divider);
         View actionSection = dialogView.findViewById(R.id.action_section);
         View cancelButton = dialogView.findViewById(R.id.cancel);
         TextView confirmButton = dialogView.findViewById(R.id.confirm);
         View pickerSection = dialogView.findViewById(R.id.icon_picker_section);
         ImageView pickerPreview = dialogView.findViewById(R.id.icon_picker_preview);
         TextView pickerName = dialogView.findViewById(R.id.icon_picker_name);
         RecyclerView pickerGrid = dialogView.findViewById(R.id.icon_picker_grid);
         View scrollHandleArea = dialogView.findViewById(R.id.icon_picker_scroll_handle_area);
         View scrollHandle = dialogView.findViewById(R.id.icon_picker_scroll_handle);
         View backButton = dialogView.findViewById(R.id.icon_picker_back);
         title.setText(R.string.new_category);
         confirmButton.setText(R.string.confirm);
         input.setHint(R.string.new_category_name);
         CategoryDialogUtils.bindClearButton(input, clearButton);
         input.addTextChangedListener(new NameTextWatcher(input, clearButton, errorText, 1));
         // The empty key gives the default icon, which the reset button restores later.
         String defaultIcon = AppCategory.iconForCategoryKey("");
         // One selection object holds the chosen icon and is shared by the picker callback, the
         // change-icon handler, the reset listener and the confirm listener, so they all see the
         // same choice.
         IconSelection selection = new IconSelection(defaultIcon);
         CategoryDialogUtils.bindIconPreview(iconPreview, iconName, defaultIcon);
         CategoryDialogUtils.bindIconPreview(pickerPreview, pickerName, selection.value);
         BytesResponseConverter converter = new BytesResponseConverter();
         String selectedIcon = selection.value;
         // The same converter and section views are passed to this callback, the key listener, the
         // change-icon handler and the back button, so all of them act on one shared set of dialog
         // sections.
         CategoryCache pickerCallback = new CategoryCache(selection, context, iconPreview, iconName, pickerPreview, pickerName, title, labelRow, inputContainer, errorText, iconSection, actionDivider, actionSection, pickerSection, converter, 1);
         WallpaperPickerAdapter pickerAdapter = new WallpaperPickerAdapter(context, selectedIcon, pickerCallback);
         // The icon picker is a grid with four columns. Fixed size is set because the grid's
         // dimensions do not depend on its adapter contents.
         pickerGrid.setLayoutManager(new GridLayoutManager(context, 4));
         pickerGrid.setAdapter(pickerAdapter);
         pickerGrid.setHasFixedSize(true);
         CategoryDialogUtils.setupScrollHandle(scrollHandleArea, scrollHandle, pickerGrid);
         // The dialog is created and shown before its listeners are attached; the key listener is
         // set on the shown dialog.
         AppAlertDialog dialog = builder.create();
         CategoryDialogUtils.showDialog(context, dialog, dialogView);
         dialog.setOnKeyListener(new CategoryKeyListener(1, converter, labelRow, inputContainer, iconSection, actionDivider, actionSection, pickerSection, title, errorText));
         // Posting defers the caret move and keyboard request until the input has been attached
         // and laid out, so the caret lands after any existing text.
         input.post(() -> {
            input.setSelection(input.length());
            com.lanravik.core.utils.KeyboardUtils.showKeyboard(input);
         });
         // Close and cancel both use DismissDialogOnClick, with modes 3 and 0 respectively.
         closeButton.setOnClickListener(new DismissDialogOnClick(input, dialog, 3));
         clearButton.setOnClickListener(new ClearNameListener(input, 1));
         changeIconButton.setOnClickListener(new SearchClickHandler(input, context, pickerPreview, pickerName, selection, pickerAdapter, title, labelRow, inputContainer, errorText, iconSection, actionDivider, actionSection, pickerSection, converter, pickerGrid, scrollHandleArea, scrollHandle, 1));
         resetIconButton.setOnClickListener(new ActionClickListener(selection, defaultIcon, context, iconPreview, iconName, pickerPreview, pickerName, 3));
         backButton.setOnClickListener(new CategoryEditClickListener(1, converter, labelRow, inputContainer, iconSection, actionDivider, actionSection, pickerSection, title, errorText));
         cancelButton.setOnClickListener(new DismissDialogOnClick(input, dialog, 0));
         confirmButton.setOnClickListener(new ActionClickListener(input, errorText, categoryHost, context, selection, callback, dialog));
      }
   }

   /**
    * Returns a string resource id, not a layout; the layout itself is inflated in createBinding.
    */
   @Override
   public final int getLayoutId() {
      return R.string.app_category;
   }

   /**
    * Must run after createBinding, because the other methods read the fields assigned here.
    * Several fields point at differently named binding views: customIntro holds
    * presetSectionTitle, emptyDesc holds the binding's customIntro, and cloudSection and
    * customAppCard hold the app-assignment section and entry.
    */
   @Override
   public final void setupViews() {
      this.categoryList = this.binding.rv;
      this.cloudCard = this.binding.cloudCategoryCard;
      this.cloudHint = this.binding.cloudCategoryHint;
      this.cloudSwitch = this.binding.cloudCategorySwitch;
      this.customIntro = this.binding.presetSectionTitle;
      this.emptyDesc = this.binding.customIntro;
      this.emptyState = this.binding.emptyState;
      this.cloudSection = this.binding.appAssignmentSection;
      this.customAppCard = this.binding.appAssignmentEntry;
      this.newCategoryButton = this.binding.newCategory;
      this.emptyCreateButton = this.binding.emptyCreateCategory;
      this.presetTab = this.binding.presetCategoryTab;
      this.customTab = this.binding.customCategoryTab;
      this.presetTabLabel = this.binding.presetCategoryTabLabel;
      this.customTabLabel = this.binding.customCategoryTabLabel;
      this.presetTabIcon = this.binding.presetCategoryTabIcon;
      this.customTabIcon = this.binding.customCategoryTabIcon;
      // Change animations are off and other animations run 160ms, so the in-place item refreshes
      // from refreshList do not cross-fade.
      this.categoryList.setLayoutManager(new LinearLayoutManager(this.getContext2()));
      ThemePackageUtils.applyEdgeEffect(this.categoryList);
      QuickItemAnimator animator = new QuickItemAnimator();
      animator.changeAnimationsEnabled = false;
      animator.duration = 160L;
      this.categoryList.setItemAnimator(animator);
      this.adapter = new CategoryListAdapter();
      CategoryListAdapter listAdapter = this.adapter;
      // The adapter's host and service both point back at this page.
      listAdapter.host = this;
      listAdapter.service = this;
      this.categoryList.setAdapter(listAdapter);
      CategoryActionCallback callback = new CategoryActionCallback(this);
      // Drag-to-reorder goes through the touch attacher, which wraps the same kind of action
      // callback that the new-category dialog receives.
      CategoryReorderCallback dragCallback = new CategoryReorderCallback();
      dragCallback.callback = callback;
      this.touchAttacher = new ItemTouchAttacher(dragCallback);
      this.touchAttacher.attachTo(this.categoryList);
      this.newCategoryButton.setOnClickListener(this);
      this.emptyCreateButton.setOnClickListener(this);
      this.customAppCard.setOnClickListener(this);
      // The tab listeners carry the indexes 0 and 1, the same values tabMode uses; the cloud card
      // gets a third listener with index 2.
      this.presetTab.setOnClickListener(new TabClickListener(this, 0));
      this.customTab.setOnClickListener(new TabClickListener(this, 1));
      // Tabs and switch are set once their fields exist. applyTheme then runs after every field is
      // assigned, because it touches all of them.
      this.updateTabs();
      this.syncCloudSwitch();
      this.cloudCard.setOnClickListener(new TabClickListener(this, 2));
      this.applyTheme();
      // Last, a listener bound to this page is run through LauncherDatabase.runOnBackground, once
      // every view and the adapter already exist.
      LauncherDatabase.runOnBackground(new DatabaseCategoryListener(this)::onDatabaseOpened);
   }
}
