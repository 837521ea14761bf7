/*
 * Holds the full detail record of one dangerous-goods entry: identity and name fields, shipping
 * and packing attributes, handling text, two lists and an image path. It implements Parcelable so
 * a record can be handed between Android components. writeToParcel flattens the fields in one
 * fixed sequence, and CREATOR reads the same sequence back into a new object through the setters.
 * The two list fields go through writeList and readList, which write each element by its runtime
 * type, so their elements must be types a Parcel can write. isCollection sits outside that
 * sequence and is never parceled.
 */
package com.galdatec.vwytapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DangerousModel implements Parcelable {
    long id; // 主键id
    /**
     * Defaults to an empty string only for objects built directly. CREATOR overwrites it with the
     * parceled value, which may be null.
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
    String bqids; // 标签id
    String bzlb; // 包装类别
    String cjxs; // 测定闪点
    String cylb; // 船运类别
    String cyxb; // 船运限额
    String cylxb; // 船运类型
    String cyyq; // 船运要求
    String fhcs; // 防护措施
    String jj; // 简介
    String mhff; // 灭火方法
    String sfjd; // 是否剧毒(1:是0：否)
    String sfqfs; // 是否禁止客货混载(1:是0:否)
    String wxxxx; // 危险性标识
    String xdmd; // 限定密度
    String xlcl; // 卸载方法
    /**
     * Raw List. After a parcel round trip it is always a fresh ArrayList, never the sender's
     * instance.
     */
    List xlsj; // 泄漏处理(XlsjModel)
    List tsgd; // 特殊规定
    String qzwh; // 及标准号
    String gzaq; // 相关国际公约/规则代码（IMDG_GZAQ）
    String yjcs; // 应急措施
    String dt; // 图片路径
    /**
     * Stays 0 unless setIsCollection is called. writeToParcel skips it, so a copy recreated by
     * CREATOR reads 0 again, whatever the sender held.
     */
    private long isCollection = 0;

    /**
     * Returns the shared CREATOR instance. Static fields are initialized before any static method
     * can run, so this never returns null.
     */
    public static Creator getCreator() {
        return CREATOR;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getBmpy() {
        return bmpy;
    }

    public String getBqids() {
        return bqids;
    }

    public String getBzlb() {
        return bzlb;
    }

    public String getCjxs() {
        return cjxs;
    }

    public String getCylb() {
        return cylb;
    }

    public String getCylxb() {
        return cylxb;
    }

    public String getCyxb() {
        return cyxb;
    }

    public String getCyyq() {
        return cyyq;
    }

    public String getDt() {
        return dt;
    }

    public String getFhcs() {
        return fhcs;
    }

    public String getGzaq() {
        return gzaq;
    }

    public long getId() {
        return id;
    }

    public long getIsCollection() {
        return isCollection;
    }

    public String getJj() {
        return jj;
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

    public String getMhff() {
        return mhff;
    }

    public String getQzwh() {
        return qzwh;
    }

    public String getSfjd() {
        return sfjd;
    }

    public String getSfqfs() {
        return sfqfs;
    }

    public List getTsgd() {
        return tsgd;
    }

    public String getUncode() {
        return uncode;
    }

    public String getWxxxx() {
        return wxxxx;
    }

    public String getXb() {
        return xb;
    }

    public String getXdmd() {
        return xdmd;
    }

    public String getXlcl() {
        return xlcl;
    }

    public List getXlsj() {
        return xlsj;
    }

    public String getYjcs() {
        return yjcs;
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

    public void setBqids(String bqids) {
        this.bqids = bqids;
    }

    /**
     * Stores the code exactly as given. Unlike BzlbModel, it derives no title or description.
     */
    public void setBzlb(String bzlb) {
        this.bzlb = bzlb;
    }

    public void setCjxs(String cjxs) {
        this.cjxs = cjxs;
    }

    public void setCylb(String cylb) {
        this.cylb = cylb;
    }

    public void setCylxb(String cylxb) {
        this.cylxb = cylxb;
    }

    public void setCyxb(String cyxb) {
        this.cyxb = cyxb;
    }

    public void setCyyq(String cyyq) {
        this.cyyq = cyyq;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setFhcs(String fhcs) {
        this.fhcs = fhcs;
    }

    public void setGzaq(String gzaq) {
        this.gzaq = gzaq;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsCollection(long isCollection) {
        this.isCollection = isCollection;
    }

    public void setJj(String jj) {
        this.jj = jj;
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

    public void setMhff(String mhff) {
        this.mhff = mhff;
    }

    public void setQzwh(String qzwh) {
        this.qzwh = qzwh;
    }

    public void setSfjd(String sfjd) {
        this.sfjd = sfjd;
    }

    public void setSfqfs(String sfqfs) {
        this.sfqfs = sfqfs;
    }

    public void setTsgd(List tsgd) {
        this.tsgd = tsgd;
    }

    public void setUncode(String uncode) {
        this.uncode = uncode;
    }

    public void setWxxxx(String wxxxx) {
        this.wxxxx = wxxxx;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXdmd(String xdmd) {
        this.xdmd = xdmd;
    }

    public void setXlcl(String xlcl) {
        this.xlcl = xlcl;
    }

    public void setXlsj(List xlsj) {
        this.xlsj = xlsj;
    }

    public void setYjcs(String yjcs) {
        this.yjcs = yjcs;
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
     * Fills a new instance field by field via setters, in exactly writeToParcel's sequence: the
     * long id first, then 24 strings, then the xlsj and tsgd lists, then four more strings. A
     * single read moved out of place shifts every following value into the wrong field without
     * raising an error.
     */
    public static final Creator CREATOR = new Creator() {
        public DangerousModel createFromParcel(Parcel in) {
            DangerousModel item = new DangerousModel();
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
            item.setBqids(in.readString());
            item.setBzlb(in.readString());
            item.setCjxs(in.readString());
            item.setCylb(in.readString());
            item.setCyxb(in.readString());
            item.setCylxb(in.readString());
            item.setCyyq(in.readString());
            item.setFhcs(in.readString());
            item.setJj(in.readString());
            item.setMhff(in.readString());
            item.setSfjd(in.readString());
            item.setSfqfs(in.readString());
            item.setWxxxx(in.readString());
            item.setXdmd(in.readString());
            item.setXlcl(in.readString());
            // read in the same order as writeToParcel writes
            item.setXlsj(new ArrayList());
            // The list is created first and then filled in place. The class loader of this
            // Creator's class is passed so that element classes defined in the app can be resolved
            // when they are deserialized.
            in.readList(item.getXlsj(), getClass().getClassLoader());
            item.setTsgd(new ArrayList());
            // tsgd must be read straight after xlsj because writeToParcel writes the two lists
            // back to back.
            in.readList(item.getTsgd(), getClass().getClassLoader());
            item.setQzwh(in.readString());
            item.setGzaq(in.readString());
            item.setYjcs(in.readString());
            item.setDt(in.readString());
            return item;
        }

        public DangerousModel[] newArray(int size) {
            return new DangerousModel[size];
        }
    };

    /**
     * flags is ignored. Strings are written with writeString, so null values come back as null on
     * the other side.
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
        dest.writeString(this.bqids);
        dest.writeString(this.bzlb);
        dest.writeString(this.cjxs);
        dest.writeString(this.cylb);
        dest.writeString(this.cyxb);
        dest.writeString(this.cylxb);
        dest.writeString(this.cyyq);
        dest.writeString(this.fhcs);
        dest.writeString(this.jj);
        dest.writeString(this.mhff);
        dest.writeString(this.sfjd);
        dest.writeString(this.sfqfs);
        dest.writeString(this.wxxxx);
        dest.writeString(this.xdmd);
        dest.writeString(this.xlcl);
        // writeList writes each element by its runtime type. Serializable models are written
        // whole, so their classes must still be loadable when CREATOR reads them.
        dest.writeList(this.xlsj);
        dest.writeList(this.tsgd);
        dest.writeString(this.qzwh);
        dest.writeString(this.gzaq);
        dest.writeString(this.yjcs);
        dest.writeString(this.dt);
    }
}
