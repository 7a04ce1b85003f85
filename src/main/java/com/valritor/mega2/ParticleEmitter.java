/*
 * Spawns particles as PhysicsSprite children of its own parent node and reuses them through a
 * pool. init sets defaults and the pool, and fillPool can create disabled particles ahead of time.
 * The setters scale their inputs by 1000 or 0.001. update waits out the delay, then spawns a batch
 * sized by elapsed time times the emission rate, limited by maxParticles and maxCount.
 * initParticle draws each particle's size, life, opacity, motion, spin and tint from a base value
 * plus a random spread. recycle returns a particle to the pool, and particleCount follows the live
 * ones.
 */
package com.valritor.mega2;

class ParticleEmitter extends SceneNode {

	/**
	 * When true, particles are kept out of tracker; initParticle, recycle and setParent all check
	 * this.
	 */
	boolean pooled = false;
	SpriteSheet config = null;
	float particleWidth = 0.0f;
	float particleHeight = 0.0f;
	/**
	 * Milliseconds; init sets 10000.
	 */
	int lifeMin = 0;
	float startAlpha = 0.0f;
	/**
	 * Particles per millisecond; the init default of 0.01 is 10 per second.
	 */
	float rateBase = 0.0f;
	ParticleList pool = null;
	SceneNode parent2 = null;
	ParticleRing tracker = null;
	float sizeSpread = 0.0f;
	float fadeBase = 0.0f;
	float fadeSpread = 0.0f;
	float rateSpread = 0.0f;
	/**
	 * Total particles to emit before emitting turns off; 0 or less means no limit.
	 */
	int maxCount = 0;
	float emitAngleSpread = 0.0f;
	float speedBase = 0.0f;
	float speedSpread = 0.0f;
	float dragBase = 0.0f;
	float spinBase = 0.0f;
	float spinSpread = 0.0f;
	float growthX = 0.0f;
	float growthY = 0.0f;
	int lifeSpread = 0;
	float orientSpread = 0.0f;
	boolean hasBounds = false;
	float boundMinY = 0.0f;
	float boundMaxY = 0.0f;
	float boundMinX = 0.0f;
	float boundMaxX = 0.0f;
	int emitted = 0;
	/**
	 * Milliseconds left before spawning starts; update counts it down.
	 */
	int delay = 0;
	boolean emitting = false;
	/**
	 * Limit on live particles; 0 or less means no limit.
	 */
	int maxParticles = 0;
	/**
	 * Live particles: raised per spawn in update, lowered in recycle and setParent.
	 */
	int particleCount = 0;
	/**
	 * Milliseconds gathered since the last spawned batch.
	 */
	int accumTicks = 0;
	float alphaSpread = 0.0f;
	float emitAngle = 0.0f;
	float accelXBase = 0.0f;
	float accelXOffset = 0.0f;
	float accelXSpread = 0.0f;
	float accelYBase = 0.0f;
	float accelYOffset = 0.0f;
	float accelYSpread = 0.0f;
	boolean alignToDirection = false;
	float angleOffset = 0.0f;
	/**
	 * One color array is picked per particle; an empty array means no tint.
	 */
	int[][] tintSets = new int[0][];
	float spawnWidth = 0.0f;
	float spawnHeight = 0.0f;
	/**
	 * A nonzero value moves each spawn point onto a circle around the spawn center.
	 */
	float orbitRadius = 0.0f;
	float orbitSpread = 0.0f;

	/**
	 * Returns range times (1 - RandomState.random(2)); for example range 0.2 and a random value of
	 * 0.5 give 0.1.
	 */
	public final  static float randomSpread( float range ) {
		float result = 1.0f - RandomState.random( 2.0f );
		result = range * result;
		return result;
	}

	/**
	 * Seconds to whole milliseconds: 1.5 and 0.5 give lifeMin 1500 and lifeSpread 500.
	 */
	public final void setLifespan( float lifetimeMin, float range ) {
		this.lifeMin = (int)(lifetimeMin * 1000.0f);
		this.lifeSpread = (int)(range * 1000.0f);
	}

	/**
	 * Width and height share one value; range is the relative size spread used by initParticle.
	 */
	public final void setParticleSize( float radius, float range ) {
		this.particleWidth = radius;
		this.particleHeight = radius;
		this.sizeSpread = range;
	}

	public final void setSpeedRange( float min, float range ) {
		// Example: 200 becomes 0.2.
		this.speedBase = min * 0.001f;
		this.speedSpread = range * 0.001f;
	}

	public final void setDelay( float delay ) {
		this.delay = (int)(1000.0f * delay);
	}

