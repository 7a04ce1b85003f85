/*
 * Shows a puzzle's image or frame slideshow inside a framed board. It can also lift the board onto
 * the backdrop, zoom it to nearly the full view and bring it back. onEvent picks the media, and
 * showImage or showVideo swaps the board's content and resizes its frame. isDone checks input each
 * frame and calls startTransition. handle is the listener of the move actions and advances phase
 * when each zoom's move ends, going from idle to zooming in, zoomed in, zooming out and back to
 * idle.
 */
package com.valritor.mega2;

class MediaPanel extends SceneNode implements Handler, Completable {
   GameplayScreen backdrop = null;
   SquareBoard board = null;
   int mediaType = 0;
   Slideshow slideshow = null;
   TexturedSprite photoSprite = null;
   boolean wide = false;
   // 0 = idle, 2 = zooming in, 1 = zoomed in, 3 = zooming out
   int phase = 0;
   /**
    * The board's height and its global position are captured when zooming in, so zooming out can
    * return it to the same size and place.
    */
   float savedHeight = 0.0F;
   float savedX = 0.0F;
   float savedY = 0.0F;

   @Override
   public final void handle(SceneAction action, SceneNode node) {
      // Of the actions started here, only the move actions pass this as listener; the rotate and
      // scale actions pass null, so the phase follows the move alone.
      if (this.phase == 2) {
         this.phase = 1;
      } else if (this.phase == 3) {
         this.phase = 0;
         // Back at idle, the board leaves the backdrop and returns under this panel at its center.
         this.backdrop.setPanelVisible(this.board, false);
         this.addChild(this.board);
         this.board.setPosition(this.getWidth() * 0.5F, this.getHeight() * 0.5F);
         // Fits the board inside the panel by the smaller ratio: a 200x100 panel with a 400x400
         // board gives min(0.25, 0.5) = 0.25.
         this.board.setScale(Numbers.min(this.getHeight() / this.board.getHeight(), this.getWidth() / this.board.getWidth()), true, true);
         // The label is shown again only for images, matching what showImage and showVideo set.
         this.board.label.setEnabled(this.mediaType == 1);
      }

   }

   @Override
   public final boolean isDone() {
      // During either zoom the panel reports done without checking input.
      if (this.phase > 1) {
         return true;
      } else if (this.phase == 1 && (Flags.getCount(27) != 0 || Flags.getButtonCount(6, 0) != 0 || GameState.screen.wasBackPressed(false))) {
         this.startTransition();
         return true;
      } else if (this.slideshow != null && this.slideshow.isDone()) {
         return true;
      } else if (Flags.touchHit(0) != 0 && this.board.containsPoint(Flags.touchX(0), Flags.touchY(0))) {
         this.startTransition();
         return true;
      } else {
         return false;
      }
   }

   public final MediaPanel init(float width, float height, GameplayScreen backdrop) {
      super.reset();
      this.backdrop = backdrop;
      this.resize(width, height, true, true);
      this.board = (new SquareBoard()).init();
      this.board.resize(width, height, true, true);
      this.board.setPosition(width * 0.5F, height * 0.5F);
      this.addChild(this.board);
      if (!GameTables.nightModeOn) {
         this.board.label.setTintArray(Colors.LABEL_TINT);
      }

      return this;
   }

   public final void onExit() {
   }

   public final void startTransition() {
      // Moves from idle to zooming in, or from zoomed in to zooming out; in either zooming phase
      // it does nothing.
      if (this.phase == 0) {
         this.phase = 2;
         this.savedHeight = this.board.getHeight();
         // The board is moved to the backdrop, so its position is first converted to global
         // coordinates to keep it where it was on screen.
         Bounds globalPos = this.localToGlobal(this.board.getX(), this.board.getY());
         this.savedX = globalPos.x;
         this.savedY = globalPos.y;
         this.removeChild(this.board);
         this.backdrop.setPanelVisible(this.board, true);
         this.board.setPosition(globalPos.x, globalPos.y);
         // Moves the board to the view center with duration 500 and this as listener, so handle
         // marks the zoom in as finished.
         this.board.runAction((new MoveAction()).init(GameHub.getViewWidth() * 0.5F, GameHub.getViewHeight() * 0.5F, 500, this, 23, -1));
         float targetScale;
         if (this.wide) {
            // A wide board is rotated by -90, so its width is fitted to the view height and its
            // height to the view width.
            this.board.runAction((new RotateAction()).init(-90.0F, 360.0F, null, 0));
            float fitWidth = GameHub.getViewHeight() * 0.95F / this.board.getWidth();
            // For a 400x300 board in a 1000x2000 view: min(1900/400, 950/300) = min(4.75, about
            // 3.17), which gives about 3.17.
            targetScale = Numbers.min(fitWidth, GameHub.getViewWidth() * 0.95F / this.board.getHeight());
         } else {
            // Otherwise each side is fitted to 95% of the matching view side, taking the smaller
            // scale so that neither side overflows.
            float fitWidth = GameHub.getViewWidth() * 0.95F / this.board.getWidth();
            targetScale = Numbers.min(fitWidth, GameHub.getViewHeight() * 0.95F / this.board.getHeight());
         }

         // Tweens toward targetScale over the same duration as the move, and the label is hidden
         // while zoomed.
         this.board.runAction((new Tween()).init(targetScale, 500, null, 23));
         this.board.label.setEnabled(false);
      } else if (this.phase == 1) {
         this.phase = 3;
         // Zooming out moves back to the saved global position; handle moves the board back under
         // the panel once this move ends.
         this.board.runAction((new MoveAction()).init(this.savedX, this.savedY, 500, this, 22, -1));
         if (this.wide) {
            this.board.runAction((new RotateAction()).init(0.0F, 180.0F, null, 22));
         }

         // The scale value is derived from the height saved at zoom in and the board's current
         // height.
         this.board.runAction((new Tween()).init(this.savedHeight / this.board.getHeight(), 500, null, 22));
      }

   }

