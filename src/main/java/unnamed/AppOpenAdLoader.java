/*
 * Starts an app-open ad request on an executor taken from a lazily held value, and returns what
 * get() on the request task's i field yields.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

public final class AppOpenAdLoader {

  public static dramerex.dd2 requestAppOpen(AdRequest adRequest) {
    Defaults2.a.getClass();
    dramerex.x80 internalExecutor =
        ((dramerex.x80) (Defaults2) dramerex.aq0.c.getValue()).c;
    // getClass() throws NullPointerException here when adRequest is null, before any task is
    // built.
    adRequest.getClass();
    dramerex.ij2 format = dramerex.ij2.APP_OPEN;
    Boolean flag = Boolean.FALSE;
    return (dramerex.dd2) new dramerex.ta0(internalExecutor, adRequest, adRequest,
                format, flag, flag)
            .i.get();
  }
}
