/*
 * Static one-call wrappers around Android audio, job-scheduling, display-cutout and window-layout
 * APIs. Each method passes its argument, or a fixed constant, straight to one platform member.
 */
package unnamed;

import android.app.job.JobInfo;
import android.media.AudioManager;
import android.net.NetworkRequest;
import android.view.DisplayCutout;
import android.view.WindowManager;

public abstract class ApiCompat {
   public static int getMinVolume(AudioManager audioManager){
      // Stream type 3 is AudioManager.STREAM_MUSIC.
      return audioManager.getStreamMinVolume(3);
   }

   public static void setImportantWhileForeground(JobInfo.Builder builder){
      builder.setImportantWhileForeground(true);
   }

   public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest requiredNetwork){
      builder.setRequiredNetwork(requiredNetwork);
   }

   public static void getSafeInsetBottom(DisplayCutout displayCutout){
      displayCutout.getSafeInsetBottom();
   }

   public static void enableCutoutMode(WindowManager.LayoutParams windowLayoutParams){

      // Mode 3 is WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS.
      windowLayoutParams.layoutInDisplayCutoutMode = 3;
   }

   public static void applyNetworkRequest(JobInfo.Builder builder, NetworkRequest networkRequest){
      builder.setRequiredNetwork(networkRequest);
   }
}
