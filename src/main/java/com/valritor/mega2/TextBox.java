/*
 * Lays out a string with a BitmapFont and draws it scaled, aligned and optionally tinted.
 * configure stores the settings and calls setText. setText builds text, or shortText for a single
 * truncated line, measures lineWidth and textHeight in unscaled font units, and calls wrapText for
 * each line when a wrap width is set. It ends with resize, which turns the requested node size
 * into the scale and ratio factors that draw applies. draw also offsets by pivot and alignment,
 * and restores the font flags and color it changed.
 */
package com.valritor.mega2;

// A text label with font rendering, scaling, word-wrap, truncation and alignment
class TextBox extends SceneNode {

    BitmapFont font = null;
    /**
     * Set in resize to the requested width divided by lineWidth, or to ratio when either is zero.
     */
    float scale = 0.0f;            // Horizontal scaling factor
    float ratio = 0.0f;            // Vertical scaling factor
    /**
     * Passed to font.setClipping only while this box draws.
     */
    boolean visible = false;
    /**
     * Passed to font.setClampingBounds only while this box draws.
     */
    boolean clampBounds = false;
    float maxWidth = 0.0f;           // Maximum width for wrapping
    float maxLineWidth = 0.0f;        // Width above which single-line text is truncated
    String text = "";          // Full formatted text (with newlines)
    float lineWidth = 0.0f;        // Width of the widest line
    float textHeight = 0.0f;        // Total height of text
    String shortText = ""; // Truncated text
    int alignment = 0;    // Text alignment (1=left, 2=center, 3=right)
    float alignOffset = 0.0f;     // Alignment offset (0.0=left, 0.5=center, 1.0=right)
    boolean hasColor = false;     // Whether custom color is set

    int[] color = new int[3];  // Custom color [R, G, B] as 0-255

    // Draws the text box and all its sub-nodes
    @Override
    public final void draw() {
        if (isEnabled()) {
            // The outer matrix holds position, scale and rotation and also applies to the
            // children, so they are drawn under the same scale and ratio.
            Assets.pushMatrix();
            float savedAlpha = Assets.getAlpha();
            // The node's opacity replaces the current alpha, and savedAlpha is put back before the
            // outer pop.
            Assets.setAlpha(getOpacity());
            Assets.translate(getX(), getY());
            Assets.scale(scale, ratio);
            Assets.rotate(getAngle());

            Assets.pushMatrix();
            // Shifts the text so that its pivot lands on the origin. When the pivot equals
            // alignOffset, for example centered text with pivot 0.5, the horizontal shift is zero.
            Assets.translate(-lineWidth * (getPivotX() - alignOffset), -textHeight * getPivotY());

            // The font's previous flags are saved and restored after drawing, so this box's
            // settings don't remain on the font object.
            boolean oldClip = font.isClipping();
            boolean oldClampBounds = font.isClampingBounds();
            font.setClipping(visible);
            font.setClampingBounds(clampBounds);

            if (hasColor) Assets.setColor(color[0], color[1], color[2]);

            // A positive maxLineWidth means setText prepared a possibly shortened copy in
            // shortText.
            if (maxLineWidth > 0.0f) {
                font.drawText(shortText, 0.0f, 0.0f, alignment);
            } else {
                font.drawText(text, 0.0f, 0.0f, alignment);
            }

            // Resets the draw color to 255,255,255 after the tinted draw.
            if (hasColor) Assets.setColor(255.0f, 255.0f, 255.0f);

            font.setClipping(oldClip);
            font.setClampingBounds(oldClampBounds);

            // Pop local matrix
            Assets.popMatrix();

            // Children are placed relative to the node's top-left corner, computed from its width,
            // height and pivot.
            Assets.translate(-getWidth() * getPivotX(), -getHeight() * getPivotY());

            for (int i = 0; i < children.size(); i++) {
                SceneNode child = children.get(i);
                child.draw();
            }

            // Pop global matrix
            Assets.setAlpha(savedAlpha);
            Assets.popMatrix();
        }
    }

    @Override
    public final void resize(float newWidth, float newHeight, boolean adjustSize, boolean recursive) {
        super.resize(newWidth, newHeight, adjustSize, recursive);
        // Example: lineWidth 200, textHeight 40 and resize(100, 20) give ratio 0.5 and scale 0.5.
        // Empty text, with lineWidth 0, takes scale from ratio.
        ratio = newHeight / textHeight;
        if (newWidth != 0.0f && lineWidth != 0.0f) {
            scale = newWidth / lineWidth;
        } else {
            scale = ratio;
        }
    }

    // Initializes and configures the text box
    public final TextBox configure(String txt, BitmapFont txtFont, float txtScale, int align, boolean clipText, boolean clampText, float maxTextWidth, float maxTextLineWidth, String langCode) {
        super.reset();
        font = txtFont;
        scale = txtScale;
        ratio = txtScale;
        visible = clipText;
        clampBounds = clampText;
        maxWidth = maxTextWidth;
        // A wrapping width turns truncation off; setText wraps the text instead.
        maxLineWidth = maxTextWidth == 0.0f ? maxTextLineWidth : 0.0f;
        setText(txt, langCode);
        setAlignment(align);
        return this;
    }

