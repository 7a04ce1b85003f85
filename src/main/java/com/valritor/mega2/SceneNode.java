/*
 * A node in a 2D scene tree with position, size, pivot, angle and opacity, whose children stay
 * ordered by a depth comparator. reset must run before use, since it creates the child and action
 * lists. Actions step once per update; while update runs, adding, removing or clearing actions is
 * deferred through the pending list and the finished flag so the active list isn't changed
 * mid-loop. Each visible change sets GameState.dirty while the node is enabled.
 */
package com.valritor.mega2;

class SceneNode
{
  /**
   * True only while update steps the actions; runAction, removeAction and clearActions check it.
   */
  boolean updating = false;
  ActionList activeActions = null;
  ActionList pendingActions = null;

  Screen scene = null;

  EntityList children = null;

  SceneNode parent = null;

  /**
   * While true, adding a child or changing its z-order leaves the child list unsorted.
   */
  boolean attached = false;
  int zOrder = 0;

  boolean enabled = true;
  float x = 0.0f;
  float y = 0.0f;
  float width = 0.0f;
  float height = 0.0f;
  float opacity = 1.0f;
  float angle = 0.0f;
  /**
   * Pivots are fractions of the size: with x 100, width 40 and pivotX 0.5, left is 80 and right is
   * 120.
   */
  float pivotX = 0.5f;
  float pivotY = 0.5f;

