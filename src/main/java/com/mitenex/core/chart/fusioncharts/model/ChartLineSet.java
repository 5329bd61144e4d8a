/*
 * Renders a <lineSet> element with its children's XML between the tags, in insertion order. The
 * name attribute is spelled seriesname, with a lower-case n, in both the field and the output, and
 * it is the only value that is XML-escaped.
 */
package com.mitenex.core.chart.fusioncharts.model;

import com.mitenex.core.util.Validator;

import org.apache.commons.lang3.StringEscapeUtils;

public class ChartLineSet extends ChartElement {
    private String seriesname;
    private String lineThickness;
    private boolean showValues = true;

    public void setLineThickness(String lineThickness) {
        this.lineThickness = lineThickness;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public void setShowValues(boolean showValues) {
        this.showValues = showValues;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("<lineSet ");
        if (Validator.isNotNull(seriesname)) {
            buf.append("seriesname='");
            buf.append(StringEscapeUtils.escapeXml(seriesname));
            buf.append("' ");
        }
        if (Validator.isNotNull(lineThickness)) {
            buf.append("lineThickness='");
            buf.append(lineThickness);
            buf.append("' ");
        }
        // showValues defaults to true, so only false is written, as showValues='0'.
        if (!showValues) {
            buf.append("showValues='0' ");
        }
        // No space follows ">" here, unlike the <dataSet> output.
        buf.append(">");

        for (ChartElement chartElement : this.getChildren()) {
            buf.append(chartElement.toString());
        }

        buf.append("</lineSet>");
        return buf.toString();
    }
}
