// Kind 12 of BackgroundTask4, moved out of it: another version's ordered label load (reads AppLabelRepository.orderHandler and ActionHandler.orderSupplier, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class BackgroundTask4Kind12 {
            case 12:{
                AppLabelRepository repository=(AppLabelRepository)this.target;
                repository.clearOnce();
                AppLibraryAdapter2 appLibraryAdapter2=(AppLibraryAdapter2)this.payload;
                ActionHandler action=repository.orderHandler;
                ArrayList labels=ClampMath.filterList(((AppLabelDao_Impl)repository.store).getAll(),AppLabelRepository.defaultFilter,false,false);
                action.getClass();
                
                // Sorting is skipped for zero or one label. If the stored order has duplicate
                // keys, the later position wins in orderIndex.
                if(labels.size()>1){
                    List order=(List)((LazyValue)action.orderSupplier).get();
                    HashMap orderIndex=new HashMap();
                    for(int i=0;i<order.size();++i){
                        String key=(String)order.get(i);
                        orderIndex.put(key,Integer.valueOf(i));
                    }
                    
                        labels.sort(new OrderedComparator(action,orderIndex,order));
                    
                }
                
                appLibraryAdapter2.onResults(labels);
                return;
            }
}
