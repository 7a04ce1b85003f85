package com.valritor.mega2;

class PhysicsSprite extends TexturedSprite {
ParticleEmitter parent;

//bounded
boolean unbounded;
//boundary Y
float minY;
float maxY;

//boundary X
float minX;
float maxX;

//size growth
float growthX;
float growthY;

//internal
int elapsed;
int lifetime;
//opacity change
float fadeSpeed;

float accelX;
float accelY;
float drag;
float spin;

public PhysicsSprite() {
    super();
    parent = null;
    unbounded = true;
    minY = 0;
    maxY = 0;
    minX = 0;
    maxX = 0;
    growthX = 0;
    growthY = 0;
    elapsed = 0;
    lifetime = 0;
    fadeSpeed = 0;
    accelX = 0;
    accelY = 0;
    drag = 0;
    spin = 0;
}

@Override public final void update(int delta) {

    super.update(delta);
    if (!isEnabled()) {
        return;
    }
    // elapsed and lifetime share delta's units. Once elapsed passes lifetime the sprite returns to
    // its emitter, so a lifetime of 0 ends it on the first positive delta.
    elapsed += delta;
    if (elapsed > lifetime) {
        recycle();
        return;
    }
    if (growthX != 0 || growthY != 0) {
        // growthX and growthY grow or shrink the size per unit of delta. Reaching zero width or
        // height recycles.
        float w = getWidth() + growthX * delta;
        float h = getHeight() + growthY * delta;
        if (w <= 0 || h <= 0) {
            recycle();
            return;
        }
        resize(w, h, true, true);
    }
    if (spin != 0) {
        setAngle(getAngle() + spin * delta);
    }
    if (fadeSpeed != 0) {
        float opacity = getOpacity() + fadeSpeed * delta;
        // An opacity at or below 0 also recycles.
        if (opacity <= 0) {
            recycle();
            return;
        }
        setOpacity(opacity, true);
    }
    // motion keeps the velocity between updates. Drag removes a share each update: drag 0.01
    // with delta 16 takes off 16%.
    motion.x = motion.x + accelX * delta;
    motion.y = motion.y + accelY * delta;
    if (drag > 0) {
        motion.x = motion.x - drag * motion.x * delta;
        motion.y = motion.y - drag * motion.y * delta;
    }
    setPosition(getX() + motion.x * delta, getY() + motion.y * delta);
    if (!unbounded) {
        // Bounds from setBounds are checked after the move.
        if (getX() < minX || getX() > maxX || getY() < minY || getY() > maxY) {
            recycle();
        }
    }
}

public final PhysicsSprite attach(SpriteSheet texture, ParticleEmitter emitter) {
    initTexture(texture);
    parent = emitter;
    return this;
}

public final void recycle() {
    // parent must have been set by attach.
    setEnabled(false);
    parent.recycle(this);
}

public final void setBounds(float minY, float maxY, float minX, float maxX) {
    // set boundaries for bounds mode
    unbounded = false;
    this.minY = minY;
    this.maxY = maxY;
    this.minX = minX;
    this.maxX = maxX;

}

}