    // Wraps text into multiple lines with word-break awareness (spaces, Chinese, Japanese)
    public final void wrapText(String txt, float lineHeight, String langCode) {
        // Appends to text, textHeight and lineWidth without resetting them, so setText must clear
        // them first. Widths are measured unscaled and compared to maxWidth only after being
        // multiplied by scale.
        int i;
        String iterChar = "";
        String prevChar;
        int prevCharIndex = 0;
        if (langCode.compareTo("zh") == 0) {
            String lineStr = "";
            for (i = 0; i < txt.length(); i = i + 1) {
                String ch = Util.slice(txt, i, i + 1);
                prevChar = iterChar;
                iterChar = ch;
                // Holds the line length before this character, so the first character of a line is
                // never moved down even if it alone exceeds maxWidth.
                prevCharIndex = lineStr.length();
                lineStr = lineStr + iterChar;
                float lineTestWidth = font.getTextWidth(lineStr);
                if ((scale * lineTestWidth) > maxWidth && prevCharIndex != 0) {
                    // No break after an opening mark or before a closing mark
                    if ("$(\u00a3\u00a5\u00b7\u2018\"\u3008\u300a\u300c\u300e\u3010\u3014\u3016\u301d\ufe59\ufe5b\uff04\uff08\uff0e\uff3b\uff5b\uffe1\uffe5".indexOf(prevChar, 0) >= 0) {
                        // The character stays on the current line and lineStr keeps growing, so
                        // the next character is tested against the longer line and may break there
                        // instead.
                        text = text + iterChar;
                    } else {
                        if ("!%),.:;?]}\u00a2\u00b0\u00b7\u2019\"\u2020\u2021\u203a\u2103\u2236\u3001\u3002\u3003\u3006\u3015\u3017\u301e\ufe5a\ufe5c\uff01\uff02\uff05\uff07\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff01\uff3d\uff5d\uff5e".indexOf(iterChar, 0) >= 0) {
                            text = text + iterChar;
                        } else {
                            // Starts a new line with this character, so the new measured width is
                            // that character's width alone.
                            text = text + "\n" + iterChar;
                            textHeight = textHeight + lineHeight;
                            lineTestWidth = font.getTextWidth(iterChar);
                            lineStr = iterChar;
                        }
                    }
                    // lineWidth keeps the widest unscaled line seen across every call for this
                    // text.
                    if (lineTestWidth > lineWidth) {
                        lineWidth = lineTestWidth;
                    }
                } else {
                    text = text + iterChar;
                    if (lineTestWidth > lineWidth) {
                        lineWidth = lineTestWidth;
                    }
                }
            }
        } else if (langCode.compareTo("ja") == 0) {
            String lineStr = "";
            for (i = 0; i < txt.length(); i = i + 1) {
                String ch = Util.slice(txt, i, i + 1);
                prevChar = iterChar;
                iterChar = ch;
                prevCharIndex = lineStr.length();
                lineStr = lineStr + iterChar;
                float lineTestWidth = font.getTextWidth(lineStr);
                if ((scale * lineTestWidth) > maxWidth && prevCharIndex != 0) {
                    // No break after an opening mark or before a closing mark
                    if ("([\uff5b\u3014\u3008\u300a\u300c\u300e\u3010\u3018\u3016\u301d\u2018\"\uff5f\u00ab".indexOf(prevChar, 0) >= 0) {
                        text = text + iterChar;
                    } else {
                        if (")]\uff5d\u3015\u3009\u300b\u300d\u300f\u3011\u3019\u3017\u301f\u2019\"\uff60\u00bb\u30fd\u30fe\u30fc\u30a1\u30a3\u30a5\u30a7\u30a9\u30c3\u30e3\u30e5\u30e7\u30ee\u30f5\u30f6\u3041\u3043\u3045\u3047\u3049\u3063\u3083\u3085\u3087\u308e\u3095\u3096\u31f0\u31f1\u31f2\u31f3\u31f4\u31f5\u31f6\u31f7\u31f8\u31f9\u31fa\u31fb\u31fc\u31fd\u31fe\u31ff\u3005\u303b\u2010\u30a0\u2013\u301c ?!\u203c\u2047\u2048\u2049\u30fb\u3001:;,\u3002.".indexOf(iterChar, 0) >= 0) {
                            text = text + iterChar;
                        } else {
                            text = text + "\n" + iterChar;
                            textHeight = textHeight + lineHeight;
                            lineTestWidth = font.getTextWidth(iterChar);
                            lineStr = iterChar;
                        }
                    }
                    if (lineTestWidth > lineWidth) {
                        lineWidth = lineTestWidth;
                    }
                } else {
                    text = text + iterChar;
                    if (lineTestWidth > lineWidth) {
                        lineWidth = lineTestWidth;
                    }
                }
            }
        } else {
            // Any other value of langCode wraps on spaces. A single word wider than maxWidth is
            // never split.
            String[] words = Util.split(txt, " ");
            String lineStr = "";
            while (prevCharIndex < Util.length(words)) {
                String word = words[prevCharIndex];
                // A space separator is added before every word except the first. When a line
                // breaks, the space is dropped and the word starts the new line.
                String lineBreak = prevCharIndex > 0 ? " " : "";
                int linePrevCharIndex = lineStr.length();
                lineStr = lineStr + lineBreak + word;
                float wordLineWidth = font.getTextWidth(lineStr);
                // Example with scale 1 and maxWidth 100: for "aa bb", if "aa bb" measures 110 then
                // text becomes "aa\nbb", textHeight grows by one line, and lineWidth is the wider
                // of "aa" and "bb".
                if ((scale * wordLineWidth) > maxWidth && linePrevCharIndex != 0) {
                    text = text + "\n" + word;
                    textHeight = textHeight + lineHeight;
                    wordLineWidth = font.getTextWidth(word);
                    lineStr = word;
                } else {
                    text = text + lineBreak + word;
                }
                if (wordLineWidth > lineWidth) {
                    lineWidth = wordLineWidth;
                }
                prevCharIndex++;
            }
        }
    }

