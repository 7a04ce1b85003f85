/*
 * Scrolls a single row or column of equally sized items held in a child content node. addItem lays
 * each item at index times its size and recomputes the allowed offset range. scrollTo clamps the
 * content position into that range and updates the optional arrow nodes. isDone is polled for
 * touch input: it drags the content, starts a BoundedMover fling on a fast release, and reports a
 * tap on an item to the listener. draw clips the children to the panel's global rectangle, which
 * the overridden setPivot, setPosition and resize keep current.
 */
package com.valritor.mega2;

class ScrollPanel extends SceneNode implements Completable, Handler {
   boolean vertical = false;
   int itemId = 0;
   GameListener listener = null;
   /**
    * Extra clip space in the order left, right, top, bottom, as used by updateBounds.
    */
   float[] padding = new float[]{0.0F, 0.0F, 0.0F, 0.0F};
   int offsetX = 0;
   int offsetY = 0;
   int clipWidth = 0;
   int clipHeight = 0;
   SceneNode content = null;
   BoundedMover scrollAction = null;
   float flickThreshold = 0.0F;
   EntityList items = (new EntityList()).init();
   float margin = 0.0F;
   /**
    * maxOffset is the highest content position (the start of the list) and minOffset the lowest;
    * computeRange keeps minOffset at or below maxOffset.
    */
   float maxOffset = 0.0F;
   float minOffset = 0.0F;
   /**
    * Optional indicators; updateArrows only toggles them when they are non-null.
    */
   SceneNode topArrow = null;
   SceneNode bottomArrow = null;
   boolean touchEnabled = true;
   boolean dragging = false;
   float downX = 0.0F;
   float downY = 0.0F;
   int downTime = 0;
   /**
    * last* is the newest drag sample and prev* the one before it; their difference gives the
    * release speed.
    */
   float lastX = 0.0F;
   float lastY = 0.0F;
   float prevX = 0.0F;
   float prevY = 0.0F;
   int lastTime = 0;
   int prevTime = 0;
   boolean moved = false;
   float startOffset = 0.0F;
   /**
    * Divides the release velocity before it seeds scrollAction.
    */
   float flingFactor = 1.5F;
   boolean debugDraw = false;

