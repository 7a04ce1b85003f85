/*
 * Describes the frames of a surface as top-left points sharing one width and height. init splits
 * the surface into equal frames side by side, while initFrames lays a grid inside a clip
 * rectangle, wrapping rows; both finish with setFlags, which trims padding, sets the offset and
 * marks a frame covering the whole surface.
 */
package com.valritor.mega2;

class SpriteSheet
{
  Surface image = null;
  int flags = 0;
  int frameWidth = 0;
  int frameHeight = 0;
  float offsetX = 0.0f;
  float offsetY = 0.0f;
  IntPoint[] frames = new IntPoint[0];
  SpriteSheet parent = null;
  static int counter;
  public final SpriteSheet self() { return this; }
  // Bit 1 centres the offset; bits 2 and 4 skip a one-pixel padding around each frame.
  public final int setFlags(int flags)
  {
    // Example: with bit 2, a 34-pixel frame at x 0 becomes a 32-pixel frame at x 1.
    this.flags = flags;
    IntPoint frame;
    if ((this.flags & 2) != 0)
    {
      IntPoint[] framesRef = this.frames;
      int index = 0;
      int count = Util.length(framesRef);
      while (index < count)
      {
        frame = framesRef[index];
        index++;
        frame.posX++;
      }
      frameWidth -= 2;
    }

    if ((this.flags & 4) != 0)
    {
      IntPoint[] framesRef = this.frames;
      int index = 0;
      int count = Util.length(framesRef);
      while (index < count)
      {
        frame = framesRef[index];
        index++;
        frame.posY++;
      }
      frameHeight -= 2;
    }

    if ((this.flags & 1) != 0)
    {
      // setOffset clears bit 1, so the stored flags don't keep it.
      setOffset(frameWidth / 2.0f, frameHeight / 2.0f);
    }

    if (Util.length(frames) == 1)
    {
      IntPoint first = frames[0];
      // A single frame covering the whole surface
      if (first.posX == 0 && first.posY == 0 && frameWidth == image.getWidth() && frameHeight == image.getHeight())
      {
        // Bit 65536 marks a single frame spanning the whole surface.
        this.flags = this.flags | 65536;
      }
    }

    return 0;
  }
  /**
   * Only a single-frame sheet can be split; the new sheet's grid is clipped to that frame's
   * rectangle and points back to this sheet as parent.
   */
  public final SpriteSheet subSheet(int offx, int offy, int cellW, int cellH, int count, int flags)
  {
    if (Util.length(frames) != 1)
    {
      return null;
    }
    SpriteSheet sheet = new SpriteSheet().self();
    Surface source = image;
    IntPoint first = frames[0];
    return sheet.initFrames(source, offx, offy, cellW, cellH, count, flags, this, first.posX, first.posY, frameWidth, frameHeight);
  }
  public final int getHeight()
  {
    return frameHeight;
  }
  public final SpriteSheet init(Surface source, int count, int flags)
  {
    if (image != null)
    {
      Util.error("Image already initialized");
    }

    image = source;
    // Integer division drops any remainder: width 100 in 3 frames gives 33-pixel frames, leaving
    // the last column unused; a count of 0 throws ArithmeticException.
    frameWidth = source.getWidth() / count;
    frameHeight = image.getHeight();
    frames = new IntPoint[count];
    int frameIndex = 0;
    while (frameIndex < count)
    {
      IntPoint point = new IntPoint().set(frameWidth * frameIndex, 0);
      int slot = frameIndex++;
      frames[slot] = point;
    }

    setFlags(flags);
    return this;
  }
  public final SpriteSheet initFrames(Surface source, int offx, int offy, int cellW, int cellH, int count, int flags, SpriteSheet parent, int clipX, int clipY, int clipW, int clipH)
  {
    if (image != null)
    {
      Util.error("Image already initialized");
    }

    image = source;
    this.parent = parent;
    frameWidth = cellW;
    frameHeight = cellH;
    frames = new IntPoint[count];
    int frameIndex = 0;
    while (frameIndex < count)
    {
      // Wraps to the next row when a frame would pass the clip width: with clipW 64 and 32-pixel
      // cells, the third frame starts at x 0, y 32.
      if (offx + frameWidth > clipW)
      {
        offx = 0;
        offy += frameHeight;
      }

      if (offx + frameWidth > clipW || offy + frameHeight > clipH)
      {
        Util.error("Image frame outside surface");
      }

      // Frame points are offset by the clip origin, so they address the whole surface.
      IntPoint point = new IntPoint().set(offx + clipX, offy + clipY);
      int slot = frameIndex++;
      frames[slot] = point;
      offx += frameWidth;
    }

    setFlags(flags);
    return this;
  }
  /**
   * Clears bit 1, so an offset set here replaces the centring.
   */
  public final int setOffset(float ox, float oy)
  {
    offsetX = ox;
    offsetY = oy;
    flags = flags & -2;
    return 0;
  }
  public final int getWidth()
  {
    return frameWidth;
  }
}
