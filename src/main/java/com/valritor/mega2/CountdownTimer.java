/*
 * Shows a bonus icon with a "+step" badge, and beside it an mm:ss countdown to the next bonus
 * claim. init builds the children. resume reads the saved bonus time and sets the absolute
 * deadline readyTime. startTimer then runs a repeating DurationAction whose callbacks land in
 * handle. handle either refreshes the label or, once the deadline passes, claims the bonus and
 * calls resume again to schedule the next one. setTime also resizes the node so its width follows
 * the label text.
 */
package com.valritor.mega2;

class CountdownTimer extends SceneNode implements Handler {
   TextBox label = null;
   TexturedSprite circle = null;
   int readyTime = 0;
   DurationAction timerAction = null;

   @Override
   public final void handle(SceneAction sender, SceneNode recipient) {
      // readyTime is an absolute deadline in GameHub.getMillis time units (milliseconds).
      int remaining = this.readyTime - GameHub.getMillis();
      // Deadline reached: try to claim, then let resume either restart the countdown for the next
      // bonus or hide this node.
      if(remaining <= 0) {
         // On a successful claim the parent RoundPanel's second button shows the new count of
         // currency 1.
         if(BonusData.claimBonus(0)) {
            Util.cast(RoundPanel.class, this.getParent()).secondButton.setCount(GameBootstrap.currencyStore.getCount(1));
         }

         this.resume();
      } else {
         // Example: remaining 125500 ms gives 125 s, shown as 2 minutes 5 seconds.
         int seconds = remaining / 1000;
         this.setTime(seconds / 60, seconds % 60);
      }
   }

   public final CountdownTimer init(float iconSize) {
      super.reset();
      this.resize(1.0F, iconSize, true, true);
      TexturedSprite icon = (new TexturedSprite()).initTexture(GameState.imageLoader.load("nuts_circle_white_256.png", "", 1, SpriteSheet.counter));
      this.circle = icon;
      // The icon and the time text are both scaled to 80% of iconSize.
      float labelHeight = iconSize * 0.8F;
      icon.setScale(labelHeight / icon.getHeight(), true, true);
      this.circle.setPivot(0.0F, 0.5F);
      this.circle.setPosition(0.0F, iconSize * 0.5F);
      this.circle.setTintArray(GameTables.currencyColors[1]);
      this.addChild(this.circle);
      SceneNode bonusLabel = (new TextBox()).configure("+" + String.valueOf(BonusData.step), SharedFonts.primary, 1.0F, 1, false, false, 0.0F, 0.0F, "");
      // Fits the badge inside 80% of the circle on both axes, using the smaller factor so neither
      // side overflows.
      bonusLabel.setScale(Numbers.min(this.circle.getWidth() * 0.8F / bonusLabel.getWidth(), this.circle.getHeight() * 0.8F / bonusLabel.getHeight()), true, true);
      bonusLabel.setPosition(this.circle.getWidth() * 0.5F, this.circle.getHeight() * 0.54F);
      this.circle.addChild(bonusLabel);
      TextBox timeLabel = (new TextBox()).configure("", GameBootstrap.lightFont, 1.0F, 1, false, false, 0.0F, 0.0F, "");
      this.label = timeLabel;
      timeLabel.setScale(labelHeight / timeLabel.getHeight(), true, true);
      this.label.setPivot(0.0F, 0.5F);
      // The time text starts just past the circle's right edge, with a 10% gap of circle width.
      this.label.setPosition(this.circle.getWidth() * 1.1F, iconSize * 0.54F);
      if(GameTables.nightModeOn) {
         this.label.setColorArray(Colors.nightText);
      } else {
         this.label.setColorArray(Colors.secondary);
      }

      this.addChild(this.label);
      // Sets the label and the node width before any bonus time is known.
      this.setTime(0, 0);
      return this;
   }

   public final void startTimer() {
      if(this.timerAction != null) {
         // The action is reused and re-armed rather than allocated on each restart.
         this.timerAction.setup(250, 0, this, true);
      } else {
         this.timerAction = (new DurationAction()).init(250, 0, this, true);
      }

      // Guards against running the same action twice when resume is called while the timer is
      // already ticking.
      if(!this.hasAction(this.timerAction)) {
         this.runAction(this.timerAction);
      }

   }

   public final void resume() {
      IsoDateTime bonusTime = BonusData.loadBonus(0);
      if(bonusTime != null) {
         // The seconds between the current date and the saved bonus time become the visible
         // countdown.
         int seconds = IsoDateTime.compare((new IsoDateTime()).setFromArray(GameHub.readDate()), bonusTime);
         this.setTime(seconds / 60, seconds % 60);
         // Converts to the millisecond clock used by handle, so later ticks need no date parsing.
         this.readyTime = GameHub.getMillis() + seconds * 1000;
         this.startTimer();
      } else {
         // No pending bonus: hide the node and stop the ticks.
         this.setEnabled(false);
         this.removeAction(this.timerAction);
      }

   }

   public final void setTime(int minutes, int seconds) {
      this.label.setText(Ranges.formatTime(minutes, seconds), "");
      // Width is the circle plus a 2% gap plus the current text width; height is kept.
      this.resize(this.circle.getWidth() * 1.02F + this.label.getWidth(), this.getHeight(), false, false);
   }
}
