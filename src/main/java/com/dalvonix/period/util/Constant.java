package com.dalvonix.period.util;

/**
 * Shared constants for server responses.
 */
public class Constant {

    /**
     * 服务器返回状态码
     */
    public static final int OK = 200;      // Ok 请求处理成功
}
