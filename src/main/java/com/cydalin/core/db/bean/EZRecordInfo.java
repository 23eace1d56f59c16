package com.cydalin.core.db.bean;

/**
 * A row of the "record" table (EZRecordInfoDao).
 */
public class EZRecordInfo {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