  /**
   * The hit list, matrix and hit point are scratch state shared by the coordinate conversions.
   */
  EntityList hitTargets = new EntityList().init();
  Matrix2D matrix = new Matrix2D().identity();
  Bounds hitPoint = new Bounds().init();
  Bounds motion = new Bounds().init();
  public final float getAngle()
  {
    return angle;
  }
  public final float getBottom()
  {
    return y + height * (1.0f - pivotY);
  }
  public final float getCenterX()
  {
    return getLeft() + width * 0.5f;
  }
  public final float getCenterY()
  {
    return getTop() + height * 0.5f;
  }
  public final boolean containsPoint(float px, float py)
  {
    // Returns the shared hitPoint object, so a later conversion overwrites a result the caller
    // still holds.
    hitPoint = globalToLocal(px, py);
    return hitPoint.x >= 0.0f && hitPoint.x <= getWidth() && hitPoint.y >= 0.0f && hitPoint.y <= getHeight();
  }
  public final boolean hitTest(float px, float py, float marginX, float marginY)
  {
    hitPoint = globalToLocal(px, py);
    // Margins widen the box: width 50 with marginX 10 accepts local x from −10 to 60.
    return hitPoint.x >= 0.0f - marginX && hitPoint.x <= getWidth() + marginX && hitPoint.y >= 0.0f - marginY && hitPoint.y <= getHeight() + marginY;
  }
  /**
   * Draws only the children, in list order, so later children draw over earlier ones.
   */
  public void draw()
  {
    if (enabled)
    {
      Assets.pushMatrix();
      float savedAlpha = Assets.getAlpha();
      Assets.setAlpha(getOpacity());
      Assets.translate(getX(), getY());
      Assets.rotate(getAngle());
      // Moving by the pivot offset after rotating makes (x, y) the point the node turns about.
      Assets.translate(-getWidth() * getPivotX(), -getHeight() * getPivotY());
      int index = 0;
      while (index < children.size())
      {
        SceneNode child = children.get(index);
        index++;
        child.draw();
      }

      Assets.setAlpha(savedAlpha);
      Assets.popMatrix();
    }
  }
  /**
   * Appends this node, then each ancestor up to the root; callers clear the list after use.
   */
  public final void rebuildHitList(boolean includeSelf)
  {
    if (includeSelf)
    {
      hitTargets.add(this);
    }

    SceneNode ancestor = getParent();
    while (ancestor != null)
    {
      hitTargets.add(ancestor);
      ancestor = ancestor.getParent();
    }
  }
  public final boolean hasAction(SceneAction action)
  {
    return pendingActions.contains(action) || activeActions.contains(action);
  }
  public final float getHeight()
  {
    return height;
  }
  public final float getLeft()
  {
    return x - width * pivotX;
  }
  public void setParent(SceneNode parent)
  {
    this.parent = parent;
  }
  public SceneNode getParent()
  {
    return parent;
  }
  /**
   * While updating the action is only marked finished, and the purge in update takes it out.
   */
  public final void removeAction(SceneAction action)
  {
    pendingActions.remove(action);
    if (updating)
    {
      action.finished = true;
    }
    else
    {
      activeActions.remove(action);
    }
  }
  /**
   * During update, active actions are only marked finished, leaving the step loop's list
   * unchanged; pending actions are cleared in both cases.
   */
  public final void clearActions()
  {
    if (updating)
    {
      int index = 0;
      while (index < activeActions.size())
      {
        SceneAction action = activeActions.get(index);
        index++;
        action.finished = true;
      }
    }
    else
    {
      activeActions.clear();
    }

    pendingActions.clear();
  }
  public final void removeChild(SceneNode child)
  {
    if (child == null)
    {
      return;
    }

    // The parent link is dropped only if it still points here; the list removal runs either way.
    if (child.getParent() == this)
    {
      child.setParent(null);
    }

    children.remove(child);
    if (enabled)
    {
      GameState.dirty = true;
    }
  }
  /**
   * Multiplies the current size: a 20 × 10 node with factors 2 and 3 becomes 40 × 30.
   */
  public final void setSize(float scaleX, float scaleY, boolean resizeChildren, boolean updatePosition)
  {
    resize(width * scaleX, height * scaleY, resizeChildren, updatePosition);
  }
  public final void setScale(float scale, boolean resizeChildren, boolean updatePosition)
  {
    setSize(scale, scale, resizeChildren, updatePosition);
  }
  public final float getRight()
  {
    return x + width * (1.0f - pivotX);
  }
  /**
   * Always 1, so the scale steps in the coordinate conversions leave the matrix unchanged.
   */
  public final float getScaleX()
  {
    return 1.0f;
  }
  public final float getScaleY()
  {
    return 1.0f;
  }
  public final Screen getScene()
  {
    return scene;
  }
  /**
   * Children get the same opacity value as this node, not a multiple of their own.
   */
  public final void setOpacity(float value, boolean includeChildren)
  {
    opacity = value;
    if (includeChildren)
    {
      SceneNodeIterator iterator = children.iterator();
      // Steps only while hasNext is true, so the iterator's meaning of that call decides
      // whether any child is visited.
      while (iterator.hasNext())
      {
        SceneNode child = iterator.next();
        child.setOpacity(opacity, true);
      }
    }

    if (enabled)
    {
      GameState.dirty = true;
    }
  }
  public void setPivot(float px, float py)
  {
    pivotX = px;
    pivotY = py;
    if (enabled)
    {
      GameState.dirty = true;
    }
  }
  public final void setAngle(float value)
  {
    angle = Ranges.normalizeAngle(value);
    if (enabled)
    {
      GameState.dirty = true;
    }
  }
  public void setPosition(float px, float py)
  {
    x = px;
    y = py;
    if (enabled)
    {
      GameState.dirty = true;
    }
  }
  /**
   * Passes the scene down the whole subtree.
   */
  public void setScene(Screen value)
  {
    scene = value;
    SceneNodeIterator iterator = children.iterator();
    while (iterator.hasNext())
    {
      SceneNode child = iterator.next();
      child.setScene(value);
    }

    if (enabled)
    {
      GameState.dirty = true;
    }
  }
  public void resize(float newWidth, float newHeight, boolean resizeChildren, boolean updatePosition)
  {
    // Factors come from the old size, so a zero width or height gives 1 and leaves children as
    // they are.
    float factorX = 1.0f;
    float factorY = 1.0f;
    if (width > 0.0f)
    {
      factorX = newWidth / width;
    }

    if (height > 0.0f)
    {
      factorY = newHeight / height;
    }

    width = newWidth;
    height = newHeight;
    // Example: width 100 to 200 gives factorX 2, moving a child at x 30 to 60 and widening it from
    // 10 to 20, and its own children in turn.
    if (factorX != 1.0f || factorY != 1.0f)
    {
      int index = 0;
      while (index < children.size())
      {
        int current = index++;
        SceneNode child = children.get(current);
        if (updatePosition)
        {
          child.setPosition(child.getX() * factorX, child.getY() * factorY);
        }

        if (resizeChildren)
        {
          child.resize(child.getWidth() * factorX, child.getHeight() * factorY, true, updatePosition);
        }
      }

    }

    if (enabled)
    {
      GameState.dirty = true;
    }
  }
  public final void setZOrder(int value)
  {
    if (zOrder == value)
    {
      return;
    }

    zOrder = value;
    // Re-sorts within the parent only while the parent is not attached; an unchanged value does
    // nothing.
    if (getParent() != null && !getParent().attached)
    {
      getParent().sortChild(this);
    }

    if (enabled)
    {
      GameState.dirty = true;
    }
  }
  /**
   * newIndex must be the child's current position; the child stays there if its neighbours are
   * already in order.
   */
  public final void reorderChild(SceneNode child, int newIndex)
  {
    boolean inPlace = true;
    if (newIndex > 0)
    {
      SceneNode previous = children.get(newIndex - 1);
      inPlace = children.getComparator().compare(previous, child) <= 0;
    }

    if (inPlace && newIndex < children.size() - 1)
    {
      SceneNode next = children.get(newIndex + 1);
      inPlace = children.getComparator().compare(next, child) >= 0;
    }

    if (inPlace)
    {
      return;
    }

    // Re-inserts before the first child that compares greater, so equal keys keep their existing
    // order: z-orders [1, 3, 5] with an appended 2 become [1, 2, 3, 5].
    children.removeAt(newIndex);
    int position = 0;
    int insertAt = children.size();
    while (position < insertAt)
    {
      SceneNode other = children.get(position);
      if (children.getComparator().compare(other, child) > 0)
      {
        insertAt = position;
        break;
      }

      position++;
    }

    children.insert(insertAt, child);
    if (enabled)
    {
      GameState.dirty = true;
    }
  }
  public final void sortChild(SceneNode child)
  {
    int position = children.indexOf(child);
    if (position >= 0)
    {
      reorderChild(child, position);
    }
  }
  /**
   * Builds the inverse of the draw transforms from this node up to the root, then maps the point
   * into this node's space with its origin at the top-left corner.
   */
  public final Bounds globalToLocal(float px, float py)
  {
    rebuildHitList(true);
    matrix.setIdentity();
    int index = 0;
    int last = hitTargets.size() - 1;
    while (index <= last)
    {
      SceneNode node = hitTargets.get(index);
      matrix.translate(node.getWidth() * node.getPivotX(), node.getHeight() * node.getPivotY());
      matrix.rotate(-node.getAngle());
      matrix.scale(1.0f / node.getScaleX(), 1.0f / node.getScaleY());
      matrix.translate(-node.getX(), -node.getY());
      index++;
    }

    hitTargets.clear();
    hitPoint.x = matrix.transformX(px, py);
    hitPoint.y = matrix.transformY(px, py);
    return hitPoint;
  }
  /**
   * Applies the draw transforms from the root down to this node, mapping a local point to scene
   * space.
   */
  public final Bounds localToGlobal(float px, float py)
  {
    rebuildHitList(true);
    matrix.setIdentity();
    int index = hitTargets.size() - 1;
    while (index >= 0)
    {
      SceneNode node = hitTargets.get(index);
      matrix.translate(node.getX(), node.getY());
      matrix.scale(node.getScaleX(), node.getScaleY());
      matrix.rotate(node.getAngle());
      matrix.translate(-node.getWidth() * node.getPivotX(), -node.getHeight() * node.getPivotY());
      index--;
    }

    hitTargets.clear();
    hitPoint.x = matrix.transformX(px, py);
    hitPoint.y = matrix.transformY(px, py);
    return hitPoint;
  }
  public final float getTop()
  {
    return y - height * pivotY;
  }
  /**
   * Steps each unfinished action, then purges finished ones, then starts pending ones, then
   * updates the children; actions started here first step on the next update.
   */
  public void update(int delta)
  {
    updating = true;
    int stepIndex = 0;
    while (stepIndex < activeActions.size())
    {
      int current = stepIndex++;
      SceneAction action = activeActions.get(current);
      if (!action.finished)
      {
        action.step(this, delta);
        if (action.isComplete(this, delta))
        {
          action.finished = true;
        }
      }

    }

    updating = false;
    int purgeIndex = 0;
    while (purgeIndex < activeActions.size())
    {
      SceneAction action = activeActions.get(purgeIndex);
      if (action.finished)
      {
        activeActions.remove(action);
        // Cancels the increment, because removal shifts the next action into this index.
        purgeIndex--;
      }

      purgeIndex++;
    }

    int pendingIndex = 0;
    while (pendingIndex < pendingActions.size())
    {
      int current = pendingIndex++;
      SceneAction action = pendingActions.get(current);
      // An action still active after the purge is not added a second time.
      if (activeActions.contains(action))
      {
        continue;
      }
      action.finished = false;
      activeActions.add(action);
      action.onBegin(this);
    }

    pendingActions.clear();
    int childIndex = 0;
    while (childIndex < children.size())
    {
      int current = childIndex++;
      SceneNode child = children.get(current);
      child.update(delta);
    }

  }
  public final boolean isEnabled()
  {
    return enabled;
  }
  /**
   * Sets the dirty flag on any change, including disabling, unlike the setters that need the node
   * enabled.
   */
  public final void setEnabled(boolean value)
  {
    if (enabled != value)
    {
      GameState.dirty = true;
    }

    enabled = value;
  }
  public final float getWidth()
  {
    return width;
  }
  public final float getX()
  {
    return x;
  }
  public final float getY()
  {
    return y;
  }
  public final int getZOrder()
  {
    return zOrder;
  }
  /**
   * Replaces the child and action lists, discarding any existing children and actions.
   */
  public final SceneNode reset()
  {
    children = new EntityList().init();
    EntityList list = children;
    SpriteDepthComparator comparator = new SpriteDepthComparator().initComparator();
    list.setComparator(comparator);
    activeActions = new ActionList().init();
    pendingActions = new ActionList().init();
    return this;
  }
  /**
   * Adding an action already listed does nothing; during update it waits in the pending list and
   * onBegin runs when update starts it.
   */
  public final void runAction(SceneAction action)
  {
    if (updating)
    {
      if (!pendingActions.contains(action))
      {
        pendingActions.add(action);
        action.finished = false;
      }

      return;
    }

    if (!activeActions.contains(action))
    {
      activeActions.add(action);
      action.finished = false;
      action.onBegin(this);
    }

  }
  public final void addChild(SceneNode child)
  {
    if (child == null)
    {
      return;
    }

    // The child takes this node's scene before its parent is set; a child with another parent
    // stays in that parent's list.
    child.setScene(scene);
    child.setParent(this);
    children.add(child);
    if (!attached)
    {
      reorderChild(child, children.size() - 1);
    }

    if (enabled)
    {
      GameState.dirty = true;
    }
  }
  /**
   * The index is used as the child's z-order, not its list position; addChild's sort then places
   * it.
   */
  public final void addChildAt(SceneNode child, int index)
  {
    if (child == null)
    {
      return;
    }

    child.setZOrder(index);
    addChild(child);
  }
  public final float getOpacity()
  {
    return opacity;
  }
  public final float getPivotX()
  {
    return pivotX;
  }
  public final float getPivotY()
  {
    return pivotY;
  }
}
