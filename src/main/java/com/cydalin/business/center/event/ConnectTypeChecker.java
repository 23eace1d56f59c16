package com.cydalin.business.center.event;

import com.cydalin.core.device.ConnectionMode;

/**
 * Implementations decide both whether the type applies and what the return value means.
 */
public interface ConnectTypeChecker {
    /**
     * 根据链接方式进行处理
     * @param type   链接方式
     * @return 处理结果
     */
    boolean matchesConnectType(ConnectionMode type);
}
