/*
 * Mutable bean of three strings with getters, setters and a quoted toString; nothing here checks
 * the url field's format, and unset fields stay null.
 */
package com.brilerix.app.model;

public class SalesModel {
    private String fl;
    private String bt;
    private String url;

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "SalesModel{" +
                "fl='" + fl + '\'' +
                ", bt='" + bt + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
