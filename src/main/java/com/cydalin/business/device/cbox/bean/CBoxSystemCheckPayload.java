/*
 * Holds one step of system-check feedback as nullable Integer fields plus a map from string keys
 * to string lists. Each field has a getter and setter. It extends Payload directly and defines no
 * reply type.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.Payload;

import java.util.List;
import java.util.Map;

/**
 * 系统检测步骤反馈
 */
public class CBoxSystemCheckPayload extends Payload {

    /**
     * Boxed Integers start as null, so unboxing a getter's result into an int throws
     * NullPointerException when that field was never set.
     */
    public Integer finish;
    public Integer progress;
    public Integer memory;
    public Integer flash;
    public Integer dns;
    public Integer innet;
    public Integer server_conn;
    /**
     * getOnlines returns this same map instance, so changes made through it alter this object.
     */
    public Map<String, List<String>> onlines;


    /**
     * Accepts every instance, including one whose fields are all null.
     */
    public int valid() {
        return 0;
    }

    public Integer getDns() {
        return dns;
    }

    public Integer getFinish() {
        return finish;
    }

    public Integer getFlash() {
        return flash;
    }

    public Integer getInnet() {
        return innet;
    }

    public Integer getMemory() {
        return memory;
    }

    public Map<String, List<String>> getOnlines() {
        return onlines;
    }

    public Integer getProgress() {
        return progress;
    }

    public Integer getServer_conn() {
        return server_conn;
    }

    public void setDns(Integer dns) {
        this.dns = dns;
    }

    public void setFinish(Integer finish) {
        this.finish = finish;
    }

    public void setFlash(Integer flash) {
        this.flash = flash;
    }

    public void setInnet(Integer innet) {
        this.innet = innet;
    }

    public void setMemory(Integer memory) {
        this.memory = memory;
    }

    public void setOnlines(Map<String, List<String>> onlines) {
        this.onlines = onlines;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setServer_conn(Integer server_conn) {
        this.server_conn = server_conn;
    }
}
