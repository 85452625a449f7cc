// Kind 18 of BackgroundTask4 with its repairLegacyWidgets(), moved out of it: another version's legacy classic-widget repair (reads LauncherItemEntity.layoutName/modifyTime, a ResourceDao as ItemDao and another ItemGroup constructor, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class BackgroundTask4Kind18 {
            case 18:{
                this.repairLegacyWidgets();
                return;
            }

    /**
     * This rewrites legacy classic widget placeholders into resolved widgets and splits overfull
     * folders into extra pages. At the end it records the repair flag synchronously.
     */
    private void repairLegacyWidgets() {
        final LauncherDatabase db = (LauncherDatabase)this.payload;
        final ItemDao itemDao = db.getDrawerFolderDao();
        final FolderPageHelper folderPageHelper = (FolderPageHelper)this.target;
        final Context context = DnaLauncherApp.instance.getApplicationContext();
        final CompositeHolder instance = new CompositeHolder(context);
        List update;
        final ArrayList classicItems = itemDao.getByStyleAndType(0,20001);
        if (classicItems.isEmpty()) {
            update = Collections.EMPTY_LIST;
        } else {
            ArrayList updatedWidgets = new ArrayList();
            for (LauncherItemEntity entity: (ArrayList<LauncherItemEntity>)classicItems) {
                if(entity==null){
                    continue;
                }
                // Only rows of style 0 and type 20001 whose extras mark them as
                // legacy_v2_classic_widget are converted. Every other row is left alone.
                if(entity.launcherStyle!=0||entity.itemType!=20001||!"legacy_v2_classic_widget".equals(LauncherItemUtils.getJsonString(LauncherItemUtils.parseExtras(entity.core),"placeholder_type",""))){
                    continue;
                }
                JsonObject object=LauncherItemUtils.parseExtras(entity.core);
                final String providerName=LauncherItemUtils.getJsonString(object,"providerComponent",entity.componentName);
                String widgetId=LauncherItemUtils.getJsonString(object,"legacyWidgetId","");
                // With no legacyWidgetId, a positive sourceAppWidgetId is used instead. A missing,
                // null or non-integer value counts as 0, which leaves the id empty.
                if(ObjectRegistry.isNullOrEmpty(widgetId)){
                    int sourceWidgetId;
                    final JsonElement elem=object.get("sourceAppWidgetId");
                    if(elem!=null&&!elem.isJsonNull()){
                        try{
                            sourceWidgetId=elem.getAsInt();
                        }
                        catch(RuntimeException ex){
                            sourceWidgetId=0;
                        }
                    }else{
                        sourceWidgetId=0;
                    }
                    if(sourceWidgetId>0){
                        widgetId=String.valueOf(sourceWidgetId);
                    }
                }
                final String label=LauncherItemUtils.getJsonString(object,"label",entity.title);
                long userId=entity.userId;
                final JsonElement userHint=object.get("userHint");
                // A userHint that parses as a long overrides the entity's user. An unparsable hint
                // keeps the entity's user.
                if(userHint!=null&&!userHint.isJsonNull()){
                    try{
                        userId=userHint.getAsLong();
                    }
                    catch(RuntimeException ex2){
                    }
                }
                final int rank=entity.rank;
                final int cellX=Math.round(entity.cellX);
                final int cellY=Math.round(entity.cellY);
                // Spans are rounded and kept at 1 or more. Example: a spanX of 0.4 rounds to 0 and
                // becomes 1.
                final int spanX=Math.max(1,Math.round(entity.spanX));
                final int spanY=Math.max(1,Math.round(entity.spanY));
                LauncherItemEntity resolved = AppUtils3.resolveWidget(entity.containerId, entity.containerType, new ItemGroup(3, label, providerName, widgetId, userId, rank, cellX, cellY, spanX, spanY, Collections.EMPTY_LIST, Collections.EMPTY_LIST), instance);
                // The resolved row takes the original id and placement, so the update targets the
                // same row.
                resolved.id = entity.id;
                resolved.styleId = entity.styleId;
                resolved.layoutName = entity.layoutName;
                resolved.containerType = entity.containerType;
                resolved.containerId = entity.containerId;
                resolved.rowCount = entity.rowCount;
                resolved.columnCount = entity.columnCount;
                resolved.screenId = entity.screenId;
                resolved.pageId = entity.pageId;
                resolved.rank= entity.rank;
                resolved.cellX= entity.cellX;
                resolved.cellY= entity.cellY;
                // The entity's span is kept only when positive; otherwise the span computed by
                // resolveWidget stays.
                resolved.spanX= (entity.spanX>0.0f)?entity.spanX:resolved.spanX;
                resolved.spanY= (entity.spanY>0.0f)?entity.spanY:resolved.spanY;
                resolved.creationTime= entity.creationTime;
                resolved.modifyTime= entity.modifyTime;
                resolved.restoreState= entity.restoreState;
                resolved.flags= entity.flags;
                resolved.iconData= entity.iconData;
                resolved.meta= entity.meta;
                // Rows that did not resolve to type 20000 are skipped and keep their placeholder
                // data.
                if (resolved.itemType!=20000){
                    continue;
                }
                // Only these fields are copied back onto the original entity, so all its other
                // columns keep their stored values.
                entity.itemType= resolved.itemType;
                entity.componentName= resolved.componentName;
                entity.userId= resolved.userId;
                entity.title= resolved.title;
                entity.core= resolved.core;
                entity.spanX= resolved.spanX;
                entity.spanY= resolved.spanY;
                updatedWidgets.add(entity);
            }

            update = updatedWidgets;
        }
        if (!update.isEmpty()) {
            itemDao.updateAll(update);
        }
        final ArrayList folders = itemDao.getByStyleAndType(0,5000);
        if (!folders.isEmpty()) {
            HashMap folderMap=new HashMap();
            for (LauncherItemEntity folder : (ArrayList<LauncherItemEntity>)folders) {
                // Folder pages are grouped by containerId. Rows whose containerType is not 2000
                // are ignored.
                if(folder==null||folder.containerType!=2000){
                    continue;
                }
                List folderList=(List)folderMap.get(folder.containerId);
                if(folderList==null){
                    folderList=new ArrayList();
                    folderMap.put(folder.containerId,folderList);
                }
                folderList.add(folder);
            }
            for (List container : (Collection<List>)folderMap.values()) {
                if(container==null||container.isEmpty()){
                    continue;
                }
                container.sort(new DepthComparator(21));
                // After sorting, the first page is the anchor. Its grid size, layout name and
                // title are the defaults for new pages.
                LauncherItemEntity anchor=(LauncherItemEntity)container.get(0);
                ArrayList allItems=new ArrayList();
                for(LauncherItemEntity page:(List<LauncherItemEntity>)container){
                    allItems.addAll(FolderPageHelper.findSiblings(page, itemDao.getByContainer(page.id)));
                }
                HashMap containerIndexMap=new HashMap();
                for(int i=0;i<container.size();++i){
                    containerIndexMap.put(((LauncherItemEntity)container.get(i)).id,i);
                }
                // The collected items are ordered by the position of their page in the sorted
                // container list.
                allItems.sort(new IndexMapComparator(1,containerIndexMap));
                List effectiveGroups;
                if(anchor==null||allItems.isEmpty()){
                    effectiveGroups=Collections.EMPTY_LIST;
                }else{
                    // A missing grid falls back to 5 rows by 4 columns, which is 20 cells per
                    // page.
                    int rows=anchor.rowCount;
                    if(rows<=0){
                        rows=5;}
                    int cols=anchor.columnCount;
                    if(cols<=0){
                        cols=4;}
                    int cellsPerPage=rows*cols;
                    // This guards against a product that is not positive, such as one from int
                    // overflow with very large counts.
                    if(cellsPerPage<=0){
                        effectiveGroups=Collections.EMPTY_LIST;}
                    else{
                        ArrayList pagedItems=new ArrayList(allItems);
                        pagedItems.sort(new PageSlotComparator(cellsPerPage,0));
                        ArrayList pages=new ArrayList();
                        // Example: 45 items with 20 cells per page become groups of 20, 20 and 5.
                        for(int i=0;i<pagedItems.size();i+=cellsPerPage){
                            pages.add(new ArrayList(pagedItems.subList(i,Math.min(pagedItems.size(),i+cellsPerPage))));
                        }
                        effectiveGroups=pages;
                    }
                }
                // With one group or none the folder already fits, so its pages and children are
                // not rewritten.
                if(effectiveGroups.size()<=1){
                    continue;
                }
                // create missing folder pages so every group of items has a page
                while(container.size()<effectiveGroups.size()){
                    int pageIndex=container.size();
                    LauncherItemEntity pageFolder=new LauncherItemEntity();
                    pageFolder.styleId=(0);
                    String name=anchor.layoutName;
                    if(name==null){
                        name="Default";}
                    pageFolder.layoutName=(name);
                    pageFolder.itemType=(5000);
                    pageFolder.containerType=(2000);
                    pageFolder.containerId=(anchor.containerId);
                    String title=anchor.title;
                    if(title==null){
                        title="FOLDER_PAGE";}
                    pageFolder.title=(title);
                    pageFolder.rank=(pageIndex);
                    int rows=anchor.rowCount;
                    if(rows<=0){
                        rows=5;}
                    pageFolder.rowCount=(rows);
                    int cols=anchor.columnCount;
                    if(cols<=0){
                        cols=4;}
                    pageFolder.columnCount=(cols);
                    pageFolder.spanX=(1);
                    pageFolder.spanY=(1);
                    pageFolder.id=(itemDao.insert(pageFolder));
                    container.add(pageFolder);
                }
                ArrayList childUpdates=new ArrayList();
                // Children are renumbered per page. With 4 columns, item 6 gets rank 6, cellX 2
                // and cellY 1. Pages beyond the number of groups get no children here.
                for(int i=0;i<effectiveGroups.size();++i){
                    LauncherItemEntity pageFolder=(LauncherItemEntity)container.get(i);
                    pageFolder.rank=(i);
                    int rows=pageFolder.rowCount;
                    int selectedRows=anchor.rowCount;
                    if(selectedRows<=0){
                        selectedRows=5;}
                    if(rows<=0){
                        rows=selectedRows;}
                    pageFolder.rowCount=(rows);
                    int cols=pageFolder.columnCount;
                    int selectedCols=anchor.columnCount;
                    if(selectedCols<=0){
                        selectedCols=4;}
                    if(cols<=0){
                        cols=selectedCols;}
                    pageFolder.columnCount=(cols);
                    List pageItems=(List)effectiveGroups.get(i);
                    for(int j=0;j<pageItems.size();++j){
                        LauncherItemEntity child=(LauncherItemEntity)pageItems.get(j);
                        child.containerId=(pageFolder.id);
                        // A child's containerType becomes the page's itemType, which is 5000 for
                        // inserted pages.
                        child.containerType=(pageFolder.itemType);
                        child.rank=(j);
                        child.cellX=(j%pageFolder.columnCount);
                        child.cellY=(j/pageFolder.columnCount);
                        // Example: with 4 columns, a rounded spanX of 6 is cut to 4 and a spanX of
                        // 0 becomes 1.
                        child.spanX=(Math.min(Math.max(1,Math.round(child.spanX)),pageFolder.columnCount));
                        child.spanY=(Math.min(Math.max(1,Math.round(child.spanY)),pageFolder.rowCount));
                        childUpdates.add(child);
                    }}
                // The pages are saved before their children, including pages inserted above with
                // ranks now fixed.
                itemDao.updateAll(container);
                itemDao.updateAll(childUpdates);}
        }
        // The four groups are laid out again even when nothing above changed.
        FolderPageHelper.relayoutGroup(folderPageHelper,itemDao,1000);
        FolderPageHelper.relayoutGroup(folderPageHelper,itemDao,1001);
        FolderPageHelper.relayoutGroup(folderPageHelper,itemDao,202);
        FolderPageHelper.relayoutGroup(folderPageHelper,itemDao,5000);
        CacheStore.getInstance().putNow(Boolean.TRUE, "legacy_v2_classic_position_repaired_v3");
    }

}