   /**
    * Type 1 loads an image and type 2 plays video pages; either is shown only when the puzzle's cell is
    * locked.
    */
   public final void onEvent(CrosswordPuzzle puzzle) {
      // mediaType is set even when the cell is not locked, so handle's label choice follows the
      // most recent puzzle.
      this.mediaType = puzzle.puzzleType;
      if (puzzle.puzzleType == 1) {
         String path = puzzle.imageDir + puzzle.imageName;
         if (puzzle.cell.locked) {
            this.showImage(Assets.loadImage(path, 1, SpriteSheet.counter));
         }
      } else if (puzzle.puzzleType == 2 && puzzle.cell.locked) {
         this.showVideo(puzzle.imageDir, puzzle.imageName, puzzle.frameRate);
      }

   }

   /**
    * Replaces any slideshow with an image, then resizes the board so it frames the image.
    */
   public final void showImage(SpriteSheet sheet) {
      if (this.slideshow != null) {
         this.board.removeChild(this.slideshow);
         this.slideshow = null;
      }

      // The sprite is created once; after that only its texture and size are swapped.
      if (this.photoSprite == null) {
         this.photoSprite = (new TexturedSprite()).initTexture(sheet);
         this.photoSprite.setPosition(this.board.getWidth() * 0.5F, this.board.getHeight() * 0.5F);
         this.board.addChild(this.photoSprite);
      } else {
         this.photoSprite.setTextureAndSize(sheet, true, true);
      }

      // Wide means the height is under 80% of the width: a 400x300 sheet gives 0.75 and is wide,
      // while a 400x400 sheet is not.
      this.wide = (float)sheet.getHeight() / sheet.getWidth() < 0.8F;
      // The border is 0.8% of the view height, at least 1; a 2000-high view gives 16, so the
      // margin on each axis is 32.
      float border = Numbers.max(1.0F, GameHub.getViewHeight() * 0.008F);
      float height = this.getHeight();
      float margin = border * 2.0F;
      // Scales the content to fit the panel minus the margin on both axes, taking the smaller
      // ratio.
      this.photoSprite.setScale(Numbers.min((height - margin) / this.photoSprite.getHeight(), (this.getWidth() - margin) / this.photoSprite.getWidth()), true, true);
      // The board is sized to the content plus the margin, which leaves a visible border around
      // the content.
      this.board.resize(this.photoSprite.getWidth() + margin, this.photoSprite.getHeight() + margin, false, true);
      this.board.label.setEnabled(true);
   }

   /**
    * Replaces any image with a slideshow and frames it the same way showImage frames an
    * image.
    */
   public final void showVideo(String dir, String pagePattern, float frameRate) {
      if (this.photoSprite != null) {
         this.board.removeChild(this.photoSprite);
         this.photoSprite = null;
      }

      if (this.slideshow == null) {
         // The slideshow is built once with fixed settings and then reused; loadPages replaces its
         // pages each time.
         this.slideshow = (new Slideshow()).init(true, false, new int[]{160, 160, 160}, new int[]{128, 128, 128}, 1.0F);
         this.slideshow.setPosition(this.board.getWidth() * 0.5F, this.board.getHeight() * 0.5F);
         this.board.addChild(this.slideshow);
      }

      this.slideshow.loadPages(dir, pagePattern, 0);
      // The wide test reads the slideshow's size after loadPages, so the newly loaded pages decide
      // it.
      this.wide = this.slideshow.getHeight() / this.slideshow.getWidth() < 0.8F;
      float border = Numbers.max(1.0F, GameHub.getViewHeight() * 0.008F);
      float height = this.getHeight();
      float margin = border * 2.0F;
      this.slideshow.setScale(Numbers.min((height - margin) / this.slideshow.getHeight(), (this.getWidth() - margin) / this.slideshow.getWidth()), true, true);
      this.board.resize(this.slideshow.getWidth() + margin, this.slideshow.getHeight() + margin, false, true);
      // The label is hidden for video, and autoplay starts only after the content is scaled and
      // framed.
      this.board.label.setEnabled(false);
      this.slideshow.startAutoPlay(frameRate);
   }
}
