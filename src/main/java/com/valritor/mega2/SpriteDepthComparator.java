/*
 * Orders scene nodes by ascending getZOrder, so a node at z-order 2 sorts before one at 5.
 */
package com.valritor.mega2;

// Sort comparator
class SpriteDepthComparator extends AbstractComparator {
	@Override
	public final int compare(Object a, Object b) {
		return Util.cast(SceneNode.class, a).getZOrder() - Util.cast(SceneNode.class, b).getZOrder();
	}
	public final SpriteDepthComparator initComparator() {
		super.self();
		return this;
	}
}
