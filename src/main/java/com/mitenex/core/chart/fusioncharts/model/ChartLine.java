/*
 * Renders one self-closing <line/> element. Each string attribute appears only when
 * Validator.isNotNull accepts it, and of these only displayValue is XML-escaped. Children are
 * never rendered.
 */
package com.mitenex.core.chart.fusioncharts.model;

import com.mitenex.core.util.Validator;

import org.apache.commons.lang3.StringEscapeUtils;

public class ChartLine extends ChartElement {
    private String startValue;
    private String endValue;
    /**
     * Defaults to true and, unlike the other flags, is always written, as isTrendZone='1' or
     * isTrendZone='0'.
     */
    private boolean isTrendZone = true;
    private String displayValue;
    private String color;
    private String alpha;
    private String lineThickness;
    /**
     * valueOnRight, dashed and showOnTop default to false and are written as '1' only when true.
     */
    private boolean valueOnRight = false;
    private boolean dashed = false;
    private String dashGap;
    /**
     * Written as its own thickness attribute, separate from lineThickness. Setting one leaves the
     * other unset.
     */
    private String thickness;
    private boolean showOnTop = false;


    /**
     * The attribute order is fixed: startValue, endValue, color and displayValue first, then the
     * true flags, then lineThickness, dashGap, alpha and thickness, and isTrendZone last.
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("<line ");
        if (Validator.isNotNull(startValue)) {
            buf.append("startValue='");
            buf.append(startValue);
            buf.append("' ");
        }
        if (Validator.isNotNull(endValue)) {
            buf.append("endValue='");
            buf.append(endValue);
            buf.append("' ");
        }
        if (Validator.isNotNull(color)) {
            buf.append("color='");
            buf.append(color);
            buf.append("' ");
        }
        if (Validator.isNotNull(displayValue)) {
            buf.append("displayValue='");
            buf.append(StringEscapeUtils.escapeXml(displayValue));
            buf.append("' ");
        }
        if (dashed) {
            buf.append("dashed='1' ");
        }
        if (showOnTop) {
            buf.append("showOnTop='1' ");
        }
        if (valueOnRight) {
            buf.append("valueOnRight='1' ");
        }

        if (Validator.isNotNull(lineThickness)) {
            buf.append("lineThickness='");
            buf.append(lineThickness);
            buf.append("' ");
        }
        if (Validator.isNotNull(dashGap)) {
            buf.append("dashGap='");
            buf.append(dashGap);
            buf.append("' ");
        }
        if (Validator.isNotNull(alpha)) {
            buf.append("alpha='");
            buf.append(alpha);
            buf.append("' ");
        }
        if (Validator.isNotNull(thickness)) {
            buf.append("thickness='");
            buf.append(thickness);
            buf.append("' ");
        }

        if (isTrendZone) {
            buf.append("isTrendZone='1' ");
        } else {
            buf.append("isTrendZone='0' ");
        }

        buf.append("/>");

        return buf.toString();
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDashed(boolean dashed) {
        this.dashed = dashed;
    }

    public void setDashGap(String dashGap) {
        this.dashGap = dashGap;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public void setEndValue(String endValue) {
        this.endValue = endValue;
    }

    /**
     * Sets the isTrendZone field. Passing false makes the output carry isTrendZone='0' instead of
     * leaving the attribute out.
     */
    public void setTrendZone(boolean isTrendZone) {
        this.isTrendZone = isTrendZone;
    }

    public void setLineThickness(String lineThickness) {
        this.lineThickness = lineThickness;
    }

    public void setShowOnTop(boolean showOnTop) {
        this.showOnTop = showOnTop;
    }

    public void setStartValue(String startValue) {
        this.startValue = startValue;
    }

    public void setThickness(String thickness) {
        this.thickness = thickness;
    }

    public void setValueOnRight(boolean valueOnRight) {
        this.valueOnRight = valueOnRight;
    }
}
