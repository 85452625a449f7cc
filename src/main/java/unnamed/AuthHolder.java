package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.lanravik.adapter.home.manager.detail.auth.helper.AuthHelper;

/**
 * The launcher model's hold on the activity's AuthHelper, which runs its authentication
 * requests.
 */
public final class AuthHolder {
    public final AuthHelper helper;

    public AuthHolder(AppCompatActivity activity) {
        this.helper = new AuthHelper(activity);
    }
}
