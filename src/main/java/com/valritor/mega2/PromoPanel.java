/*
 * Shows one promoted app from GameBootstrap.adConfig: a square frame with an arrow on the left, a
 * title and one line of text to its right, and an install button along the bottom. init builds the
 * layout hidden; loadAd picks an ad, fits its texts, requests its icon and grows the panel in;
 * onLoaded lays the icon over the frame when it matches the latest request; isDone opens the store
 * page on an install press and moves to the next ad. applyTheme recolours for night mode.
 */
package com.valritor.mega2;

class PromoPanel extends SceneNode implements LoadCallback, Completable {

	FrameSprite panel;
	TextBox adText;
	TextBox adTitle;
	TexturedSprite adIcon;

	/**
	 * textX is the left edge shared by title and text, and wrapWidth is the width left for them to
	 * the right of the frame.
	 */
	float textX;
	float wrapWidth;
	/**
	 * Icon URL of the latest request; onLoaded compares incoming keys against it.
	 */
	String expectedKey;

	LabeledPanel installButton;

	protected PromoPanel() {
		super();
		this.panel = null;
		this.textX = 0.0F;
		this.wrapWidth = 0.0F;
		this.adTitle = null;
		this.adText = null;
		this.installButton = null;
		this.adIcon = null;
		this.expectedKey = "";
	}

	@Override
	public final void onLoaded(SpriteSheet texture, String key, PendingTask source) {
		// Only the icon most recently requested by loadAd is shown. Results for other keys
		// and failed loads (null texture) are ignored.
		if(key.compareTo(this.expectedKey) != 0) {
			return;
		}

		if(texture == null) {
			return;
		}

		// An earlier icon is removed first so only one sits on the frame.
		if(this.adIcon != null) {
			this.removeChild(this.adIcon);
		}

		this.adIcon = (new TexturedSprite()).initTexture(texture);
		// The icon is fitted to the frame and centred on it, then the frame is disabled; loadAd
		// enables it again for the next ad.
		this.adIcon.resize(this.panel.getWidth(), this.panel.getHeight(), true, true);
		this.adIcon.setPosition(this.panel.getCenterX(), this.panel.getCenterY());
		this.addChild(this.adIcon);
		this.panel.setEnabled(false);
	}

	@Override
	public final boolean isDone() {
		boolean enabled = this.isEnabled();
		boolean handled = false;
		// A press on the bottom button is always consumed. Only with a non-empty app id does it
		// suppress ads, open the store link and load the next entry.
		if(enabled && Flags.touchHit(0) != 0 && this.installButton.containsPoint(Flags.touchX(0), Flags.touchY(0))) {
			int length = GameBootstrap.adConfig.getAppId().length();
			handled = true;
			if(length > 0) {
				GameBootstrap.adConfig.suppressAdLong();
				// Opens storeUrls[1] followed by the app id, then calls loadAd, which either fills
				// the panel with the next selected ad or hides it when selectAd finds none.
				Ranges.openUrl(GameBootstrap.storeUrls[1] + GameBootstrap.adConfig.getAppId());
				this.loadAd();
			}
		}

		return handled;
	}

	public final PromoPanel init(float width, float height) {
		super.reset();
		this.resize(width, height, true, true);
		// For height 200 the frame is 100 × 100, with its right edge at x 110 and top at 0, so
		// textX is 121 and wrapWidth is width - 121.
		float panelSize = height * 0.5F;
		FrameSprite frame = (new FrameSprite()).initFrame(panelSize, panelSize, height * 0.11F, Colors.silver, false);
		this.panel = frame;
		this.panel.setPivot(1.0F, 0.0F);
		float panelX = height * 0.55F;
		this.panel.setPosition(panelX, 0.0F);
		this.addChild(this.panel);
		TexturedSprite arrow = (new TexturedSprite()).initTexture(GameState.imageLoader.load("images/arrow_left.png", "", 1, SpriteSheet.counter));
		// The arrow is scaled to 45% of the frame height, mirrored, and placed at 55% of the frame
		// width and half its height.
		arrow.setScale(this.panel.getHeight() * 0.45F / arrow.getHeight(), true, true);
		arrow.flipH = true;
		arrow.setPosition(this.panel.getWidth() * 0.55F, this.panel.getHeight() * 0.5F);
		this.panel.addChild(arrow);
		this.textX = panelX * 1.1F;
		this.wrapWidth = width - this.textX;
		TextBox label = (new TextBox()).configure("", SharedFonts.secondary, 1.0F, 1, false, false, 0.0F, 0.0F, "");
		this.adTitle = label;
		// The title scale is the smaller of the one giving 16% of the panel height and the one
		// fitting wrapWidth; with height 200 the height target is 32.
		float heightScale = 0.16F * height / label.getHeight();
		float widthScale = this.wrapWidth / this.adTitle.getWidth();
		this.adTitle.setScale(Numbers.min(heightScale, widthScale), true, true);
		this.adTitle.setPivot(0.0F, 0.0F);
		this.adTitle.setPosition(this.textX, 0.02F * height);
		this.addChild(this.adTitle);
		label = (new TextBox()).configure("", GameBootstrap.lightFont, this.adTitle.getHeight() * 0.8F / GameBootstrap.lightFont.getLineHeight(), 1, false, false, this.wrapWidth, 0.0F, "");
		this.adText = label;
		// Shrinks by 5% per pass until the text fits between the title's bottom and 1.1 times the
		// frame's bottom; it relies on height falling as scale falls.
		while(this.adText.getHeight() > this.panel.getBottom() * 1.1F - this.adTitle.getBottom()) {
			label = this.adText;
			float scale = label.getScale();
			label.setScaleUniform(scale * 0.95F);
		}

		this.adText.setPivot(0.0F, 0.0F);
		this.adText.setPosition(this.textX, this.adTitle.getBottom());
		this.addChild(this.adText);
		// The install button is 5.5% of the view height tall and four times as wide, pinned by its
		// bottom centre to the panel's bottom edge.
		float buttonHeight = GameHub.getViewHeight() * 0.055F;
		LabeledPanel button = (new LabeledPanel()).configure(buttonHeight / 0.25F, buttonHeight, Texts.installLabels[GameState.levelIndex], GameBootstrap.lightFont, Util.emptyInts, GameTables.paletteRed, Util.emptyInts, 0.2F, 0.8F);
		this.installButton = button;
		this.installButton.setPivot(0.5F, 1.0F);
		this.installButton.setPosition(width * 0.5F, height);
		this.addChild(this.installButton);
		this.applyTheme();
		// Hidden until loadAd finds an ad.
		this.setEnabled(false);
		return this;
	}

