package promo.sdk.core;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velratec.rraandomvideo.MoreAppDownloadService;

/**
 * A failed promo request is logged and ends the service; the lists stay empty.
 */
public class ErrorListener implements Response.ErrorListener {
    public final MoreAppDownloadService service;

    public ErrorListener(MoreAppDownloadService service) {
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Service", "Displayrecord failed: " + error);
        service.stopSelf();
    }
}
