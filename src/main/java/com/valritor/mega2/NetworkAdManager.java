/*
 * Drives the Google Mobile Ads SDK for interstitial and rewarded ads. init records the
 * interstitial unit and reward listener and posts SDK initialization to the engine handler; each
 * load first checks the user messaging platform consent status, and loading and showing both run
 * on that handler. A loaded ad stays in its field until it is dismissed or fails to show, after
 * which another load is needed. Earned rewards and the rewarded dismissal are forwarded to the
 * listener given to init.
 */
package com.valritor.mega2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ump.ConsentInformation;

class NetworkAdManager {

	/**
	 * Interstitial unit set by init; while empty, loadInterstitial's posted task sends no request.
	 */
	private String adUnitId;
	private InterstitialAd interstitialAd;
	private Listener rewardListener;
	private RewardedAd rewardedAd;
	/**
	 * True from when the posted rewarded request starts until either load callback runs;
	 * isRewardedReady reports false meanwhile.
	 */
	private boolean rewardedLoading;
	private ConsentManager consentManager;


	public NetworkAdManager() {
		this.adUnitId = "";
		this.rewardedLoading = false;
		this.consentManager = new ConsentManager();
	}


	void init(String appId, String unitId, Listener listener) {
		this.adUnitId = unitId;
		this.rewardListener = listener;
		// The SDK is initialized on the engine's Handler with an empty completion callback, so
		// init returns at once and nothing here waits for it.
		GameEngine.instance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				MobileAds.initialize(GameEngine.instance().getActivity(), new OnInitializationCompleteListener() {
					@Override
					public void onInitializationComplete(InitializationStatus status) {}
				});
			}
		});
	}

	boolean isInterstitialReady() {
		return this.interstitialAd != null;
	}

	boolean isRewardedReady() {
		return this.rewardedAd != null && !this.rewardedLoading;
	}

	void loadInterstitial() {
		ConsentManager consent = ConsentManager.instance;
		// Without a consent manager the call only logs; it neither loads nor retries later.
		if(consent == null) {
			Log.d("[Monkey NetworkAdManager]", "User messaging platform is not initialized");
		} else {
			int status = consent.getConsentStatus();
			// Only NOT_REQUIRED and OBTAINED go on to load. Any other status shows the consent form
			// first and retries only if it is granted.
			if(status != ConsentInformation.ConsentStatus.NOT_REQUIRED && status != ConsentInformation.ConsentStatus.OBTAINED) {
				// When the form reports granted, this method runs again and rereads the status
				// before loading; a refusal ends the attempt.
				ConsentManager.instance.showForm(new ToggleListener() {
					@Override
					public void onToggled(boolean granted) {
						if(granted) {
							NetworkAdManager.this.loadInterstitial();
						}

					}
				});
			} else {
				GameEngine.instance().getHandler().post(new Runnable() {
					@Override
					public void run() {
						if(NetworkAdManager.this.adUnitId.length() > 0) {
							AdRequest request = (new AdRequest.Builder()).build();
							InterstitialAd.load(GameEngine.instance().getActivity(), NetworkAdManager.this.adUnitId, request, new InterstitialAdLoadCallback() {
								@Override
								public void onAdFailedToLoad(LoadAdError error) {
									Log.d("[Monkey NetworkAdManager]", "Ad failed to load: " + error.toString());
									// A failed load leaves the field null, so isInterstitialReady
									// stays false until a later load succeeds.
									NetworkAdManager.this.interstitialAd = null;
								}
								@Override
								public void onAdLoaded(InterstitialAd ad) {
									NetworkAdManager.this.interstitialAd = ad;
									// Both dismissal and a failed show drop the ad, so each loaded
									// interstitial serves one show.
									NetworkAdManager.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
										@Override
										public void onAdDismissedFullScreenContent() {
											NetworkAdManager.this.interstitialAd = null;
										}
										@Override
										public void onAdFailedToShowFullScreenContent(AdError error) {
											NetworkAdManager.this.interstitialAd = null;
											Log.d("[Monkey NetworkAdManager]", "Ad failed to show: " + error.toString());
										}
									});
								}
							});
						}

					}
				});
			}
		}
	}

	void loadRewarded(final String unitId) {
		ConsentManager consent = ConsentManager.instance;
		if(consent == null) {
			Log.d("[Monkey NetworkAdManager]", "User messaging platform is not initialized");
		} else {
			int status = consent.getConsentStatus();
			// Rewarded loads pass the same consent gate, and a granted form retries with the same
			// unit id.
			if(status != ConsentInformation.ConsentStatus.NOT_REQUIRED && status != ConsentInformation.ConsentStatus.OBTAINED) {
				ConsentManager.instance.showForm(new ToggleListener() {
					@Override
					public void onToggled(boolean granted) {
						if(granted) {
							NetworkAdManager.this.loadRewarded(unitId);
						}

					}
				});
			} else {
				// An ad already held is kept and no new request is made.
				if(this.rewardedAd != null) {
					return;
				}

				GameEngine.instance().getHandler().post(new Runnable() {
					@Override
					public void run() {
						// The flag is raised on the handler thread as the request is built and
						// lowered by both callbacks.
						NetworkAdManager.this.rewardedLoading = true;
						AdRequest request = (new AdRequest.Builder()).build();
						RewardedAd.load(GameEngine.instance().getActivity(), unitId, request, new RewardedAdLoadCallback() {
							@Override
							public void onAdFailedToLoad(LoadAdError error) {
								Log.d("[Monkey NetworkAdManager]", "Rewarded ad failed to load: " + error.getMessage());
								NetworkAdManager.this.rewardedAd = null;
								NetworkAdManager.this.rewardedLoading = false;
							}
							@Override
							public void onAdLoaded(RewardedAd ad) {
								NetworkAdManager.this.rewardedAd = ad;
								NetworkAdManager.this.rewardedLoading = false;
							}
						});
					}
				});
			}
		}
	}

	void showInterstitial() {
		// With nothing loaded the call returns silently and no listener method runs.
		if(this.interstitialAd == null) {
			return;
		}

		GameEngine.instance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				NetworkAdManager.this.interstitialAd.show(GameEngine.instance().getActivity());
			}
		});
	}

	void showRewarded() {
		if(this.rewardedAd == null) {
			return;
		}

		GameEngine.instance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				// The callback is attached right before show: dismissal drops the ad and calls
				// close on the listener, while a failed show drops it without calling close.
				NetworkAdManager.this.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						NetworkAdManager.this.rewardedAd = null;
						if(NetworkAdManager.this.rewardListener != null) {
							NetworkAdManager.this.rewardListener.close();
						}

					}
					@Override
					public void onAdFailedToShowFullScreenContent(AdError error) {
						Log.d("[Monkey NetworkAdManager]", "Rewarded ad failed to show: " + error.toString());
						NetworkAdManager.this.rewardedAd = null;
					}
				});
				// onSelect receives the reward type and amount when the user earns it, separately
				// from the close call that follows dismissal.
				NetworkAdManager.this.rewardedAd.show(GameEngine.instance().getActivity(), new OnUserEarnedRewardListener() {
					@Override
					public void onUserEarnedReward(RewardItem reward) {
						if(NetworkAdManager.this.rewardListener != null) {
							NetworkAdManager.this.rewardListener.onSelect(reward.getType(), reward.getAmount());
						}

					}
				});
			}
		});
	}
}
