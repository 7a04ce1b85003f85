package com.valritor.mega2;

/**
 * Shows a result board that zooms to fill the view on tap or key and zooms back when dismissed.
 */
class MatchScene extends SceneNode implements Handler, Completable {
   GameplayScreen backdrop = null;
   SquareBoard board = null;
   int resultType = 0;
   SliderModel textBadge = null;
   TexturedSprite imageBadge = null;
   boolean wide = false;
   // 0 = idle, 2 = zooming in, 1 = zoomed in, 3 = zooming out
   int phase = 0;
   float savedHeight = 0.0F;
   float savedX = 0.0F;
   float savedY = 0.0F;

   /**
    * Called when a move action ends: it finishes the zoom-in, or after the zoom-out puts the board
    * back into this scene, refits and recenters it.
    */
   @Override
   public final void handle(SceneAction action, SceneNode node) {
      if (this.phase == 2) {
         this.phase = 1;
      } else if (this.phase == 3) {
         this.phase = 0;
         // Take the board off the backdrop panel before re-adding it here, so it is never shown in
         // both places.
         this.backdrop.setPanelVisible(this.board, false);
         this.addChild(this.board);
         this.board.setPosition(this.getWidth() * 0.5F, this.getHeight() * 0.5F);
         // Fit scale is the smaller of the height and width ratios, so the whole board stays
         // inside the scene.
         this.board.setScale(Numbers.min(this.getHeight() / this.board.getHeight(), this.getWidth() / this.board.getWidth()), true, true);
         this.board.label.setEnabled(this.resultType == 1);
      }

   }

   /**
    * Returns true once a transition is running; while zoomed in, escape (27), button 6 or a busy
    * screen starts the zoom-out.
    */
   @Override
   public final boolean isDone() {
      if (this.phase > 1) {
         return true;
      } else if (this.phase == 1 && (Flags.getCount(27) != 0 || Flags.getButtonCount(6, 0) != 0 || GameState.screen.wasBackPressed(false))) {
         this.startTransition();
         return true;
      } else if (this.textBadge != null && this.textBadge.isDone()) {
         return true;
      } else if (Flags.touchHit(0) != 0 && this.board.containsPoint(Flags.touchX(0), Flags.touchY(0))) {
         this.startTransition();
         return true;
      } else {
         return false;
      }
   }

   /**
    * Builds a board the same size as the scene, centered in it.
    */
   public final MatchScene init(float width, float height, GameplayScreen backdrop) {
      super.reset();
      this.backdrop = backdrop;
      this.resize(width, height, true, true);
      this.board = (new SquareBoard()).init();
      this.board.resize(width, height, true, true);
      this.board.setPosition(width * 0.5F, height * 0.5F);
      this.addChild(this.board);
      if (!GameTables.muted) {
         this.board.label.setTintArray(Colors.LABEL_TINT);
      }

      return this;
   }

   public final void onExit() {
   }

   /**
    * Moves the board onto the backdrop and tweens it to the view center over 500 ms, or, when
    * zoomed in, back to its saved place.
    */
   public final void startTransition() {
      if (this.phase == 0) {
         this.phase = 2;
         // Height and global position are saved first so the zoom-out can restore size and place
         // exactly.
         this.savedHeight = this.board.getHeight();
         Bounds globalPos = this.localToGlobal(this.board.getX(), this.board.getY());
         this.savedX = globalPos.x;
         this.savedY = globalPos.y;
         this.removeChild(this.board);
         this.backdrop.setPanelVisible(this.board, true);
         // The position is given in global coordinates because the board now lives on the
         // backdrop, not in this scene.
         this.board.setPosition(globalPos.x, globalPos.y);
         this.board.addInputLater((new MoveAction()).init(GameHub.getViewWidth() * 0.5F, GameHub.getViewHeight() * 0.5F, 500, this, 23, -1));
         float targetScale;
         // Wide content is turned 90 degrees, so the board's width is fitted to the view height
         // and its height to the view width.
         if (this.wide) {
            this.board.addInputLater((new RotateAction()).init(-90.0F, 360.0F, null, 0));
            // Example: a 1000 high view and a 200 wide board give 1000 * 0.95 / 200 = 4.75,
            // leaving a 5% margin.
            float fitWidth = GameHub.getViewHeight() * 0.95F / this.board.getWidth();
            targetScale = Numbers.min(fitWidth, GameHub.getViewWidth() * 0.95F / this.board.getHeight());
         } else {
            float fitWidth = GameHub.getViewWidth() * 0.95F / this.board.getWidth();
            targetScale = Numbers.min(fitWidth, GameHub.getViewHeight() * 0.95F / this.board.getHeight());
         }

         this.board.addInputLater((new Tween()).init(targetScale, 500, null, 23));
         this.board.label.setEnabled(false);
      } else if (this.phase == 1) {
         this.phase = 3;
         this.board.addInputLater((new MoveAction()).init(this.savedX, this.savedY, 500, this, 22, -1));
         if (this.wide) {
            this.board.addInputLater((new RotateAction()).init(0.0F, 180.0F, null, 22));
         }

         // Scale factor that brings the current height back to the saved height.
         this.board.addInputLater((new Tween()).init(this.savedHeight / this.board.getHeight(), 500, null, 22));
      }

   }

