package com.valritor.mega2;

class MainScreen extends Screen implements ChangeListener, ProductListener, Handler {
    Sprite background;
    ToggleButton header;
    TextLine titleText;
    TextBlock subtitleText;
    ConfirmDialog popup;
    SoundToggle menuButton;
    Actor footerPanel;
    Sprite globeIcon;
    Label languageLabel;
    NightModeToggle soundButton;
    PromoPanel promoPanel;
    boolean hasProgress;
    NamedPanel topBanner;
    NamedPanel lowerBanner;

    public MainScreen() {
        this.background = null;
        this.header = null;
        this.titleText = null;
        this.subtitleText = null;
        this.popup = null;
        this.menuButton = null;
        this.footerPanel = null;
        this.globeIcon = null;
        this.languageLabel = null;
        this.soundButton = null;
        this.promoPanel = null;
        this.hasProgress = false;
        this.topBanner = null;
        this.lowerBanner = null;
    }

    /**
     * Reuses the given panel with new text, or builds one at that child index, starting disabled;
     * either way it is made visible.
     */
    public final NamedPanel getOrCreateBanner(NamedPanel panel, String s, String s2, int index) {
        NamedPanel panel2 = null;
        if (panel != null) {
            panel.setNames(s, s2);
            panel2 = panel;
        } else {
            (panel2 = new NamedPanel().setupPanel(0.4f * this.getUnitSize(), 0.3f * this.getUnitSize(), s, s2, this, 0.035f)).setPosition(this.getWidth() * 0.5f, this.getBaseY() + this.getUnitSize() * 0.5f);
            panel2.setEnabled(false);
            super.addChildAt(panel2, index);
        }
        panel2.setVisible(true);
        return panel2;
    }

    public final void refreshButtons() {
        if (GameTables.muted) {
            this.background.setTintArray(BaseConfig.mutedTint);
        } else {
            this.background.clearTint();
        }
        this.titleText.refresh();
        this.menuButton.applyStyle();
        this.soundButton.applyColor();
        if (this.promoPanel != null) {
            this.promoPanel.refresh();
        }
    }

    @Override
    public final void handle(SceneAction s, Actor o) {
        // Input is passed on only while the promo panel is active; promoPanel is assumed non-null
        // here.
        if (this.promoPanel.isActive()) {
            super.addInput(s);
        }
    }

    @Override
    public final void onChange(PopupDialog popupDialog, int state) {
        if (popupDialog == this.popup) {
            // State 0 confirms the reset: the profile is cleared and the reset link is hidden from
            // then on.
            if (state == 0) {
                SaveData.createProfile();
                this.hasProgress = false;
            }
            this.popup.setVisible(false);
            this.setControlsVisible(true);
        }
    }

    @Override
    public final void onProductEvent(int productIndex, Record record, int eventCode, String eventData) {
        // Chooses the title by product index: 0 is success, 2 and 3 failure, anything else the
        // error title with message 4; the banner is shared and its text replaced.
        NamedPanel banner;
        if (productIndex == 0) {
            banner = this.getOrCreateBanner(this.lowerBanner, WordLists.productSuccessTitles[GameState.levelIndex], WordLists.productMessages[GameState.levelIndex][productIndex], 11);
        } else if (productIndex == 3) {
            banner = this.getOrCreateBanner(this.lowerBanner, WordLists.productFailureTitles[GameState.levelIndex], WordLists.productMessages[GameState.levelIndex][productIndex], 11);
        } else if (productIndex == 2) {
            banner = this.getOrCreateBanner(this.lowerBanner, WordLists.productFailureTitles[GameState.levelIndex], WordLists.productMessages[GameState.levelIndex][productIndex], 11);
        } else {
            banner = this.getOrCreateBanner(this.lowerBanner, WordLists.productErrorTitles[GameState.levelIndex], WordLists.productMessages[GameState.levelIndex][4], 11);
        }
        this.lowerBanner = banner;
    }

