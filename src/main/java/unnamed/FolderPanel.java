/*
 * Builds a folder card: a header row holding a title, a hidden inline name editor and, when the
 * panel is renamable, a rename button, followed by a divider and a three-column preview grid.
 * Non-renamable panels show a fixed most-used title and give the grid a wrapped controller.
 * Renaming is tracked by renaming (editor open), saving (request in flight) and editVersion, which
 * a cancel bumps and which each result callback captures. commitRename checks that the desk's
 * pinned folder still matches folderId and requestKey before it queues a background rename task.
 */
package unnamed;

import com.lanravik.launcher.dna.model.item.AppItem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

public final class FolderPanel extends LinearLayout {
   public final DeskView controller;
   public final FolderPreviewGrid appGrid;
   public final EditText nameEdit;
   public final FrameLayout renameButton;
   public final ImageView renameIcon;
   public final GradientDrawable background;
   public final View divider;
   public final TextView titleView;
   public String originalName = "";
   public boolean renaming;
   public boolean saving;
   public int editVersion;
   public long folderId;
   public String requestKey;
   public String title;

   public FolderPanel(Context context, DeskView controller, boolean renamable) {
      super(context);
      this.controller = controller;
      this.setOrientation(LinearLayout.VERTICAL);
      // The card background is kept in a field so setPalette can recolor its fill and stroke
      // later.
      this.background = UiUtils.createRoundedDrawable(10.0F, -1, context);
      this.setBackground(this.background);
      LinearLayout header = new LinearLayout(context);
      header.setGravity(Gravity.CENTER_VERTICAL);
      header.setPadding(UiUtils.dpToPx(context, 8.0F), 0, UiUtils.dpToPx(context, 2.0F), 0);
      header.setMinimumHeight(UiUtils.dpToPx(context, 48.0F));
      this.titleView = new TextView(context);
      this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
      UiUtils.applyFontWeight(this.titleView, 500);
      this.titleView.setSingleLine(true);
      this.titleView.setEllipsize(TextUtils.TruncateAt.END);
      this.titleView.setGravity(Gravity.CENTER_VERTICAL);
      this.titleView.setMinimumHeight(UiUtils.dpToPx(context, 48.0F));
      new ViewTagProperty(R.id.tag_accessibility_heading, Boolean.class, 0, 28, 3).set(this.titleView, Boolean.TRUE);
      // The title and the editor share the header with zero width and weight 1, so whichever one
      // is visible takes the space beside the button.
      header.addView(this.titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
      this.nameEdit = new EditText(context);
      UiUtils.applyFontWeight(this.nameEdit, 400);
      this.nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
      this.nameEdit.setSingleLine(true);
      this.nameEdit.setInputType(16385);
      this.nameEdit.setImeOptions(268435462);
      this.nameEdit.setContentDescription(context.getString(R.string.desk_start_folder_name));
      this.nameEdit.setPadding(UiUtils.dpToPx(context, 2.0F), 0, UiUtils.dpToPx(context, 2.0F), 0);
      this.nameEdit.setMinimumHeight(UiUtils.dpToPx(context, 48.0F));
      // The editor stays hidden until a rename starts.
      this.nameEdit.setVisibility(View.GONE);
      header.addView(this.nameEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
      // Only renamable panels get the rename button and a clickable title; otherwise both button
      // fields stay null, and every later use checks them for null.
      if (renamable) {
         FrameLayout renameFrame = new FrameLayout(context);
         this.renameIcon = new ImageView(context);
         this.renameIcon.setImageResource(R.drawable.ic_pencil);
         renameFrame.addView(
            this.renameIcon,
            new FrameLayout.LayoutParams(UiUtils.dpToPx(context, 16.0F), UiUtils.dpToPx(context, 16.0F), Gravity.CENTER)
         );
         renameFrame.setContentDescription(context.getString(R.string.desk_start_folder_rename));
         renameFrame.setBackground(UiUtils.createStateDrawable(8.0F, 0, context));
         renameFrame.setOnClickListener(new ConditionalClickListener(15, this));
         header.addView(
            renameFrame, new LinearLayout.LayoutParams(UiUtils.dpToPx(context, 48.0F), UiUtils.dpToPx(context, 48.0F))
         );
         this.renameButton = renameFrame;
         this.titleView.setBackground(UiUtils.createStateDrawable(6.0F, 0, context));
         this.titleView.setOnClickListener(new ToolbarActionListener(controller, 16));
      } else {
         this.renameButton = null;
         this.renameIcon = null;
      }

      this.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      this.divider = new View(context);
      // The divider is at least 1 px tall even where 1dp rounds down to zero.
      this.addView(this.divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, UiUtils.dpToPx(context, 1.0F))));
      DeskCallbacks callbacks = controller;
      // A non-renamable panel gives the grid a wrapped controller instead of the controller
      // itself.
      if (!renamable) {
         callbacks = new MultiHolder2(21, controller);
      }

      this.appGrid = new FolderPreviewGrid(context, callbacks);
      this.appGrid.setColumns(3);
      this.appGrid.setMinimumHeight(UiUtils.dpToPx(context, 98.0F));
      ViewGroup.MarginLayoutParams gridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      gridParams.setMargins(UiUtils.dpToPx(context, 3.0F), UiUtils.dpToPx(context, 8.0F), UiUtils.dpToPx(context, 3.0F), UiUtils.dpToPx(context, 10.0F));
      this.addView(this.appGrid, gridParams);
      this.nameEdit.setOnEditorActionListener(new EditorActionListener(3, this));
      this.nameEdit.setOnFocusChangeListener(new EditorFocusListener(3, this));
      // Only non-renamable panels get a fixed title here; renamable ones show a title through
      // resetTitle.
      if (!renamable) {
         this.setTitle(context.getString(R.string.desk_start_most_used));
      }
   }

