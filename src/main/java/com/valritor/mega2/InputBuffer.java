/*
 * Collects one frame of input from keys, touches, joysticks and the accelerometer. pressed holds
 * what is down right now. eventCounts and eventCodes record presses, meaning changes from up to
 * down, since the last reset, so a held key counts once. Callers feed events through setKey,
 * setAxis and setAccel, call poll for the joysticks, read through isKeyDown, getKeyCount and the
 * axis getters, then call reset before the next frame. init must run before poll.
 */
package com.valritor.mega2;

/**
 * Per-frame input state indexed by codes 0 to 511. Codes 256 to 383 are four joystick ports of 32
 * buttons. Codes 384 and up are pressed by setAxis.
 */
class InputBuffer {
    JoystickState[] joysticks;
    boolean[] pressed;
    /**
     * Number of entries used in eventCodes this frame.
     */
    int eventCount;
    int[] eventCodes;
    int[] eventCounts;
    int keyCount;
    /**
     * Number of entries in codes. They are filled by action 3 of setKey, up to 32 until reset.
     */
    int codeCount;
    int[] codes;
    /**
     * touchX and touchY copy the position of touch index 0.
     */
    float touchX;
    float touchY;
    float[] axisX;
    float[] axisY;
    float accelX;
    float accelY;
    float accelZ;

    public InputBuffer() {
        this.joysticks = new JoystickState[4];
        this.pressed = new boolean[512];
        this.eventCount = 0;
        // eventCodes holds at most 33 events per frame. recordEvent drops any after that.
        this.eventCodes = new int[33];
        this.eventCounts = new int[512];
        this.keyCount = 0;
        this.codeCount = 0;
        this.codes = new int[32];
        this.touchX = 0.0f;
        this.touchY = 0.0f;
        this.axisX = new float[32];
        this.axisY = new float[32];
        this.accelX = 0.0f;
        this.accelY = 0.0f;
        this.accelZ = 0.0f;
    }

    public final InputBuffer init() {
        int i = 0;
        while (i < 4) {
            this.joysticks[i] = new JoystickState().init();
            ++i;
        }
        return this;
    }

    public final void poll() {
        int group = 0;
        while (group < 4) {
            JoystickState state = this.joysticks[group];
            // Ports are read in order, and the loop stops at the first port whose read fails. If
            // port 1 fails, ports 2 and 3 are not read.
            if (!GameEngine.instance().readJoystick(group, state.joyX, state.joyY, state.joyZ, state.pressed)) break;
            int slot = 0;
            while (slot < 32) {
                // For example, port 2, slot 0 gives 2·32 + 256 + 0 = 320.
                int code = group * 32 + 256 + slot;
                if (state.pressed[slot]) {
                    // Only a change from up to down records an event, so a held button counts
                    // once.
                    if (!this.pressed[code]) {
                        this.pressed[code] = true;
                        this.recordEvent(code);
                    }
                } else {
                    this.pressed[code] = false;
                }
                ++slot;
            }
            ++group;
        }
    }

    /**
     * Clears only the counts this frame recorded, by walking eventCodes, instead of all 512
     * entries.
     */
    public final void reset() {
        int i = 0;
        while (i < this.eventCount) {
            int mark = this.eventCodes[i];
            this.eventCounts[mark] = 0;
            ++i;
        }
        this.eventCount = 0;
        this.keyCount = 0;
        this.codeCount = 0;
    }

    public final boolean isKeyDown(int keyCode) {
        // Code 0, and any code outside 1 to 511, reads as not held.
        if (keyCode > 0 && keyCode < 512) {
            return this.pressed[keyCode];
        }
        return false;
    }

    // Codes 1 and 384 mirror each other's pressed state.
    public final void setKey(int action, int keyCode) {
        // Action 1 presses, 2 releases and 3 queues a code. For actions 1 and 2, keyCode must be 0
        // to 511, since it indexes pressed directly.
        if (action == 1) {
            if (!this.pressed[keyCode]) {
                this.pressed[keyCode] = true;
                this.recordEvent(keyCode);
                if (keyCode == 1) {
                    this.pressed[384] = true;
                    this.recordEvent(384);
                } else if (keyCode == 384) {
                    this.pressed[1] = true;
                    this.recordEvent(1);
                }
            }
        } else if (action == 2) {
            // A release records no event, so a press and a release in the same frame still leave a
            // count of 1.
            if (this.pressed[keyCode]) {
                this.pressed[keyCode] = false;
                if (keyCode == 1) {
                    this.pressed[384] = false;
                } else if (keyCode == 384) {
                    this.pressed[1] = false;
                }
            }
        } else if (action == 3 && this.codeCount < Util.length(this.codes)) {
            this.codes[this.codeCount] = keyCode;
            this.codeCount = this.codeCount + 1;
        }
    }

    public final int getKeyCount(int keyCode) {
        // Uses the same 1 to 511 range as isKeyDown, and returns 0 outside it.
        if (keyCode > 0 && keyCode < 512) {
            return this.eventCounts[keyCode];
        }
        return 0;
    }

    public final void setAccel(int action, int key, float x, float y, float z) {
        // Only action 10 updates the accelerometer values. The key argument is not used.
        if (action == 10) {
            this.accelX = x;
            this.accelY = y;
            this.accelZ = z;
        }
    }

    public final void recordEvent(int code) {
        // The whole event is dropped, count included, so counts and eventCodes stay in step and
        // reset clears every count that was raised.
        if (this.eventCount == Util.length(this.eventCodes)) {
            return;
        }
        this.eventCounts[code] = this.eventCounts[code] + 1;
        this.eventCodes[this.eventCount] = code;
        this.eventCount++;
    }

    public final void setAxis(int action, int key, float x, float y) {
        // Action 7 is a touch down, 8 a touch up and 9 a move; any other action is ignored. A down
        // presses code key + 384 and also stores the position. An up releases the code and keeps
        // the last position. key must be 0 to 31 for the position arrays.
        if (action == 7) {
            this.setKey(1, key + 384);
        } else if (action == 8) {
            this.setKey(2, key + 384);
            return;
        } else if (action != 9) return;
        {
            this.axisX[key] = x;
            this.axisY[key] = y;
        }
        // Only touch 0 also updates touchX and touchY.
        if (key != 0) return;
        this.touchX = x;
        this.touchY = y;
    }

    public final float getAxisX(int index) {
        // An index outside 0 to 31 reads as 0.
        if (index >= 0 && index < 32) {
            return this.axisX[index];
        }
        return 0.0f;
    }

    public final float getAxisY(int index) {
        if (index >= 0 && index < 32) {
            return this.axisY[index];
        }
        return 0.0f;
    }
}