   /**
    * Type 1 loads an image and type 2 shows text; either is shown only when the callback is
    * enabled.
    */
   public final void onEvent(CrosswordPuzzle puzzle) {
      this.resultType = puzzle.puzzleType;
      if (puzzle.puzzleType == 1) {
         String path = puzzle.imageDir + puzzle.imageName;
         if (puzzle.callback.locked) {
            this.showImage(Assets.loadImage(path, 1, SpriteSheet.counter));
         }
      } else if (puzzle.puzzleType == 2 && puzzle.callback.locked) {
         this.showText(puzzle.imageDir, puzzle.imageName, puzzle.frameRate);
      }

   }

   /**
    * Replaces any text badge with an image, then resizes the board so it frames the image.
    */
   public final void showImage(SpriteSheet sheet) {
      if (this.textBadge != null) {
         this.board.removeChild(this.textBadge);
         this.textBadge = null;
      }

      if (this.imageBadge == null) {
         this.imageBadge = (new TexturedSprite()).initTexture(sheet);
         this.imageBadge.setPosition(this.board.getWidth() * 0.5F, this.board.getHeight() * 0.5F);
         this.board.addChild(this.imageBadge);
      } else {
         this.imageBadge.setTextureAndSize(sheet, true, true);
      }

      // Content counts as wide when its height is less than 0.8 of its width, for example 600 by
      // 1000, which is 0.6.
      this.wide = (float)sheet.getHeight() / sheet.getWidth() < 0.8F;
      // Border is 0.8% of view height and never less than 1 pixel; the margin counts it on both
      // sides.
      float border = Numbers.max(1.0F, GameHub.getViewHeight() * 0.008F);
      float height = this.getHeight();
      float margin = border * 2.0F;
      this.imageBadge.setScale(Numbers.min((height - margin) / this.imageBadge.getHeight(), (this.getWidth() - margin) / this.imageBadge.getWidth()), true, true);
      this.board.resize(this.imageBadge.getWidth() + margin, this.imageBadge.getHeight() + margin, false, true);
      this.board.label.setEnabled(true);
   }

   /**
    * Replaces any image badge with a text badge and frames it the same way showImage frames an
    * image.
    */
   public final void showText(String first, String second, float progress) {
      if (this.imageBadge != null) {
         this.board.removeChild(this.imageBadge);
         this.imageBadge = null;
      }

      if (this.textBadge == null) {
         this.textBadge = (new SliderModel()).init(true, false, new int[]{160, 160, 160}, new int[]{128, 128, 128}, 1.0F);
         this.textBadge.setPosition(this.board.getWidth() * 0.5F, this.board.getHeight() * 0.5F);
         this.board.addChild(this.textBadge);
      }

      this.textBadge.loadPages(first, second, 0);
      this.wide = this.textBadge.getHeight() / this.textBadge.getWidth() < 0.8F;
      float border = Numbers.max(1.0F, GameHub.getViewHeight() * 0.008F);
      float height = this.getHeight();
      float margin = border * 2.0F;
      this.textBadge.setScale(Numbers.min((height - margin) / this.textBadge.getHeight(), (this.getWidth() - margin) / this.textBadge.getWidth()), true, true);
      this.board.resize(this.textBadge.getWidth() + margin, this.textBadge.getHeight() + margin, false, true);
      this.board.label.setEnabled(false);
      this.textBadge.startAutoPlay(progress);
   }
}
