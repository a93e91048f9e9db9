package promo.sdk.core.data;

/**
 * One promo app that the load task accepted. Nothing reads its details, so it holds none.
 */
public class AppData {
}
