package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** A shaped-icon load result: kind 0 hands it to its TileGridView if still current, else posts it to the main thread. */
public final class DelegatingCallback2 implements ResultCallback7
{
   public final int kind;
   public final Object payload;

   public DelegatingCallback2(int kind, Object payload)
   {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final void onCompleted(ShapedIconDrawable drawable)
   {
      switch(kind)
      {
         case 0:
            TaskContext tc = (TaskContext)payload;
            ResultHandler rh = (ResultHandler)tc.handler;
            TileGridView owner = (TileGridView)rh.target;
            int idx = rh.generation;
            TileGridView.postLoadIfCurrent(owner, idx, (HashMap)tc.map, (ArrayList)tc.list, (GridDrawable)tc.grid, (String)tc.key, drawable);
            return;
         default:
            ThreadUtils.runOnMainThread(new UiTaskRunner(9, this, drawable));
      }
   }
}
