/*
 * A callback that receives a loaded sprite sheet, its asset name and its task.
 */
package com.valritor.mega2;

interface LoadCallback { void onLoaded(SpriteSheet sheet, String assetName, PendingTask task); }