	@Override
	public final void setParent( SceneNode parent ) {
		// Before reparenting, this emitter's live particles and its pooled ones are removed from the
		// old parent and from the pool. The i -= 1 offsets the index shift after each removal.
		if (getParent() != null) {
			int i = 0;
			while (i < getParent().children.size()) {
				PhysicsSprite child = Util.cast(PhysicsSprite.class, getParent().children.get(i));
				// pool.remove runs before the parent test because recycle clears a pooled
				// particle's parent, so only the pool still links it to this emitter.
				boolean inPool = child != null && this.pool.remove(child);
				if (child != null && (child.parent == this || inPool)) {
					getParent().removeChild(child);
					// A live particle also leaves the count and the tracker.
					if (!inPool) {
						this.particleCount -= 1;
						if (!this.pooled) {
							this.tracker.remove(child);
						}
					}
					child.parent = null;
					i -= 1;
				}
				i += 1;
			}
		}
		super.setParent( parent );
	}

	@Override
	public final SceneNode getParent() {
		return super.getParent();
	}

	@Override
	public final void update( int stepMillis ) {
		super.update( stepMillis );
		if (!this.emitting) return;
		// A delay of 0 still counts down. Example: a 16 ms step makes it -16, and spawning starts
		// on the next update.
		if (this.delay >= 0) {
			this.delay -= stepMillis;
			return;
		} else {
			int particleLimit = this.maxParticles;
			// While the live limit is reached, accumTicks does not grow, so that time is never
			// made up.
			if (particleLimit > 0 && this.particleCount >= particleLimit) {
				return;
			} else {
				int count = this.maxCount;
				if (count > 0 && this.emitted >= count) {
					this.emitting = false;
					return;
				}
				this.accumTicks += stepMillis;
				// The rate is drawn again on every step.
				float rate = this.rateBase + ParticleEmitter.randomSpread(this.rateSpread);
				// Example: with rate 0.01 and 16 ms steps, 16 gives 0.16, which truncates to 0.
				// After 7 steps, 112 gives 1. The leftover 0.12 is lost when accumTicks is reset.
				count = (int)((float)this.accumTicks * rate);
				if (count > 0) {
					this.accumTicks = 0;
					int i = 0;
					while (i < count) {
						PhysicsSprite child;
						// A pooled particle is reused before a new one is made. Only a new one is
						// inserted into the parent, at the emitter's z order.
						if (this.pool.getSize() > 0) {
							child = this.pool.removeLast();
							child.parent = this;
							child.setEnabled(true);
						} else {
							child = new PhysicsSprite().attach(this.config, this);
							if (this.hasBounds) {
								child.setBounds(this.boundMinY, this.boundMaxY, this.boundMinX, this.boundMaxX);
							}
							this.getParent().addChildAt(child, this.getZOrder());
						}
						this.initParticle(child);
						// The spawn point is jittered inside a spawnWidth by spawnHeight box
						// centered on the emitter.
						float centerX = this.getX() - this.spawnWidth * 0.5f + RandomState.random(this.spawnWidth);
						float centerY = this.getY() - this.spawnHeight * 0.5f + RandomState.random(this.spawnHeight);
						PhysicsSprite sprite = child;
						if (this.orbitRadius != 0.0f) {
							float orbitRadiusTotal = this.orbitRadius + ParticleEmitter.randomSpread(this.orbitSpread);
							// This angle is drawn apart from the one initParticle uses for motion,
							// and it leaves out the emitter's own angle, so a particle need not
							// move away from the center.
							float emitterAngle = this.emitAngle + ParticleEmitter.randomSpread(this.emitAngleSpread);
							centerX += orbitRadiusTotal * (float)Math.cos(emitterAngle * Util.degToRad);
							// Sine is subtracted, the same sign rule initParticle uses for
							// motion.y.
							centerY -= orbitRadiusTotal * (float)Math.sin(emitterAngle * Util.degToRad);
						}
						sprite.setPosition(centerX, centerY);
						int maxN = this.maxCount;
						if (maxN > 0) {
							this.emitted += 1;
							if (this.emitted >= maxN) {
								// The last particle is live too, and recycle will count it down.
								this.particleCount += 1;
								this.emitting = false;
								return;
							}
						}
						this.particleCount += 1;
						maxN = this.maxParticles;
						// At the live limit the batch stops partway, and the rest is dropped
						// because accumTicks is already zero.
						if (maxN <= 0 || this.particleCount < maxN) {
							i += 1;
						} else {
							return;
						}
					}
					return;
				} else {
					return;
				}
			}
		}
	}

	/**
	 * The emitter starts disabled, with the sprite's size, a 10 s life, full opacity and a rate of
	 * 0.01 per ms. A null list gets a new pool of its own; a given list is used as passed. tracker
	 * starts from a copy of a new ParticleRing.
	 */
	public final ParticleEmitter init( SpriteSheet spr, ParticleList list, SceneNode p, boolean flag ) {
		super.reset();
	    this.pooled = flag;
	    this.setEnabled(false);
	    this.config = spr;
	    this.particleWidth = spr.getWidth();
	    this.particleHeight = spr.getHeight();
	    this.lifeMin = 10000;
	    this.startAlpha = 1.0f;
	    this.rateBase = 0.01f;
	    if (list != null) {
	      this.pool = list;
	    } else {
	      this.pool = new ParticleList().clear();
	    }
	    this.parent2 = p;
	    this.tracker = new ParticleRing().copy();
	    return this;
	}

