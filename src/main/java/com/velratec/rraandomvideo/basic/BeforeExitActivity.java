/*
 * Shows a native-ad screen before the app closes. Its exit button closes the whole task through
 * finishAffinity, while Back raises a bottom sheet that either closes the task or starts
 * StartActivity.
 */
package com.velratec.rraandomvideo.basic;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AdHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.velratec.rraandomvideo.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BeforeExitActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // Each Back press builds and shows a new dialog, and the default Back handling is never
        // called, so this activity stays open.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.bottom_dialog, null);
        // tvyes is bound to the tv_beforeNO view and tvno to tv_beforeYES, so tapping the YES view
        // closes the task and tapping the NO view starts StartActivity.
        TextView tvyes = view.findViewById(R.id.tv_beforeNO);
        TextView tvno = view.findViewById(R.id.tv_beforeYES);
        tvno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
        tvyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither the dialog nor this activity is closed here, so both remain underneath
                // StartActivity.
                startActivity(new Intent(BeforeExitActivity.this, StartActivity.class));
            }
        });
        bottomSheetDialog.setContentView(view);
        // The parent only exists after setContentView, so this line must follow it. The 1000 pixel
        // peek height lets the sheet open taller than the default.
        BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(1000);
        bottomSheetDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_exit);
        AdHelper.setUpAds(this);
        AdHelper.showNativeAds(BeforeExitActivity.this, true, (TemplateView) findViewById(R.id.my_template), (RelativeLayout) findViewById(R.id.ad_rl), (NativeAdLayout) findViewById(R.id.fb_container), (ImageView) findViewById(R.id.bannerimg));
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity.
                finishAffinity();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
