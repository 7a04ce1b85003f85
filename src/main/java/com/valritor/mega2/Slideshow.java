/*
 * Scene node that shows numbered image pages one at a time, with an optional SlideshowBar and
 * timed advance. loadPages reads files named by a numeric pattern and then schedules a short
 * DurationAction. handle reacts to it by enabling display of the loaded pages and showing page 0.
 * The timer made in init advances one page per firing while auto-scroll is on. state, index and
 * waiting are shared by these methods.
 */
package com.valritor.mega2;

class Slideshow extends SceneNode implements Handler, Completable {
    static final int STATE_IDLE = 0;
    static final int STATE_AUTO_SCROLL = 1;
    static final int STATE_PAUSED = 2;
    static final int TIMER_TAG_PAGES_LOADED = 0;
    static final int TIMER_TAG_NEXT_PAGE = 1;

    /**
     * Null when init was called with hasIndicator false; every use checks for null.
     */
    SlideshowBar indicator = null;
    SpriteList pages = null;
    DurationAction timer = null;
    AssetLoader assets = new AssetLoader().create();
    boolean loop = false;
    /**
     * Width-to-height ratio of the first loaded page; it is -1 after clearPages until a page
     * loads, and resize keeps the given width while it is not positive.
     */
    float pageRatio = 0;
    int state;
    /**
     * True only after the loaded pass in handle; auto-advance requires it, and clearPages and
     * stopAutoPlay clear it.
     */
    boolean waiting;
    int index;