	/**
	 * Creates count disabled particles in the parent at the emitter's z order and pools them, so
	 * update reuses them and adds no children. The emitter needs a parent first.
	 */
	public final void fillPool( int count ) {
		int particleNum = 0;
		while (particleNum < count) {
			PhysicsSprite particle = new PhysicsSprite().attach(this.config, this);
			if (this.hasBounds) {
				particle.setBounds(this.boundMinY, this.boundMaxY, this.boundMinX, this.boundMaxX);
			}
			particle.setEnabled(false);
			this.getParent().addChildAt(particle, this.getZOrder());
			this.pool.add(particle);
			particleNum += 1;
		}
	}

	public final void initParticle( PhysicsSprite p ) {
		// sizeSpread scales size relative to 1, so 0.2 gives 0.8x to 1.2x.
		float scaleJitter = 1.0f + ParticleEmitter.randomSpread(this.sizeSpread);
		p.resize(this.particleWidth * scaleJitter, this.particleHeight * scaleJitter, true, true);
		p.growthX = this.growthX;
		p.growthY = this.growthY;
		p.elapsed = 0;
		// lifetime is lifeMin plus a random offset scaled by lifeSpread, in milliseconds.
		p.lifetime = (int)(this.lifeMin + ParticleEmitter.randomSpread(this.lifeSpread));
		p.setOpacity(this.startAlpha + ParticleEmitter.randomSpread(this.alphaSpread), true);
		p.fadeSpeed = this.fadeBase + ParticleEmitter.randomSpread(this.fadeSpread);
		// The direction in degrees is the emitter's own angle plus emitAngle plus a random spread.
		float angleValue = this.getAngle() + this.emitAngle + ParticleEmitter.randomSpread(this.emitAngleSpread);
		float speedValue = this.speedBase + ParticleEmitter.randomSpread(this.speedSpread);
		float radians = angleValue * Util.degToRad;
		p.motion.x = speedValue * (float)Math.cos(radians);
		// y is negated, so positive angles give negative y motion.
		p.motion.y = speedValue * -(float)Math.sin(radians);
		p.accelX = this.accelXBase + this.accelXOffset + ParticleEmitter.randomSpread(this.accelXSpread);
		p.accelY = this.accelYBase + this.accelYOffset + ParticleEmitter.randomSpread(this.accelYSpread);
		p.drag = this.dragBase;
		float orientRange = 0.0f;
		// With alignToDirection, the particle faces its direction of travel and gets no spin.
		if (this.alignToDirection) {
			p.setAngle(angleValue);
		} else {
			// Without alignment, the facing uses angleOffset and its own spread, and spin is drawn
			// from spinBase and spinSpread.
			p.setAngle(this.getAngle() + this.angleOffset + ParticleEmitter.randomSpread(this.orientSpread));
			orientRange = this.spinBase + ParticleEmitter.randomSpread(this.spinSpread);
		}
		p.spin = orientRange;
		if (Util.length(this.tintSets) != 0) {
			// The truncated random index selects one of the tint sets.
			int tintIndex = (int)RandomState.random((float)Util.length(this.tintSets));
			int[] tintColor = this.tintSets[tintIndex];
			p.setTintArray(tintColor);
		}
		// tracker records the particle, and recycle or setParent removes it again.
		if (!this.pooled) {
			this.tracker.createEntry(p);
		}
	}

	/**
	 * Puts p back in the pool and lowers the live count. p stays a child of the parent, so update
	 * can reuse it without adding it again.
	 */
	public final void recycle( PhysicsSprite p ) {
		if (!this.pooled) {
			this.tracker.remove(p);
		}
		this.pool.add(p);
		this.particleCount -= 1;
		// Clearing parent marks the particle as free; setParent finds it through the pool.
		p.parent = null;
	}

	public final void setFadeSpeed( float min, float range ) {
		this.fadeBase = min * 0.001f;
		this.fadeSpread = range * 0.001f;
	}

	/**
	 * Example: 10 per second gives rateBase 0.01, the init default.
	 */
	public final void setEmitRate( float min, float range ) {
		this.rateBase = min * 0.001f;
		this.rateSpread = range * 0.001f;
	}

	/**
	 * Like the other rate setters, the value is scaled by 0.001.
	 */
	public final void setDrag( float value ) {
		this.dragBase = value * 0.001f;
	}

	public final void setSpin( float min, float range ) {
		this.spinBase = min * 0.001f;
		this.spinSpread = range * 0.001f;
	}

	/**
	 * Both axes are scaled by 0.001 and copied onto each particle by initParticle.
	 */
	public final void setGrowth( float x, float y ) {
		this.growthX = x * 0.001f;
		this.growthY = y * 0.001f;
	}

	public final void setUniformGrowth( float value ) {
		this.setGrowth(value, value);
	}
}