   @Override
   public final boolean isDone() {
      // Touch handling runs only while enabled and touchEnabled are both set.
      if(this.isEnabled() && this.touchEnabled) {
         float px = Flags.touchX(0);
         float py = Flags.touchY(0);
         // A new press inside the panel starts a drag and records the content's current offset, so
         // later moves are relative to it.
         if(Flags.touchHit(0) != 0) {
            if(this.containsPoint(px, py)) {
               int now = GameHub.getMillis();
               this.dragging = true;
               this.downX = px;
               this.downY = py;
               this.downTime = now;
               float startX = this.lastX = this.downX;
               float startY = this.lastY = this.downY;
               this.prevX = startX;
               this.prevY = startY;
               this.lastTime = now;
               this.prevTime = now;
               this.moved = false;
               // Stops any running fling so the finger takes over at once.
               this.content.clearActions();
               this.startOffset = this.vertical?this.content.getY():this.content.getX();
               return true;
            }
         } else if(this.dragging) {
            // Still held: only movement past GameState.timeScale along the scroll axis turns the
            // press into a drag; smaller jitter stays a possible tap.
            if(Flags.touchDown(0) != 0) {
               float dx = px - this.downX;
               float dy = py - this.downY;
               if(!this.moved && (!this.vertical && Numbers.abs(dx) > GameState.timeScale || this.vertical && Numbers.abs(dy) > GameState.timeScale)) {
                  this.moved = true;
               }

               if(this.moved) {
                  if(this.vertical) {
                     this.scrollTo(this.startOffset + dy);
                     this.prevY = this.lastY;
                     this.prevTime = this.lastTime;
                     this.lastY = py;
                  } else {
                     this.scrollTo(this.startOffset + dx);
                     this.prevX = this.lastX;
                     this.prevTime = this.lastTime;
                     this.lastX = px;
                  }

                  this.lastTime = GameHub.getMillis();
               }

               // The press is reported as consumed only once it has become a drag.
               return this.moved;
            }

            // Released after a drag: the speed uses just the last sample interval, but the fling
            // velocity is total displacement over total press time.
            if(this.moved) {
               float totalTime = (float)(GameHub.getMillis() - this.downTime) / 1000.0F;
               float recentTime = (float)(GameHub.getMillis() - this.prevTime) / 1000.0F;
               if(this.vertical) {
                  float speed = Numbers.abs(py - this.prevY) / recentTime;
                  if(speed > this.flickThreshold) {
                     this.content.motion.x = 0.0F;
                     // Velocity in pixels per second; e.g. 300 px moved over 0.5 s gives 600.
                     this.content.motion.y = (py - this.downY) / totalTime;
                     this.scrollAction.reset(0.0F, -this.content.motion.y / this.flingFactor);
                     // The inner bound opens only in the direction of motion; 2000000 stands in
                     // for no limit. The outer bounds are the scroll range.
                     float minY = this.content.motion.y <= 0.0F?-2000000.0F:0.0F;
                     float maxY = this.content.motion.y > 0.0F?2000000.0F:0.0F;
                     this.scrollAction.setBounds(-2000000.0F, minY, 2000000.0F, maxY);
                     this.scrollAction.setOuterBounds(-2000000.0F, this.minOffset, 2000000.0F, this.maxOffset);
                     this.content.runAction(this.scrollAction);
                  }
               } else {
                  float speed = Numbers.abs(px - this.prevX) / recentTime;
                  if(speed > this.flickThreshold) {
                     this.content.motion.y = 0.0F;
                     this.content.motion.x = (px - this.downX) / totalTime;
                     this.scrollAction.reset(-this.content.motion.x / this.flingFactor, 0.0F);
                     float minX = this.content.motion.x <= 0.0F?-2000000.0F:0.0F;
                     float maxX = this.content.motion.x > 0.0F?2000000.0F:0.0F;
                     this.scrollAction.setBounds(minX, -2000000.0F, maxX, 2000000.0F);
                     this.scrollAction.setOuterBounds(this.minOffset, -2000000.0F, this.maxOffset, 2000000.0F);
                     this.content.runAction(this.scrollAction);
                  }
               }
            } else if(this.containsPoint(this.downX, this.downY)) {
               for(int i = 0; i < this.items.size(); ++i) {
                  SceneNode item = this.items.get(i);
                  if(item.containsPoint(px, py)) {
                     this.fireItemClick(item, px, py);
                     this.dragging = false;
                     return true;
                  }
               }
            }

            // Every release ends the drag, whether or not it flung or clicked.
            this.dragging = false;
         }
      }

      return false;
   }

   @Override
   public final void draw() {
      if(!this.debugDraw) {
         // Clips drawing to the panel plus padding unless debugDraw is set; the full view clip is
         // then restored.
         Assets.setClip((float)this.offsetX, (float)this.offsetY, (float)this.clipWidth, (float)this.clipHeight);
      }

      super.draw();
      if(!this.debugDraw) {
         Assets.setClip(0.0F, 0.0F, (float)GameHub.getViewWidth(), (float)GameHub.getViewHeight());
      }

   }

   @Override
   public final void setPivot(float x, float y) {
      super.setPivot(x, y);
      this.updateBounds();
   }

   @Override
   public final void setPosition(float x, float y) {
      super.setPosition(x, y);
      this.updateBounds();
   }

   @Override
   public final void handle(SceneAction sender, SceneNode recipient) {
      float x = this.content.getX();
      this.updateArrows(this.vertical?this.content.getY():x);
   }

   @Override
   public final void resize(float width, float height, boolean maintainRatio, boolean normalize) {
      super.resize(width, height, maintainRatio, normalize);
      this.updateBounds();
   }

