package com.valritor.mega2;

/**
 * Node of SpriteSheetTree's image cache (path -> SpriteSheet). color -1 is red, 1 black.
 */
class TextureNode {
   String key = "";
   TextureNode right = null;
   TextureNode left = null;
   SpriteSheet value = null;
   /**
    * Until init sets it, 0 is neither red (-1) nor black (1).
    */
   int color = 0;
   TextureNode parent = null;

   /**
    * Returns this for chaining. right and left are not touched.
    */
   public final TextureNode init(String key, SpriteSheet value, int color, TextureNode parent) {
      this.key = key;
      this.value = value;
      this.color = color;
      this.parent = parent;
      return this;
   }
}
