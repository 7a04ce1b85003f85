/*
 * Fetches a JSON config from cloudBaseUrl plus path, copies its optional settings into static game
 * fields, and chooses one entry from its "ads" array. requestConfig sends a GET. On status 200,
 * onResponse passes the body to parseConfig, which fills adList and sets loaded. selectAd returns
 * false until loaded is set. Each ad's cooldown is kept in GameState.saveData under its adId:
 * selectAd counts it down and the suppress methods set it. The getters read currentAd and return
 * empty or zero until an ad has been chosen.
 */
package com.valritor.mega2;

class AdManager implements HttpResponseListener  {

	/**
	 * Static, so every instance shares it; it prefixes both the config request and icon paths that
	 * do not start with http.
	 */
	static String cloudBaseUrl;
	String path = "";
	/**
	 * Starts at -1 so the first requestConfig call returns 0.
	 */
	int requestId = -1;
	RequestList pendingRequests = new RequestList().init();
	boolean loaded = false;
	JsonObjectList adList = null;
	JsonObject currentAd = null;
	JsonObject cloudConfig = null;

	public final AdManager setPath(String newPath) {
		path = newPath;
		return this;
	}

	public final int requestConfig() {
		requestId++;
		HttpRequest req = new HttpRequest().start("GET", cloudBaseUrl + path, this);
		pendingRequests.add(req);
		req.send();
		// The returned number counts calls only; onResponse logs the list index of the request,
		// not this id.
		return requestId;
	}

	@Override
	public final void onResponse(HttpRequest req) {
		int idx = 0;
		boolean found = false;

		// Requests are matched by identity; an unknown request leaves idx at 0.
		for (int i = 0; i < pendingRequests.size(); i++) {
			if (pendingRequests.get(i) == req) {
				idx = i;
				found = true;
				break;
			}
		}

		if (found) {
			// The slot is nulled rather than removed, so the list indices of other pending
			// requests stay the same.
			pendingRequests.set(idx, null);
		}

		if (req.getStatus() != 200) {
			Util.log("Error in req:" + String.valueOf(idx) + " status: " + String.valueOf(req.getStatus()));
		} else {
			parseConfig(req.getBody());
		}

		// Runs after both success and failure, so the bonus logic sees either the new settings or
		// the unchanged ones.
		BonusData.updateBonus(false);
	}

	public final void parseConfig(String raw) {
		// Removes every U+FEFF byte order mark character from the text before it is parsed.
		String cleaned = Util.replaceAll(raw, String.valueOf('\ufeff'), "");
		JsonValue parsed = Json.parse(cleaned);
		// Type -1 marks a parse error; cloudConfig then keeps its previous value.
		if (parsed.type == -1) {
			Util.log("JSON error parsing cloud config data");
			return;
		}
		cloudConfig = Util.cast(JsonObject.class, parsed);
		JsonObject config = cloudConfig;

		// Each setting is copied only when its key is present; absent keys leave the current
		// static value untouched.
		if (config.members.containsKey("ratingMode")) {
			GameBootstrap.rateMode = config.getInt("ratingMode", GameBootstrap.rateMode);
		}
		if (config.members.containsKey("adFrequency")) {
			GameBootstrap.interstitialInterval = config.getInt("adFrequency", GameBootstrap.interstitialInterval);
		}
		if (config.members.containsKey("firstAdIn")) {
			GameBootstrap.firstInterstitialIn = config.getInt("firstAdIn", GameBootstrap.firstInterstitialIn);
		}
		if (config.members.containsKey("networkAds")) {
			GameBootstrap.interstitialsOn = config.getBoolean("networkAds", GameBootstrap.interstitialsOn);
		}
		if (config.members.containsKey("startCoins")) {
			CurrencyStore.startBalances[0] = config.getInt("startCoins", CurrencyStore.startBalances[0]);
		}
		if (config.members.containsKey("periodicBonus")) {
			BonusData.stepReward = config.getInt("periodicBonus", BonusData.stepReward);
		}
		if (config.members.containsKey("bonusFreq")) {
			BonusData.rewardStep = config.getInt("bonusFreq", BonusData.rewardStep);
		}
		// The settings above are already applied at this point; loaded is not set on this path.
		if (!config.members.containsKey("ads")) {
			Util.log("No ad data found");
			return;
		}
		JsonArray adArray = Util.cast(JsonArray.class, config.get("ads"));
		if (adArray == null) {
			Util.log("Cannot read ad data array");
			return;
		}
		// A fresh list replaces any earlier one; entries are added as cast, and checked only later
		// by isValidAd.
		adList = new JsonObjectList().init();
		JsonIterator iter = adArray.values.iterator();
		while (iter.hasNext()) {
			JsonValue value = iter.next();
			adList.add(Util.cast(JsonObject.class, value));
		}
		loaded = true;
	}