    public final void clearColor() { hasColor = false; }
    public final float getScale() { return scale; }
    public final float getRatio() { return ratio; }

    public final void setAlignment(int textAlignment) {
        alignment = textAlignment;
        // Values other than 1, 2 or 3 change alignment but leave alignOffset at its previous
        // value.
        if (alignment == 1) {
            alignOffset = 0.0f;
        } else if (alignment == 2) {
            alignOffset = 0.5f;
        } else if (alignment == 3) {
            alignOffset = 1.0f;
        }
        // GameState.dirty is set only while the node is enabled.
        if (isEnabled()) {
            GameState.dirty = true;
        }
    }

    public final void setColor(int red, int green, int blue) {
        hasColor = true;
        color[0] = red;
        color[1] = green;
        color[2] = blue;
        if (isEnabled()) {
            GameState.dirty = true;
        }
    }

    public final void setColorArray(int[] colorVals) {
        // Any array whose length isn't 3 removes the custom color instead of applying it.
        if (Util.length(colorVals) == 3) {
            setColor(colorVals[0], colorVals[1], colorVals[2]);
        } else {
            clearColor();
        }
    }

    public final void setScaleXY(float scaleX, float scaleY) {
        // Resizing to the measured size times the factors makes scale equal scaleX and ratio equal
        // scaleY, as long as lineWidth is nonzero. For example, factor 2 on a 100 by 20 text
        // resizes to 200 by 40.
        resize(lineWidth * scaleX, textHeight * scaleY, true, true);
    }

    public final void setScaleUniform(float scaleFactor) {
        setScaleXY(scaleFactor, scaleFactor);
    }

    public final void setText(String txt, String langCode) {
        if (maxWidth > 0.0f) {
            text = "";
            lineWidth = 0.0f;
            // textHeight starts at one line, which is the font line height plus the metrics y
            // spacing.
            float textFontHeight = font.getLineHeight();
            float textLineHeight = textFontHeight + font.getMetrics().y;
            textHeight = textLineHeight;
            // Split text on newlines and wrap each line separately
            String[] lines = Util.split(txt, "\n");
            for (int i = 0; i < Util.length(lines); i++) {
                // Each line is trimmed before wrapping, so leading and trailing spaces are
                // dropped.
                wrapText(lines[i].trim(), textLineHeight, langCode);
                if (i < Util.length(lines) - 1) {
                    text = text + "\n";
                    textHeight = textHeight + textLineHeight;
                }
            }
            // Removes the spacing after the last line. Example: with line height 20 and spacing 4,
            // two unwrapped lines give 24 + 24 - 4 = 44.
            textHeight = textHeight - font.getMetrics().y;
        } else {
            text = txt;
            float textLineWidth = font.getTextWidth(txt);
            textHeight = font.getTextHeight(txt);
            // Truncation happens only when a limit is set and the scaled full width exceeds it.
            if (maxLineWidth != 0.0f && (scale * textLineWidth) > maxLineWidth) {
                // Shorten the text until it fits, appending an ellipsis
                for (int i = txt.length() - 1; i > 0; i = i - 1) {
                    String prefix = Util.slice(txt, 0, i);
                    shortText = prefix + "...";
                    textLineWidth = font.getTextWidth(shortText);
                    if ((scale * textLineWidth) <= maxLineWidth) break;
                }
            } else {
                shortText = txt;
            }
            lineWidth = textLineWidth;
        }
        // Both dimensions use ratio, so after resize the scale equals ratio whenever lineWidth is
        // nonzero, keeping the text's aspect.
        resize(lineWidth * ratio, textHeight * ratio, true, true);
    }
}
