/*
 * Pairs a dangerous-goods id and version string with that record's JSON. The json is kept here as
 * raw text and is not parsed.
 */
package com.galdatec.vwytapp.model;

public class WxpModel {
    private long wxpId;//危险品ID
    private String dv;//危险品版本
    private String json;//危险品json数据

    public String getDv() {
        return dv;
    }

    public String getJson() {
        return json;
    }

    public long getWxpId() {
        return wxpId;
    }

    public void setDv(String dv) {
        this.dv = dv;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setWxpId(long wxpId) {
        this.wxpId = wxpId;
    }
}
