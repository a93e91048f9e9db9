/*
 * Ad callbacks for the splash screen, overriding hooks of c_2. c receives a load error code, logs
 * it, and then calls AdHelper.handleAd with the activity; g also calls handleAd. b finishes the
 * splash after starting StartActivity, so Back does not return to the splash.
 */
package app.startup;

import android.content.Intent;
import android.util.Log;

import app.ads.AdHelper;
import b.g.b.b.a.c_2;

import com.velratec.rraandomvideo.basic.SplashActivity;
import com.velratec.rraandomvideo.basic.StartActivity;

public class SplashAdListener extends c_2 {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void f() {
    }

    @Override
    public void c(int errorCode) {
        Log.e("dfkjfdkf","onAdFailedToLoad: "+errorCode);
        AdHelper.handleAd(activity);
    }

    @Override
    public void h() {
    }

    // Moves on to the start screen.
    @Override
    public void b() {
        activity.startActivity(new Intent(activity, StartActivity.class));
        activity.finish();
    }

    @Override
    public void g() {
        AdHelper.handleAd(activity);
    }
}
