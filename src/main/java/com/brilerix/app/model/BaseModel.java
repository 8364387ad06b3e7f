/*
 * Plain holder for a result code, a message and a data string, with a toString that prints all
 * three.
 */
package com.brilerix.app.model;

public class BaseModel {
    public int result;
    public String msg;
    public String data;

    @Override
    public String toString() {
        return "BaseModel{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
