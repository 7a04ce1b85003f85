/*
 * Drives a hand image that points at spots on a target PopupPanel. init loads the texture and
 * stores a base size in startX, and resetScale uses that size as the hand's height.
 * createTapEffect places the hand off its goal point and moves and scales it toward the goal. It
 * can also chain reverse actions so the gesture loops. handle is the action callback: with tapping
 * off it hides the target panel.
 */
package com.valritor.mega2;

class HandPointer extends TexturedSprite implements Handler {
   PopupPanel target = null;
   /**
    * Base on-screen height of the hand; resetScale and createTapEffect divide it by the texture
    * height to get a scale.
    */
   float startX = 0.0F;
   float startY = 0.0F;
   boolean tapping = false;
   boolean looping = false;

   @Override
   public final void handle(SceneAction action, SceneNode src) {
      if(this.tapping) {
         this.animate(null, this.looping, true);
      } else {
         this.target.hide();
      }
   }

   public final HandPointer init(float startX, float startY, PopupPanel target) {
      // The image is read through GameState.imageLoader.
      super.initTexture(GameState.imageLoader.load("hand.png", "", 1, SpriteSheet.counter));
      this.target = target;
      this.startX = startX;
      this.startY = startY;
      this.setPivot(0.32F, 0.1F);
      this.setAngle(startY);
      return this;
   }

   public final void animate(PointList points, boolean looping, boolean tapping) {
      // Drops running actions and restores the base size before storing the new mode flags.
      this.clearActions();
      this.resetScale();
      this.setEnabled(true);
      this.tapping = tapping;
      this.looping = looping;
      throw null;
   }

   public final MoveAction createTapEffect(float x, float y, boolean cont) {
      this.clearActions();
      this.resetScale();
      this.setEnabled(true);
      // The start point lies one hand width right of and three quarters of a hand height below the
      // goal; e.g. goal (100,100), hand 40x80 gives (140,160).
      float endX = x + this.getWidth();
      float endY = y + this.getHeight() * 0.75F;
      this.setPosition(endX, endY);
      // Starts at 1.5 times the base height, so the hand visibly shrinks as it moves in.
      this.setScale(this.startX * 1.5F / this.getHeight(), true, true);
      // Both the move and the scale last 1000, with the same trailing arguments, so they finish
      // together.
      MoveAction moveIn = (new MoveAction()).init(x, y, 1000, null, 14, -1);
      SceneAction scaleIn = (new Tween()).init(0.6666667F, 1000, null, 14);
      this.runAction(moveIn);
      this.runAction(scaleIn);
      if(cont) {
         // Chain each move and scale with its reverse so the gesture keeps repeating.
         SceneAction moveBack = (new MoveAction()).init(endX, endY, 1000, null, 14, -1);
         SceneAction scaleBack = (new Tween()).init(1.5F, 1000, null, 14);
         moveIn.setNext(moveBack, this);
         moveBack.setNext(moveIn, this);
         scaleIn.setNext(scaleBack, this);
         scaleBack.setNext(scaleIn, this);
         return null;
      }
      // In the single-shot case the move is returned so the caller can attach a follow-up with
      // setNext.
      return moveIn;
   }

   public final void resetScale() {
      // Scales the sprite so its drawn height equals startX.
      this.setScale(this.startX / this.getHeight(), true, true);
   }
}
