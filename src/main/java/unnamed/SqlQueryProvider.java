/*
 * Supplies a fixed SQL statement chosen by the type given at construction. The Room-backed base
 * class asks for it through createStatement, and each ? is filled in order by the caller.
 */
package unnamed;

public final class SqlQueryProvider extends SqliteConnectionBase {
   public final int type;

   public SqlQueryProvider(RoomDatabase db, int type) {
      super(db);
      this.type = type;
   }

   @Override
   public final String createStatement() {
      switch (this.type) {
         case 0 -> {
            // Acts as a compare-and-set: the spans change only when the row still has the expected
            // type 10000 entry and its old span_h and span_v.
            return "UPDATE home_metadata SET span_h = ?, span_v = ? WHERE id = ? AND meta_type = 10000 AND container_id = ? AND meta_index = ? AND component = ? AND user = ? AND span_h = ? AND span_v = ?";
         }
         case 1 -> {
            return "DELETE FROM recent_searches WHERE `desc` = ? AND type = 0";
         }
         case 2 -> {
            return "UPDATE resources SET component = ? WHERE id = ?";
         }
         case 3 -> {
            return "DELETE FROM resources WHERE icon_pack_pkg = ?";
         }
         case 4 -> {
            return "DELETE FROM resources WHERE icon_pack_pkg = ? AND res_item IS NULL";
         }
         case 5 -> {
            return "DELETE FROM resources WHERE icon_pack_pkg = ? AND icon_pack_version != ?";
         }
         case 6 -> {
            return "DELETE FROM resources WHERE icon_pack_pkg = ? AND component = ?";
         }
         case 8 -> {
            return "DELETE FROM resources WHERE id = ? AND component = ?";
         }
         // Used for type 7 and every value outside 0–6 and 8. It deletes randomly chosen rows from
         // other icon packs whose res_type differs from the bound value, up to half (rounded down)
         // of the rows from other packs. It binds three parameters.
         default -> {
            return "DELETE FROM resources\nWHERE id IN (\n    SELECT id\n    FROM   resources\n    WHERE  icon_pack_pkg != ?              -- 只从其他包里抽\n    AND res_type != ?\n    ORDER  BY RANDOM()                            -- 随机排序\n    LIMIT (\n        SELECT COUNT(*) / 2                       -- ⌊N/2⌋\n        FROM   resources\n        WHERE  icon_pack_pkg != ?\n    )\n)\n";
         }
      }
   }
}
