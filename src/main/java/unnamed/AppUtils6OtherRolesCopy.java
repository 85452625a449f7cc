// AppUtils6.clearCallback(Job) and buildTree(ItemRecord, WorkspaceManager, int), moved out of it: other versions' static steps whose classes and members this version lacks (a Job with setCallback; a WorkspaceManager.dao ItemDao.getChildren over ItemRecord rows); nothing calls either (`grep -rn "clearCallback(\|buildTree(" src`: only buildTree's own recursion), so they stay out of the build (left-out.txt).
package unnamed;

import java.util.ArrayList;

final class AppUtils6OtherRolesCopy {
   public static void clearCallback(Job job) {
      job.setCallback(null);
   }

   /**
    * Copies the record with id and parentId zeroed. The root copy gets kind 1001. Children are
    * looked up by the original record's id. Depths 0..3 fetch children, so the tree has at most
    * five levels. A failed clone returns null, and null children are dropped.
    */
   public static ItemNode buildTree(ItemRecord record, WorkspaceManager store, int depth) {
      ItemRecord copy;
      try {
         copy = (ItemRecord) record.clone();
         copy.id = 0L;
         copy.parentId = 0L;
      } catch (CloneNotSupportedException e) {
         copy = null;
      }
      if (copy == null) {
         return null;
      }
      if (depth == 0) {
         copy.kind = 1001;
      }
      ArrayList children = new ArrayList<>();
      if (depth < 4) {
         long id = record.id;
         for (ItemRecord child : (ArrayList<ItemRecord>) ((ItemDao) store.dao).getChildren(id)) {
            if (child == null) {
               continue;
            }
            ItemNode node = buildTree(child, store, depth + 1);
            if (node != null) {
               children.add(node);
            }
         }
      }
      return new ItemNode(copy, children);
   }
}
