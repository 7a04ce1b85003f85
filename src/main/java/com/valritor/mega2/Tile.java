/*
 * Tappable letter tile made of a nine-patch background and a centred TextBox; its state (ready,
 * used, hinted, empty) drives enabling and colour. isDone switches between ready and used on a
 * tap, asking storage first and notifying it after. reveal plays a press tween and then a release
 * tween, optionally after a delay timer. handle chains the two, restores the base size and
 * forwards the release to callback.
 */
package com.valritor.mega2;

class Tile extends SceneNode implements Completable, Handler {
    static final int STATE_READY = 0;
    static final int STATE_USED = 1;
    static final int STATE_HINTED = 2;
    static final int STATE_EMPTY = 3;

    /**
     * init sets STATE_EMPTY, which also disables the tile.
     */
    int state = 0;
    String label = "";
    /**
     * Asked on taps through isSaved and isUnlocked, and told the outcome through onMessage and
     * onSelect.
     */
    PuzzleListener storage = null;
    NinePatch background = null;
    /**
     * Size recorded in init; handle resizes back to it once the release tween ends.
     */
    float baseWidth = 0;
    float baseHeight = 0;
    TextBox labelText = null;
    DurationAction timer = null;
    Tween pressAnim = null;
    Tween releaseAnim = null;
    boolean paired = false;
    boolean revealed = false;
    Handler callback = null;

    @Override
    public final void handle(SceneAction action, SceneNode actor) {
        // The release tween gets this as its handler, so its completion also comes back here.
        if (action == this.pressAnim) {
            releaseAnim.setParams(1, 20, 200, this, 0);
            this.runAction(releaseAnim);
        } else if (action == releaseAnim) {
            // callback receives the release tween and this tile.
            this.resize(baseWidth, baseHeight, true, true);
            if (callback != null) {
                callback.handle(action, this);
            }
        }
    }

    @Override
    public final boolean isDone() {
        // Taps do nothing in STATE_EMPTY or STATE_HINTED. READY moves to USED only if
        // storage.isSaved(label), and USED moves to READY only if storage.isUnlocked(label).
        if (Flags.touchHit(0) != 0 && state != STATE_EMPTY) {
            if (containsPoint(Flags.touchX(0), Flags.touchY(0))) {
                if (state == STATE_READY) {
                    if (!storage.isSaved(label)) {
                        return false;
                    }
                    setState(STATE_USED);
                    GameState.soundPlayer.play(0, -1, 1);
                    // storage is notified after setState, so it already sees the tile as USED.
                    storage.onMessage(label);
                } else if (state == STATE_USED) {
                    if (!storage.isUnlocked(label)) {
                        return false;
                    }
                    setState(STATE_READY);
                    GameState.soundPlayer.play(0, -1, 1);
                    storage.onSelect(label, this);
                } else {
                    return false;
                }
                updateVisuals();
                return true;
            }
        }
        return false;
    }

    public final Tile init(float width, float height, float padding, PuzzleListener storage) {
        super.reset();
        this.resize(width, height, true, true);
        baseWidth = getWidth();
        baseHeight = getHeight();
        this.storage = storage;
        SpriteSheet tex = GameState.imageLoader.load("images/square_rounded.png", "", 1, SpriteSheet.counter);
        background = new NinePatch().configure(tex, GameTables.patchMargins, true);
        // Background is inset by padding on each side; for example, 100 by 100 with padding 5
        // gives a 90 by 90 patch, centred.
        background.resize(getWidth() - padding * 2, getHeight() - padding * 2, true, true);
        background.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
        this.addChild(background);
        String glyph;
        // A sample glyph chosen by GameState.levelIndex only sizes labelText, because the text is
        // cleared further down.
        if (GameState.levelIndex == 2) {
            glyph = "Ш";
        } else {
            boolean lowNumber = GameState.levelIndex < 7;
            glyph = lowNumber ? "W" : "三";
        }
        labelText = new TextBox().configure(glyph, SharedFonts.secondary, 1, 1, false, false, 0, 0, "");
        // Scale is the smallest of three limits: 8% of view height, 95% of tile width and 90% of
        // tile height, each measured against the sample glyph.
        float labelScale = Numbers.min(GameHub.getViewHeight() * 0.08f / labelText.getHeight(), getWidth() * 0.95f / labelText.getWidth());
        labelScale = Numbers.min(labelScale, getHeight() * 0.9f / labelText.getHeight());
        labelText.setScale(labelScale, true, true);
        labelText.setPosition(getWidth() * 0.5f, getHeight() * 0.53f);
        this.addChild(labelText);
        if (GameTables.nightModeOn) {
            labelText.setColorArray(Colors.labelMuted);
        }
        label = "";
        labelText.setText("", "");
        // Starts empty and disabled until a label and state are assigned.
        setState(STATE_EMPTY);
        timer = new DurationAction().init(0, 0, this, false);
        pressAnim = new Tween().createCustom(1, 0.05f, 200, null, 0);
        releaseAnim = new Tween().createCustom(1, 20, 200, null, 0);
        return this;
    }

    public final void reveal(int delay, Handler cb) {
        // A revealed tile ignores the call; otherwise any running actions are cleared, so the new
        // press does not overlap an old animation.
        if (revealed) {
            return;
        }
        clearActions();
        callback = cb;
        pressAnim.setParams(1, 0.05f, 200, this, 0);
        SceneAction action;
        // A positive delay runs the timer first, chained into pressAnim through setNext; zero or a
        // negative delay starts the press at once.
        if (delay > 0) {
            timer.resetElapsed();
            timer.setDuration(delay);
            timer.setNext(pressAnim, this);
            action = timer;
        } else {
            action = pressAnim;
        }
        this.runAction(action);
    }

    public final void setLabel(String label) {
        this.label = label;
        // A single space is shown as a visible-space symbol, while label still holds the space.
        if (label.compareTo(" ") == 0) {
            labelText.setText("␣", "");
        } else {
            labelText.setText(label, "");
        }
    }

    public final void setState(int state) {
        this.state = state;
        // Only STATE_EMPTY disables the tile; every other state enables it.
        setEnabled(state != STATE_EMPTY);
        updateVisuals();
    }

    /**
     * Swaps label, state and enabled flag. Enabled is copied after setState because setState
     * resets it from the state.
     */
    public final void swapWith(Tile other) {
        String tempLabel = label;
        int tempState = state;
        boolean tempActive = isEnabled();
        setLabel(other.label);
        setState(other.state);
        setEnabled(other.isEnabled());
        other.setLabel(tempLabel);
        other.setState(tempState);
        other.setEnabled(tempActive);
    }

    public final void updateVisuals() {
        float bgAlpha;
        // USED and HINTED pass 0.25 to setOpacity. All other states pass 1.
        if (state == STATE_USED || state == STATE_HINTED) {
            // Night mode uses fixed colour arrays, while the default states otherwise take the
            // current preset.
            if (GameTables.nightModeOn) {
                background.setColorArray(Colors.secondary);
            } else {
                background.setColorArray(Colors.accent);
            }
            bgAlpha = 0.25f;
        } else {
            if (GameTables.nightModeOn) {
                background.setColorArray(Colors.primary);
            } else {
                background.setColorArray(GameTables.currentPreset());
            }
            bgAlpha = 1;
        }
        setOpacity(bgAlpha, true);
    }

}
