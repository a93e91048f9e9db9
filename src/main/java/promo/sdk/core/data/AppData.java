package promo.sdk.core.data;

/**
 * One promo app that the load task accepted, with the values of its entry in the server's answer.
 */
public class AppData {
    public String aId, appName, packageName, dAId, downloads, views, promoBanner, logo,
            shortDiscription, tId, primaryLogos, ssbanner, icon;
}
