package com.valritor.mega2;

// A scalable 3x3 sliced background
class NinePatch extends SceneNode {

    boolean flat = false;        // Whether the slices are scaled down with the patch size

    TexturedSprite[][] cells = new TexturedSprite[0][]; // 3x3 grid of sprite cells (row, col)

    Dimensions background = null;   // Source texture size
    float scale = 0.0f;         // Base scale factor
    int[] margins = new int[3];       // Source row heights (0: top, 1: middle, 2: bottom)
    int[] columnWidths = new int[3];       // Source column widths (0: left, 1: center, 2: right)
    float[] cellWidths = new float[3];       // Calculated sprite cell widths
    float[] cellHeights = new float[3];       // Calculated sprite cell heights

    // Resizes the patch and recalculates cells
    @Override
    public void resize(float newWidth, float newHeight, boolean adjustSize, boolean recursive) {
        super.resize(newWidth, newHeight, adjustSize, recursive);
        layoutCells();
    }

    // Initializes and configures simple 9-patch margins
    public final NinePatch configure(SpriteSheet texture, int[] sliceMargins, boolean flatScale) {
        super.reset();
        // sliceMargins needs at least 4 entries, in the order left, right, top, bottom.
        setup(texture, sliceMargins[0], sliceMargins[1], sliceMargins[2], sliceMargins[3], flatScale);
        return this;
    }

    // Initializes and configures 9-patch margins individually
    public final NinePatch configureEdges(SpriteSheet texture, int left, int right, int top, int bottom, boolean flatScale) {
        super.reset();
        setup(texture, left, right, top, bottom, flatScale);
        return this;
    }

    // Calculates and positions the sprite cells based on current dimensions and scale
    public final void layoutCells() {
        if (Util.length(cells) == 0) return;

        // Flat patches shrink their corners in proportion to the patch size; others keep source
        // size unless they must shrink.
        scale = flat ? Numbers.min(getWidth() / background.width, getHeight() / background.height) : 1.0f;
        // The corners are shrunk so that top plus bottom, and left plus right, never exceed the
        // patch size. For example, a height of 20 with margins of 16 and 16 gives a scale of
        // 0.625.
        scale = Numbers.min(scale, getHeight() / (margins[0] + margins[2]));
        scale = Numbers.min(scale, getWidth() / (columnWidths[0] + columnWidths[2]));

        cellWidths[0] = columnWidths[0] * scale;
        cellWidths[2] = columnWidths[2] * scale;
        // The middle column takes whatever width remains after the scaled edges.
        cellWidths[1] = getWidth() - cellWidths[0] - cellWidths[2];

        cellHeights[0] = margins[0] * scale;
        cellHeights[2] = margins[2] * scale;
        cellHeights[1] = getHeight() - cellHeights[0] - cellHeights[2];

        float currentY = 0.0f;

        for (int i = 0; i <= 2; i = i + 1) {
            float currentX = 0.0f;
            TexturedSprite cell = null;

            for (int j = 0; j <= 2; j = j + 1) {
                cell = cells[i][j];
                cell.resize(cellWidths[j], cellHeights[i], true, true);
                cell.setPosition(currentX, currentY);
                currentX += cell.getWidth();
            }

            // Uses the last cell in the row; every cell in a row has the same height.
            currentY += cell.getHeight();
        }
    }

    // Configures sprite cell grid (3x3) within the parent texture
    public final void setup(SpriteSheet texture, int leftWidth, int rightWidth, int topWidth, int bottomWidth, boolean flatScale) {
        flat = flatScale;
        // Resizing here also calls layoutCells, which returns early while cells is still empty.
        resize(texture.getWidth(), texture.getHeight(), true, true);

        background = new Dimensions().init(texture.getWidth(), texture.getHeight());

        columnWidths[0] = leftWidth;
        // The center slice is whatever is left between the edges. If the edges are larger than the
        // texture, this goes negative.
        columnWidths[1] = texture.getWidth() - leftWidth - rightWidth;
        columnWidths[2] = rightWidth;

        margins[0] = topWidth;
        margins[1] = texture.getHeight() - topWidth - bottomWidth;
        margins[2] = bottomWidth;

        cells = ArrayUtils.newGrid(3, 3);

        int currentTextureY = 0;

        for (int i = 0; i <= 2; i++) {
            int currentTextureX = 0;
            for (int j = 0; j <= 2; j++) {
                // Each cell is cut from the texture by walking columns left to right and rows top
                // to bottom.
                cells[i][j] = new TexturedSprite().initTexture(texture.subSheet(currentTextureX, currentTextureY, columnWidths[j], margins[i], 1, SpriteSheet.counter));
                cells[i][j].setPivot(0.0f, 0.0f);
                addChild(cells[i][j]);
                currentTextureX += columnWidths[j];
            }
            currentTextureY += margins[i];
        }

        // Lays out the cells now that they exist, because the earlier resize skipped it.
        layoutCells();
    }

    // Sets tint color for all background cells
    public final void setColorArray(int[] colorVals) {
        for (int i = 0; i < Util.length(cells); i++) {
            for (int j = 0; j < Util.length(cells[i]); j++) {
                cells[i][j].setTintArray(colorVals);
            }
        }
    }
}
