/*
 * Lists four curtain opening styles, each carrying the numeric id exchanged with the server as
 * curtain_type; valueOf(int) turns an id back into a constant.
 */
package com.cydalin.business.device.curtain;

/**
 *
 * 窗帘类型
 */

public enum  CurtainType {
    /**
     * 窗帘是左开
     */
    LeftOpen(1),
    /**
     * 窗帘是右开
     */
    RightOpen(2),

    /**
     * 窗帘是左右开
     */
    LROpen(3),
    /**
     * 窗帘是上下开
     */
    UpDownOpen(4);

    public final int id;
    CurtainType(int id) {
        this.id = id;
    }

    /**
     * Overloads the generated valueOf(String); any id outside 1 to 4, such as 0 or 5, falls back
     * to LROpen.
     */
    public static  CurtainType valueOf(int id) {
        CurtainType type;
        switch (id) {
            case 1:
                type = LeftOpen;
                break;
            case 2:
                type = RightOpen;
                break;
            case 3:
                type = LROpen;
                break;
            case 4:
                type = UpDownOpen;
                break;
            default:
                type = LROpen;
                break;
        }
        return type;
    }

}
