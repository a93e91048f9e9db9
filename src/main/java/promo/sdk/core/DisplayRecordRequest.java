package promo.sdk.core;

import com.android.volley.toolbox.JsonObjectRequest;
import com.velratec.rraandomvideo.MoreAppDownloadService;

import org.json.JSONObject;

/**
 * The promo server's display-record request: a JSON object request whose answer goes to the
 * service's ResponseListener, and whose failure goes to its ErrorListener.
 */
public class DisplayRecordRequest extends JsonObjectRequest {
    public DisplayRecordRequest(MoreAppDownloadService service, int method, String url, JSONObject body,
                                ResponseListener responseListener, ErrorListener errorListener) {
        super(method, url, body, responseListener, errorListener);
    }
}
