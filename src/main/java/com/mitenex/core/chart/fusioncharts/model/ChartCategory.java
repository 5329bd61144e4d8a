/*
 * Renders one self-closing <category/> element. Only label is XML-escaped, and x goes in as given.
 * showVerticalLine='1' appears only when the flag is true. Children added through addChild never
 * reach the output, because toString does not read them.
 */
package com.mitenex.core.chart.fusioncharts.model;

import com.mitenex.core.util.Validator;

import org.apache.commons.lang3.StringEscapeUtils;

public class ChartCategory extends ChartElement {
    private String label;
    private String x;
    private boolean showVerticalLine = false;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setShowVerticalLine(boolean showVerticalLine) {
        this.showVerticalLine = showVerticalLine;
    }

    public void setX(String x) {
        this.x = x;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("<category ");
        if (Validator.isNotNull(label)) {
            buf.append("label='");
            buf.append(StringEscapeUtils.escapeXml(label));
            buf.append("' ");
        }
        if (Validator.isNotNull(x)) {
            buf.append("x='");
            buf.append(x);
            buf.append("' ");
        }

        if (showVerticalLine) {
            buf.append("showVerticalLine='1' ");
        }

        buf.append("/>");
        return buf.toString();
    }
}
