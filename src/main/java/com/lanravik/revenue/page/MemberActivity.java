package com.lanravik.revenue.page;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanravik.launcher.R;

import unnamed.AppConfig;
import unnamed.ProductIdNormalizer;

/**
 * The member page, opened for a user whose pro check passed: it names the plan the purchase
 * belongs to (lifetime for the in-app product, subscription for the subscription product,
 * generic otherwise) and, for a subscription, offers the store's subscription management page.
 * The ProductIdNormalizer extra carries the product id and where the page was opened from.
 */
public class MemberActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int PLAN_GENERIC = 0;
    public static final int PLAN_LIFETIME = 1;
    public static final int PLAN_SUBSCRIPTION = 2;

    public String productId = "";
    public String source = "";
    public int plan = PLAN_GENERIC;

    public static int planFor(String productId) {
        if (TextUtils.isEmpty(productId)) {
            return PLAN_GENERIC;
        }
        AppConfig config = AppConfig.getInstance();
        if (productId.equals(config.inAppProductId)) {
            return PLAN_LIFETIME;
        }
        if (productId.equals(config.subsProductId)) {
            return PLAN_SUBSCRIPTION;
        }
        return PLAN_GENERIC;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProductIdNormalizer args = getIntent().getParcelableExtra(ProductIdNormalizer.class.getSimpleName());
        if (args != null) {
            productId = args.productId == null ? "" : args.productId;
            source = args.source == null ? "" : args.source;
        }
        plan = planFor(productId);

        int pad = Math.round(getResources().getDisplayMetrics().density * 24.0F);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad * 2, pad, pad);

        TextView recognition = new TextView(this);
        recognition.setTextSize(22.0F);
        recognition.setGravity(Gravity.CENTER);
        recognition.setText(plan == PLAN_LIFETIME ? R.string.member_recognition_lifetime
                : plan == PLAN_SUBSCRIPTION ? R.string.member_recognition_subscription
                : R.string.member_recognition_generic);
        root.addView(recognition, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView planView = new TextView(this);
        planView.setTextSize(16.0F);
        planView.setGravity(Gravity.CENTER);
        planView.setPadding(0, pad / 2, 0, pad);
        planView.setText(plan == PLAN_LIFETIME ? R.string.member_plan_lifetime
                : plan == PLAN_SUBSCRIPTION ? R.string.member_plan_subscription
                : R.string.member_plan_generic);
        root.addView(planView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (plan == PLAN_SUBSCRIPTION) {
            Button manage = new Button(this);
            manage.setText(R.string.member_manage_subscription);
            manage.setOnClickListener(view -> openSubscriptionManagement());
            root.addView(manage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        Button close = new Button(this);
        close.setText(R.string.common_close);
        close.setOnClickListener(view -> finish());
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    /**
     * Opens the store's page for this subscription; nothing happens when no app can open it.
     */
    public final void openSubscriptionManagement() {
        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions").buildUpon()
                .appendQueryParameter("sku", productId)
                .appendQueryParameter("package", getPackageName())
                .build();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
