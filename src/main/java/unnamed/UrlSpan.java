package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanravik.launcher.R;

public final class UrlSpan extends ClickableSpan
{
    public final SettingPage host;
    public final String url;

    public UrlSpan( SettingPage host, String url ) {
        this.host = host;
        this.url = url;
    }

    
    @Override
    public void onClick( View view ) {
        // Opens the URL with ACTION_VIEW. The launch goes through startActivitySafely, which also
        // receives R.string.configure_error.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        ColorUtils.startActivitySafely( host.getContext2(), intent, R.string.configure_error);
    }

    
    @Override
    public void updateDrawState(TextPaint paint) {
        // Super runs first so the default link styling applies, then underlining is forced on.
        super.updateDrawState(paint);
        paint.setUnderlineText(true);
    }
    
}
