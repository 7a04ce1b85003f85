package com.valritor.mega2;

/**
 * Builds and drives the title screen: a full-size background, a dim overlay, the play title, a
 * reset button with a confirm dialog, sound and night-mode toggles, a language footer and, when
 * SaveData.levelStatus(1) is 1, a promo panel. init must run first, since the handlers use the
 * nodes it creates. isDone routes each touch or back request, letting an enabled popup, top banner
 * or lower banner take it first, and switches to GameScreen or LanguageScreen. Purchase results
 * and a claimed state-1 bonus appear as NamedPanel banners, and the popup reports its result
 * through onChange.
 */
class MainScreen extends Screen implements ChangeListener, ProductListener, Handler {
    TexturedSprite background;
    DimOverlay dimOverlay;
    TextLine titleText;
    LabeledPanel resetButton;
    ConfirmDialog popup;
    SoundToggle soundToggle;
    SceneNode footerPanel;
    TexturedSprite globeIcon;
    TextBox languageLabel;
    NightModeToggle nightModeToggle;
    /**
     * Null unless levelStatus(1) was 1 when init ran.
     */
    PromoPanel promoPanel;
    /**
     * Set from SaveData.allLevelsCleared at init and cleared by a confirmed reset; it enables the
     * reset button and picks the title height.
     */
    boolean hasProgress;
    /**
     * Banner for the resume bonus, kept at child index 12.
     */
    NamedPanel topBanner;
    /**
     * Banner for purchase results, kept at child index 11.
     */
    NamedPanel lowerBanner;

    public MainScreen() {
        this.background = null;
        this.dimOverlay = null;
        this.titleText = null;
        this.resetButton = null;
        this.popup = null;
        this.soundToggle = null;
        this.footerPanel = null;
        this.globeIcon = null;
        this.languageLabel = null;
        this.nightModeToggle = null;
        this.promoPanel = null;
        this.hasProgress = false;
        this.topBanner = null;
        this.lowerBanner = null;
    }

    public final NamedPanel getOrCreateBanner(NamedPanel panel, String s, String s2, int index) {
        NamedPanel panel2 = null;
        // An existing banner is reused by renaming it; only a new one is built, centred in the
        // body, disabled and inserted at index. Either way it ends visible, and callers store the
        // result back into the field they passed.
        if (panel != null) {
            panel.setNames(s, s2);
            panel2 = panel;
        } else {
            (panel2 = new NamedPanel().setupPanel(0.4f * this.getBodyHeight(), 0.3f * this.getBodyHeight(), s, s2, this, 0.035f)).setPosition(this.getWidth() * 0.5f, this.getOriginY() + this.getBodyHeight() * 0.5f);
            panel2.setEnabled(false);
            super.addChildAt(panel2, index);
        }
        panel2.setVisible(true);
        return panel2;
    }

    public final void refreshButtons() {
        // Reapplies the theme to each styled child; promoPanel is skipped when absent.
        if (GameTables.nightModeOn) {
            this.background.setTintArray(Colors.tint);
        } else {
            this.background.clearTint();
        }
        this.titleText.refresh();
        this.soundToggle.applyStyle();
        this.nightModeToggle.applyColor();
        if (this.promoPanel != null) {
            this.promoPanel.applyTheme();
        }
    }

    @Override
    public final void handle(SceneAction s, SceneNode o) {
        // Retries loadAd on each timer tick and removes the timer once an ad is shown; promoPanel is
        // assumed non-null here.
        if (this.promoPanel.loadAd()) {
            super.removeAction(s);
        }
    }

    @Override
    public final void onChange(PopupDialog popupDialog, int state) {
        if (popupDialog == this.popup) {
            // State 0 means confirm: the current level's profile is replaced by an empty one and
            // saved, and hasProgress is cleared so the reset button stays disabled.
            if (state == 0) {
                SaveData.createProfile();
                this.hasProgress = false;
            }
            // Any result hides the dialog and re-enables controls, which also moves the title to
            // the no-progress height after a confirmed reset.
            this.popup.setVisible(false);
            this.setControlsVisible(true);
        }
    }

