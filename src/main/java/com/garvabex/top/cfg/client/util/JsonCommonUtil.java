/*
 * Converts between JSON text and Java objects with one shared codehaus Jackson ObjectMapper. Both
 * methods turn the checked IOException into an unchecked IllegalArgumentException that wraps it,
 * so callers need no try blocks.
 */
package com.garvabex.top.cfg.client.util;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * JSON转换工具类
 */
public class JsonCommonUtil {
    /**
     * Built once and never configured afterwards; both methods reuse it rather than creating a
     * mapper per call.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * JSON字符串转换为对象
     * @param json String JSON字符串
     * @param type TypeReference<T> 目标类型
     * @return T 结果
     */
    public static <T> T jsonToObject(String json, TypeReference<T> type) {
        try {
            // The TypeReference keeps generic arguments, so a JSON object becomes, for example, a
            // Map<String, String> rather than a raw map.
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 对象转换为JSON字符串
     * @param obj Object 对象
     * @return String JSON字符串
     */
    public static String objectToJson(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
