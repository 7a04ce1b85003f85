/*
 * A 100x100 node with a play icon and a pause icon, each sized to the node and centered in it.
 * Both icons start disabled; selectIcon shows one of them and applyColors tints both.
 */
package com.valritor.mega2;

class PlayPauseButton extends SceneNode {

  TexturedSprite[] icons;
  
  PlayPauseButton() {
    icons = new TexturedSprite[2];
  }
  
  public final PlayPauseButton init(Slideshow shared) {
    super.reset();

    resize(100f, 100f, true, true);

    icons[0] = new TexturedSprite().initTexture(shared.assets.load("nuts_slideshow_play_64x64_white.png", "nuts_slideshow_play_64x64_white.png", 1, SpriteSheet.counter));
    icons[1] = new TexturedSprite().initTexture(shared.assets.load("nuts_slideshow_pause_64x64_white.png", "nuts_slideshow_pause_64x64_white.png", 1, SpriteSheet.counter));
    
    for(int i = 0; i < Util.length(icons); i++) {
      icons[i].resize(getWidth(), getHeight(), true, true);
      
      icons[i].setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
      
      addChild(icons[i]);
    
      // The icon stays hidden until selectIcon picks it.
      icons[i].setEnabled(false);
    }

    return this;
  }

  public final void applyColors(int[] iconColors) {
    for(int i = 0; i < Util.length(icons); i++) {
      icons[i].setTintArray(iconColors);
    }
  }

  public final void selectIcon(int index) {
    // Index 2 is treated as 0, the play icon; any other index outside 0–1 leaves both icons
    // disabled.
    if(index == 2) index = 0;

    for(int i = 0; i < Util.length(icons); i++) {
      icons[i].setEnabled(i == index);
    }
  }
}