    @Override
    public final void onProductEvent(int productIndex, Record record, int eventCode, String eventData) {
        NamedPanel banner;
        // Product 0 gets the success title, products 2 and 3 the failure title with their own
        // messages, and any other index the error title with message 4; all share the lower banner
        // at index 11.
        if (productIndex == 0) {
            banner = this.getOrCreateBanner(this.lowerBanner, Texts.purchaseOkTitles[GameState.levelIndex], Texts.purchaseMessages[GameState.levelIndex][productIndex], 11);
        } else if (productIndex == 3) {
            banner = this.getOrCreateBanner(this.lowerBanner, Texts.purchaseFailTitles[GameState.levelIndex], Texts.purchaseMessages[GameState.levelIndex][productIndex], 11);
        } else if (productIndex == 2) {
            banner = this.getOrCreateBanner(this.lowerBanner, Texts.purchaseFailTitles[GameState.levelIndex], Texts.purchaseMessages[GameState.levelIndex][productIndex], 11);
        } else {
            banner = this.getOrCreateBanner(this.lowerBanner, Texts.purchaseErrorTitles[GameState.levelIndex], Texts.purchaseMessages[GameState.levelIndex][4], 11);
        }
        this.lowerBanner = banner;
    }

    @Override
    public final boolean isDone() {
        if (super.isDone()) {
            return true;
        }
        // The normal path runs when key 27 is up, input 6 is idle and no back request is pending;
        // otherwise the else branch handles back.
        if (Flags.getCount(27) == 0 && Flags.getButtonCount(6, 0) == 0 && !GameState.screen.wasBackPressed(true)) {
            // Touches are handled only when touchHit(0) is non-zero; an enabled dialog or banner
            // takes the touch before anything on the screen.
            if (Flags.touchHit(0) != 0) {
                if (this.popup != null && this.popup.isEnabled()) {
                    return this.popup.isDone();
                }
                if (this.topBanner != null && this.topBanner.isEnabled()) {
                    return this.topBanner.isDone();
                }
                if (this.lowerBanner != null && this.lowerBanner.isEnabled()) {
                    return this.lowerBanner.isDone();
                }
                Screen sc;
                if (this.titleText.isEnabled() && this.titleText.containsPoint(Flags.touchX(0), Flags.touchY(0))) {
                    GameState.soundPlayer.play(0, -1, 1.0f);
                    sc = new GameScreen().buildLayout();
                } else {
                    // A reset tap only opens the popup, then falls through to the other checks, so
                    // the method may still return false for it.
                    if (this.resetButton != null && this.resetButton.isEnabled() && this.resetButton.containsPoint(Flags.touchX(0), Flags.touchY(0))) {
                        GameState.soundPlayer.play(0, -1, 1.0f);
                        if (this.popup != null) {
                            this.popup.setVisible(true);
                        }
                    }
                    if (this.promoPanel != null && this.promoPanel.isDone()) {
                        return true;
                    }
                    if (this.soundToggle.isDone()) {
                        return true;
                    }
                    if (this.nightModeToggle.isDone()) {
                        return true;
                    }
                    // A touch that hits none of the controls returns false.
                    if (!this.footerPanel.containsPoint(Flags.touchX(0), Flags.touchY(0))) {
                        return false;
                    }
                    GameState.soundPlayer.play(0, -1, 1.0f);
                    sc = new LanguageScreen().buildLanguageList();
                }
                // Both branches end here: sc is a GameScreen for the title and a LanguageScreen
                // for the footer.
                GameState.setScene(sc, true, true);
                return true;
            }
            return false;
        }
        // Back request or open overlay: close the topmost dialog first
        if (this.popup != null && this.popup.isEnabled()) {
            return this.popup.isDone();
        }
        if (this.topBanner != null && this.topBanner.isEnabled()) {
            return this.topBanner.isDone();
        }
        if (this.lowerBanner != null && this.lowerBanner.isEnabled()) {
            return this.lowerBanner.isDone();
        }
        // This branch is reached for key 27 or input 6 too; the app exits only when
        // wasBackPressed(false) reports a back request, and true is returned either way.
        if (GameState.screen.wasBackPressed(false)) {
            GameState.screen.exitApp();
        }
        return true;
    }

