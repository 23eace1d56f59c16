package com.cydalin.business.scene.bean;

/**
 * One trigger condition: a device attribute key, a comparison (cmp) and the value to compare with.
 * For a "group" trigger the value is a list of IntelligentBean.
 */
public class CndBean implements Cloneable {
    public String key;
    public int cmp;
    public Object val;

    public CndBean(String key, int cmp, Object val) {
        this.key = key;
        this.cmp = cmp;
        this.val = val;
    }

    public Object getVal() {
        return val;
    }

    /** A shallow copy: val is shared. */
    @Override
    public CndBean clone() throws CloneNotSupportedException {
        return (CndBean) super.clone();
    }

    @Override
    public String toString() {
        return "CndBean{key='" + key + "', cmp=" + cmp + ", val=" + val + "}";
    }
}
