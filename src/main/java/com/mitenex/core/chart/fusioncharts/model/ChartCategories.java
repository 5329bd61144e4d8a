/*
 * Renders the <categories> wrapper. font, fontSize and fontColor become attributes only when
 * Validator.isNotNull accepts them, and they are inserted without escaping. The children's XML
 * follows in insertion order.
 */
package com.mitenex.core.chart.fusioncharts.model;

import com.mitenex.core.util.Validator;

public class ChartCategories extends ChartElement {
    private String font;
    private String fontSize;
    private String fontColor;

    public void setFont(String font) {
        this.font = font;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("<categories ");
        if (Validator.isNotNull(font)) {
            buf.append("font='");
            buf.append(font);
            buf.append("' ");
        }

        if (Validator.isNotNull(fontSize)) {
            buf.append("fontSize='");
            buf.append(fontSize);
            buf.append("' ");
        }

        if (Validator.isNotNull(fontColor)) {
            buf.append("fontColor='");
            buf.append(fontColor);
            buf.append("' ");
        }

        buf.append("> ");
        // The size check only skips an empty loop. With no children the output is the open tag, a
        // space and the close tag.
        if (this.getChildren().size() > 0) {
            for (ChartElement chartElement : this.getChildren()) {
                buf.append(chartElement.toString());
            }
        }
        buf.append("</categories>");


        return buf.toString();
    }
}
