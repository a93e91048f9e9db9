package promo.sdk.core.data;

import java.util.ArrayList;

/**
 * The promo app lists that MoreAppDownloadService fills, one per array of the server's answer.
 */
public class AppDataStore {
    public static ArrayList<AppData> crossPlatformApps = new ArrayList<>();
    public static ArrayList<AppData> hotlinkApps = new ArrayList<>();
    public static ArrayList<AppData> accountwiseApps = new ArrayList<>();
}