	/**
	 * Returns false and hides the panel when no ad is selected. Otherwise it fills the texts,
	 * requests the icon and grows the panel in from 10% scale.
	 */
	public final boolean loadAd() {
		if(GameBootstrap.adConfig.selectAd()) {
			this.panel.setEnabled(true);
			this.adTitle.setText(GameBootstrap.adConfig.getTitle(), "");
			TextBox title = this.adTitle;
			// The title is refitted to the new title text with the same 16% height and wrapWidth
			// rule as init.
			float heightScale = this.getHeight() * 0.16F / this.adTitle.getHeight();
			float widthScale = this.wrapWidth / this.adTitle.getWidth();
			title.setScale(Numbers.min(heightScale, widthScale), true, true);
			// Only the first line of the ad text is kept, trimmed.
			String text = Util.split(GameBootstrap.adConfig.getText(), "\n")[0].trim();
			this.adText.setText(text, "");
			TextBox label = this.adText;
			// The fit restarts from the title-based scale for every ad, so a smaller scale from an
			// earlier ad does not carry over; each failed check lowers it 5%, from s to 0.95s to
			// 0.9025s.
			float scale = this.adTitle.getHeight() * 0.8F / GameBootstrap.lightFont.getLineHeight();

			// shrink the ad text until it fits beside the panel
			while(true) {
				label.setScaleUniform(scale);
				if(!(this.adText.getHeight() > this.panel.getBottom() * 1.1F - this.adTitle.getBottom())) {
					if(this.adIcon != null) {
						this.removeChild(this.adIcon);
					}

					// With an empty icon URL no request is made and the frame stays visible
					// without an icon.
					String iconUrl = GameBootstrap.adConfig.getIconUrl();
					if(iconUrl.length() > 0) {
						// expectedKey is set before the request, so a late result for an earlier
						// URL is ignored by onLoaded.
						this.expectedKey = iconUrl;
						DialogHelper.loadImageAsync(iconUrl, 1, SpriteSheet.counter, this);
					}

					this.setEnabled(true);
					this.setScale(0.1F, true, true);
					this.runAction((new Tween()).init(10.0F, 500, null, 23));
					return true;
				}

				label = this.adText;
				scale = label.getScale() * 0.95F;
			}
		} else {
			// When no ad is selected, the panel is hidden and any icon is dropped.
			this.setEnabled(false);
			if(this.adIcon != null) {
				this.removeChild(this.adIcon);
			}

			return false;
		}
	}

	/**
	 * GameTables.nightModeOn holds the saved nightMode setting (see GameStartup), and night colours
	 * apply when it is set.
	 */
	public final void applyTheme() {
		// Colours change only when this is called; init calls it once, so a later night mode
		// change needs another call.
		if(GameTables.nightModeOn) {
			this.panel.tintChildren(Colors.nightPanel);
			this.adTitle.setColorArray(Colors.nightText);
			this.adText.setColorArray(Colors.silver);
		} else {
			this.panel.tintChildren(Colors.silver);
			this.adTitle.setColorArray(Colors.textDark);
			this.adText.setColorArray(Colors.textDark);
		}
	}
}
