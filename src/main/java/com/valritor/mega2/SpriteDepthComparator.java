package com.valritor.mega2;

// Sort comparator
class SpriteDepthComparator extends AbstractComparator {
	@Override
	public final int compare(Object a, Object b) {
		// Ascending z order: lower values sort first.
		return Strings.castTo(Actor.class, a).getZOrder() - Strings.castTo(Actor.class, b).getZOrder();
	}
	public final SpriteDepthComparator initComparator() {
		super.self();
		return this;
	}
}
