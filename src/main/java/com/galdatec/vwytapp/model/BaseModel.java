/*
 * Carries a reduced record of an id and four strings, and is parcelable so it can be passed
 * between Android components. writeToParcel writes the five fields in declaration order, and
 * CREATOR reads them back in that same order into a new instance, so both must change together.
 */
package com.galdatec.vwytapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseModel implements Parcelable {
    long id;
    String uncode;
    String zwmc;
    String lxb;
    String ln;
    public BaseModel(){}
    /**
     * Sets only zwmc. id stays 0 and the other strings stay null, which is also the starting state
     * CREATOR gets from the no-argument constructor.
     */
    public BaseModel(String zwmc){
        this.zwmc=zwmc;
    }
    public static final Creator CREATOR = new Creator() {
        public BaseModel createFromParcel(Parcel in) {
            BaseModel item = new BaseModel();
            item.setId(in.readLong());
            item.setUncode(in.readString());
            item.setZwmc(in.readString());
            item.setLxb(in.readString());
            item.setLn(in.readString());
            return item;
        }

        public BaseModel[] newArray(int size) {
            return new BaseModel[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getLn() {
        return ln;
    }

    public String getLxb() {
        return lxb;
    }

    public String getUncode() {
        return uncode;
    }

    public String getZwmc() {
        return zwmc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public void setLxb(String lxb) {
        this.lxb = lxb;
    }

    public void setUncode(String uncode) {
        this.uncode = uncode;
    }

    public void setZwmc(String zwmc) {
        this.zwmc = zwmc;
    }

    /**
     * Fields are written unconditionally; flags has no effect.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.uncode);
        dest.writeString(this.zwmc);
        dest.writeString(this.lxb);
        dest.writeString(this.ln);
    }
}
