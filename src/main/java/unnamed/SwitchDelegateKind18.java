// Kind 18 of SwitchDelegate, moved out of it (its onListLoaded branch): another version's icon-cache refill (new BitmapPool() on an abstract pool, ProtoConverter/ProtoFieldType repositories, ColorQuantizer.filters, label adapter components: none in this version); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class SwitchDelegateKind18 {
            case 18:
                BitmapPool pool = new BitmapPool();
                HashMap callback = (HashMap) ((AppComponents2) ((ColorQuantizer) target).fifth).iconCache;
                // The cache is cleared before refilling, so entries for items no longer in the
                // list do not survive.
                callback.clear();
                list.forEach(new DismissConsumer(pool, callback));
                callback.values().forEach(new ClearEntryConsumer(0));
                ((AtomicBoolean) ((AppComponents2) ((ColorQuantizer) target).fifth).loaded).set(true);

                AppComponents2 components = (AppComponents2) ((ColorQuantizer) target).fifth;

                synchronized (components) {
                    // Pending listeners are notified on the main thread here and again below; the
                    // list is cleared only after the second pass.
                    for (HomeContainerView listener : (CopyOnWriteArrayList<HomeContainerView>) components.pendingListeners) {
                        ThreadUtils.runOnMainThread(new HomeViewRunnable(listener, 0));
                    }
                }

                ProtoConverter converter = (ProtoConverter) ((LauncherDatabase) ((ColorQuantizer) target).second).getRepository(ProtoConverter.class);
                RegexCompiler convert = new RegexCompiler(10, converter);

                // Queued on the serial queue, so it runs before the label task queued below.
                TaskQueue.executeSerial(new DispatchRunnable7(converter, convert, false, 13));
                ColorQuantizer quantizer = (ColorQuantizer) target;
                AppComponents2 labelSecondary = (AppComponents2) quantizer.fifth;
                List paletteList = (List) quantizer.first;

                AppLibraryAdapter2 labelAdapter = new AppLibraryAdapter2(9);
                labelAdapter.secondary = labelSecondary;
                labelAdapter.components = labelSecondary;
                ArrayList results = new ArrayList<>();
                ArrayList targets = new ArrayList<>();
                AppLabelRepository labelStore = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                ColorQuantizer labelQuantizer = new ColorQuantizer(labelAdapter, paletteList, targets, results, labelStore, 3);

                TaskQueue.executeSerial(new BackgroundTask4(13, labelStore, labelQuantizer));

                AppComponents2 appComponents2 = (AppComponents2) ((ColorQuantizer) target).fifth;

                synchronized (appComponents2) {
                    for (HomeContainerView listener : (CopyOnWriteArrayList<HomeContainerView>) appComponents2.pendingListeners) {
                        ThreadUtils.runOnMainThread(new BackgroundTask(11, appComponents2, listener));
                    }

                    ((CopyOnWriteArrayList) appComponents2.pendingListeners).clear();
                }

                ((ProtoFieldType) ((ColorQuantizer) target).filters).apply();
                break;
}
