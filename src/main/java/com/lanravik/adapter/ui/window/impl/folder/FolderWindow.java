/*
 * Shows a folder as a vertically paged window: a centred FolderSpace of pages, an editable title
 * above it, and a page indicator along the space's bottom edge. setWindowData stores each event,
 * and for type 1 it reloads the PageMeta folder it carries. loadFolder asks FolderService for the
 * folder's pages and each page's items, writes the supported items through MetaRepository, and
 * binds them through a FolderAdapter. Title edits are written to the same PageMeta in the database
 * as they happen. setupView creates the container and the title editor. onLayoutReady2 then builds
 * the space from the window's measured size and loads the folder from the stored event, so an
 * event must already be set by then.
 */
package com.lanravik.adapter.ui.window.impl.folder;

import items.FolderService;
import items.ItemListener;

import meta.PageMeta;

import utils.PageMetaHelper;

import windowing.WindowData;

import host.HostActivity;

import adapter.FolderAdapter;

import locator.ServiceLocator;


import listener.PageStateListener;

import sync.ItemStateSync;

import palette.ColorPalette;

import resources.R;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.databse.detail.workspace.MetaRepository;
import com.lanravik.adapter.ui.container.homepage.indicator.IndicatorView;
import com.lanravik.adapter.ui.container.layout.page.PageContainer;
import com.lanravik.adapter.ui.container.space.BaseSpace;
import com.lanravik.adapter.ui.container.space.impl.FolderSpace;
import com.lanravik.adapter.ui.window.impl.base.VerticalScrollWindow;
import com.lanravik.core.utils.ColorUtil;
import com.lanravik.core.utils.CursorTinter;
import com.lanravik.core.utils.KeyboardUtils;
import util.DensityUtils;
import com.lanravik.ui.container.scroll.container.PagedLinearScrollView;

import java.util.ArrayList;
import java.util.List;

public class FolderWindow extends VerticalScrollWindow implements View.OnClickListener, PageStateListener, ItemListener, TextWatcher {
    public IndicatorView pageIndicator;
    public BaseSpace space;
    public View.OnClickListener dummyPageClickListener;
    public FrameLayout container;
    public EditText nameEditor;
    /**
     * Holds the last event given to setWindowData. afterTextChanged and onLayoutReady2 cast its
     * data to PageMeta.
     */
    public WindowData currentEvent;
    public FolderAdapter folderAdapter;

    public FolderWindow(HostActivity activity, boolean onCreate) {
        super(activity, onCreate);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns false, overriding the VerticalScrollWindow rule, so the folder's pages receive
        // all touches.
        return false;
    }

    @Override
    public int getWindowType() {
        return 6;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }

