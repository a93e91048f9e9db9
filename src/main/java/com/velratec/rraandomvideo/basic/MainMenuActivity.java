/*
 * Main menu screen that sets up ads and shows a native ad, then routes three buttons. The live
 * button goes to SelectRoomActivity once shared data exists, the chat button to MenuActivity and
 * the call button to ActivityMain2. Back finishes the screen and then shows an interstitial.
 */
package com.velratec.rraandomvideo.basic;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ads.AdHelper;

import com.velratec.rraandomvideo.R;
import com.velratec.rraandomvideo.advice.MenuActivity;
import com.velratec.rraandomvideo.livecallmodul.ActivityMain2;
import com.velratec.rraandomvideo.random.SelectRoomActivity;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import app.shared.SelectedData;

public class MainMenuActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        AdHelper.setUpAds(this);
        AdHelper.showNativeAds(MainMenuActivity.this, true, (TemplateView) findViewById(R.id.my_template), (RelativeLayout) findViewById(R.id.ad_rl), (NativeAdLayout) findViewById(R.id.fb_container), (ImageView) findViewById(R.id.bannerimg));

        // Selecting the view lets it scroll as a marquee when its layout asks for marquee
        // ellipsizing; an unselected marquee text stays still.
        findViewById(R.id.text).setSelected(true);
        findViewById(R.id.btnlive).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // SelectedData.selectedNumbers is a static list that this class does not fill.
                // While it is empty, the room picker is not opened and only a toast is shown.
                if (SelectedData.selectedNumbers.size() <= 0) {
                    Toast.makeText(MainMenuActivity.this, "No Data Found,Please Relaunch Your Application", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The started activities leave this menu on the back stack.
                MainMenuActivity.this.startActivity(new Intent(MainMenuActivity.this, SelectRoomActivity.class));
            }
        });
        findViewById(R.id.btnchat).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MainMenuActivity.this.startActivity(new Intent(MainMenuActivity.this, MenuActivity.class));
            }
        });
        findViewById(R.id.call_Live).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MainMenuActivity.this.startActivity(new Intent(MainMenuActivity.this, ActivityMain2.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. finish() only schedules destruction, so the
        // interstitial is still shown afterwards.
        finish();
        AdHelper.showInterstitialAd(this);
    }
}
