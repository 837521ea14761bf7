/*
 * Plain holder for one classification entry: its name mc and two ids, xbid and lbid. All three are
 * kept as strings, with no checks or defaults.
 */
package com.galdatec.vwytapp.model;

public class ClassificationModel {

    private String mc;//类型
    private String xbid;//主键id
    private String lbid;//子类id

    public String getLbid() {
        return lbid;
    }

    public String getMc() {
        return mc;
    }

    public String getXbid() {
        return xbid;
    }

    public void setLbid(String lbid) {
        this.lbid = lbid;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setXbid(String xbid) {
        this.xbid = xbid;
    }
}
