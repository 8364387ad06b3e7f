/*
 * Mutable bean of five string fields, each with a getter and setter, plus a toString that prints
 * every field in quotes. Nothing is checked or defaulted, so an unset field stays null and
 * toString prints it as null inside the quotes.
 */
package com.brilerix.app.model;

public class NoticeModel {
    private String qy;
    private String bt;
    private String tdlx;
    private String tdsj;
    private String sdsj;

    public String getQy() {
        return qy;
    }

    public void setQy(String qy) {
        this.qy = qy;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getTdlx() {
        return tdlx;
    }

    public void setTdlx(String tdlx) {
        this.tdlx = tdlx;
    }

    public String getTdsj() {
        return tdsj;
    }

    public void setTdsj(String tdsj) {
        this.tdsj = tdsj;
    }

    public String getSdsj() {
        return sdsj;
    }

    public void setSdsj(String sdsj) {
        this.sdsj = sdsj;
    }

    @Override
    public String toString() {
        return "NoticeModel{" +
                "qy='" + qy + '\'' +
                ", bt='" + bt + '\'' +
                ", tdlx='" + tdlx + '\'' +
                ", tdsj='" + tdsj + '\'' +
                ", sdsj='" + sdsj + '\'' +
                '}';
    }
}