    @Override
    public final boolean handleTouch() {
        if (super.handleTouch()) {
            return true;
        }
        // The normal path runs when key 27 is up, input 6 is idle and no overlay is open;
        // otherwise the else branch handles back.
        if (Input.keyState(27) == 0 && Input.stateOf(6, 0) == 0 && !GameState.overlay.isOpen(true)) {
            if (Input.touchCount(0) != 0) {
                // Open dialogs take touches first, in the order popup, top banner, lower banner,
                // so nothing under them gets the tap.
                if (this.popup != null && this.popup.isEnabled()) {
                    return this.popup.handleTouch();
                }
                if (this.topBanner != null && this.topBanner.isEnabled()) {
                    return this.topBanner.handleTouch();
                }
                if (this.lowerBanner != null && this.lowerBanner.isEnabled()) {
                    return this.lowerBanner.handleTouch();
                }
                Screen sc;
                if (this.titleText.isEnabled() && this.titleText.containsPoint(Input.touchX(0), Input.touchY(0))) {
                    GameState.renderer.sendEvent(0, -1, 1.0f);
                    sc = new PlayScreen().init();
                } else {
                    // The reset link only shows the confirm popup and does not return, so the
                    // touch still goes on to the checks below.
                    if (this.subtitleText != null && this.subtitleText.isEnabled() && this.subtitleText.containsPoint(Input.touchX(0), Input.touchY(0))) {
                        GameState.renderer.sendEvent(0, -1, 1.0f);
                        if (this.popup != null) {
                            this.popup.setVisible(true);
                        }
                    }
                    if (this.promoPanel != null && this.promoPanel.handleTouch()) {
                        return true;
                    }
                    if (this.menuButton.handleTouch()) {
                        return true;
                    }
                    if (this.soundButton.handleTouch()) {
                        return true;
                    }
                    // A touch outside every control returns false; only a hit on the footer opens
                    // the language screen.
                    if (!this.footerPanel.containsPoint(Input.touchX(0), Input.touchY(0))) {
                        return false;
                    }
                    GameState.renderer.sendEvent(0, -1, 1.0f);
                    sc = new LanguageScreen().buildLanguageList();
                }
                GameState.setScene(sc, true, true);
                return true;
            }
            return false;
        }
        // Back request or open overlay: close the topmost dialog first
        if (this.popup != null && this.popup.isEnabled()) {
            return this.popup.handleTouch();
        }
        if (this.topBanner != null && this.topBanner.isEnabled()) {
            return this.topBanner.handleTouch();
        }
        if (this.lowerBanner != null && this.lowerBanner.isEnabled()) {
            return this.lowerBanner.handleTouch();
        }
        if (GameState.overlay.isOpen(false)) {
            GameState.overlay.close();
        }
        return true;
    }

    @Override
    public final void onProducts(int n, Record[] array) {
    }

    @Override
    public final void onToggle(boolean bChecked) {
        this.header.setChecked(bChecked);
    }

    @Override
    public final boolean onCancel() {
        // Shows the bonus banner only when the bonus can be claimed and no top banner is already
        // showing.
        if (BonusData.claimBonus(1) && (this.topBanner == null || !this.topBanner.isEnabled())) {
            final String text = TextTables.itemNames[GameState.levelIndex] + ":\n" + BonusData.stepReward + " " + WordLists.bonusUnitTexts[GameState.levelIndex] + "\n" + WordLists.bonusInfoTexts[GameState.levelIndex];
            this.topBanner = this.getOrCreateBanner(this.topBanner, WordLists.bonusTitles[GameState.levelIndex], text, 12);
        }
        return super.onCancel();
    }

