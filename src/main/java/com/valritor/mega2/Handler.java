/*
 * A callback invoked with an action and the node it belongs to.
 */
package com.valritor.mega2;

interface Handler
{
  void handle(SceneAction action, SceneNode node);
}
