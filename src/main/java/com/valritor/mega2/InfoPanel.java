/*
 * Builds a fixed-size list row: a nine-patch background, a title and subtitle on the left, a
 * tinted icon with a count label beneath it on the right, and an optional badge tinted with
 * paletteRed near the title. layout creates every child and must run before updateCountText or
 * setClickable, both of which use the labels and icon it sets. updateCountText chooses between the
 * custom text, the ready label, the number and the locked label, and setClickable dims the
 * foreground to half opacity.
 */
package com.valritor.mega2;

class InfoPanel extends SceneNode {
    /**
     * Kept as passed to layout; nothing in this class reads it.
     */
    int slot;
    TextBox titleLabel;
    TextBox subtitleLabel;
    TexturedSprite iconImage;
    TextBox countLabel;
    TexturedSprite badgeImage;
    /**
     * Stored by setClickable; starts true.
     */
    boolean clickable;

    public InfoPanel() {
        this.slot = 0;
        this.titleLabel = null;
        this.subtitleLabel = null;
        this.iconImage = null;
        this.countLabel = null;
        this.badgeImage = null;
        this.clickable = true;
    }

    public final InfoPanel layout(int slot, float width, float height, int[] titleColor, String title, String subtitle, int count, int[] iconColor, boolean unlockAll, String customText, String badgeText) {
        super.reset();
        super.resize(width, height, true, true);
        this.slot = slot;
        final NinePatch background = new NinePatch().configure(
                GameState.imageLoader.load("images/square_rounded.png", "", 1, SpriteSheet.counter), GameTables.patchMargins, true);
        background.resize(width, height, true, true);
        background.setPosition(0.5f * width, 0.5f * height);
        super.addChild(background);
        background.setColorArray(Colors.lightGray);
        // Text scale factors by level: levels 1 and 2 keep 0.45 and 0.36, levels 7 and up multiply
        // 0.47 and 0.36 by ScaleHolder.scale, and every other level uses 0.47 and 0.36.
        float n = 0.45f;
        float n2 = 0.36f;
        if (GameState.levelIndex != 1 && GameState.levelIndex != 2) {
            if (GameState.levelIndex >= 7) {
                n = ScaleHolder.scale * 0.47f;
                n2 = 0.36f * ScaleHolder.scale;
            } else {
                n = 0.47f;
            }
        }
        (this.titleLabel = new TextBox().configure(title, SharedFonts.secondary, 1.0f, 1, false, false, 0.0f, 0.0f, "")).setColorArray(titleColor);
        // Dividing the target by the label's current height makes the title n of the panel height
        // whatever the font size, e.g. 45 units for height 100 at n 0.45.
        this.titleLabel.setScale(n * height / this.titleLabel.getHeight(), true, true);
        this.titleLabel.setPivot(0.0f, 1.0f);
        this.titleLabel.setPosition(0.04f * width, 0.62f * height);
        super.addChild(this.titleLabel);
        (this.subtitleLabel = new TextBox().configure(subtitle, SharedFonts.primary, 1.0f, 1, false, false, 0.0f, 0.0f, "")).setColorArray(Colors.textDark);
        this.subtitleLabel.setScale(n2 * height / this.subtitleLabel.getHeight(), true, true);
        this.subtitleLabel.setPivot(0.0f, 0.5f);
        this.subtitleLabel.setPosition(0.05f * width, 0.7f * height);
        this.subtitleLabel.setOpacity(0.75f, true);
        super.addChild(this.subtitleLabel);
        // Shared x for the icon and count label: 95% of the width minus 0.28 of the height, e.g.
        // 352 for a 400 by 100 panel.
        final float n3 = width * 0.95f - 0.28f * height;
        (this.iconImage = new TexturedSprite().initTexture(GameState.imageLoader.load("nuts_circle_white_256.png", "", 1, SpriteSheet.counter))).setTintArray(iconColor);
        this.iconImage.setScale(0.47f * height / this.iconImage.getHeight(), true, true);
        this.iconImage.setPivot(0.5f, 1.0f);
        this.iconImage.setPosition(n3, 0.57f * height);
        super.addChild(this.iconImage);
        (this.countLabel = new TextBox().configure(" ", SharedFonts.primary, 1.0f, 1, false, false, 0.0f, 0.0f, "")).setColorArray(Colors.textDark);
        // Count text is 85% of the subtitle's scaled height; updateCountText reapplies this after
        // each text change.
        this.countLabel.setScale(0.85f * this.subtitleLabel.getHeight() / this.countLabel.getHeight(), true, true);
        this.countLabel.setPivot(0.5f, 0.5f);
        this.countLabel.setPosition(n3, 0.73f * height);
        // updateCountText reads this panel's width, which the resize at the top of layout has
        // already set.
        this.updateCountText(count, unlockAll, customText);
        super.addChild(this.countLabel);
        // badgeText must not be null; an empty string means no badge, and badgeImage then stays
        // null, which setClickable checks for.
        if (badgeText.length() > 0) {
            (this.badgeImage = new TexturedSprite().initTexture(GameState.imageLoader.load("nuts_square_white_16.png", "", 1, SpriteSheet.counter))).setTintArray(GameTables.paletteRed);
            final TextBox label = new TextBox().configure(badgeText, SharedFonts.secondary, 1.0f, 1, false, false, 0.0f, 0.0f, "");
            // The badge plate is 5% wider and 10% shorter than its label, which sits at the
            // plate's middle, slightly below half height.
            this.badgeImage.resize(label.getWidth() * 1.05f, label.getHeight() * 0.9f, true, true);
            label.setPosition(0.5f * this.badgeImage.getWidth(), 0.54f * this.badgeImage.getHeight());
            this.badgeImage.addChild(label);
            // The scale is the smaller of two fits: the badge height up to the title's top plus
            // 0.075 of the height, and the badge width up to 0.05 of the height short of the
            // icon's left edge, so the badge does not run into the icon.
            this.badgeImage.setScale(Numbers.min((this.titleLabel.getTop() + 0.075f * height) / this.badgeImage.getHeight(), (this.iconImage.getLeft() - 0.05f * height) / this.badgeImage.getWidth()), true, true);
            this.badgeImage.setPivot(0.0f, 0.85f);
            this.badgeImage.setPosition(0.05f * height, this.titleLabel.getTop());
            super.addChild(this.badgeImage);
        }
        return this;
    }

