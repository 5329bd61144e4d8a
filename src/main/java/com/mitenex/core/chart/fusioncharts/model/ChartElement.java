/*
 * Base of the chart XML nodes: an ordered child list that each subclass's abstract toString turns
 * into markup.
 */
package com.mitenex.core.chart.fusioncharts.model;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartElement {
    private List<ChartElement> list = new ArrayList<ChartElement>();

    public void addChild(ChartElement child) {
        list.add(child);
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<ChartElement> getChildren() {
        return list;
    }


    @Override
    public abstract String toString();


}
