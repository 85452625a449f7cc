/*
 * Static pass-throughs to android.os.Trace that begin and end async sections identified by name
 * and cookie, and report whether tracing is enabled.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceSections
{
  public static void beginAsyncSection(String paramString, int paramInt)
  {
    Trace.beginAsyncSection(paramString, paramInt);
  }

  public static void endAsyncSection(String paramString, int paramInt)
  {
    Trace.endAsyncSection(paramString, paramInt);
  }

  public static boolean isTracing()
  {
    return Trace.isEnabled();
  }
}