    public final void updateCountText(int count, boolean unlockAll, String customText) {
        String value = customText;
        // customText must not be null; a non-empty one is shown as given.
        if (customText.length() <= 0) {
            value = Texts.readyLabels[GameState.levelIndex];
            // Zero or negative counts show the ready label.
            if (count > 0) {
                value = String.valueOf(count);
                // Without unlockAll, a count above currencyStore slot 0 shows the locked text in place
                // of the number.
                if (!unlockAll && count > GameBootstrap.currencyStore.getCount(0)) {
                    value = Texts.getLabels[GameState.levelIndex];
                }
            }
        }
        this.countLabel.setText(value, "");
        this.countLabel.setScale(0.85f * this.subtitleLabel.getHeight() / this.countLabel.getHeight(), true, true);
        // A label that runs past the panel's right edge is shrunk; its pivot is centred, so only
        // half its width lies right of x, hence the factor 2.
        if (this.countLabel.getRight() > this.getWidth()) {
            this.countLabel.setScale((this.getWidth() - this.countLabel.getX()) / this.countLabel.getWidth() * 2.0f, true, true);
        }
    }

    public final void setClickable(boolean clickable) {
        this.clickable = clickable;
        // Full opacity here also lifts the subtitle from the 0.75 that layout gave it.
        if (clickable) {
            this.titleLabel.setOpacity(1.0f, true);
            this.subtitleLabel.setOpacity(1.0f, true);
            this.countLabel.setOpacity(1.0f, true);
            this.iconImage.setOpacity(1.0f, true);
            if (this.badgeImage != null) {
                this.badgeImage.setOpacity(1.0f, true);
            }
        } else {
            this.titleLabel.setOpacity(0.5f, true);
            this.subtitleLabel.setOpacity(0.5f, true);
            this.countLabel.setOpacity(0.5f, true);
            this.iconImage.setOpacity(0.5f, true);
            if (this.badgeImage != null) {
                this.badgeImage.setOpacity(0.5f, true);
            }
        }
    }
}
