/*
 * Shows a closing screen that loads native ads through AdHelper, plays a Lottie animation and
 * offers two actions: an exit control that closes the app's task, and a rate control that opens
 * the store listing for a hard-coded package id. Pressing back exits the same way instead of
 * returning to the previous screen.
 */
package com.velratec.rraandomvideo;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AdHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

public class Thankyou extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity, so back leaves the app rather than showing earlier screens.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);

        // The four views handed to showNativeAds all come from activity_thankyou; isTop is passed
        // as true, and how it is used is decided inside AdHelper.
        AdHelper.setUpAds(Thankyou.this);
        RelativeLayout ad_rl = findViewById(R.id.ad_rl);
        TemplateView my_template = findViewById(R.id.my_template);
        NativeAdLayout fb_container = findViewById(R.id.fb_container);
        ImageView bannerimg = findViewById(R.id.bannerimg);
        boolean isTop = true;
        AdHelper.showNativeAds(Thankyou.this, isTop, my_template, ad_rl, fb_container, bannerimg);

        TextView tv = (TextView) findViewById(R.id.exit);
        LinearLayout rl = (LinearLayout) findViewById(R.id.Rateus);
        LottieAnimationView lottie_view = findViewById(R.id.lottie_view);
        lottie_view.playAnimation();

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit as a back press.
                finishAffinity();
            }
        });

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with a store URI lets the system choose which installed app opens
                // the listing.
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The market: scheme opens a store app. If no installed app handles it, the same
                // page opens on the store's web site instead.
                i.setData(Uri.parse("market://details?id=" + "com.examplestudio.videocallaround"));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.examplestudio.videocallaround"));
                    startActivity(i);
                }
            }
        });
    }
}
