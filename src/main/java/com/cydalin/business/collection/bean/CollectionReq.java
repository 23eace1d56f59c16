package com.cydalin.business.collection.bean;

/**
 * Body of a statistics upload: the collected log text.
 */
public class CollectionReq {
    public String log;
}
