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

    /**
     * The form other pages build (kind 0 a settings page, kind 1 the first-run terms line): the
     * link opens in the context of the view that was clicked.
     */
    public UrlSpan(int kind, Object owner, String url) {
        this.host = owner instanceof SettingPage ? (SettingPage) owner : null;
        this.url = url;
    }

    
    @Override
    public void onClick( View view ) {
        // Opens the URL with ACTION_VIEW. The launch goes through startActivitySafely, which also
        // receives R.string.configure_error.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        ColorUtils.startActivitySafely( host != null ? host.getContext2() : view.getContext(), intent, R.string.configure_error);
    }

    
    @Override
    public void updateDrawState(TextPaint paint) {
        // Super runs first so the default link styling applies, then underlining is forced on.
        super.updateDrawState(paint);
        paint.setUnderlineText(true);
    }
    
}