        // The PageMeta is changed in place and saved on every text change, so each keystroke
        // issues one repository update.
        PageMeta pageMeta = (PageMeta) currentEvent.data;
        pageMeta.title = s.toString();
        LauncherDatabase.getRepository(MetaRepository.class).update(pageMeta);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onDataReceived(WindowData event) {
        super.onDataReceived(event);
        // For type 2, a long click on the title is simulated after 200 ms. That triggers the
        // listener set in setupDummyPage, which focuses the editor, moves the caret to the end and
        // shows the keyboard.
        if (event.type == 2) {
            ItemStateSync.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nameEditor.performLongClick();
                }
            }, 200);
        }
    }

    @Override
    public void setWindowData(WindowData event) {
        super.setWindowData(event);
        // The event is stored before the checks, so onLayoutReady2 can load it later even if it
        // arrived while the window was hidden.
        currentEvent = event;

        // While the window is hidden, or for any type other than 1, the event is only stored.
        if (!isShowing() || event.type != 1) {
            return;
        }

        PageMeta pageMeta = (PageMeta) event.data;

        // The old pages are removed first so that reloading does not add a second set of pages.
        space.removeAllViews();
        loadFolder(pageMeta);
    }

    @Override
    public void onLayoutReady2() {
        super.onLayoutReady2();
        // Must come before loadFolder, because it creates the space and the folderAdapter that
        // loadFolder uses.
        setupDummyPage();

        loadFolder((PageMeta) currentEvent.data);
        // Full progress is set only after the folder content is bound.
        setDisplayProgress(1f);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered only while the window is attached and cleared on detach, so
        // FolderService never keeps a reference to a detached window.
        FolderService.getInstance().setListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FolderService.getInstance().setListener(null);
    }

    @Override
    public PageContainer createPage(PageMeta pageMeta) {
        // A page created here is bound with no item list and gets the same click listener as the
        // pages loaded from the folder.
        PageContainer pageView = folderAdapter.bindPage(pageMeta, null, 0);
        pageView.setOnClickListener(dummyPageClickListener);

        return pageView;
    }

    @Override
    public void setupView() {
        super.setupView();

        container = new FrameLayout(getContext());
        // -1 is MATCH_PARENT, so the container fills the page in both directions.
        PagedLinearScrollView.PagedLayoutParams layoutParams = new PagedLinearScrollView.PagedLayoutParams(-1, -1, 0);
        addPage(container, layoutParams);
        refresh();

        // A click on empty container area reaches onClick, which dismisses the window unless the
        // title is being edited.
        container.setOnClickListener(this);

        nameEditor = new EditText(getContext());
        // The size is applied in pixel units, so the dimension value is used exactly as read.
        nameEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DensityUtils.getDimen(R.dimen.folder_name_txt_size));

        // Removes the EditText's default background so the title shows as plain text.
        nameEditor.setBackground(null);
        nameEditor.setTextColor(getContext().getColor(R.color.label_color_default));

        int textPaddingV = DensityUtils.getDimen(R.dimen.folder_name_padding_vertical);
        int textPaddingH = DensityUtils.getDimen(R.dimen.folder_name_padding_horizontal);
        nameEditor.setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);
        nameEditor.addTextChangedListener(this);

        // 设置光标颜色
        int color = getContext().getColor(R.color.red500);
        CursorTinter cursorTinter = new CursorTinter(nameEditor);
        cursorTinter.setCursorColor(color);
        // The selection handles use the cursor colour at 30% alpha.
        cursorTinter.setHandleColor(ColorUtil.withAlpha(color, 0.3f));
    }

    /**
     * Reads getWidth and getHeight, so it must run after layout. The shared click listener first
     * drops focus from the title. Otherwise, if the controller is in mode 10, it sets mode 0 and
     * resets the drag state.
     */
    private void setupDummyPage() {
        dummyPageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nameEditor.hasFocus()) {
                    nameEditor.clearFocus();
                    KeyboardUtils.hideKeyboard(nameEditor);
                    return;
                }

                boolean dropped = host.getDragDropService().getController().isMode(10);

                if (dropped) {
                    host
                            .getDragDropService()
                            .getController()
                            .setMode(0);
                    
                    host
                            .getDragDropService()
                            .getController()
                            .getDragState()
                            .reset();
                }
            }
        };
        space = new FolderSpace(host, true);

        ColorPalette palette = (ColorPalette) ServiceLocator.getInstance().getConfigs().get(ColorPalette.class);
        // The starting colour is the palette's current entry; onColorChanged replaces it later.
        int backgroundColor = palette.getColor(palette.getCurrentIndex());
        space.setColor(backgroundColor);
        space.setBlurRadius(unnamed.AppUtils5.dipToPx(2));
        // Integer steps: with a width of 1080, 1080/10*8 = 864, and 864/10 = 86 px of padding.
        space.setPagePadding(getWidth() / 10 * 8 / 10);
        space.setOnClickListener(this);
        space.setOnDummyPageClickEvent(dummyPageClickListener);

        // TODO: 验证 OverScroll 对坐标点的影响
        folderAdapter = new FolderAdapter(space, getLauncherItemFactory());

        // The space is 8/10 of the width wide and 9/10 of the width tall. A width of 1080 gives
        // 864 x 972.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                getWidth() / 10 * 8,
                getWidth() / 10 * 9
        );
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // With a height of 2340: (2340 - 972) * 0.537 = 734.6, truncated to 734.
        params.topMargin = (int) ((getHeight() - params.height) * 0.537f);
        container.addView(space, params);

        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // The title sits at 0.618 of the gap left above the space after the text size. A margin of
        // 734 and a 48px text size give 423.
        textParams.topMargin = (int) ((params.topMargin - DensityUtils.getDimen(R.dimen.folder_name_txt_size)) * 0.618f);
        container.addView(nameEditor, textParams);

        nameEditor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 光标移到文本末尾并弹出键盘
                CharSequence charSequence = nameEditor.getText();
                // A null text gives caret position 0.
                int selectPosit = charSequence == null ? 0 : charSequence.length();

                nameEditor.requestFocus();
                nameEditor.setSelection(selectPosit);
                KeyboardUtils.showKeyboard(v);
                return true;
            }
        });

        pageIndicator = new IndicatorView(getContext(), false);

        // The indicator matches the space's width and is 1/15 of its height: 972 / 15 = 64.
        FrameLayout.LayoutParams pageIndicatorParams = new FrameLayout.LayoutParams(params.width, params.height / 15);
        pageIndicatorParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Bottom-aligned inside the space: 734 + 972 - 64 = 1642.
        pageIndicatorParams.topMargin = params.topMargin + params.height - pageIndicatorParams.height;
        container.addView(pageIndicator, pageIndicatorParams);

        // The space reports page changes to this indicator.
        space.setOnIndicatorChangedListener(pageIndicator);
    }

    /**
     * Resets the space's select mode and marks the folder id as the dummy container. It then binds
     * one page per child the FolderService returns, after saving that page's items. With no
     * children, no page is bound.
     */
    public final void loadFolder(PageMeta folder) {
        space.setSelectMode(0);
        space.setDummyContainerId(folder.id);

        List<PageMeta> pages = FolderService.getInstance().getChildren(folder.id);

        for (int i = 0; i < pages.size(); i++) {
            PageMeta pageMeta = pages.get(i);
            List<PageMeta> itemInfos = FolderService.getInstance().getChildren(pageMeta.id);

            saveItemsToDatabase(itemInfos);

            PageContainer pageView = folderAdapter.bindPage(pageMeta, itemInfos, 0);
            pageView.setOnClickListener(dummyPageClickListener);
        }

        // setText fires afterTextChanged, so loading also writes the current title back through
        // MetaRepository.
        nameEditor.setText(folder.title);
        space.refresh();

        // The highlight is only switched on here; it is never switched off when no drag is
        // running.
        if (host.getDragDropService().getController().getDragState().isDragging()) {
            setHighlight(true);
        }
    }

    /**
     * Items of a supported type have their type replaced with 10000 and are saved together in one
     * updateAll. Unsupported items are logged and skipped. An empty input still calls updateAll
     * with an empty list.
     */
    public final void saveItemsToDatabase(List<PageMeta> itemInfos) {
        List<PageMeta> legalItems = new ArrayList<>();
        for (PageMeta item : itemInfos) {
            if (PageMetaHelper.ItemTypeChecker.isSupported(item.type)) {
                item.type = 10000;
                legalItems.add(item);
            } else {
                unnamed.ErrorReporter.warn("Illegal item type: " + item.type);
            }
        }
        LauncherDatabase.getRepository(MetaRepository.class).updateAll(legalItems);
    }

    @Override
    public void onClick(View v) {
        // While the title is being edited, the first click only drops focus and hides the
        // keyboard.
        if (nameEditor.hasFocus()) {
            nameEditor.clearFocus();
            KeyboardUtils.hideKeyboard(nameEditor);
            return;
        }

        // Clicks on the space itself are ignored; any other click routed here dismisses the
        // window.
        if (v == space) {
            return;
        }

        dismissWindow();
    }

    @Override
    public float computeProgress(int x, int y) {
        return 1f;
    }

    @Override
    public int getDimColor() {
        // A black dim at 5% alpha.
        return ColorUtil.withAlpha(Color.BLACK, 0.05f);
    }

    @Override
    public void onColorChanged(int backgroundColor) {
        // The argument is used as a palette index and turned into a colour before it is applied.
        ColorPalette palette = (ColorPalette) ServiceLocator.getInstance().getConfigs().get(ColorPalette.class);
        backgroundColor = palette.getColor(backgroundColor);
        space.setColor(backgroundColor);
        space.refresh();
    }

    @Override
    public void setHighlight(boolean highlight) {
        space.setHighlight(highlight);
    }
}
