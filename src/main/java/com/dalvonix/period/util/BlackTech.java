/*
 * Keeps the API environment in PrefUtils. The setter always stores PRO, and isApiProduction
 * compares the stored value with "PRO".
 */
package com.dalvonix.period.util;

public class BlackTech {
    public final static String API_ENV_QA = "QA"; // 测试环境
    public final static String API_ENV_PRO = "PRO"; // 生产环境

    /**
     * 将 API 环境设为生产环境（忽略传入的参数）
     */
    public static void setApiEnvironment(String env) {
        PrefUtils.setApiEnvironment(API_ENV_PRO);
    }

    /**
     * 获取 API 环境类型
     */
    public static String getApiEnvironment() {
        return PrefUtils.getApiEnvironment();
    }

    public static Boolean isApiProduction() {
        return getApiEnvironment().equals(API_ENV_PRO);
    }
}
