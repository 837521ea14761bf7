/*
 * Holds a leak class and six distances, covering small and large leaks, each with an initial
 * isolation distance and downwind and crosswind distances. The distances are kept as strings, not
 * numbers, so callers must parse them for any arithmetic.
 */
package com.galdatec.vwytapp.model;

import java.io.Serializable;

public class XlsjModel implements Serializable {
    /**
     * The fixed serialVersionUID lets serialized copies, such as those written by
     * Parcel.writeList, be read back as long as the field set stays compatible.
     */
    private static final long serialVersionUID = -6263106896154746191L;
    //泄露类别
    private String xlfl = "";
    //小泄露初始隔离距离
    private String xxlcsjl = "";
    //小泄露下风向疏散距离
    private String xxlbfhjl = "";
    //小泄露侧风向疏散距离
    private String xxlwfhjl = "";
    //大泄露初始隔离距离
    private String dxlcsjl = "";
    //大泄露下风向疏散距离
    private String dxlbfhjl = "";
    //大泄露侧风向疏散距离
    private String dxlwfhjl = "";

    /**
     * Every field starts as an empty string, so a getter returns null only after a setter has
     * stored null.
     */
    public String getDxlbfhjl() {
        return dxlbfhjl;
    }

    public String getDxlcsjl() {
        return dxlcsjl;
    }

    public String getDxlwfhjl() {
        return dxlwfhjl;
    }

    public String getXlfl() {
        return xlfl;
    }

    public String getXxlbfhjl() {
        return xxlbfhjl;
    }

    public String getXxlcsjl() {
        return xxlcsjl;
    }

    public String getXxlwfhjl() {
        return xxlwfhjl;
    }

    public void setDxlbfhjl(String dxlbfhjl) {
        this.dxlbfhjl = dxlbfhjl;
    }

    public void setDxlcsjl(String dxlcsjl) {
        this.dxlcsjl = dxlcsjl;
    }

    public void setDxlwfhjl(String dxlwfhjl) {
        this.dxlwfhjl = dxlwfhjl;
    }

    public void setXlfl(String xlfl) {
        this.xlfl = xlfl;
    }

    public void setXxlbfhjl(String xxlbfhjl) {
        this.xxlbfhjl = xxlbfhjl;
    }

    public void setXxlcsjl(String xxlcsjl) {
        this.xxlcsjl = xxlcsjl;
    }

    public void setXxlwfhjl(String xxlwfhjl) {
        this.xxlwfhjl = xxlwfhjl;
    }
}
