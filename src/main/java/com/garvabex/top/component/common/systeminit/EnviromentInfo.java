/*
 * Loads global.properties from the classpath root once, when the class is initialised, and answers
 * key lookups from it. A read failure throws from the static block, so the class itself fails to
 * initialise.
 */
package com.garvabex.top.component.common.systeminit;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 系统环境信息,全局配置读自classpath中的global.properties
 */
public class EnviromentInfo {
    private static final Properties GLOBAL_CONFIG = new Properties();
    static {
        try (InputStream in = EnviromentInfo.class.getResourceAsStream("/global.properties")) {
            GLOBAL_CONFIG.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 查询全局配置项的值
     * @param key String 配置项
     * @return String 配置值
     */
    public static String getGlobalConfig(String key) {
        // Gives null for a key that the file does not define.
        return GLOBAL_CONFIG.getProperty(key);
    }
}
