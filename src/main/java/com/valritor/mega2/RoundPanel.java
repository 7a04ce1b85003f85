/*
 * Top bar of a screen with a background frame, a back-arrow area and a currency button. A
 * GameplayScreen owner also gets a round title and subtitle, and a GameScreen owner gets a second
 * currency button and a bonus countdown. initRound builds every part from the panel height and
 * must run before refresh, setValue, setRoundLabels or setPosition, which use those parts. isDone
 * checks a tap against the back area first, then the two buttons.
 */
package com.valritor.mega2;

class RoundPanel extends SceneNode implements Completable {
   PurchaseButton topButton = null;
   PurchaseButton secondButton = null;
   CountdownTimer bonusTimer = null;
   Screen ownerScreen = null;
   TexturedSprite frame = null;
   TextBox titleLabel = null;
   TextBox subtitleLabel = null;
   SceneNode backArea = null;
   int score = 0;

   /**
    * The second button and bonus timer exist only when the screen is a GameScreen, so methods
    * that touch them assume that owner or check for null.
    */
   public final RoundPanel initRound(float width, float height, Screen screen) {
      super.reset();
      this.resize(width, height, true, true);
      this.ownerScreen = screen;
      this.frame = new TexturedSprite().initTexture(GameState.imageLoader.load("nuts_square_white_16.png", "", 1, SpriteSheet.counter));
      if (GameTables.nightModeOn) {
         this.frame.setTintArray(Colors.nightPanel);
      }

      this.frame.resize(width, height, true, true);
      // The frame is anchored by pivot (0,1) at the panel height, so setPosition can change its
      // height while that anchor stays fixed.
      this.frame.setPivot(0.0F, 1.0F);
      this.frame.setPosition(0.0F, height);
      this.addChild(this.frame);
      // Round title and subtitle only exist on the gameplay screen
      if (Util.cast(GameplayScreen.class, screen) != null) {
         this.titleLabel = new TextBox().configure("", GameBootstrap.lightFont, 1.0F, 1, false, false, 0.0F, 0.0F, "");
         // The title takes half the panel height times ScaleHolder.scale; height 100, scale 1 and
         // label height 25 give 2.0.
         this.titleLabel.setScale(height * 0.5F * ScaleHolder.scale / this.titleLabel.getHeight(), true, true);
         this.titleLabel.setPivot(0.5F, 0.0F);
         float centerX = width * 0.5F;
         this.titleLabel.setPosition(centerX, 0.03F * height);
         if (GameTables.nightModeOn) {
            this.titleLabel.setColorArray(Colors.nightText);
         } else {
            this.titleLabel.setColorArray(Colors.dayTitle);
         }

         this.addChild(this.titleLabel);
         this.subtitleLabel = new TextBox().configure("", GameBootstrap.lightFont, 1.0F, 1, false, false, 0.0F, 0.0F, "");
         this.subtitleLabel.setScale(height * 0.45F / this.subtitleLabel.getHeight(), true, true);
         this.subtitleLabel.setPivot(0.5F, 0.0F);
         // The subtitle is offset from the title's bottom edge by 20% of the title height.
         this.subtitleLabel.setPosition(centerX, this.titleLabel.getBottom() - this.titleLabel.getHeight() * 0.2F);
         if (GameTables.nightModeOn) {
            this.subtitleLabel.setColorArray(Colors.nightSubtitle);
         } else {
            this.subtitleLabel.setColorArray(Colors.daySubtitle);
         }

         this.addChild(this.subtitleLabel);
      }

      this.backArea = new SceneNode().reset();
      // The back area is a square with sides equal to the panel height, pivoted at (0,0).
      this.backArea.resize(height, height, true, true);
      this.backArea.setPivot(0.0F, 0.0F);
      this.addChild(this.backArea);
      TexturedSprite arrow = new TexturedSprite().initTexture(GameState.imageLoader.load("images/arrow_left.png", "", 1, SpriteSheet.counter));
      arrow.setScale(this.backArea.getHeight() * 0.7F / arrow.getHeight(), true, true);
      arrow.setPosition(this.backArea.getWidth() * 0.5F, this.backArea.getHeight() * 0.5F);
      if (GameTables.nightModeOn) {
         arrow.setTintArray(Colors.nightText);
      } else {
         arrow.setTintArray(Colors.dayText);
      }

      this.backArea.addChild(arrow);
      // Buttons are 70% of the panel height, right-aligned at 98% of the width and 45% of the
      // height.
      float buttonSize = height * 0.7F;
      this.topButton = new PurchaseButton().configure(buttonSize, 0);
      this.topButton.setPivot(1.0F, 0.5F);
      float buttonY = 0.45F * height;
      this.topButton.setPosition(width * 0.98F, buttonY);
      this.topButton.setCount(GameBootstrap.currencyStore.getCount(0));
      this.addChild(this.topButton);
      if (Util.cast(GameScreen.class, screen) != null) {
         this.secondButton = new PurchaseButton().configure(buttonSize, 1);
         this.secondButton.setPivot(1.0F, 0.5F);
         // The second button sits 0.4 heights left of the first; setValue places it again after
         // each count change on the first.
         this.secondButton.setPosition(this.topButton.getLeft() - 0.4F * height, buttonY);
         this.secondButton.setCount(GameBootstrap.currencyStore.getCount(1));
         this.addChild(this.secondButton);
         this.bonusTimer = new CountdownTimer().init(0.6F * height);
         this.bonusTimer.setPivot(1.0F, 0.5F);
         // The timer sits a quarter height left of the second button.
         this.bonusTimer.setPosition(this.secondButton.getLeft() - height * 0.25F, buttonY);
         this.addChild(this.bonusTimer);
      }

      return this;
   }

