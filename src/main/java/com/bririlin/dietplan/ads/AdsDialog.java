package com.bririlin.dietplan.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bririlin.dietplan.R;
import com.bririlin.dietplan.persistence.Persistence;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the full-screen house ad, once a day: a tap on the image opens its link, the close icon
 * closes.
 */
public class AdsDialog extends Dialog {

    public AdsDialog(final Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ads_full);

        final AdsFull ads = AdsManager.getInstance(context).getAdsFull();

        ImageView image = (ImageView) findViewById(R.id.iv_ads_full_image);
        Picasso.with(context).load(ads.getFullImage()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ad without a link is only shown.
                if (!TextUtils.isEmpty(ads.getLink())) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ads.getLink())));
                }
            }
        });

        findViewById(R.id.iv_ads_full_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Shown at most once a day: Persistence's last-ads value is the day it was last shown.
     */
    @Override
    public void show() {
        Persistence p = Persistence.getInstance(getContext());
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        if (p.getLastAds() != today) {
            p.setLastAds(today);
            super.show();
        }
    }
}
