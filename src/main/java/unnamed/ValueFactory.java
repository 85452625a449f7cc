/*
 * Factory that builds an object from nothing or from one argument, with one create overload for
 * each accepted argument type: primitives, a BaseRequest, and several dramerex types.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

public interface ValueFactory {
   Object create();
   
   Object create(int value);
   
   Object create(long value);
   
   Object create(boolean value);
   
   Object create(dramerex.u6 value);

   Object create(dramerex.ft value);

   Object create(dramerex.s42 value);

   Object create(dramerex.tp2 value);

   Object create(dramerex.h1 value);

   Object create(dramerex.ha1 value);

   Object create(dramerex.vh2 value);

   Object create(BaseRequest value);

   Object create(dramerex.ij2 value);

   Object create(dramerex.hf2 value);
}
