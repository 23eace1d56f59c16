package com.cydalin.business.center.event;

/**
 * 列表变化的类型
 */
public enum ChangeKind {
    /**
     * 新增
     */
    Add,
    /**
     * 删除
     */
    Remove,
    /**
     * 替换
     */
    Replace,
    /**
     * 移动
     */
    Move,

}
