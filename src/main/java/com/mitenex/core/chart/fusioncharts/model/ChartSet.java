/*
 * Renders one self-closing <set/> data point. label and name are XML-escaped, while value, x, y
 * and z go in as given, and each appears only when Validator.isNotNull accepts it. isSliced writes
 * isSliced='1' only when true. Children are never rendered.
 */
package com.mitenex.core.chart.fusioncharts.model;

import com.mitenex.core.util.Validator;

import org.apache.commons.lang3.StringEscapeUtils;

public class ChartSet extends ChartElement {
    private String label;
    private String value;
    private boolean isSliced = false;
    private String x;
    private String y;
    private String z;
    private String name;

    /**
     * Attributes come out in the order label, value, isSliced, name, x, y, z, no matter the order
     * of the setter calls. For example, label "A<B" with value "5" gives <set label='A&lt;B'
     * value='5' />.
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("<set ");
        if (Validator.isNotNull(label)) {
            buf.append("label='");
            buf.append(StringEscapeUtils.escapeXml(label));
            buf.append("' ");
        }
        if (Validator.isNotNull(value)) {
            buf.append("value='");
            buf.append(value);
            buf.append("' ");
        }
        if (isSliced) {
            buf.append("isSliced='1' ");
        }

        if (Validator.isNotNull(name)) {
            buf.append("name='");
            buf.append(StringEscapeUtils.escapeXml(name));
            buf.append("' ");
        }
        if (Validator.isNotNull(x)) {
            buf.append("x='");
            buf.append(x);
            buf.append("' ");
        }

        if (Validator.isNotNull(y)) {
            buf.append("y='");
            buf.append(y);
            buf.append("' ");
        }
        if (Validator.isNotNull(z)) {
            buf.append("z='");
            buf.append(z);
            buf.append("' ");
        }
        buf.append("/>");
        return buf.toString();
    }


    public void setSliced(boolean isSliced) {
        this.isSliced = isSliced;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setX(String x) {
        this.x = x;
    }

    public void setY(String y) {
        this.y = y;
    }

    public void setZ(String z) {
        this.z = z;
    }
}