   public final ScrollPanel init(int itemId, GameListener l, float width, float height, boolean vertical) {
      // The content node starts at 1x1 at the origin; items placed in it give its extent.
      super.reset();
      this.vertical = vertical;
      this.itemId = itemId;
      this.listener = l;
      this.resize(width, height, true, true);
      this.content = (new SceneNode()).reset();
      this.content.resize(1.0F, 1.0F, true, true);
      this.content.setPivot(0.0F, 0.0F);
      this.content.setPosition(0.0F, 0.0F);
      this.addChild(this.content);
      this.scrollAction = (new BoundedMover()).begin(0.0F, 0.0F, this);
      // Minimum release speed for a fling: 5% of the screen diagonal per second.
      this.flickThreshold = (float)Math.sqrt((float)(GameHub.getViewHeight() * GameHub.getViewHeight() + GameHub.getViewWidth() * GameHub.getViewWidth())) * 0.05F;
      return this;
   }

   public final void addItem(SceneNode child) {
      // Items are placed at count times this child's size, which assumes all items share one size.
      child.setPivot(0.0F, 0.0F);
      if(this.vertical) {
         child.setPosition(0.0F, (float)this.items.size() * child.getHeight());
      } else {
         child.setPosition((float)this.items.size() * child.getWidth(), 0.0F);
      }

      this.items.add(child);
      this.content.addChild(child);
      // The range is recomputed on each add from the newest item's size.
      this.computeRange(this.vertical?child.getHeight():child.getWidth());
   }

   public final float getPosition() {
      return this.vertical?this.content.getY():this.content.getX();
   }

   public final SceneNode getItem(int index) {
      return this.items.get(index);
   }

   public final void fireItemClick(SceneNode item, float x, float y) {
      if(this.listener != null) {
         this.listener.onTouchDown(this.itemId, item, x, y);
      }

   }

   public final void updateArrows(float position) {
      if(this.topArrow != null) {
         // topArrow shows while the content sits below maxOffset, that is, when it can still
         // scroll back toward the start.
         boolean canScrollBack = position < this.maxOffset;
         this.topArrow.setEnabled(canScrollBack);
      }

      if(this.bottomArrow != null) {
         // bottomArrow shows while more content lies beyond the visible end.
         boolean canScrollForward = position > this.minOffset;
         this.bottomArrow.setEnabled(canScrollForward);
      }

   }

   public final void scrollTo(float position) {
      float clamped = Numbers.clamp(position, this.minOffset, this.maxOffset);
      // A direct jump cancels any running fling, which would otherwise keep moving the content.
      this.content.clearActions();
      if(this.vertical) {
         this.content.setPosition(this.content.getX(), clamped);
      } else {
         this.content.setPosition(clamped, this.content.getY());
      }

      this.updateArrows(clamped);
   }

   public final void updateBounds() {
      // Converts the top-left and bottom-right corners to global space, widening them by the
      // padding, into an integer clip rectangle.
      Bounds corner = this.localToGlobal(0.0F, 0.0F);
      this.offsetX = (int)(corner.x - this.padding[0]);
      this.offsetY = (int)(corner.y - this.padding[2]);
      corner = this.localToGlobal(this.getWidth(), this.getHeight());
      this.clipWidth = (int)(corner.x + this.padding[1] - (float)this.offsetX);
      this.clipHeight = (int)(corner.y + this.padding[3] - (float)this.offsetY);
   }

   public final void computeRange(float spacing) {
      this.maxOffset = this.margin;
      // Example: height 400, 10 items of 60, margin 0 gives range [-200, 0]; with 5 items
      // 400-300=100 exceeds 0, so the range becomes [0, 0] and nothing scrolls.
      this.minOffset = (this.vertical?this.getHeight():this.getWidth()) - (float)this.items.size() * spacing - this.margin;
      if(this.minOffset > this.maxOffset) {
         this.minOffset = this.maxOffset;
      }

   }
}
