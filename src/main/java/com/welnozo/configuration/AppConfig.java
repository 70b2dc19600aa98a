/*
 * Static ad settings read at startup; GoogleAds.init turns ads_Enabled off for the whole process
 * on small screens.
 */
package com.welnozo.configuration;

public class AppConfig {

	public static boolean ads_Enabled = false;
	public static String ads_id = "";
	public static boolean ads_screenTop = true;
	
	// ChartBoost
	public static String chartBoostAppID = "YOUR_CHARTBOOST_APP_ID";
    public static String chartBoostAppSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";

}
