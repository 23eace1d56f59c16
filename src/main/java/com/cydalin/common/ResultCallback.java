package com.cydalin.common;

/**
 * <pre>
 *     作用描述    ：业务处理对外输出泛型指定
 * </pre>
 * <p>
 */
public interface ResultCallback<T extends Object> {
    void onResultCallback(int code, T resp);

}
