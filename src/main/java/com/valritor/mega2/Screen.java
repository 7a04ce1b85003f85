package com.valritor.mega2;

class Screen extends SceneNode implements Completable {
InteractableList inputHandlers;
FittedNode scroller;

//bounds for the scroller
float minX;
float maxX;
float minY;
float maxY;

public Screen() {
    super();
    inputHandlers = new InteractableList().init();
    scroller = null;
    // Bounds default to plus or minus 999999, wide enough to leave the scroller practically free.
    minX = -999999f;
    maxX = 999999f;
    minY = -999999f;
    maxY = 999999f;
}

@Override public final void draw() {//draws the content offset by the scroller position
    // The translation is undone after drawing so the offset does not build up across frames.
    Assets.translate(-scroller.getX(), -scroller.getY());
    super.draw();
    Assets.translate(scroller.getX(), scroller.getY());
}

//hands the event to the last child, if there is any
@Override public boolean isDone() {
    Completable child;
    if (inputHandlers.size() > 0) {
        // The last child stays on the stack; its own result is the screen's.
        child = inputHandlers.items[inputHandlers.size() - 1];
        if (child != null) {
            return child.isDone();
        }
        return true;
    }
    return false;
}

public boolean onAppResume() {
    return true;
}

public final Screen initScreen() {
    super.reset();
    // Sized to the view and pinned at the origin. The scroller goes in at index 999999.
    resize(GameHub.getViewWidth(), GameHub.getViewHeight(), false, true);//viewport
    setPivot(0, 0);
    setPosition(0, 0);
    setScene(this);

    scroller = (new FittedNode()).reset2();
    addChildAt(scroller, 999999);
    scroller.setPosition(0, 0);

    return this;
}

public final void onEnter() {
}

public void onExit() {
}

public final void onReset() {
}

public final boolean isVisible() {
    return true;

}

public final float getMaxY() {
    return scroller.getHeight() - Colors.getHeaderHeight();
}

public final float getBodyHeight() {
    return (getMaxY() - getOriginY());
}

public final float getOriginY() {
    return Colors.getFooterHeight();
}

}
