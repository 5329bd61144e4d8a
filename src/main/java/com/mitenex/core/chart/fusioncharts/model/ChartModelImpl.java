/*
 * Holds six string values. Each setter writes its field only on change, and each getter passes the
 * field through GetterUtil.getString. clone copies all six values through those getters into a new
 * ChartImpl.
 */
package com.mitenex.core.chart.fusioncharts.model;

import com.mitenex.core.util.GetterUtil;

public class ChartModelImpl {
    private String _id;
    private String _name;
    private String _value;
    private String _valuex;
    private String _valuey;
    private String _valuez;

    /**
     * Returns GetterUtil.getString of the field, so the value a null field yields is whatever that
     * helper gives for null.
     */
    public String getId(){
        return GetterUtil.getString(this._id);

    }
    /**
     * Writes the field only when the new value differs from the current one, and null counts as a
     * value: null replacing "a" is stored, while "a" replacing an equal "a" is skipped. The other
     * five setters follow the same rule.
     */
    public void setId(String id){
        if (((id == null) && (this._id != null)) ||
                ((id != null) && (this._id == null)) ||
                ((id != null) && (this._id != null) && (!id.equals(this._id)))) {
            this._id = id;
        }

    }
    public String getName(){
        return GetterUtil.getString(this._name);

    }
    public void setName(String name){
        if (((name == null) && (this._name != null)) ||
                ((name != null) && (this._name == null)) ||
                ((name != null) && (this._name != null) && (!name.equals(this._name)))) {
            this._name = name;
        }

    }
    public String getValue(){
        return GetterUtil.getString(this._value);

    }
    public void setValue(String value){
        if (((value == null) && (this._value != null)) ||
                ((value != null) && (this._value == null)) ||
                ((value != null) && (this._value != null) && (!value.equals(this._value)))) {
            this._value = value;
        }

    }
    public String getValuex(){
        return GetterUtil.getString(this._valuex);

    }
    public void setValuex(String valuex){
        if (((valuex == null) && (this._valuex != null)) ||
                ((valuex != null) && (this._valuex == null)) ||
                ((valuex != null) && (this._valuex != null) && (!valuex.equals(this._valuex)))) {
            this._valuex = valuex;
        }

    }
    public String getValuey(){
        return GetterUtil.getString(this._valuey);

    }

    public void setValuey(String valuey){
        if (((valuey == null) && (this._valuey != null)) ||
                ((valuey != null) && (this._valuey == null)) ||
                ((valuey != null) && (this._valuey != null) && (!valuey.equals(this._valuey)))) {
            this._valuey = valuey;
        }

    }
    public String getValuez(){
        return GetterUtil.getString(this._valuez);

    }
    public void setValuez(String valuez){
        if (((valuez == null) && (this._valuez != null)) ||
                ((valuez != null) && (this._valuez == null)) ||
                ((valuez != null) && (this._valuez != null) && (!valuez.equals(this._valuez)))) {
            this._valuez = valuez;
        }

    }

    /**
     * Returns a ChartImpl, typed as Object, so callers must cast to ChartImpl. Values are copied
     * through the getters, so a null field arrives as GetterUtil.getString's result for null, not
     * as null.
     */
    @Override
    public Object clone(){
        ChartImpl clone = new ChartImpl();
        clone.setId(getId());
        clone.setName(getName());
        clone.setValue(getValue());
        clone.setValuex(getValuex());
        clone.setValuey(getValuey());
        clone.setValuez(getValuez());
        return clone;
    }

}
