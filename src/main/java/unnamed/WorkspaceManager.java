/*
 * Keeps an in-memory index of launcher items keyed by container, mirrors changes to the metadata
 * repository, and notifies listeners registered per item id. load registers the manager with the
 * app container and reads items from root container 0 down through assignPaths. Off the main
 * thread, load may also migrate children of pages smaller than 2x2. unload undoes the registration
 * and clears the index and listeners. Page adds and removals queue a RenumberTask through
 * schedulePageTask, and the task's callback finishes the work, such as deleteItemTree for type
 * 1000 pages. Listener sets are guarded by the listeners map's monitor and copied before callbacks
 * run.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class WorkspaceManager {
   /**
    * Created lazily and appended to on each construction outside debuggable builds; nothing here
    * clears it.
    */
   public static ArrayList instanceNames;

   public final DeskIndex deskIndex;
   public final ColorTheme2 colorTheme;
   public final String pathSeparator;
   public final DataHolder taskQueue;
   public final AdEventListener adEventListener;
   // listener sets keyed by item id
   public final HashMap listeners;
   /**
    * True between load and unload; a second load unloads first when it is set.
    */
   public boolean registered;
   /**
    * Set at the end of load and cleared by unload.
    */
   public boolean loaded;
   /**
    * Serves type 5000 pages; addPageView calls it without a null check, so it must be set before
    * such a page is added.
    */
   public FolderModule folderModule;
   /**
    * Serves type 1000 pages; when null, those page views are skipped.
    */
   public ClassicHomeView workspaceHost;
   /** The other version's classic page that shows these pages (ClassicPageHost), while it is registered. */
   public HomeContainerView pageHost;

   /**
    * Serves type 1001 pages when set.
    */
   public TransitionCallback transitionCallback;
   /** Tells the listeners of every item that the workspace changed. */
   public final ChangeNotifier changeNotifier = this::notifyAllListeners;

   public WorkspaceManager() {
      // Outside debuggable builds each new manager appends its class name to the shared list, so
      // two managers leave two entries.
      if(!CoreApplication.instance.isDebuggable()) {
         if(instanceNames == null) {
            instanceNames = new ArrayList();
         }

         instanceNames.add(WorkspaceManager.class.getCanonicalName());
      }

      this.deskIndex = new DeskIndex(1);
      this.colorTheme = new ColorTheme2(27);
      this.pathSeparator = "--";
      this.taskQueue = new DataHolder(10);
      this.adEventListener = new AdEventListener(27);
      this.listeners = new HashMap();
   }

   /**
    * Indexes the item under its container, then asks the host for that page type to build its
    * view: 1000 the workspace host, 5000 the folder module, 1001 the transition callback. Type
    * 5001 and missing hosts give null; any other type logs an issue and gives null.
    */
   public static DockGridLayout addPageView(WorkspaceManager manager, int pageType, LauncherItemEntity modelItem) {

      manager.putItem(modelItem.containerId, modelItem);
      if(pageType == 1000) {
         ClassicHomeView workspaceView = manager.workspaceHost;
         if(workspaceView != null) {
            return workspaceView.createAnimator(modelItem);
         }
      } else {
         if(pageType == 5000) {
            return manager.folderModule.createAnimator(modelItem);
         }

         if(pageType == 1001) {
            TransitionCallback iUpdateWorkspace = manager.transitionCallback;
            if(iUpdateWorkspace !=null ) {
               return iUpdateWorkspace.createAnimator(modelItem);
            }
         } else if(pageType != 5001) {
            Logger5.logIssue("addPage not implemented: " + pageType);
            return null;
         }
      }

      return null;
   }

   /**
    * Drops the item's index entry by id, then tells the matching host, if present, that the item's
    * target changed. Types other than the four handled ones are logged.
    */
   public static void removePageView(WorkspaceManager aManager, int pageType, LauncherItemEntity modelItem) {

      aManager.updateNode(modelItem.id, null);
      if(pageType == 1000) {
         ClassicHomeView workspaceHostView = aManager.workspaceHost;
         if(workspaceHostView != null) {
            workspaceHostView.onTargetChanged(modelItem);
         }
      } else if(pageType == 5000) {
         FolderModule modelItem1 = aManager.folderModule;
         if(modelItem1 != null) {
            modelItem1.onTargetChanged(modelItem);
         }
      } else if(pageType == 1001) {
         TransitionCallback iWorkspaceScreenFrame = aManager.transitionCallback;
         if(iWorkspaceScreenFrame != null) {
            iWorkspaceScreenFrame.onTargetChanged(modelItem);
         }
      } else if(pageType != 5001) {
         Logger5.logIssue("removePage not implemented: " + pageType);
      }

   }

   /**
    * Counts the type 1001 siblings already in the container. If the count has reached the dock
    * page limit, the callback is cancelled; otherwise a page task with delta +1 at the item's rank
    * is queued. E.g. with a limit of 3 and three dock pages present, the callback is cancelled.
    */
   public final void addSubPage(LauncherItemEntity item, Callback5 callback) {

      long containerId = item.containerId;
      List children = this.deskIndex.childrenOf(containerId);
      int count = 0;
      if(children != null) {
         for(LauncherItemEntity child : (List<LauncherItemEntity>)children) {
            if(child != null && child.itemType == 1001) {
               ++count;
            }
         }
      }

      // Settings are read from the app container on each call, so a changed dock setting applies
      // to the next add.
      ClassicSettings settings = ((ServiceRegistry2)AppContainer.instance).get(ClassicSettings.class);
      // The dock's page limit: the normalized dock config's page count (form2MaxPages in form 2).
      if(count >= GridUtils.normalizeConfig(settings.toDockSettings()).pages) {
         callback.onCancel2();
      } else {
         this.schedulePageTask(1001, item.containerId, item.rank, 1, null, new ActionRegistrationTask(this, item, callback, 2));
      }
   }

   public final void addHomePage(LauncherItemEntity item, Callback5 callback) {
      // pendingAdd is set before queuing; addSubPage does not set it.
      item.pendingAdd = true;
      this.schedulePageTask(1000, item.containerId, item.rank, 1, null, new ActionRegistrationTask(this, item, callback, 0));
   }

   /** Adds the page item: a dock page (type 1001) through addSubPage, any other through addHomePage. */
   public final void submit(LauncherItemEntity item, Callback5 callback) {
      if(item.itemType == 1001) {
         this.addSubPage(item, callback);
      } else {
         this.addHomePage(item, callback);
      }
   }

   /**
    * Indexes the item under containerId even when the item is null; the type check runs only for
    * non-null items.
    */
   public final void putItem(long containerId, LauncherItemEntity item) {
      DeskIndex index = this.deskIndex;
      index.put(containerId, item);
      if(item != null) {
         int type = item.itemType;
         if(type == 1000) {
            index.itemsOfType(type);
            this.adEventListener.getClass();
         }
      }

   }

   /**
    * Depth-first pre-order, so each item comes before its children and result's first element is
    * the starting item. The walk runs over a copy of each child list and skips null children. E.g.
    * page P holding folder F with item A gives [P, F, A].
    */
   public final void collectDescendants(LauncherItemEntity item, ArrayList result) {
      result.add(item);
      long id = item.id;
      List children = this.deskIndex.childrenOf(id);
      if(children != null && !children.isEmpty()) {
         for(LauncherItemEntity child : new ArrayList<LauncherItemEntity>(children)) {
            if(child == null) {
               continue;
            }

            this.collectDescendants(child, result);
         }
      }

   }

   public final ArrayList getChildrenSorted(long containerId) {
      ArrayList list = this.deskIndex.sortedChildrenOf(containerId);
      if(!list.isEmpty()) {
         // ranks are only rewritten when a child is not a type 1000 page
         Iterator iterator = list.iterator();
         // Returns the list as is once every child has been seen as type 1000; stops at the first
         // child of another type.
         do {
            if(!iterator.hasNext()) {
               return list;
            }
         } while(((LauncherItemEntity)iterator.next()).itemType == 1000);

         ArrayList arrayList = new ArrayList();

         // E.g. ranks 0, 2, 5 become 0, 1, 2, and only the last two items are collected and saved.
         for(int index = 0; index < list.size(); ++index) {
            LauncherItemEntity modelItem = (LauncherItemEntity)list.get(index);
            int rank = modelItem.rank;
            if(rank != index) {
               modelItem.rank = index;
               arrayList.add(modelItem);
            }
         }

         if(!arrayList.isEmpty()) {
            this.colorTheme.getClass();
            ServiceLocator2.getService(HomeMetadataRepository.class, true).saveAllMeta(arrayList, null);
         }
      }

      return list;
   }

   /**
    * Reads the container's children from the store, indexes each, and recurses into children of
    * type below 10000, so types 10000 and up are treated as leaves. The path passed down is built
    * from the current path followed by pathSeparator; it is not kept in the index.
    */
   public final void assignPaths(long containerId, String path) {
      this.colorTheme.getClass();
      for(LauncherItemEntity child : ((HomeMetadataDao)ServiceLocator2.getService(HomeMetadataRepository.class, true).store).findByContainer(containerId)) {
         this.deskIndex.put(containerId, child);
         if(10000 <= child.itemType) {
            continue;
         }

         this.assignPaths(child.id, MathUtils.newBuilder(path)
               .append(this.pathSeparator).toString());
      }

   }

   /**
    * Notifies the item's own listeners, then its parent's; the equality check avoids notifying the
    * same id twice when an id is recorded as its own parent.
    */
   public final void notifyChanged(long id) {
      this.notifyListeners(id);

      Long parentId = this.deskIndex.parentOf(id);
      if(parentId != null && !parentId.equals(Long.valueOf(id))) {
         this.notifyListeners(parentId.longValue());
      }

   }

   /**
    * Copies the set under the lock and calls the listeners outside it. A listener may therefore
    * add or remove listeners without a deadlock or a ConcurrentModificationException.
    */
   public final void notifyListeners(long id) {
      ArrayList snapshot;
      synchronized(this.listeners) {
         Set set = (Set)this.listeners.get(Long.valueOf(id));
         if(set == null || set.isEmpty()) {
            return;
         }

         snapshot = new ArrayList(set);
      }

      for(EventListener listener : (ArrayList<EventListener>)snapshot) {
         if(listener != null) {
            listener.onEvent();
         }
      }
   }

   /**
    * Ids are snapshotted under the lock; an id whose set is dropped meanwhile is skipped by
    * notifyListeners' empty check.
    */
   public final void notifyAllListeners() {
      ArrayList ids;
      synchronized(this.listeners) {
         ids = new ArrayList(this.listeners.keySet());
      }
      for(Object id : ids) {
         this.notifyListeners(((Long) id).longValue());
      }
   }

   /**
    * In this class delta is +1 for adds with null ranks, and -1 for removals with a set holding
    * the removed rank.
    */
   public final void schedulePageTask(int pageType, long containerId, int rank, int delta, HashSet ranks, Callback2 callback) {
      RenumberTask ra = new RenumberTask(this, pageType, containerId, rank, delta, ranks, callback);
      this.taskQueue.enqueue(ra);
   }

   /**
    * Unregisters under this object's lock and then the app container's lock, the same order load
    * takes them. The index and listeners are then cleared outside the manager lock.
    */
   public final void unload() {

         synchronized(this) {
            CoreApplication.instance.isDebuggable();
            this.registered = false;
            AppContainer serviceLocator = AppContainer.instance;
            synchronized(serviceLocator) {
               serviceLocator.modules.remove(this);

            }
         }

         this.deskIndex.clear();
         synchronized(this.listeners) {
            this.listeners.clear();
         }
         this.loaded = false;
      }

   /**
    * Only type 1000 pages are handled. Collects the page and every descendant. With a holder, each
    * descendant other than the page whose type is not 5000 or 5001 has its views deleted from the
    * home view, and a type 20000 widget also releases its app widget id. All collected items, the
    * page included, then go to saveAllAsync with a RewardRequest carrying this manager, the items
    * and the page.
    */
   public final void deleteItemTree(LauncherItemEntity itemData, MultiTypeHolder3 holder) {
      if(itemData.itemType != 1000) {
         return;
      }

      ArrayList items = new ArrayList();
      this.collectDescendants(itemData, items);
      if(holder != null) {
         for(LauncherItemEntity child : (ArrayList<LauncherItemEntity>)items) {
            if(child != itemData) {
               ClassicHomeView homeView = (ClassicHomeView)((DialogChoiceListener)holder.target).target;
               BannerSource adConfigProvider = ClassicHomeView.adConfigProvider;
               int type = child.itemType;
               if(type != 5000 && type != 5001) {
                  if(type == 20000) {
                     // Empty core data skips parsing, so widget stays null.
                     boolean empty = TextUtils.isEmpty(child.core);
                     WidgetItemData widget = null;
                     if(!empty) {
                        try {
                           widget = AppContainer.instance.getCodec().fromJson(WidgetItemData.class, child.core);
                        } catch (Exception e) {
                           // unreadable widget data leaves the widget id in place
                        }
                     }

                     if(widget != null) {
                        ((LauncherWidgetManager)((BaseLauncherActivity)homeView.presenter)
                              .getLauncherModel()
                              .widgetManager).appWidgetHost
                              .deleteAppWidgetId(widget.appWidgetId);
                     }
                  }

                  List views = homeView.viewsFor(child);
                  if(views != null && !views.isEmpty()) {
                     // Only views whose metadata id matches this child are deleted; the loop runs
                     // over a copy, so deleting does not disturb it.
                     for(Deletable view : new ArrayList<Deletable>(views)) {
                        if(view != null && view
                           .getMetaData() != null && view
                           .getMetaData().id == child.id) {
                           view.delete();
                        }
                     }
                  }
               }
            }
         }
      }

      ColorTheme2 theme = this.colorTheme;
      RewardRequest request =
         new RewardRequest(this, items, itemData, false, 25);
      theme.getClass();
      HomeMetadataRepository.saveAllAsync(items, request);
   }

   /**
    * Types 1000, 1001 and 5000 queue a renumber with delta -1 over just this item's rank and
    * finish in their callback. Type 5001 goes straight to deleteItemAsync. Other types are only
    * logged.
    */
   public final void removeItem(LauncherItemEntity item, TaggedHolder holder) {
      int type;
      if((type = item.itemType) != 1000) {
         if(type != 1001) {
            if(type != 5000) {
               if(type != 5001) {
                  Logger5.logIssue("removePage has no implement: " + item.itemType);
               } else {
                  this.deleteItemAsync(item, new EvalValueResolver(this, holder, false, 1));
               }
            } else {
               long containerId = item.containerId;
               int rank = item.rank;
               RankSet ranks = new RankSet();
               ranks.add(item.rank);
               Callback2 callback = new ActionRunnable5(this, item, holder, 0);
               this.schedulePageTask(5000, containerId, rank, -1, ranks, callback);
            }
         } else {
            long containerId = item.containerId;
            int rank = item.rank;
            RankSet ranks = new RankSet();
            ranks.add(item.rank);
            Callback2 callback = new ActionRunnable5(this, item, holder, 1);
            this.schedulePageTask(1001, containerId, rank, -1, ranks, callback);
         }
      } else {
         long containerId = item.containerId;
         int rank = item.rank;
         RankSet ranks = new RankSet();
         ranks.add(item.rank);
         // After the renumber the page and everything in it are deleted (deleteItemTree takes type 1000).
         Callback2 callback = () -> this.deleteItemTree(item, null);
         this.schedulePageTask(1000, containerId, rank, -1, ranks, callback);
      }
   }

   /**
    * saveAsync gets no callback, so the delete callback is posted to the main thread without
    * waiting for the save.
    */
   public final void deleteItemAsync(LauncherItemEntity item, DeleteCallback callback) {
      this.colorTheme.getClass();
      HomeMetadataRepository.saveAsync(item, null);
      ThreadUtils.runOnMain(new AnimationCallback(5, callback, item));
   }

   public final void load() {
      AppContainer serviceLocator;

         synchronized(this) {
            // Unloading first means a repeated load does not add this manager to the modules
            // twice.
            if(this.registered) {
               this.unload();
            }

            this.registered = true;
            serviceLocator = AppContainer.instance;
            synchronized(serviceLocator) {
               serviceLocator.modules.add(this);

            }
         }

      this.colorTheme.getClass();

      // Root items sit in container 0; those of type below 10000 have their subtrees indexed by
      // assignPaths.
      for(LauncherItemEntity item : ((HomeMetadataDao)ServiceLocator2.getService(HomeMetadataRepository.class, true).store).findByContainer(0L)) {
         this.deskIndex.put(0L, item);
         if(10000 > item.itemType) {
            this.assignPaths(item.id,  this.pathSeparator);
         }
      }

      // Migration runs only off the main thread and only for launcher style 0.
      if(!ThreadUtils.isMainThread() && CoreApplication.instance != null && serviceLocator != null) {
         ServiceRegistry2 registry = (ServiceRegistry2)serviceLocator;
         if(registry != null) {
            LauncherPrefs prefs = registry.get(LauncherPrefs.class);
            if(prefs != null && prefs.getLauncherStyle() == 0) {
               HomeMetadataRepository repository = (HomeMetadataRepository)ServiceLocator2.get(HomeMetadataRepository.class, false);

               // pages smaller than 2x2 cells get their matching children migrated (a page's
               // spans here are its grid: column x row, as ItemFactory.fillGridSize stores it)
               for(LauncherItemEntity page : (ArrayList<LauncherItemEntity>)this.deskIndex.itemsOfType(1000)) {
                  int spanX = page.column;
                  if(spanX >= 1) {
                     int spanY = page.row;
                     // E.g. a 1x4 page qualifies, while a 2x2 page or one with 0 columns does not.
                     if(spanY >= 1 && (spanX < 2 || spanY < 2)) {
                        long pageId = page.id;
                        List children = this.deskIndex.childrenOf(pageId);
                        ArrayList arrayList = new ArrayList();
                        if(children != null) {
                           Iterator iterator = children.iterator();

                           while(iterator.hasNext()) {
                              LauncherItemEntity child = (LauncherItemEntity)iterator.next();
                              if(WallpaperStateUtils.isDefaultScaled(child) && WallpaperStateUtils.isSuccessChain(child, new MigrationFilter(this, 0))) {
                                 arrayList.add(child);
                              }
                           }
                        }

                        if(!arrayList.isEmpty()) {
                           // Both spans are floored at 1, and row is passed before column.
                           int maxSpanY = Math.max(1, page.row);
                           int maxSpanX = Math.max(1, page.column);
                           HomeEvent event = new HomeEvent(0);
                           DeskSyncConsumer consumer = new DeskSyncConsumer(0, arrayList);
                           MigrationTask task = new MigrationTask(repository, arrayList, maxSpanY, maxSpanX, event, consumer);
                           // The task is handed to the main thread while load goes on and sets
                           // loaded.
                           AsyncDataStore.runOnMainThread(task);
                        }
                     }
                  }
               }
            }
         }
      }

      this.loaded = true;
   }

   /**
    * Null listeners are ignored. A set is created on first use for each id, and being a HashSet,
    * adding the same listener twice keeps one entry.
    */
   public final void addListener(long l, EventListener IFilterFactory) {
      if(IFilterFactory == null) {
         return;
      }

      HashMap xx = this.listeners;
      synchronized(xx) {
         Set set = (Set)this.listeners.get(Long.valueOf(l));
         if(set == null) {
            set = new HashSet();
            this.listeners.put(Long.valueOf(l), set);
         }

         set.add(IFilterFactory);
      }
   }

   /**
    * Removes the index entry for id, passing item along to the index; the type check mirrors
    * putItem's.
    */
   public final void updateNode(long id, LauncherItemEntity item) {
      DeskIndex deskIndex = this.deskIndex;
      deskIndex.remove(id, item);
      if(item != null) {
         int type = item.itemType;
         if(type == 1000) {
            deskIndex.itemsOfType(type);
            this.adEventListener.getClass();
         }
      }

   }

   /**
    * Removing the last listener drops the id's set, so notifyAllListeners no longer visits that
    * id.
    */
   public final void removeListener(long key, EventListener value) {
      if(value == null) {
         return;
      }

      synchronized(this.listeners) {
         Set set = (Set)this.listeners.get(Long.valueOf(key));
         if(set != null) {
            set.remove(value);
            if(set.isEmpty()) {
               this.listeners.remove(Long.valueOf(key));
            }
         }
      }
   }


   // ---- the same model under the names of the other version's callers (WorkspaceManager) ----

   /** The container's children, sorted by rank. */
   public final ArrayList getChildren(long containerId) {
      return this.getChildrenSorted(containerId);
   }

   /**
    * Unlike getChildren, this reads the index without rewriting ranks or saving.
    */
   public final ArrayList getItemsOfType(int type) {
      return this.deskIndex.itemsOfType(type);
   }

   /** Indexes item under the container and tells the container's listeners. */
   public final void addChild(long containerId, LauncherItemEntity item) {
      this.putItem(containerId, item);
      this.notifyChanged(containerId);
   }

   /** Indexes the item under its container and saves it; the callback runs once it is saved. */
   public final void attach(LauncherItemEntity item, Callback2 callback) {
      this.addChild(item.containerId, item);
      this.colorTheme.getClass();
      HomeMetadataRepository.saveAsync(item, callback);
   }

   /** Indexes item under its new container and writes it to the repository. */
   public final void saveItem(long containerId, LauncherItemEntity item) {
      // The old index entry is removed by id before containerId changes, then the item is re-added
      // under the new container. Only the new container and its parent are notified.
      this.deskIndex.remove(item.id, null);
      item.containerId = containerId;
      this.addChild(containerId, item);
      this.colorTheme.getClass();
      ServiceLocator2.getService(HomeMetadataRepository.class, true).saveMeta(item, null);
   }

   public final void updateItem(long id, LauncherItemEntity item) {
      // Listeners of the item and of its parent hear of the change.
      this.updateNode(id, item);
      this.notifyChanged(id);
   }

   /** Drops the item with id from the index. */
   public final void remove(long id) {
      // The parent is read first, while the item is still indexed.
      Long parentId = this.deskIndex.parentOf(id);
      this.deskIndex.remove(id, null);
      if(parentId != null) {
         this.notifyListeners(parentId.longValue());
      }
   }

   public final void removeChild(long containerId, LauncherItemEntity item) {
      // Only containerId's listeners hear of it; the caller names the container instead of it
      // being looked up.
      this.deskIndex.remove(item.id, null);
      this.notifyListeners(containerId);
   }

   /** Drops a folder and everything under it from the index. */
   public final void removeFolder(long folderId) {
      // Descendants are removed from the end of the collected list back to, but not including,
      // index 0, which is the folder itself. remove then drops the folder and notifies its parent.
      // E.g. [F, A, B] removes B, then A, then F. If folderId is not indexed as an item, only
      // remove runs.
      Object folder = this.deskIndex.get(folderId);
      if(folder instanceof LauncherItemEntity) {
         ArrayList all = new ArrayList();
         this.collectDescendants((LauncherItemEntity) folder, all);
         for(int i = all.size() - 1; i > 0; --i) {
            this.deskIndex.remove(((LauncherItemEntity) all.get(i)).id, null);
         }
      }
      this.remove(folderId);
   }

   /**
    * An emptied container (and whatever is indexed under it) leaves the index and the repository;
    * the callback hears of it on the main thread.
    */
   public final void removeContainer(LauncherItemEntity container, DeleteCallback callback) {
      this.removeFolder(container.id);
      this.deleteItemAsync(container, callback);
   }

   /** An emptied container leaves the index. */
   public final void cleanUpContainer(long containerId) {
      // An empty or unknown container is removed and its parent notified; otherwise only its own
      // listeners hear of it.
      List children = this.deskIndex.childrenOf(containerId);
      if(children == null || children.isEmpty()) {
         this.remove(containerId);
      } else {
         this.notifyListeners(containerId);
      }
   }

   public final void notifyContainerChanged(long containerId) {
      // Does the same as refreshContainer: both only notify the container's listeners.
      this.notifyListeners(containerId);
   }

   public final void refreshContainer(long containerId) {
      this.notifyListeners(containerId);
   }

   /** Event 5001: an item was created; it joins the index under its container. */
   public static void postEvent(WorkspaceManager manager, int event, LauncherItemEntity item) {
      // A null manager or item does nothing; any event other than 5001 only notifies the item's
      // and its parent's listeners.
      if(manager == null || item == null) {
         return;
      }
      if(event == 5001) {
         manager.addChild(item.containerId, item);
      } else {
         manager.notifyChanged(item.id);
      }
   }
}
