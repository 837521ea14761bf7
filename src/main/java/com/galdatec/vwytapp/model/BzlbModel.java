/*
 * Holds a packing-group code together with a display title and description derived from it, plus
 * related ids and a list. It is Serializable with a fixed serialVersionUID, so every object in
 * list must also be serializable for the whole model to serialize.
 */
package com.galdatec.vwytapp.model;

import java.io.Serializable;
import java.util.List;

public class BzlbModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String bzlbCon;
    private String bzlbTitle;
    private String bzlb;
    private String tsgdIds;
    private String tsgdId;
    private List list;

    public String getBzlb() {
        return bzlb;
    }

    public String getBzlbCon() {
        return bzlbCon;
    }

    public String getBzlbTitle() {
        return bzlbTitle;
    }

    public List getList() {
        return list;
    }

    public String getTsgdId() {
        return tsgdId;
    }

    public String getTsgdIds() {
        return tsgdIds;
    }

    /**
     * Accepts either the Roman numeral characters or ASCII letters. For example, "II" and "Ⅱ" both
     * set the title to "Ⅱ类包装". For null or any other value, the title and description keep their
     * earlier values. A later setBzlbTitle or setBzlbCon call overrides what this method derived.
     */
    public void setBzlb(String bzlb) {
        this.bzlb = bzlb;
        if (this.bzlb != null)
            if ("Ⅰ".equals(this.bzlb) || "I".equals(this.bzlb)) {
                this.bzlbTitle = "Ⅰ类包装";
                this.bzlbCon = "适用于内装危险性较大的货物";
            } else if ("Ⅱ".equals(this.bzlb) || "II".equals(this.bzlb)) {
                this.bzlbTitle = "Ⅱ类包装";
                this.bzlbCon = "适用于内装危险性中等的货物";
            } else if ("Ⅲ".equals(this.bzlb) || "III".equals(this.bzlb)) {
                this.bzlbTitle = "Ⅲ类包装";
                this.bzlbCon = "适用于内装危险性较小的货物";
            }
    }

    public void setBzlbCon(String bzlbCon) {
        this.bzlbCon = bzlbCon;
    }

    public void setBzlbTitle(String bzlbTitle) {
        this.bzlbTitle = bzlbTitle;
    }

    public void setList(List list) {
        this.list = list;
    }

    public void setTsgdId(String tsgdId) {
        this.tsgdId = tsgdId;
    }

    public void setTsgdIds(String tsgdIds) {
        this.tsgdIds = tsgdIds;
    }
}
