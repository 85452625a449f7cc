/*
 * Reads the loaded WebView package's PackageInfo by reflection and wraps WebViews in
 * Advertisement3 providers. When the PROVIDER_CACHE feature is supported, each WebView keeps one
 * wrapper in a WeakHashMap. Otherwise every call builds a new wrapper.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.WeakHashMap;

public abstract class WebViewProviders {
   /**
    * Weak keys let an entry go once its WebView is no longer strongly referenced.
    */
   public static final WeakHashMap providerCache;

   static {
      Uri.parse("*");
      Uri.parse("");
      providerCache = new WeakHashMap();
   }

   public static PackageInfo getLoadedPackageInfo()
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      Class factoryClass = Class.forName("android.webkit.WebViewFactory");
      Method method = factoryClass.getMethod("getLoadedPackageInfo");
      // The null receiver works because the reflected method is static. Reflection failures reach
      // the caller as the declared checked exceptions.
      return (PackageInfo)method.invoke(null);
   }

   public static Advertisement3 getOrCreateProvider(WebView webView){

      if(WebViewFeatures.PROVIDER_CACHE.isSupported()){
         WeakHashMap cache = providerCache;
         Advertisement3 provider = (Advertisement3)cache.get(webView);
         // Only the first call for a given WebView creates a wrapper; later calls return the
         // cached one.
         if(provider == null){
            provider = new Advertisement3(WebViewGlue.factory.createWebView(webView));
            cache.put(webView, provider);
         }
         return provider;
      }
      // Without the feature each call creates a separate wrapper, so two calls for one WebView
      // give different objects.
      return new Advertisement3(WebViewGlue.factory.createWebView(webView));
   }
}
