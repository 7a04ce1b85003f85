package com.valritor.mega2;

class GameStartup extends GameLoop {

	// protected constructor
	protected GameStartup() {
		super();
	}


	// inherited methods
	@Override
	public final int startApp() {
		super.startApp();
		GameBootstrap.initState = 1;
		// Sound slots 0-2 load before any scene. Slot 0 is the click LevelMenu plays.
		this.loadSounds();
		GameBootstrap.adConfig = (new AdManager()).setPath("com.valritor.mega2.1");
		GameBootstrap.adConfig.requestConfig();
		Purchases.instance = new NetworkAdManager();
		Purchases.instance.init("ca-app-pub-0000000000000000~0000000000", "ca-app-pub-0000000000000000/0000000000", new RewardHandler().init());
		GameBootstrap.pendingMessage = "ca-app-pub-0000000000000000/0000000001";
		// Night mode is applied before a scene is built, so screens that read GameTables.muted
		// during init see the saved value.
		GameTables.setMuted(GameState.saveData.getBoolean("nightMode", false));
		Screen scene;
		// A negative level index shows the language list instead. Fonts load only once the index
		// is known, since loadFonts picks them by it.
		if(GameState.levelIndex < 0) {
			scene = (new LanguageScreen()).buildLanguageList();
			GameState.setScene(scene, true, true);
		} else {
			this.loadFonts();
			scene = (new MainScreen()).init();
			GameState.setScene(scene, true, true);
		}

		Toaster.billingManager = (new BillingManager()).setListener(GameBootstrap.appInfo.getListener());
		// Purchases for both product groups are restored before the refresh.
		String[] productIds = GameBootstrap.appInfo.getProductIds(0);
		Toaster.billingManager.restore(productIds, 1);
		productIds = GameBootstrap.appInfo.getProductIds(1);
		Toaster.billingManager.restore(productIds, 1);
		Toaster.billingManager.refresh();
		// Pending events are cancelled here at launch and again on every start.
		if(GameBootstrap.eventManager != null) {
			GameBootstrap.eventManager.cancelAll2();
		}

		return 0;
	}

	@Override
	public final int onStart() {
		if(GameBootstrap.eventManager != null) {
			GameBootstrap.eventManager.cancelAll2();
		}

		return super.onStart();
	}


	// public methods
	public final GameStartup setup() {
		super.init();
		return this;
	}

	/**
	 * Levels 7, 8 and 9 use one Noto font for every role at scale 1.2. Other levels use Roboto:
	 * light for events, regular for primary, and black for titles, with the Cyrillic set for level
	 * 2.
	 */
	public final void loadFonts() {
		StringBuilder baseName = new StringBuilder();
		StringBuilder titlePath = new StringBuilder();
		StringBuilder path = new StringBuilder();
		StringBuilder titleName = new StringBuilder();
		int level = GameState.levelIndex;
		if(level != 8 && level != 9 && level != 7) {
			ScaleHolder.scale = 1.0F;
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
			GameBootstrap.eventListener = BitmapFont.load(path.toString(), false);
			// Each font gets its own FloatPair. Text fonts shift by -6 and the title font by -14.
			FloatPair offset = (new FloatPair()).copy();
			offset.y = -6.0F;
			GameBootstrap.eventListener.setOffset(offset);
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
			// All three font slots share this one font object.
			GameBootstrap.eventListener = SharedFonts.primary;
			SharedFonts.secondary = GameBootstrap.eventListener;
		}

	}

	public final void loadSounds() {
		RandomState.seed = SeedSource.create();
		SoundManager sounds = GameState.renderer;
		StringBuilder path = new StringBuilder();
		path.append("sounds/click2");
		path.append(".ogg");
		sounds.loadSound(0, path.toString(), 0, 1.0F);
		sounds = GameState.renderer;
		path = new StringBuilder();
		path.append("sounds/chime");
		path.append(".ogg");
		sounds.loadSound(1, path.toString(), 1, 1.0F);
		sounds = GameState.renderer;
		path = new StringBuilder();
		path.append("sounds/rustle");
		path.append(".ogg");
		sounds.loadSound(2, path.toString(), 2, 1.0F);
	}
}
