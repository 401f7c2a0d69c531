/*
 * Maps the running app's label to a fixed integer variant code and derives per-variant settings
 * from that code. getAppVariant compares the label, which getAppName loads from the application's
 * label resource, against a fixed list of string resources. Every other method switches on that
 * code afresh, so each call repeats the lookup. A label that matches none of the resources makes
 * all of these methods throw.
 */
package com.quateno.baselibrary.abed;

import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.ResourceIdConstants;

public class AppInfo {

	/**
	 * Tests the label against each string resource in turn and returns the code of the first
	 * match, calling getAppName again for every comparison. An unmatched label throws
	 * RuntimeException rather than falling back to a default.
	 */
	public static int getAppVariant() {
		if (getAppName().equals(BaseApplication.loadString(ResourceIdConstants.app_name_fe_plugin))) {
			return 11;
		}
		else if (getAppName().equals(BaseApplication.loadString(ResourceIdConstants.app_name_drop_en))) {
			return 12;
		}
		else if (getAppName().equals(BaseApplication.loadString(ResourceIdConstants.app_name_cartekki_en))) {
			return 14;
		}
		else if (getAppName().equals(BaseApplication.loadString(ResourceIdConstants.app_name_dashboard_en))) {
			return 13;
		}
		else if (getAppName().equals(BaseApplication.loadString(ResourceIdConstants.app_name_bulldozer))) {
			return 15;
		}
		else if (getAppName().equals(BaseApplication.loadString(ResourceIdConstants.app_name_carlife_en))) {
			return 24;
		}
		else if (getAppName().equals(BaseApplication.loadString(ResourceIdConstants.app_name_dashboard_ir))) {
			return 22;
		}
		else if (getAppName().equals(BaseApplication.loadString(ResourceIdConstants.app_name_drop_ir))) {
			return 21;
		}
		else if (getAppName().equals(BaseApplication.loadString(ResourceIdConstants.app_name_cartekki_ir))) {
			return 23;
		}
		else if (getAppName().equals(BaseApplication.loadString(ResourceIdConstants.app_name_carlife_ir))) {
			return 25;
		}
		else {
			throw new RuntimeException("invalid app");
		}
	}
	
	/**
	 * Returns false only for codes 11 to 14; code 15 and every secondary-brand code give true.
	 */
	public static boolean isNotFuelEconomy() {
		switch (getAppVariant()) {
			case 11:
			case 12:
			case 13:
			case 14:
				return false;
			default:
				return true;
			
		}
	}
	
	/**
	 * True for codes 21 to 25; codes 11 to 15 fall through to false.
	 */
	public static boolean isSecondaryBrand() {
		switch (AppInfo.getAppVariant()) {
		case 24:
		case 25:	
		case 22:
		case 21:
		case 23:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * Codes 13, 14, 15 and 25 have no case here and get the empty string.
	 */
	public static String getSupportEmail() {
		switch (getAppVariant()) {
		
			case 11:
				return "support@brand-one.example";
			
			case 12:
				return "support@brand-one.example";
					
			case 24:
				return "support@brand-two.example";
		
			case 22:
			case 21:
			case 23:
				return "support@brand-two.example";
			
			default:
				return "";
		}
	}
	
	/**
	 * Only codes 11 and 12 get a non-empty market URI; every other code returns the empty string.
	 */
	public static String getStoreUrl() {
		switch (getAppVariant()) {
		
			case 11:
				return "market://details?id=com.example.appone";
			
			case 12:
				return "market://details?id=com.example.apptwo";
					
			case 24:
				return "";
		
			case 22:
			case 21:
			case 23:
				return "";
			
			default:
				return "";
		}
	}	
	
	public static String getWebsiteUrl() {
		switch (getAppVariant()) {
		
			case 11:
				return "";
			
			case 12:
				return "";
					
			case 24:
				return "http://www.brand-two.example";
		
			case 22:
			case 21:
			case 23:
				return "http://www.brand-two.example";	
			
			default:
				return "";
		}
	}	
	
	/**
	 * Codes 21 to 25 have no pool id and return the empty string.
	 */
	public static String getIdentityPoolId() {
		switch (getAppVariant()) {
		
			case 11:
				return "YOUR_IDENTITY_POOL_ID_1";
			
			case 12:
			case 13:
			case 14:
			case 15:
				return "YOUR_IDENTITY_POOL_ID_2";
			
			default:
				return "";
		}
	}	
	
	private static String getAppName() {
		return BaseApplication.loadString(BaseApplication.getInstance().getApplicationInfo().labelRes);
	}
}
