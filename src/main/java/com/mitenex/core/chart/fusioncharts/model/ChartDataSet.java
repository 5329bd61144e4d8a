/*
 * Holds the attributes of one series and renders it as a <dataSet> element. The children's XML is
 * placed after "> " in insertion order. Attributes come out in the fixed order that toString uses,
 * no matter the order of the fields or of the setter calls.
 */
package com.mitenex.core.chart.fusioncharts.model;

import com.mitenex.core.util.Validator;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Renders a <dataSet> element. Each string attribute is omitted unless Validator.isNotNull accepts
 * it, and values are inserted exactly as given, except seriesName, which is XML-escaped.
 */
public class ChartDataSet extends ChartElement {
    /**
     * The only attribute passed through StringEscapeUtils.escapeXml, so a name such as "R&D" is
     * written as "R&amp;D".
     */
    private String seriesName;
    private String color;
    private String anchorBorderColor;
    private String anchorBgColor;
    /**
     * Defaults to true. Only the false state is written, as showValues='0', and true writes
     * nothing.
     */
    private boolean showValues = true;
    private String renderAs;
    private String alpha;
    /**
     * Defaults to false and is written as showPlotBorder='1' only when true.
     */
    private boolean showPlotBorder = false;
    private String plotBorderColor;
    private String lineThickness;
    private String parentYAxis;
    private String anchorSides;
    private String anchorRadius;

    /**
     * Each attribute fragment carries its own trailing space, so the open tag reads like "<dataSet
     * color='ff0000' > " before the children and the close tag.
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("<dataSet ");
        if (Validator.isNotNull(seriesName)) {
            buf.append("seriesName='");
            buf.append(StringEscapeUtils.escapeXml(seriesName));
            buf.append("' ");
        }
        if (Validator.isNotNull(color)) {
            buf.append("color='");
            buf.append(color);
            buf.append("' ");
        }

        if (!showValues) {
            buf.append("showValues='0' ");
        }

        if (Validator.isNotNull(plotBorderColor)) {
            buf.append("plotBorderColor='");
            buf.append(plotBorderColor);
            buf.append("' ");
        }

        if (Validator.isNotNull(anchorBgColor)) {
            buf.append("anchorBgColor='");
            buf.append(anchorBgColor);
            buf.append("' ");
        }


        if (Validator.isNotNull(renderAs)) {
            buf.append("renderAs='");
            buf.append(renderAs);
            buf.append("' ");
        }

        if (Validator.isNotNull(parentYAxis)) {
            buf.append("parentYAxis='");
            buf.append(parentYAxis);
            buf.append("' ");
        }

        if (Validator.isNotNull(alpha)) {
            buf.append("alpha='");
            buf.append(alpha);
            buf.append("' ");
        }
        if (Validator.isNotNull(lineThickness)) {
            buf.append("lineThickness='");
            buf.append(lineThickness);
            buf.append("' ");
        }

        if (showPlotBorder) {
            buf.append("showPlotBorder='1' ");
        }

        if (Validator.isNotNull(anchorRadius)) {
            buf.append("anchorRadius='");
            buf.append(anchorRadius);
            buf.append("' ");
        }

        if (Validator.isNotNull(anchorSides)) {
            buf.append("anchorSides='");
            buf.append(anchorSides);
            buf.append("' ");
        }

        if (Validator.isNotNull(anchorBorderColor)) {
            buf.append("anchorBorderColor='");
            buf.append(anchorBorderColor);
            buf.append("' ");
        }

        buf.append("> ");
        // No size check is needed here, because an empty child list writes nothing between the
        // tags.
        for (ChartElement chartElement : this.getChildren()) {
            buf.append(chartElement.toString());
        }
        buf.append("</dataSet>");
        return buf.toString();
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public void setAnchorBgColor(String anchorBgColor) {
        this.anchorBgColor = anchorBgColor;
    }

    public void setAnchorBorderColor(String anchorBorderColor) {
        this.anchorBorderColor = anchorBorderColor;
    }

    public void setAnchorRadius(String anchorRadius) {
        this.anchorRadius = anchorRadius;
    }

    public void setAnchorSides(String anchorSides) {
        this.anchorSides = anchorSides;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLineThickness(String lineThickness) {
        this.lineThickness = lineThickness;
    }

    public void setParentYAxis(String parentYAxis) {
        this.parentYAxis = parentYAxis;
    }

    public void setPlotBorderColor(String plotBorderColor) {
        this.plotBorderColor = plotBorderColor;
    }

    public void setRenderAs(String renderAs) {
        this.renderAs = renderAs;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    /**
     * Only true changes the output. False is the default and is never written.
     */
    public void setShowPlotBorder(boolean showPlotBorder) {
        this.showPlotBorder = showPlotBorder;
    }

    /**
     * Only false changes the output. True is the default and is never written.
     */
    public void setShowValues(boolean showValues) {
        this.showValues = showValues;
    }
}
