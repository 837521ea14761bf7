/*
 * Holds one phone-directory entry: a name, a number, fltb, a string id and an int flag.
 */
package com.galdatec.vwytapp.model;

public class EmePhoneModel {

    /**
     * Starts at 1 for every new instance, so setFlag is only needed for other values.
     */
    private int flag=1;  //项标记
    private String dhmc;   //电话名称
    private String dhhm;  //电话号码
    private String fltb;
    /**
     * Kept as a String, unlike the long ids of the parcelable models.
     */
    private String id;
    public String getDhhm() {
        return dhhm;
    }

    public String getDhmc() {
        return dhmc;
    }

    public int getFlag() {
        return flag;
    }

    public void setDhhm(String dhhm) {
        this.dhhm = dhhm;
    }

    public void setDhmc(String dhmc) {
        this.dhmc = dhmc;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getFltb() {
        return fltb;
    }

    public void setFltb(String fltb) {
        this.fltb = fltb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
