/*
 * Holds two strings, infA and infB, through plain getters and setters. Both are null until set.
 */
package com.cydalin.core.net.bean;

public class UserInf {
    private String infA;
    private String infB;

    public String getInfA() {
        return this.infA;
    }

    public String getInfB() {
        return this.infB;
    }

    public void setInfA(String infA) {
        this.infA = infA;
    }

    public void setInfB(String infB) {
        this.infB = infB;
    }
}
