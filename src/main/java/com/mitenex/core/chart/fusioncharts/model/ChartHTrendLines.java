/*
 * Wraps its children's XML in an <hTrendlines> element in insertion order. With no children the
 * output is only the open and close tags.
 */
package com.mitenex.core.chart.fusioncharts.model;

public class ChartHTrendLines extends ChartElement {
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("<hTrendlines>");
        for (ChartElement chartElement : this.getChildren()) {
            buf.append(chartElement.toString());
        }
        buf.append("</hTrendlines>");
        return buf.toString();
    }
}
