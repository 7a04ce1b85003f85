package com.valritor.mega2;

import android.util.Log;

/**
 * Holds at most one loaded interstitial and one rewarded ad. A null field means that kind is not
 * ready.
 */
class NetworkAdManager {

	private String adUnitId;
	private g1.a_2 interstitialAd;
	private Listener rewardListener;
	private n1.b_2 rewardedAd;
	private boolean rewardedLoading;
	private ConsentManager consentManager;


	// public constructor
	public NetworkAdManager() {
		this.adUnitId = "";
		this.rewardedLoading = false;
		this.consentManager = new ConsentManager();
	}


	// package method
	void init(String appId, String unitId, Listener listener) {
		this.adUnitId = unitId;
		this.rewardListener = listener;
		// SDK setup runs on the game handler, and its completion status is ignored.
		GameEngine.instance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				w0.o_2.a(GameEngine.instance().getActivity(), new b1.c_2() {
					@Override
					public void a(b1.b_2 status) {}
				});
			}
		});
	}

	boolean isInterstitialReady() {
		return this.interstitialAd != null;
	}

	boolean isRewardedReady() {
		// Ready only after a load has finished successfully and no other load is in flight.
		return this.rewardedAd != null && !this.rewardedLoading;
	}

	void loadInterstitial() {
		ConsentManager consent = ConsentManager.instance;
		if(consent == null) {
			Log.d("[Monkey NetworkAdManager]", "User messaging platform is not initialized");
		} else {
			int status = consent.getConsentStatus();
			// Only statuses 1 and 3 go on to load. Any other status shows the consent form first
			// and retries only if it is granted.
			if(status != 1 && status != 3) {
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
						// Before init sets a unit id, the request is skipped without a log.
						if(NetworkAdManager.this.adUnitId.length() > 0) {
							w0.f_2 request = (new w0.f_2.a_2()).c();
							g1.a_2.a(GameEngine.instance().getActivity(), NetworkAdManager.this.adUnitId, request, new g1.b_2() {
								@Override
								public void a(w0.m_2 error) {
									Log.d("[Monkey NetworkAdManager]", "Ad failed to load: " + error.toString());
									NetworkAdManager.this.interstitialAd = null;
								}
								@Override
								public void b(g1.a_2 ad) {
									NetworkAdManager.this.interstitialAd = ad;
									// Dismissal or a failed show clears the field, so
									// isInterstitialReady turns false until another load succeeds.
									NetworkAdManager.this.interstitialAd.b(new w0.l_2() {
										@Override
										public void b() {
											NetworkAdManager.this.interstitialAd = null;
										}
										@Override
										public void c(w0.a_2 error) {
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
			if(status != 1 && status != 3) {
				ConsentManager.instance.showForm(new ToggleListener() {
					@Override
					public void onToggled(boolean granted) {
						if(granted) {
							NetworkAdManager.this.loadRewarded(unitId);
						}

					}
				});
			} else {
				// An ad already loaded is kept and no new request is sent.
				if(this.rewardedAd != null) {
					return;
				}

				GameEngine.instance().getHandler().post(new Runnable() {
					@Override
					public void run() {
						// Set on the handler thread just before the request. Both load callbacks
						// clear it.
						NetworkAdManager.this.rewardedLoading = true;
						w0.f_2 request = (new w0.f_2.a_2()).c();
						n1.b_2.a(GameEngine.instance().getActivity(), unitId, request, new n1.c_2() {
							@Override
							public void a(w0.m_2 error) {
								Log.d("[Monkey NetworkAdManager]", "Rewarded ad failed to load: " + error.c());
								NetworkAdManager.this.rewardedAd = null;
								NetworkAdManager.this.rewardedLoading = false;
							}
							@Override
							public void b(n1.b_2 ad) {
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
		// With nothing loaded, showing does nothing and does not start a load.
		if(this.interstitialAd == null) {
			return;
		}

		GameEngine.instance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				NetworkAdManager.this.interstitialAd.d(GameEngine.instance().getActivity());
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
				// The ad is dropped after it closes or fails to show. Only a normal close notifies
				// the listener.
				NetworkAdManager.this.rewardedAd.b(new w0.l_2() {
					@Override
					public void b() {
						NetworkAdManager.this.rewardedAd = null;
						if(NetworkAdManager.this.rewardListener != null) {
							NetworkAdManager.this.rewardListener.close();
						}

					}
					@Override
					public void c(w0.a_2 error) {
						Log.d("[Monkey NetworkAdManager]", "Rewarded ad failed to show: " + error.toString());
						NetworkAdManager.this.rewardedAd = null;
					}
				});
				// The earned reward goes to the listener's onSelect. With no listener it is
				// dropped.
				NetworkAdManager.this.rewardedAd.c(GameEngine.instance().getActivity(), new w0.r_2() {
					@Override
					public void a(n1.a_2 reward) {
						if(NetworkAdManager.this.rewardListener != null) {
							NetworkAdManager.this.rewardListener.onSelect(reward.a(), reward.b());
						}

					}
				});
			}
		});
	}
}
