/*
 * Holds one hazardous-goods record (an id, names, codes, category and packing group) and lets
 * Android pass it between components as a Parcelable. writeToParcel flattens the fields in a fixed
 * order, and CREATOR rebuilds a fresh object by reading them back in that same order, so the two
 * sequences must always change together. The first ten fields follow the same order as the start
 * of DangerousModel's parcel layout.
 */
package com.galdatec.vwytapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoModel implements Parcelable {
    long id; // 主键id
    /**
     * Starts as an empty string only for objects built directly. A parcel round trip replaces it
     * with whatever was written, so null comes back if null was set.
     */
    String bmpy = ""; // 英文缩写
    String jspy; // 音译
    String lb; // 类别
    String lxb; // 类型
    String uncode; // unncode号
    String xb; // es-hi、ml-mx、no-nz、pp-th
    String ywmc; // 英文名称
    String zwbm; // 联合国编码
    String zwmc; // 中文名称
    String bzlb; // 包装类别


    /**
     * Creates each object with the no-argument constructor and fills it through the setters. A
     * field read out of order would land in the wrong property without raising any error.
     */
    public static final Creator CREATOR = new Creator() {
        public AutoModel createFromParcel(Parcel in) {
            AutoModel item = new AutoModel();
            item.setId(in.readLong());
            item.setBmpy(in.readString());
            item.setJspy(in.readString());
            item.setLb(in.readString());
            item.setLxb(in.readString());
            item.setUncode(in.readString());
            item.setXb(in.readString());
            item.setYwmc(in.readString());
            item.setZwbm(in.readString());
            item.setZwmc(in.readString());
            item.setBzlb(in.readString());
            return item;
        }

        public AutoModel[] newArray(int size) {
            return new AutoModel[size];
        }
    };

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getBmpy() {
        return bmpy;
    }

    public String getBzlb() {
        return bzlb;
    }

    public long getId() {
        return id;
    }

    public String getJspy() {
        return jspy;
    }

    public String getLb() {
        return lb;
    }

    public String getLxb() {
        return lxb;
    }

    public String getUncode() {
        return uncode;
    }

    public String getXb() {
        return xb;
    }

    public String getYwmc() {
        return ywmc;
    }

    public String getZwbm() {
        return zwbm;
    }

    public String getZwmc() {
        return zwmc;
    }

    public void setBmpy(String bmpy) {
        this.bmpy = bmpy;
    }

    public void setBzlb(String bzlb) {
        this.bzlb = bzlb;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJspy(String jspy) {
        this.jspy = jspy;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public void setLxb(String lxb) {
        this.lxb = lxb;
    }

    public void setUncode(String uncode) {
        this.uncode = uncode;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setYwmc(String ywmc) {
        this.ywmc = ywmc;
    }

    public void setZwbm(String zwbm) {
        this.zwbm = zwbm;
    }

    public void setZwmc(String zwmc) {
        this.zwmc = zwmc;
    }

    /**
     * flags is ignored and every field is written unconditionally. Strings go through writeString,
     * which also accepts null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.bmpy);
        dest.writeString(this.jspy);
        dest.writeString(this.lb);
        dest.writeString(this.lxb);
        dest.writeString(this.uncode);
        dest.writeString(this.xb);
        dest.writeString(this.ywmc);
        dest.writeString(this.zwbm);
        dest.writeString(this.zwmc);
        dest.writeString(this.bzlb);
    }
}