    public final MainScreen init() {
        super.initScreen();
        (this.background = new Sprite().initTexture(GameState.audio.loadImage("nuts_square_white_16.png", "", 1, TextureOptions.defaults))).resize(this.getWidth(), this.getHeight(), true, true);
        this.background.setPivot(0.0f, 0.0f);
        super.addChild(this.background);
        (this.header = new ToggleButton().initToggle(true)).resize(this.getWidth(), this.getHeight(), true, true);
        this.header.setPosition(this.getWidth() * 0.5f, this.getHeight() * 0.5f);
        // Child index 10 puts the header below the popup at 11 and the banners at 11 and 12.
        super.addChildAt(this.header, 10);
        this.header.setEnabled(false);
        this.titleText = new TextLine().setText(WordLists.titleTexts[GameState.levelIndex].toLowerCase(), false);
        // Smaller for longer titles: 0.15 of the unit size minus 0.02 per extra letter, floor 0.1,
        // and never wider than 80% of the screen; a 4-letter title gets 0.09, which the floor
        // raises to 0.1.
        final float min = MathUtil.min(MathUtil.max(0.15f - (WordLists.titleTexts[GameState.levelIndex].length() - 1) * 0.02f, 0.1f) * this.getUnitSize() / this.titleText.getHeight(), this.getWidth() * 0.8f / this.titleText.getWidth());
        this.titleText.setScale(min, true, true);
        super.addChild(this.titleText);
        this.subtitleText = new TextBlock().init(100.0f, 25.0f, WordLists.resetTexts[GameState.levelIndex], GameBootstrap.eventListener, Util.gradientColors, GameTables.levelTimes, Util.gradientColors, 0.2f, 0.8f);
        final float min2 = MathUtil.min(0.055f * this.getUnitSize() / this.subtitleText.getHeight(), this.getWidth() * 0.8f / this.subtitleText.getWidth());
        this.subtitleText.setScale(min2, true, true);
        this.subtitleText.setPosition(this.getWidth() * 0.5f, this.getBaseY() + this.getUnitSize() * 0.45f);
        super.addChild(this.subtitleText);
        (this.popup = new ConfirmDialog().init(this.getUnitSize() * 0.35f, this.getUnitSize() * 0.35f, WordLists.resetTexts[GameState.levelIndex] + "?", this)).setPosition(this.getCenterX(), this.getBaseY() + this.getUnitSize() * 0.45f);
        this.popup.setEnabled(false);
        super.addChildAt(this.popup, 11);
        (this.menuButton = new SoundToggle().setup()).setPivot(0.0f, 0.5f);
        this.menuButton.setScale(this.getUnitSize() * 0.065f / this.menuButton.getHeight(), true, true);
        super.addChild(this.menuButton);
        this.footerPanel = new Actor().reset();
        (this.globeIcon = new Sprite().initTexture(Assets.loadTexture("images/globe.png", 1, TextureOptions.defaults))).setScale(this.menuButton.getHeight() / this.globeIcon.getHeight(), true, true);
        this.globeIcon.setPivot(1.0f, 0.0f);
        (this.languageLabel = new Label().configure(WordLists.languageTexts[GameState.levelIndex].toLowerCase(), Fonts.regular, 1.0f, 1, false, false, 0.0f, 0.0f, "")).setColorArray(GameTables.levelGoals);
        this.languageLabel.setScale(this.globeIcon.getHeight() * 0.6f / this.languageLabel.getHeight(), true, true);
        this.languageLabel.setPivot(0.0f, 0.5f);
        // Footer width is the label plus 1.1 globe widths, which leaves a gap between them.
        this.footerPanel.resize(this.languageLabel.getWidth() + this.globeIcon.getWidth() * 1.1f, this.globeIcon.getHeight(), true, true);
        this.globeIcon.setPosition(this.footerPanel.getWidth(), 0.0f);
        this.globeIcon.setTintArray(GameTables.rewardSizes);
        this.globeIcon.setRotation(0.8f, true);
        this.footerPanel.addChild(this.globeIcon);
        this.languageLabel.setPosition(0.0f, this.footerPanel.getHeight() * 0.5f);
        this.footerPanel.addChild(this.languageLabel);
        this.footerPanel.setPivot(1.0f, 1.0f);
        this.footerPanel.setPosition(this.getWidth() * 0.98f, this.getScreenHeight() - this.getWidth() * 0.02f);
        super.addChild(this.footerPanel);
        // Placed after the footer is sized so it lines up with the footer's centre.
        this.menuButton.setPosition(this.getWidth() * 0.02f, this.footerPanel.getCenterY());
        (this.soundButton = new NightModeToggle().init()).setPivot(0.0f, 0.5f);
        this.soundButton.setScale(this.getUnitSize() * 0.06f / this.soundButton.getHeight(), true, true);
        this.soundButton.setPosition(this.menuButton.getRight() + this.getWidth() * 0.02f, this.footerPanel.getCenterY());
        super.addChild(this.soundButton);
        // The promo panel only exists when entry 1 has status 1, so promoPanel may be null
        // elsewhere.
        if (SaveData.levelStatus(1) == 1) {
            (this.promoPanel = new PromoPanel().init(this.getUnitSize() * 0.45f, this.getUnitSize() * 0.2f)).setPosition(this.getWidth() * 0.5f, this.getBaseY() + this.getUnitSize() * 0.65f);
            super.addChild(this.promoPanel);
            if (!this.promoPanel.isActive()) {
                super.addAction(new DurationAction().init(500, 1, this, true));
            }
        }
        this.hasProgress = SaveData.allLevelsCleared();
        this.setControlsVisible(true);
        this.refreshButtons();
        return this;
    }

    public final void setControlsVisible(boolean enabled) {
        this.footerPanel.setEnabled(enabled);
        this.menuButton.setEnabled(enabled);
        this.titleText.setEnabled(enabled);
        this.soundButton.setEnabled(enabled);
        // The reset link is only enabled when there is progress, whatever the enabled value.
        this.subtitleText.setEnabled(enabled ? this.hasProgress : false);
        // The title moves up a little when the reset link is shown below it.
        this.titleText.setPosition(this.getWidth() * 0.5f, this.getBaseY() + this.getUnitSize() * (this.hasProgress ? 0.3f : 0.35f));
    }
}