    @Override
    public final void handle(SceneAction action, SceneNode actor) {
        DurationAction t = Util.cast(DurationAction.class, action);
        // handle tells timers apart by getPriority and ignores any action that is not a
        // DurationAction.
        if (t == null) return;
        switch (t.getPriority()) {
            case TIMER_TAG_PAGES_LOADED:
                for (int i = 0; i < pages.count(); i++) {
                    SceneNode pg = pages.get(i);
                    pg.setOpacity(1, true);
                    pg.setEnabled(false);
                }
                // The width passed here is replaced in resize once pageRatio is positive, so the
                // pages' shape sets the width.
                this.resize(1, getHeight(), true, true);
                // Shows the first page; clearPages set index while there were no pages.
                setPage(0);
                waiting = true;
                break;
            case TIMER_TAG_NEXT_PAGE:
                // Advances by one page; goToPage clamps the index, so the last page stays shown
                // rather than wrapping.
                if (state == STATE_AUTO_SCROLL && waiting) {
                    goToPage(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void resize(float width, float height, boolean resizeChildren, boolean updatePosition) {
        // Room reserved for the indicator: the larger of 7.5% of height and 3.5% of view height,
        // or zero without an indicator.
        float controlHeight = 0;
        if (indicator != null) {
            float ratio = height * 0.075f;
            float m = GameHub.getViewHeight() * 0.035f;
            controlHeight = Numbers.max(ratio, m);
        }
        float w = width;
        // With a known ratio the width follows the page area's height; for example, height 200,
        // controlHeight 20 and ratio 0.75 give w = 135.
        if (pageRatio > 0) {
            w = (height - controlHeight) * pageRatio;
        }
        super.resize(w, height, false, false);
        if (indicator != null) {
            indicator.resize(w, controlHeight, true, true);
            // Placed at horizontal centre and y = height, to match the (0.5, 1) pivot set in init.
            indicator.setPosition(w * 0.5f, height);
        }
        for (int i = 0; i < pages.count(); i++) {
            SceneNode pg = pages.get(i);
            // Each page is scaled uniformly to the slideshow width and centred in the height left
            // after controlHeight.
            float sx = w / pg.getWidth();
            pg.setScale(sx, true, true);
            pg.setPosition(w * 0.5f, (height - controlHeight) * 0.5f);
        }
    }

    @Override
    public final boolean isDone() {
        if (indicator != null && indicator.isDone()) {
            return true;
        }
        // A tap outside the node returns false; inside, only a looping slideshow toggles play and
        // consumes the tap.
        if (Flags.touchHit(0) != 0) {
            if (!containsPoint(Flags.touchX(0), Flags.touchY(0))) {
                return false;
            }
            if (loop) {
                toggleAutoPlay();
                return true;
            }
        }
        return false;
    }

    public final Slideshow init(boolean hasIndicator, boolean loop, int[] iconColors, int[] trackColors, float barAlpha) {
        super.reset();
        this.loop = loop;
        this.pages = new SpriteList().create();
        this.timer = new DurationAction().init(1000, 1, this, true);
        if (hasIndicator) {
            this.indicator = new SlideshowBar().init(this);
            this.indicator.setPivot(0.5f, 1);
            this.indicator.applyColors(iconColors, trackColors, barAlpha);
            this.addChild(this.indicator);
        }
        // Starts at 200 by 100 in STATE_IDLE until the owner resizes it or starts auto-play.
        this.resize(200, 100, true, true);
        this.stopAutoPlay();
        return this;
    }

    public final void goToPage(int indexModifier) {
        // Assumes pages is non-empty; the current page is disabled before index moves and is
        // clamped to the last page.
        pages.get(index).setEnabled(false);
        index += indexModifier;
        index = Numbers.clamp(index, 0, pages.count() - 1);
        pages.get(index).setEnabled(true);
        if (indicator != null) {
            indicator.showPage(index, pages.count());
        }
    }

    public final void clearPages() {
        stopAutoPlay();
        waiting = false;
        for (int i = 0; i < pages.count(); i++) {
            this.removeChild(pages.get(i));
        }
        pages.clear();
        // -1 marks the ratio as unknown, so the next loaded page sets it.
        this.pageRatio = -1;
        this.setPage(0);
    }

    public final void loadPages(String dirPath, String filePattern, int maxPages) {
        clearPages();
        // The run from the first to the last # sets the digit width; for example, "page##.png"
        // gives prefix "page", width 2 and extension ".png", with the number padded to 2 by
        // Ranges.pad.
        int hashStart = filePattern.indexOf("#", 0);
        String prefix = Util.slice(filePattern, 0, hashStart);
        int len = filePattern.lastIndexOf("#") - hashStart + 1;
        int extStart = filePattern.lastIndexOf(".");
        String ext = Util.slice(filePattern, extStart, filePattern.length());
        // Adds a slash unless the path already ends in either separator.
        if (!dirPath.endsWith("/") && !dirPath.endsWith("\\")) {
            dirPath = dirPath + "/";
        }
        int count = 0;
        // Numbering starts at 1. Loading stops at the first missing file, or after maxPages files
        // when maxPages is positive, so a gap in the numbering ends it.
        while (true) {
            count++;
            String num = Ranges.pad(String.valueOf(count), "0", len, false);
            String fileName = prefix + num + ext;
            SpriteSheet t = Assets.loadImage(dirPath + fileName, 1, SpriteSheet.counter);
            if (t != null) {
                TexturedSprite spr = new TexturedSprite().initTexture(t);
                if (this.pageRatio < 0) {
                    this.pageRatio = spr.getWidth() / spr.getHeight();
                }
                // Pages start at setOpacity(0). The loaded pass sets 1 and disables every page.
                spr.setOpacity(0, true);
                this.addChild(spr);
                this.pages.add(spr);
            }
            if (t == null) {
                break;
            }
            if (maxPages > 0 && count == maxPages) {
                break;
            }
        }
        if (this.pages.count() > 0) {
            // Schedules the loaded pass after a DurationAction of 10 * 10 = 100, with this as
            // handler; nothing is scheduled when no page loaded.
            DurationAction t2 = new DurationAction().init(10 * 10, 0, this, false);
            this.runAction(t2);
        }
    }

    /**
     * pause and resume only switch between AUTO_SCROLL and PAUSED, so from IDLE only startAutoPlay
     * starts auto-scroll.
     */
    public final void pause() {
        if (state == STATE_AUTO_SCROLL) {
            state = STATE_PAUSED;
            if (indicator != null) {
                indicator.showState(STATE_PAUSED);
            }
        }
    }

    public final void resume() {
        if (state == STATE_PAUSED) {
            state = STATE_AUTO_SCROLL;
            if (indicator != null) {
                indicator.showState(STATE_AUTO_SCROLL);
            }
        }
    }

    public final void setPage(int index) {
        this.index = Numbers.clamp(index, 0, pages.count() - 1);
        for (int i = 0; i < pages.count(); i++) {
            pages.get(i).setEnabled(i == this.index);
        }
        if (indicator != null) {
            indicator.showPage(this.index, pages.count());
        }
    }

    public final void seekTo(float percent) {
        // Maps a fraction to a page: 0.5 with 6 pages gives index 3, and 1.0 gives 6, which
        // setPage clamps to 5.
        int index = (int) (percent * pages.count());
        this.setPage(index);
    }

    public final void startAutoPlay(float speed) {
        state = STATE_AUTO_SCROLL;
        if (indicator != null) {
            indicator.showState(STATE_AUTO_SCROLL);
        }
        // Interval is 1000 / speed, so speed 2 gives 500. The timer restarts but is only added
        // when absent, so repeated calls do not stack it.
        timer.setDuration((int) (1000f / speed));
        timer.resetElapsed();
        if (!hasAction(timer)) {
            runAction(timer);
        }
    }

    public final void stopAutoPlay() {
        state = STATE_IDLE;
        if (indicator != null) {
            indicator.showState(STATE_IDLE);
        }
        // Removing the timer and clearing waiting stops any further TIMER_TAG_NEXT_PAGE advance.
        removeAction(timer);
        waiting = false;
    }

    public final void toggleAutoPlay() {
        if (state == STATE_AUTO_SCROLL) {
            pause();
        } else if (state == STATE_PAUSED) {
            resume();
        }
    }

}
