package com.valritor.mega2;

/**
 * Holds the ad network manager (rewarded videos and interstitials).
 */
class AdNetwork {
	/**
	 * One shared manager, null until something assigns it.
	 */
	static NetworkAdManager instance;
}
