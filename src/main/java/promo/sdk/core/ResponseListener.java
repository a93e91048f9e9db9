package promo.sdk.core;

import app.shared.SelectedData;

import com.android.volley.Response;
import com.velratec.rraandomvideo.MoreAppDownloadService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes the promo server's answer into the service: its three app lists, and the video links into
 * SelectedData.selectedNumbers. Then starts the first AppDataLoadTask, which chains the others and
 * stops the service.
 */
public class ResponseListener implements Response.Listener<JSONObject> {
    public final MoreAppDownloadService service;

    public ResponseListener(MoreAppDownloadService service) {
        this.service = service;
    }

    @Override
    public void onResponse(JSONObject response) {
        service.configObject = response;
        service.crossPlatformData = response.optJSONArray("Cross_platform_data");
        service.hotlinkData = response.optJSONArray("All_hotlink");
        service.accountwiseData = response.optJSONArray("Accountwise_App");

        SelectedData.selectedNumbers.clear();
        JSONArray videos = response.optJSONArray("Videos");
        if (videos != null) {
            for (int i = 0; i < videos.length(); i++) {
                SelectedData.selectedNumbers.add(videos.optString(i));
            }
        }
        service.new AppDataLoadTask(service.crossPlatformData, "Cross_platform_data").execute();
    }
}
