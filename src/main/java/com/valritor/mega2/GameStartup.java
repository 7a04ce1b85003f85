/*
 * Boots the game. startApp runs the base startup and then, in order, loads sounds, sets up the
 * promo config and the network ad manager, applies the saved night mode, builds the first scene,
 * registers and refreshes billing products, and clears shown notifications. onStart repeats that
 * clearing on every start before delegating. loadFonts fills the shared font slots according to
 * GameState.levelIndex, so it must run before code that reads those slots.
 */
package com.valritor.mega2;

class GameStartup extends GameLoop {

	protected GameStartup() {
		super();
	}


	@Override
	public final int startApp() {
		super.startApp();
		GameBootstrap.rateMode = 1;
		// Sound slots 0-2 load before any scene. Slot 0 is the click HintMenu plays.
		this.loadSounds();
		// adConfig is later read by PromoPanel (selectAd, getTitle, getIconUrl, getAppId), so it
		// is created and asked for its config here, before any scene is built.
		GameBootstrap.adConfig = (new AdManager()).setPath("com.valritor.mega2.1");
		GameBootstrap.adConfig.requestConfig();
		AdNetwork.instance = new NetworkAdManager();
		// init stores the second id as the interstitial unit and the RewardHandler as the reward
		// listener; the rewarded unit is kept in GameBootstrap because loadRewarded takes its unit
		// id as an argument.
		AdNetwork.instance.init("ca-app-pub-0000000000000000~0000000000", "ca-app-pub-0000000000000000/0000000000", new RewardHandler().init());
		GameBootstrap.rewardedAdUnit = "ca-app-pub-0000000000000000/0000000001";
		// Night mode is applied before a scene is built, so screens that read GameTables.nightModeOn
		// during init see the saved value.
		GameTables.setNightModeOn(GameState.saveData.getBoolean("nightMode", false));
		Screen scene;
		// loadFonts picks its fonts by levelIndex, so it runs only on the non-negative branch, and
		// before MainScreen.init so the shared font slots are assigned when that screen is built.
		if(GameState.levelIndex < 0) {
			scene = (new LanguageScreen()).buildLanguageList();
			GameState.setScene(scene, true, true);
		} else {
			this.loadFonts();
			scene = (new MainScreen()).init();
			GameState.setScene(scene, true, true);
		}

		// The currency store both receives the billing manager's callbacks and supplies product id
		// groups 0 and 1, registered below.
		Shop.billingManager = (new BillingManager()).setListener(GameBootstrap.currencyStore.getListener());
		// Both product groups are registered before the refresh opens the store.
		String[] productIds = GameBootstrap.currencyStore.getProductIds(0);
		Shop.billingManager.registerProducts(productIds, 1);
		productIds = GameBootstrap.currencyStore.getProductIds(1);
		Shop.billingManager.registerProducts(productIds, 1);
		Shop.billingManager.refresh();
		// Shown notifications are cleared here at launch and again on every start.
		if(GameBootstrap.notificationScheduler != null) {
			GameBootstrap.notificationScheduler.clearShownNotifications();
		}

		return 0;
	}

	@Override
	public final int onStart() {
		if(GameBootstrap.notificationScheduler != null) {
			GameBootstrap.notificationScheduler.clearShownNotifications();
		}

		return super.onStart();
	}


	public final GameStartup setup() {
		super.init();
		return this;
	}

	/**
	 * Levels 7, 8 and 9 use one noto font for all three slots at ScaleHolder.scale 1.2; every
	 * other level loads roboto light into lightFont, roboto regular into primary and a black title
	 * font into secondary at scale 1.0, with the title offset at -14 against -6 for the body
	 * fonts.
	 */
	public final void loadFonts() {
		StringBuilder baseName = new StringBuilder();
		StringBuilder titlePath = new StringBuilder();
		StringBuilder path = new StringBuilder();
		StringBuilder titleName = new StringBuilder();
		int level = GameState.levelIndex;
		if(level != 8 && level != 9 && level != 7) {
			ScaleHolder.scale = 1.0F;
			// Level 2 takes the 70-size cyr title file and other levels the 63-size euro file, so
			// for level 2 the title path becomes fonts/roboto/roboto_black_70_white_cyr.txt.
			if(level == 2) {
				titleName.append("fonts/roboto/");
				titleName.append("roboto_black_70_white_cyr");
			} else {
				titleName.append("fonts/roboto/");
				titleName.append("roboto_black_63_white_euro");
			}

			titlePath.append(titleName).append(".txt");
			baseName.append("fonts/roboto/");
			baseName.append("roboto_light_35_white_combined");
			path.append(baseName).append(".txt");
			GameBootstrap.lightFont = BitmapFont.load(path.toString(), false);
			FloatPair offset = (new FloatPair()).copy();
			offset.y = -6.0F;
			GameBootstrap.lightFont.setOffset(offset);
			// Both builders are cleared with setLength(0) and reused, so the regular font path
			// does not keep the light font's name.
			baseName.setLength(0);
			baseName.append("fonts/roboto/");
			baseName.append("roboto_regular_35_white_combined");
			path.setLength(0);
			path.append(baseName).append(".txt");
			SharedFonts.primary = BitmapFont.load(path.toString(), false);
			offset = (new FloatPair()).copy();
			offset.y = -6.0F;
			SharedFonts.primary.setOffset(offset);
			SharedFonts.secondary = BitmapFont.load(titlePath.toString(), false);
			offset = (new FloatPair()).copy();
			offset.y = -14.0F;
			SharedFonts.secondary.setOffset(offset);
		} else {
			// Each of 7, 8 and 9 appends its own noto file; the chain has no other branch because
			// this block runs only for those three levels.
			ScaleHolder.scale = 1.2F;
			if(level == 7) {
				path.append("fonts/noto/");
				path.append("noto_medium_white_46_zh");
			} else if(level == 8) {
				path.append("fonts/noto/");
				path.append("noto_medium_white_46_ja");
			} else if(level == 9) {
				path.append("fonts/noto/");
				path.append("noto_medium_white_42_ko");
			}

			StringBuilder fontPath = new StringBuilder();
			fontPath.append(path).append(".txt");
			SharedFonts.primary = BitmapFont.load(fontPath.toString(), false);
			FloatPair offset = (new FloatPair()).copy();
			offset.y = -6.0F;
			SharedFonts.primary.setOffset(offset);
			// lightFont and secondary become the same object as primary, so its -6 offset applies
			// to all three.
			GameBootstrap.lightFont = SharedFonts.primary;
			SharedFonts.secondary = GameBootstrap.lightFont;
		}

	}

	public final void loadSounds() {
		// The random seed is set here, at the start of startApp's sound step, so it is in place
		// before any scene is built.
		RandomState.seed = SeedSource.create();
		SoundManager sounds = GameState.soundPlayer;
		StringBuilder path = new StringBuilder();
		path.append("sounds/click2");
		path.append(".ogg");
		// Each sound goes into the slot given as the first argument, with the same number passed
		// third and volume 1.0: slot 0 is click2, 1 chime, 2 rustle.
		sounds.loadSound(0, path.toString(), 0, 1.0F);
		sounds = GameState.soundPlayer;
		path = new StringBuilder();
		path.append("sounds/chime");
		path.append(".ogg");
		sounds.loadSound(1, path.toString(), 1, 1.0F);
		sounds = GameState.soundPlayer;
		path = new StringBuilder();
		path.append("sounds/rustle");
		path.append(".ogg");
		sounds.loadSound(2, path.toString(), 2, 1.0F);
	}
}
