/*
 * Shows a padded card with a question mark, drawn as text when levelIndex is below 7 and as an
 * image otherwise, and reports a tap on it as completion. initButton runs a DurationAction of
 * 10000 with this node as its handler. isDone resets that action's elapsed time on any touch, so
 * handle is reached only after a stretch with no touches; handle then rescales the node and runs
 * the shake tween. Once answered is set, isDone returns false.
 */
package com.valritor.mega2;

class HintButton extends SceneNode implements Handler, Completable {
   DurationAction timer = null;
   boolean timed = false;
   NinePatch choiceCard = null;
   float fullWidth = 0.0F;
   float fullHeight = 0.0F;
   boolean answered = false;
   Tween shakeAction = null;

   @Override
   public final void handle(SceneAction action, SceneNode node) {
      // After a long idle period the panel starts shaking to draw attention
      if (action == this.timer && !this.answered) {
         // The factor is relative to the current height; fullHeight 100 with a current height of
         // 100 gives 0.2.
         this.setScale(this.fullHeight * 0.2F / this.getHeight(), true, true);
         // The tween is retargeted on every firing but run only when not already attached, so
         // copies don't stack.
         this.shakeAction.retarget(5.0F, 250, null, 23);
         if (!this.hasAction(this.shakeAction)) {
            this.runAction(this.shakeAction);
         }
      }

   }

   @Override
   public final boolean isDone() {
      // Any touch, hit or held, restarts the idle timer, even after answered is set.
      if (Flags.touchHit(0) != 0 || Flags.touchDown(0) != 0) {
         this.timer.resetElapsed();
      }

      if (this.answered) {
         return false;
      } else if (Flags.touchHit(0) != 0) {
         // Timed buttons use a round hit area: the global distance from the node centre must be
         // within half the card height, so a card height of 80 accepts taps up to 40 away.
         if (this.timed) {
            Bounds center = this.localToGlobal(this.getWidth() * 0.5F, this.getHeight() * 0.5F);
            return Ranges.distance(Flags.touchX(0), Flags.touchY(0), center.x, center.y) <= this.choiceCard.getHeight() * 0.5F;
         } else {
            return this.choiceCard.containsPoint(Flags.touchX(0), Flags.touchY(0));
         }
      } else {
         return false;
      }
   }

   public final HintButton initButton(SpriteSheet sheet, int[] edges, float width, float height, float padding, int[] cardColor, int[] markColor, boolean flag) {
      super.reset();
      this.resize(width, height, true, true);
      this.fullWidth = width;
      this.fullHeight = height;
      this.choiceCard = new NinePatch().configure(sheet, edges, true);
      if (Util.length(cardColor) == 3) {
         this.choiceCard.setColorArray(cardColor);
      }

      // The card is inset by padding on each side; a width of 200 with padding 10 gives 180.
      this.choiceCard.resize(this.getWidth() - 2.0F * padding, this.getHeight() - 2.0F * padding, true, true);
      this.choiceCard.setPosition(this.getWidth() * 0.5F, this.getHeight() * 0.5F);
      this.addChild(this.choiceCard);
      if (GameState.levelIndex < 7) {
         TextBox mark = new TextBox().configure("?", SharedFonts.primary, 1.0F, 1, false, false, 0.0F, 0.0F, "");
         mark.setScale(this.choiceCard.getHeight() / mark.getHeight(), true, true);
         mark.setPosition(this.choiceCard.getWidth() * 0.53F, this.choiceCard.getHeight() * 0.53F);
         this.choiceCard.addChild(mark);
         // The mark colour is applied only for a two-element array, while the card colour needs
         // three.
         if (Util.length(markColor) == 2) {
            mark.setColorArray(markColor);
         }
      } else {
         TexturedSprite icon = new TexturedSprite().initTexture(GameState.imageLoader.load("images/question.png", "", 1, SpriteSheet.counter));
         icon.setScale(this.choiceCard.getHeight() * 0.5F / icon.getHeight(), true, true);
         icon.setPosition(this.choiceCard.getWidth() * 0.5F, this.choiceCard.getHeight() * 0.5F);
         this.choiceCard.addChild(icon);
         if (Util.length(markColor) == 2) {
            icon.setTintArray(markColor);
         }
      }

      this.runAction(this.timer = new DurationAction().init(10000, 0, this, true));
      // handle dereferences shakeAction, so the tween must exist before the timer can call it.
      this.shakeAction = new Tween().init(1.0F, 250, null, 0);
      return this;
   }
}
