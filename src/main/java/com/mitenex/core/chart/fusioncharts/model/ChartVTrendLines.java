/*
 * Wraps its children's XML in a <vTrendlines> element in insertion order. With no children the
 * output is only the open and close tags.
 */
package com.mitenex.core.chart.fusioncharts.model;

public class ChartVTrendLines extends ChartElement {
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("<vTrendlines>");
        for (ChartElement chartElement : this.getChildren()) {
            buf.append(chartElement.toString());
        }
        buf.append("</vTrendlines>");
        return buf.toString();
    }
}