	public final boolean selectAd() {
		if (!loaded) {
			return false;
		}

		// Records whether any cooldown changed, so saveData is written once after the loop instead
		// of per ad.
		boolean useSaveData = false;
		int bestIndex = -1;
		int bestPriority = -1;

		for (int i = 0; i < adList.size(); i++) {
			JsonObject ad = adList.get(i);
			String adId = ad.getString("adId", "");
			if (adId.length() == 0) {
				continue;
			}

			// Ads still on cooldown count down instead of being considered
			int viewCount = GameState.saveData.getInt(adId, 0);
			// An ad suppressed with 5 is counted down on the next five calls, reaching 0 on the
			// fifth, and is considered again on the sixth.
			if (viewCount > 0) {
				GameState.saveData.putInt(adId, viewCount - 1);
				useSaveData = true;
			} else {
				int priority = ad.getInt("priority", -1);
				// The comparison is strict, so among equal priorities the earliest ad wins; an ad
				// with no priority defaults to -1 and can never beat the initial -1.
				if (priority > bestPriority && isValidAd(ad)) {
					bestIndex = i;
					bestPriority = priority;
				}
			}
		}

		if (useSaveData) {
			GameState.saveData.save(false);
		}

		// When no ad qualifies, currentAd keeps whatever it held before.
		if (bestIndex < 0) {
			return false;
		}

		currentAd = adList.get(bestIndex);
		return true;
	}

	/**
	 * For level 2, an ad needs a non-empty appId, title_2 and text_2 to qualify.
	 */
	public final boolean isValidAd(JsonObject ad) {
		if (ad.getString("appId", "").length() == 0) {
			return false;
		}

		String title = ad.getString("title_" + String.valueOf(GameState.levelIndex), "");
		if (title.length() == 0) {
			return false;
		}

		String text = ad.getString("text_" + String.valueOf(GameState.levelIndex), "");
		return text.length() != 0;
	}

	public final String getIconUrl() {
		if (currentAd != null) {
			String iconUrl = currentAd.getString("icon", "");
			if (iconUrl.length() == 0) {
				return "";
			}
			if (!iconUrl.toLowerCase().startsWith("http")) {
				iconUrl = cloudBaseUrl + iconUrl;
			}
			return iconUrl;
		}
		return "";
	}

	public final String getAppId() {
		return currentAd != null ? currentAd.getString("appId", "") : "";
	}

	public final String getTitle() {
		return currentAd != null ? currentAd.getString("title_" + String.valueOf(GameState.levelIndex), "") : "";
	}

	public final String getText() {
		return currentAd != null ? currentAd.getString("text_" + String.valueOf(GameState.levelIndex), "") : "";
	}

	public final int getCount() {
		return currentAd != null ? currentAd.getInt("reward", 0) : 0;
	}

	public final void suppressAdLong() {
		if (currentAd != null) {
			// A cooldown of 10000 skips the ad on the next 10000 selectAd calls; the short variant
			// uses 5.
			GameState.saveData.putInt(currentAd.getString("adId", "ad_id"), 10000);
			GameState.saveData.save(false);
		}
	}

	public final void suppressAdShort() {
		if (currentAd != null) {
			GameState.saveData.putInt(currentAd.getString("adId", "ad_id"), 5);
			GameState.saveData.save(false);
		}
	}
}
