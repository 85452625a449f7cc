/*
 * Dispatches a binder transaction: code 1 reads an optional Bundle, requires that the parcel has
 * been read to its end, then works on the delegate held by this object viewed as dramerex.t92 and
 * returns true. Any other code returns false.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BundleTransactionStub extends AidlStub2
{
   @Override
   public final boolean handleTransaction(int code, Parcel data, Parcel reply)
   {
      if (code == 1)
      {
         Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
         int flags = ConstantHolder.NONE;
         // A leading int of 0 marks a null Bundle; any other value means a Bundle follows in the
         // parcel.
         Bundle bundle = data.readInt() == 0 ? null : (Bundle)creator.createFromParcel(data);
         int unreadSize = data.dataAvail();
         // Leftover bytes mean the sender wrote more than this code reads, so the call is rejected
         // with the unread size in the message.
         if (unreadSize > 0)
         {
            throw new BadParcelableException(MathUtils.concat(unreadSize, "Parcel data not fully consumed, unread size: "));
         }
         else
         {
            dramerex.t92 sdkStub = (dramerex.t92)this;
            dramerex.u92 delegate = sdkStub.a;
            if (delegate.a != null)
            {
               dramerex.u92.c.a("detach");
               dramerex.aq2 task = delegate.a;
               task.getClass();
               task.b(new dramerex.vp2(task));
            }

            return true;
         }
      }
      else
      {
         return false;
      }
   }

   public BundleTransactionStub(String descriptor)
   {
      super(descriptor);
   }
}