   private void setTitle(String text) {
      this.titleView.setText(text);
      this.titleView.setContentDescription(text);
   }

   public final void cancelRename() {
      // After this bump, any rename callback created earlier carries an older version number.
      ++this.editVersion;
      this.renaming = false;
      this.updateRenameIcon();
      // Clearing saving and re-enabling the button lets a cancel also end a pending save state.
      this.saving = false;
      EditText edit = this.nameEdit;
      edit.clearFocus();
      edit.setVisibility(View.GONE);
      this.titleView.setVisibility(View.VISIBLE);
      if (this.renameButton != null) {
         this.renameButton.setEnabled(true);
      }
   }

   public final void commitRename() {
      // Runs only while the editor is open and no save is pending, so a repeat call does nothing
      // until a new rename starts.
      if (this.renaming && !this.saving) {
         this.renaming = false;
         this.updateRenameIcon();
         EditText edit = this.nameEdit;
         // The typed text is read before the editor is cleared and hidden.
         String newName = edit.getText().toString();
         edit.clearFocus();
         edit.setVisibility(View.GONE);
         this.titleView.setVisibility(View.VISIBLE);
         // The visible title reverts to the stored title, not the typed text.
         this.resetTitle();
         InputMethodManager inputManager = (InputMethodManager)this.getContext().getSystemService("input_method");
         if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
         }

         // An unchanged name just closes the editor; a changed one sets saving and disables the
         // button, which blocks further commits.
         if (!newName.equals(this.originalName)) {
            this.saving = true;
            if (this.renameButton != null) {
               this.renameButton.setEnabled(false);
            }

            // The version and folder id are captured at commit time, so a later cancel that bumps
            // editVersion leaves this callback with the older number.
            int version = this.editVersion;
            long id = this.folderId;
            RenameResultCallback resultCallback = new RenameResultCallback(this, version, id, 1);
            String key = this.requestKey;
            DeskView desk = this.controller;
            // A missing host or a released desk fails at once by passing false to the callback.
            if (desk.host != null && !desk.released) {
               DeskSyncResult folder = desk.pinnedFolder;
               // The pinned folder must still be the one being edited, with the same desk id and a
               // request key that matches under null-safe equality; otherwise the result is false
               // and no request is made.
               if (folder == null || folder.deskId != id || !Objects.equals(folder.extra, key)) {
                  resultCallback.accept(false);
                  return;
               }

               DeskHost host = desk.host;
               RenameCompletion completion = new RenameCompletion(desk, id, resultCallback, 1);
               LauncherLayout layout = ((DeskActionHandler)host).host;
               // A destroyed layout, or a home view whose pinned folder no longer has this id,
               // completes with null instead of starting any work.
               if (layout.destroyed) {
                  completion.accept(null);
               } else {
                  DeskView homeView = layout.homeView;
                  DeskSyncResult current = homeView.pinnedFolder;
                  if (current != null && current.deskId == id) {
                     // Each rename takes a fresh request id from the layout, and the task runs on
                     // a cached executor with the current column count.
                     int requestId = ++layout.requestId;
                     int columns = LauncherLayout.getColumns();
                     ThreadUtils.executeCached(new PinnedFolderRenameTask(layout, id, newName, current, columns, requestId, homeView, completion));
                  } else {
                     completion.accept(null);
                  }
               }
            } else {
               resultCallback.accept(false);
            }
         }
      }
   }

   public final void resetTitle() {
      String current = this.title;
      String fallback = this.getContext().getString(R.string.desk_start_pinned_folder);
      String shown;
      // The stored title is shown unless it is null, empty or the DESK_START_PINNED marker; in
      // those cases the localized pinned-folder label is used. For example, a title of Work shows
      // Work, while a null title shows the label.
      if (current != null && !current.isEmpty() && !"DESK_START_PINNED".equals(current)) {
         shown = current;
      } else {
         shown = fallback;
      }

      this.setTitle(shown);
   }

   public final void updateRenameIcon() {
      if (this.renameIcon != null) {
         // While renaming, the icon shows the check mark and otherwise the pencil, and the
         // button's description follows the same state.
         this.renameIcon.setImageResource(this.renaming ? R.drawable.ic_checked : R.drawable.ic_pencil);
      }

      if (this.renameButton != null) {
         FrameLayout button = this.renameButton;
         int descriptionId;
         if (this.renaming) {
            descriptionId = R.string.desk_start_folder_rename_done;
         } else {
            descriptionId = R.string.desk_start_folder_rename;
         }

         button.setContentDescription(this.getContext().getString(descriptionId));
      }
   }

   public void setMostUsed(List<ItemInfo> items) {
      FolderPreviewGrid grid = this.appGrid;
      // Puts the grid in compact mode with no overflow count and no pending action before it loads
      // the items.
      grid.compact = true;
      grid.moreCount = 0;
      grid.pendingAction = null;
      grid.setItems(items);
   }

   public void setPalette(ColorScheme palette) {
      boolean dark = palette.isDark;
      int fillColor;
      // Dark and light palettes each use a fixed fill color, while the stroke, divider and text
      // colors come from the palette.
      if (dark) {
         fillColor = 234881023;
      } else {
         fillColor = -1;
      }

      int strokeColor = palette.neutralAlt;
      int textColor = palette.scrimColor;
      this.background.setColor(fillColor);
      // The stroke width follows the same rule of at least 1 px as the divider.
      this.background.setStroke(Math.max(1, UiUtils.dpToPx(this.getContext(), 1.0F)), strokeColor);
      this.divider.setBackgroundColor(strokeColor);
      this.titleView.setTextColor(textColor);
      this.nameEdit.setTextColor(textColor);
      this.nameEdit.setBackgroundTintList(ColorStateList.valueOf(palette.seedColor));
      if (this.renameIcon != null) {
         this.renameIcon.setImageTintList(ColorStateList.valueOf(palette.iconColor));
      }

      this.appGrid.setTextColor(textColor);
   }
}
