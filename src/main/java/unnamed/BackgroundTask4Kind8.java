// Kind 8 of BackgroundTask4, moved out of it: another version's label load by use frequency (enabled app labels ordered by freq, filtered by AppLabelRepository.defaultFilter, handed to CallbackAdapter.onResults, which no CallbackAdapter role has), beside the moved kind 12; nothing builds kind 8 (`grep -rn "new BackgroundTask4(" src`: kinds 0, 13, 15, 16, 17, 23, 26, 28 and the kind-5 touch-attacher form), so it stays out of the build (left-out.txt).
package unnamed;

final class BackgroundTask4Kind8 {
            case 8:{
                AppLabelRepository repository=(AppLabelRepository)this.target;
                repository.clearOnce();
                CallbackAdapter callback=(CallbackAdapter)this.payload;
                ImageLoader filter=AppLabelRepository.defaultFilter;
                AppLabelDao_Impl dao=(AppLabelDao_Impl)repository.store;
                dao.getClass();
                // Visibility must have one of the bits 2, 4 or 8 set; a row with visibility 1
                // alone is excluded. Rows are ordered by freq, highest first.
                SqliteStatement2 query=SqliteStatement2.acquire(0,"SELECT * FROM app_labels WHERE is_enabled = 1 AND (visibility & 14) != 0 ORDER BY freq DESC");
                RoomDatabase roomDatabase=dao.__db;
                // Room queries must run off the main thread.
                roomDatabase.assertNotMainThread();
                Cursor cursor=LauncherCompatUtils.queryCursor(roomDatabase,query);
                ArrayList arrayList;
                // The cursor and query are released in all cases, including when a column lookup
                // fails.
                try{
                    int labelColumn=MiscUtils.getColumnIndexOrThrow("label",cursor);
                    int customLabelColumn=MiscUtils.getColumnIndexOrThrow("custom_label",cursor);
                    int customIconPathColumn=MiscUtils.getColumnIndexOrThrow("custom_icon_path",cursor);
                    int langColumn=MiscUtils.getColumnIndexOrThrow("lang",cursor);
                    int sortKeyColumn=MiscUtils.getColumnIndexOrThrow("sort_key",cursor);
                    int categoryColumn=MiscUtils.getColumnIndexOrThrow("category",cursor);
                    int categoryCheckTimeColumn=MiscUtils.getColumnIndexOrThrow("category_check_time",cursor);
                    int customCategoryColumn=MiscUtils.getColumnIndexOrThrow("custom_category",cursor);
                    int colorColumn=MiscUtils.getColumnIndexOrThrow("color",cursor);
                    int customColorColumn=MiscUtils.getColumnIndexOrThrow("custom_color",cursor);
                    int enabledColumn=MiscUtils.getColumnIndexOrThrow("is_enabled",cursor);
                    int lockedColumn=MiscUtils.getColumnIndexOrThrow("is_locked",cursor);
                    int freqColumn=MiscUtils.getColumnIndexOrThrow("freq",cursor);
                    int installTimeColumn=MiscUtils.getColumnIndexOrThrow("install_time",cursor);
                    int mainColumn=MiscUtils.getColumnIndexOrThrow("is_main",cursor);
                    int singleColumn=MiscUtils.getColumnIndexOrThrow("is_single",cursor);
                    int visibilityColumn=MiscUtils.getColumnIndexOrThrow("visibility",cursor);
                    int appKeyColumn=MiscUtils.getColumnIndexOrThrow("app_key",cursor);
                    int componentColumn=MiscUtils.getColumnIndexOrThrow("component",cursor);
                    int pkgColumn=MiscUtils.getColumnIndexOrThrow("pkg",cursor);
                    int activityColumn=MiscUtils.getColumnIndexOrThrow("activity",cursor);
                    int userColumn=MiscUtils.getColumnIndexOrThrow("user",cursor);
                    int versionColumn=MiscUtils.getColumnIndexOrThrow("version",cursor);
                    arrayList=new ArrayList(cursor.getCount());
                    while(cursor.moveToNext()){
                        LauncherAppItem label=new LauncherAppItem();
                        if(cursor.isNull(labelColumn)){
                            label.label=null;
                        }
                        else{
                            label.label=cursor.getString(labelColumn);
                        }
                        if(cursor.isNull(customLabelColumn)){
                            label.customLabel=null;
                        }
                        else{
                            label.customLabel=cursor.getString(customLabelColumn);
                        }
                        if(cursor.isNull(customIconPathColumn)){
                            label.customIconPath=null;
                        }
                        else{
                            label.customIconPath=cursor.getString(customIconPathColumn);
                        }
                        if(cursor.isNull(langColumn)){
                            label.language=null;
                        }
                        else{
                            label.language=cursor.getString(langColumn);
                        }
                        if(cursor.isNull(sortKeyColumn)){
                            label.searchKey=null;
                        }
                        else{
                            label.searchKey=cursor.getString(sortKeyColumn);
                        }
                        label.category=cursor.getInt(categoryColumn);
                        label.categoryCheckTime=cursor.getLong(categoryCheckTimeColumn);
                        if(cursor.isNull(customCategoryColumn)){
                            label.customCategory=null;
                        }
                        else{
                            label.customCategory=cursor.getString(customCategoryColumn);
                        }
                        label.rank=cursor.getInt(colorColumn);
                        label.customColor=cursor.getInt(customColorColumn);
                        // Flags are stored as integers, and any non-zero value reads as true.
                        label.enabled=cursor.getInt(enabledColumn) != 0;
                        label.hidden=cursor.getInt(lockedColumn) != 0;
                        label.freq=cursor.getInt(freqColumn);
                        label.firstInstallTime=cursor.getLong(installTimeColumn);
                        label.excluded=cursor.getInt(mainColumn) != 0;
                        label.blocked=cursor.getInt(singleColumn) != 0;
                        label.flags=cursor.getInt(visibilityColumn);
                        if(cursor.isNull(appKeyColumn)){
                            label.appKey=null;
                        }
                        else{
                            label.appKey=cursor.getString(appKeyColumn);
                        }
                        if(cursor.isNull(componentColumn)){
                            label.component=null;
                        }
                        else{
                            label.component=cursor.getString(componentColumn);
                        }
                        if(cursor.isNull(pkgColumn)){
                            label.pkg=null;
                        }
                        else{
                            label.pkg=cursor.getString(pkgColumn);
                        }
                        if(cursor.isNull(activityColumn)){
                            label.activity=null;
                        }
                        else{
                            label.activity=cursor.getString(activityColumn);
                        }
                        label.user=cursor.getLong(userColumn);
                        label.version=cursor.getLong(versionColumn);
                        arrayList.add(label);
                    }
                }finally{
                    cursor.close();
                    query.release();
                }
                filter.getClass();
                ArrayList arrayList2=new ArrayList();
                // Filtering keeps the freq order from the query.
                if(!arrayList.isEmpty()){
                    for(LauncherAppItem appLabel:(ArrayList<LauncherAppItem>)arrayList){
                        if(filter.isSelectable(appLabel)){
                            arrayList2.add(appLabel);
                        }
                    }
                }
                callback.onResults(arrayList2);
                return;
            }
}
