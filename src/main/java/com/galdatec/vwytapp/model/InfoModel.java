/*
 * Holds the three text parts of one message prompt, plus whether the prompt is open.
 */
package com.galdatec.vwytapp.model;

public class InfoModel {
   private String c;  //消息提示动态消息提示语
   private String d; //消息提示消息内容
   private String t; //消息提示消息提示易语
   /**
    * New instances start open; setOpen(false) is needed to close one.
    */
   private boolean open=true; //判断是否打开

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getT() {
        return t;
    }

    public boolean isOpen() {
        return open;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setT(String t) {
        this.t = t;
    }
}