   /**
    * Only a GameScreen owner has the second button and bonus timer; other owners do nothing here.
    */
   public final void refresh() {
      if (Util.cast(GameScreen.class, this.ownerScreen) != null) {
         // The second count updates only when claimBonus(0) returns true, but the timer resumes
         // either way.
         if (BonusData.claimBonus(0)) {
            this.secondButton.setCount(GameBootstrap.currencyStore.getCount(1));
         }

         this.bonusTimer.resume();
      }

   }

   public final void setValue(int value, int slot) {
      if (slot == 0) {
         this.topButton.setCount(value);
         if (this.secondButton != null) {
            // This keeps the 0.4-height gap after the first button's count changes; y is
            // unchanged.
            this.secondButton.setPosition(this.topButton.getLeft() - this.getHeight() * 0.4F, this.secondButton.getY());
         }
      } else if (slot == 1) {
         this.secondButton.setCount(value);
         // The timer resumes once the count reaches bonusCount; bonusTimer is null unless the
         // owner is a GameScreen.
         if (value >= BonusData.bonusCount && this.bonusTimer != null) {
            this.bonusTimer.resume();
         }
      }

   }

   @Override
   public final void setPosition(float x, float y) {
      super.setPosition(x, y);
      // The frame height follows the panel's bottom edge after each move.
      this.frame.resize(this.frame.getWidth(), this.getBottom(), false, false);
   }

   public final void setRoundLabels(int round, int count, String suffix) {
      // Labels exist only for GameplayScreen owners, so other owners return here.
      if (Util.cast(GameplayScreen.class, this.ownerScreen) == null) {
         return;
      }

      if (suffix.length() > 0) {
         // round is zero-based, so round 0 is shown as 1; a non-empty suffix is added in
         // parentheses.
         this.titleLabel.setText(Texts.levelLabels[GameState.levelIndex].toUpperCase() + " " + String.valueOf(round + 1) + " (" + suffix + ")", "");
      } else {
         this.titleLabel.setText(Texts.levelLabels[GameState.levelIndex].toUpperCase() + " " + String.valueOf(round + 1), "");
      }

      // score stores this round's cost and is shown as the total in the solved line.
      this.score = GameBootstrap.puzzleLoader.getCost(round);
      this.subtitleLabel.setText(Texts.solvedLabels[GameState.levelIndex] + " " + String.valueOf(count) + " " + Texts.ofLabels[GameState.levelIndex] + " " + String.valueOf(this.score), "");
      this.topButton.setCount(GameBootstrap.currencyStore.getCount(0));
   }

   @Override
   public final boolean isDone() {
      if (Flags.touchHit(0) != 0) {
         // The back arrow leaves to the menu of whichever screen owns this panel
         if (this.backArea.containsPoint(Flags.touchX(0), Flags.touchY(0))) {
            GameState.soundPlayer.play(0, -1, 1.0F);
            // Both owner checks run; an owner matching neither still consumes the tap.
            if (Util.cast(GameplayScreen.class, this.ownerScreen) != null) {
               Util.cast(GameplayScreen.class, this.ownerScreen).goToMenu(true);
            }

            if (Util.cast(GameScreen.class, this.ownerScreen) != null) {
               Util.cast(GameScreen.class, this.ownerScreen).openMenu();
            }

            return true;
         }

         // The buttons see the tap only if it missed the back area, and the top button is checked
         // first.
         if (this.topButton != null && this.topButton.isDone()) {
            return true;
         }

         if (this.secondButton != null && this.secondButton.isDone()) {
            return true;
         }
      }

      return false;
   }
}