    @Override
    public final void onProducts(int n, Record[] array) {
    }

    @Override
    public final void onToggle(boolean bChecked) {
        this.dimOverlay.setShown(bChecked);
    }

    @Override
    public final boolean onAppResume() {
        // claimBonus runs first, so the reward is granted even when an enabled top banner blocks
        // the new message. The message has three lines: the title with a colon, then stepReward
        // and the coin label, then the note.
        if (BonusData.claimBonus(1) && (this.topBanner == null || !this.topBanner.isEnabled())) {
            final String text = TextTables.bonusNoticeTitles[GameState.levelIndex] + ":\n" + BonusData.stepReward + " " + Texts.coinLabels[GameState.levelIndex] + "\n" + Texts.bonusNotes[GameState.levelIndex];
            this.topBanner = this.getOrCreateBanner(this.topBanner, Texts.rewardTitles[GameState.levelIndex], text, 12);
        }
        return super.onAppResume();
    }

    public final MainScreen init() {
        super.initScreen();
        (this.background = new TexturedSprite().initTexture(GameState.imageLoader.load("nuts_square_white_16.png", "", 1, SpriteSheet.counter))).resize(this.getWidth(), this.getHeight(), true, true);
        this.background.setPivot(0.0f, 0.0f);
        super.addChild(this.background);
        (this.dimOverlay = new DimOverlay().initOverlay(true)).resize(this.getWidth(), this.getHeight(), true, true);
        this.dimOverlay.setPosition(this.getWidth() * 0.5f, this.getHeight() * 0.5f);
        // Child index 10 puts the overlay below the popup at 11 and the banners at 11 and 12.
        super.addChildAt(this.dimOverlay, 10);
        this.dimOverlay.setEnabled(false);
        this.titleText = new TextLine().setText(Texts.playLabels[GameState.levelIndex].toLowerCase(), false);
        // The target height falls by 2% of the body per extra character from 15%, with a floor of
        // 10%. For example, a 4-letter label gives 0.15 - 0.06 = 0.09, raised to 0.10. The result
        // is also capped so the title spans at most 80% of the width.
        final float min = Numbers.min(Numbers.max(0.15f - (Texts.playLabels[GameState.levelIndex].length() - 1) * 0.02f, 0.1f) * this.getBodyHeight() / this.titleText.getHeight(), this.getWidth() * 0.8f / this.titleText.getWidth());
        this.titleText.setScale(min, true, true);
        super.addChild(this.titleText);
        this.resetButton = new LabeledPanel().configure(100.0f, 25.0f, Texts.resetLabels[GameState.levelIndex], GameBootstrap.lightFont, Util.emptyInts, GameTables.paletteRed, Util.emptyInts, 0.2f, 0.8f);
        // The reset button targets 5.5% of the body height, capped at 80% of the screen width.
        final float min2 = Numbers.min(0.055f * this.getBodyHeight() / this.resetButton.getHeight(), this.getWidth() * 0.8f / this.resetButton.getWidth());
        this.resetButton.setScale(min2, true, true);
        this.resetButton.setPosition(this.getWidth() * 0.5f, this.getOriginY() + this.getBodyHeight() * 0.45f);
        super.addChild(this.resetButton);
        (this.popup = new ConfirmDialog().setupLayout(this.getBodyHeight() * 0.35f, this.getBodyHeight() * 0.35f, Texts.resetLabels[GameState.levelIndex] + "?", this)).setPosition(this.getCenterX(), this.getOriginY() + this.getBodyHeight() * 0.45f);
        this.popup.setEnabled(false);
        // The popup stays disabled until a reset tap shows it.
        super.addChildAt(this.popup, 11);
        (this.soundToggle = new SoundToggle().setup()).setPivot(0.0f, 0.5f);
        this.soundToggle.setScale(this.getBodyHeight() * 0.065f / this.soundToggle.getHeight(), true, true);
        super.addChild(this.soundToggle);
        this.footerPanel = new SceneNode().reset();
        (this.globeIcon = new TexturedSprite().initTexture(Assets.loadImage("images/globe.png", 1, SpriteSheet.counter))).setScale(this.soundToggle.getHeight() / this.globeIcon.getHeight(), true, true);
        this.globeIcon.setPivot(1.0f, 0.0f);
        (this.languageLabel = new TextBox().configure(Texts.languageLabels[GameState.levelIndex].toLowerCase(), SharedFonts.primary, 1.0f, 1, false, false, 0.0f, 0.0f, "")).setColorArray(GameTables.paletteYellow);
        this.languageLabel.setScale(this.globeIcon.getHeight() * 0.6f / this.languageLabel.getHeight(), true, true);
        this.languageLabel.setPivot(0.0f, 0.5f);
        // The footer is as wide as the label plus 1.1 globe widths, so the globe, anchored at the
        // footer's right edge, leaves a gap before the label.
        this.footerPanel.resize(this.languageLabel.getWidth() + this.globeIcon.getWidth() * 1.1f, this.globeIcon.getHeight(), true, true);
        this.globeIcon.setPosition(this.footerPanel.getWidth(), 0.0f);
        this.globeIcon.setTintArray(GameTables.paletteBlue);
        this.globeIcon.setOpacity(0.8f, true);
        this.footerPanel.addChild(this.globeIcon);
        this.languageLabel.setPosition(0.0f, this.footerPanel.getHeight() * 0.5f);
        this.footerPanel.addChild(this.languageLabel);
        this.footerPanel.setPivot(1.0f, 1.0f);
        // With pivot (1, 1) the footer is anchored by its corner at 98% of the width, with a
        // margin of 2% of the width from getMaxY.
        this.footerPanel.setPosition(this.getWidth() * 0.98f, this.getMaxY() - this.getWidth() * 0.02f);
        super.addChild(this.footerPanel);
        // Set after the footer exists so both toggles share its vertical centre; the night toggle
        // then follows 2% of the width to the right of the sound toggle.
        this.soundToggle.setPosition(this.getWidth() * 0.02f, this.footerPanel.getCenterY());
        (this.nightModeToggle = new NightModeToggle().init()).setPivot(0.0f, 0.5f);
        this.nightModeToggle.setScale(this.getBodyHeight() * 0.06f / this.nightModeToggle.getHeight(), true, true);
        this.nightModeToggle.setPosition(this.soundToggle.getRight() + this.getWidth() * 0.02f, this.footerPanel.getCenterY());
        super.addChild(this.nightModeToggle);
        if (SaveData.levelStatus(1) == 1) {
            (this.promoPanel = new PromoPanel().init(this.getBodyHeight() * 0.45f, this.getBodyHeight() * 0.2f)).setPosition(this.getWidth() * 0.5f, this.getOriginY() + this.getBodyHeight() * 0.65f);
            super.addChild(this.promoPanel);
            // If the ad does not load, a DurationAction is started with this screen as its
            // Handler, so handle retries loadAd.
            if (!this.promoPanel.loadAd()) {
                super.runAction(new DurationAction().init(500, 1, this, true));
            }
        }
        // hasProgress must be set before setControlsVisible, which uses it for the reset button
        // and the title position.
        this.hasProgress = SaveData.allLevelsCleared();
        this.setControlsVisible(true);
        this.refreshButtons();
        return this;
    }

    public final void setControlsVisible(boolean enabled) {
        this.footerPanel.setEnabled(enabled);
        this.soundToggle.setEnabled(enabled);
        this.titleText.setEnabled(enabled);
        this.nightModeToggle.setEnabled(enabled);
        // The reset button can only be enabled while hasProgress is true; the title sits at 30% of
        // the body height with it and 35% without.
        this.resetButton.setEnabled(enabled ? this.hasProgress : false);
        this.titleText.setPosition(this.getWidth() * 0.5f, this.getOriginY() + this.getBodyHeight() * (this.hasProgress ? 0.3f : 0.35f));
    }
}
