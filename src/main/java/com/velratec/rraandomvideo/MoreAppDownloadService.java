/*
 * Fetches promotional app listings when the service starts and turns three JSON arrays of them
 * into AppData lists held in AppDataStore. onCreate builds and starts a private Volley queue,
 * resets the three shared static lists to empty, and posts one DisplayRecordRequest whose
 * listeners are given this service. AppDataLoadTask then parses one array per stage on a
 * background thread. From onPostExecute on the main thread it starts the next stage:
 * cross-platform first, then hotlink from hotlinkData, then account-wise from accountwiseData,
 * after which the service stops itself. hotlinkData and accountwiseData are read only when the
 * previous stage ends, so they need to hold their arrays by then.
 */
package com.velratec.rraandomvideo;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;

import promo.sdk.core.DisplayRecordRequest;
import promo.sdk.core.ErrorListener;
import promo.sdk.core.ResponseListener;
import promo.sdk.core.data.AppData;
import promo.sdk.core.data.AppDataStore;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreAppDownloadService extends Service {
    /**
     * Created and started in onCreate and stopped in onDestroy, so its dispatcher threads live
     * exactly as long as this service.
     */
    public RequestQueue requestQueue;

    public String sessionId;
    public String downloadTag;
    public JsonObjectRequest request;
    public JSONObject configObject;

    /**
     * Raw arrays for the parsing stages; onPostExecute hands hotlinkData and accountwiseData to
     * the next AppDataLoadTask, and a null or empty array there makes that stage parse nothing and
     * simply pass control on.
     */
    public JSONArray crossPlatformData, hotlinkData, accountwiseData;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null from onBind refuses binding, so the service runs only when it is started.
        Log.e("Service", "Bind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.e("Service", "Created");

        // Create default Request queue.
        BasicNetwork network = new BasicNetwork(new HurlStack());
        // Cached responses go to a volley subfolder of the app cache directory, which Android may
        // clear when storage runs low.
        File cacheDir = new File(getCacheDir(), "volley");

        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);

        // Stop any dispatchers that are already running, then start the cache dispatcher and a
        // network dispatcher for every slot
        queue.start();

        requestQueue = queue;

        getApplicationContext();
        // The three lists are static and shared with the rest of the app; replacing them here
        // drops entries from any earlier run, and each list has to exist before any
        // AppDataLoadTask adds to it.
        AppDataStore.crossPlatformApps = new ArrayList<>();
        AppDataStore.hotlinkApps = new ArrayList<>();
        AppDataStore.accountwiseApps = new ArrayList<>();

        // Create the Request & define its URL & a TAG for the Request
        String url_display_record = Uri.parse("http://sdk.promo-host.example/sdk/Web-services/Displayrecord.php?PackageName=com.examplestudio.videocallaround&&DAId=YOUR_DA_ID")
                .buildUpon().toString();

        // The request and both listeners are given this service as their context; what happens
        // with the response or error is decided inside those classes.
        request = new DisplayRecordRequest(MoreAppDownloadService.this, Request.Method.POST, url_display_record, null,
                new ResponseListener(MoreAppDownloadService.this),
                new ErrorListener(MoreAppDownloadService.this)
        );

        // Designate the number of retries & timeout period for Requests
        int socketTimeout = 30000;//30 seconds
        int maxRetries = 1;
        int backoffMultiplier = 1;
        // With one retry and a multiplier of 1, Volley allows 30000 ms for the first attempt and,
        // after a timeout, grows the limit by 30000 × 1 to 60000 ms for the second; no further
        // attempts follow.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout,
                maxRetries,
                backoffMultiplier);

        request.setRetryPolicy(retryPolicy);
        // The tag lets code holding the queue cancel this request with
        // requestQueue.cancelAll("MY_TAG").
        request.setTag("MY_TAG");
        // Add the Request to the queue
        requestQueue.add(request);
    }


    /**
     * One parsing stage: each instance fills the AppDataStore list named by its taskType and, when
     * finished, starts the next stage. As an inner class it reads the service's array fields and
     * calls stopSelf on the service directly.
     */
    public class AppDataLoadTask extends AsyncTask {

        public JSONArray dataArray;
        public String taskType;

        public AppDataLoadTask(JSONArray dataArray, String taskType) {
            this.dataArray = dataArray;
            this.taskType = taskType;
        }

        @Override
        public Object doInBackground(Object[] params) {

            try {
                // taskType is compared ignoring case; a value matching none of the three names
                // parses nothing, and onPostExecute then stops the service.
                if (taskType.equalsIgnoreCase("Cross_platform_data")) {
                    if (dataArray != null && dataArray.length() != 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jsonObj = null;
                            // AId, AppName, PackageName and DAId are required: getString throws
                            // when a key is missing, and this catch skips that element, as it also
                            // does when element i is not a JSON object.
                            try {
                                jsonObj = dataArray.getJSONObject(i);
                                AppData appData = new AppData();
                                appData.aId = jsonObj.getString("AId").toString();
                                appData.appName = jsonObj.getString("AppName").toString();
                                appData.packageName = jsonObj.getString("PackageName").toString();
                                appData.dAId = jsonObj.getString("DAId").toString();

                                // Fields from Downloads onward sit in a nested try with the add at
                                // its end, so any missing key among them drops the whole entry
                                // rather than adding a partly filled one.
                                try {
                                    // Downloads and Views are copied only when non-empty; for
                                    // example Downloads "" leaves appData.downloads at its AppData
                                    // default, while "1200" stores "1200".
                                    if (!jsonObj.getString("Downloads").toString().equals("") && !jsonObj.getString("Downloads").toString().equals(null)) {

                                        appData.downloads = jsonObj.getString("Downloads").toString();
                                    }
                                    if (!jsonObj.getString("Views").toString().equals("") && !jsonObj.getString("Views").toString().equals(null)) {
                                        appData.views = jsonObj.getString("Views").toString();
                                    }

                                    appData.promoBanner = jsonObj.getString("PromoBanner").toString();
                                    appData.logo = jsonObj.getString("Logo").toString();
                                    appData.shortDiscription = jsonObj.getString("ShortDiscription").toString();
                                    appData.tId = jsonObj.getString("TId").toString();

                                    appData.primaryLogos = jsonObj.getString("PrimaryLogos").toString();
                                    appData.ssbanner = jsonObj.getString("ssbanner").toString();
                                    appData.icon = jsonObj.getString("Icon").toString();


                                    // Only entries whose keys all parsed reach the list, so its
                                    // size can be smaller than dataArray.length(); five elements
                                    // with one lacking Icon give four entries.
                                    AppDataStore.crossPlatformApps.add(appData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Reading the last element again after the loop can throw if it is not an
                        // object or lacks AId. That lands in the outer catch below, after the
                        // lists are already filled, so only the log lines are lost.
                        JSONObject jsonobj = dataArray.getJSONObject(dataArray.length() - 1);
                        Log.e("msg", "doInBackground:Cross_platform_data: " + AppDataStore.crossPlatformApps.size());
                        Log.e("All_hotlink ", " :: " + jsonobj.getString("AId").toString());
                    }

                } else if (taskType.equalsIgnoreCase("All_hotlink")) {
                    // Same parsing as the cross-platform stage, but entries go to
                    // AppDataStore.hotlinkApps.
                    if (dataArray != null && dataArray.length() != 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jsonObj = null;
                            try {
                                jsonObj = dataArray.getJSONObject(i);
                                AppData appData = new AppData();
                                appData.aId = jsonObj.getString("AId").toString();
                                appData.appName = jsonObj.getString("AppName").toString();
                                appData.packageName = jsonObj.getString("PackageName").toString();
                                appData.dAId = jsonObj.getString("DAId").toString();

                                try {
                                    if (!jsonObj.getString("Downloads").toString().equals("") && !jsonObj.getString("Downloads").toString().equals(null)) {
                                        appData.downloads = jsonObj.getString("Downloads").toString();
                                    }
                                    if (!jsonObj.getString("Views").toString().equals("") && !jsonObj.getString("Views").toString().equals(null)) {
                                        appData.views = jsonObj.getString("Views").toString();
                                    }
                                    appData.promoBanner = jsonObj.getString("PromoBanner").toString();
                                    appData.logo = jsonObj.getString("Logo").toString();
                                    appData.shortDiscription = jsonObj.getString("ShortDiscription").toString();
                                    appData.tId = jsonObj.getString("TId").toString();
                                    appData.primaryLogos = jsonObj.getString("PrimaryLogos").toString();
                                    appData.ssbanner = jsonObj.getString("ssbanner").toString();
                                    appData.icon = jsonObj.getString("Icon").toString();

                                    AppDataStore.hotlinkApps.add(appData);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        JSONObject jsonobj = dataArray.getJSONObject(dataArray.length() - 1);
                        Log.e("msg", "doInBackground:allHotAppDataBens: " + AppDataStore.hotlinkApps.size());
                        Log.e("All_hotlink ", " :: " + jsonobj.getString("AId").toString());
                    }

                } else if (taskType.equalsIgnoreCase("Accountwise_App")) {
                    // Same parsing again for the account-wise list, the last stage of the chain.
                    if (dataArray != null && dataArray.length() != 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jsonObj = null;
                            try {
                                jsonObj = dataArray.getJSONObject(i);
                                AppData appData = new AppData();
                                appData.aId = jsonObj.getString("AId").toString();
                                appData.appName = jsonObj.getString("AppName").toString();
                                appData.packageName = jsonObj.getString("PackageName").toString();
                                appData.dAId = jsonObj.getString("DAId").toString();

                                try {
                                    if (!jsonObj.getString("Downloads").toString().equals("") && !jsonObj.getString("Downloads").toString().equals(null)) {
                                        appData.downloads = jsonObj.getString("Downloads").toString();
                                    }
                                    if (!jsonObj.getString("Views").toString().equals("") && !jsonObj.getString("Views").toString().equals(null)) {
                                        appData.views = jsonObj.getString("Views").toString();
                                    }

                                    appData.promoBanner = jsonObj.getString("PromoBanner").toString();
                                    appData.logo = jsonObj.getString("Logo").toString();
                                    appData.shortDiscription = jsonObj.getString("ShortDiscription").toString();
                                    appData.tId = jsonObj.getString("TId").toString();
                                    appData.primaryLogos = jsonObj.getString("PrimaryLogos").toString();

                                    appData.ssbanner = jsonObj.getString("ssbanner").toString();
                                    appData.icon = jsonObj.getString("Icon").toString();

                                    AppDataStore.accountwiseApps.add(appData);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        JSONObject jsonobj = dataArray.getJSONObject(dataArray.length() - 1);
                        Log.e("msg", "doInBackground:Accountwise_App: " + AppDataStore.accountwiseApps.size());
                        Log.e("Accountwise_App ", " :: " + jsonobj.getString("AId").toString());

                    }
                }
            } catch (Exception e) {
                // Reached when the lookup after a loop throws; entries already added stay in their
                // list, and because doInBackground still returns normally, onPostExecute continues
                // the chain.
                e.printStackTrace();
                System.gc();
            }


            // The result is unused; onPostExecute picks the next step from taskType alone.
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Object aVoid) {
            super.onPostExecute(aVoid);


            // Runs on the main thread after doInBackground has returned, so each stage starts only
            // once the previous one has filled its list, and the stages of one chain never write
            // the shared lists at the same time.
            if (taskType.equalsIgnoreCase("Cross_platform_data")) {
                // hotlinkData is read at this moment, not when the service was created, so
                // whatever it holds when the cross-platform stage ends is what gets parsed.
                new AppDataLoadTask(hotlinkData, "All_hotlink").execute();


            } else if (taskType.equalsIgnoreCase("All_hotlink")) {

                new AppDataLoadTask(accountwiseData, "Accountwise_App").execute();


            } else if (taskType.equalsIgnoreCase("Accountwise_App")) {
                // The last stage ends the service. Any other taskType also stops it below, so an
                // unmatched type ends the chain rather than hanging.
                stopSelf();
            } else {
                stopSelf();
            }

        }
    }


    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        // Ends the queue's dispatcher threads that onCreate started.
        requestQueue.stop();
        super.onDestroy();
        stopSelf();
    }
}
