package com.galtevik.util;

import com.tencent.mmkv.MMKV;

/**
 * All reads and writes go to one MMKV instance with ID COMMONDATAKEY. Every key shares that
 * namespace, so equal key strings overwrite each other.
 */
public class CommonDataCacheUtils {

    /**
     * 存储的key
     */
    private static final String COMMONDATAKEY = "CommonData";

    /**
     * 获取string数据
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return value
     */
    public static String getString(String key, String defaultValue) {
        // Returns the same result as getStringFromCache.
        return getStringFromCache(key, defaultValue);
    }

    /**
     * 从缓存中获取String数据
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return value
     */
    public static String getStringFromCache(String key, String defaultValue) {
        return MMKV.mmkvWithID(COMMONDATAKEY).decodeString(key,defaultValue);
    }

    /**
     * 存储string数据
     *
     * @param key   key
     * @param value 值
     */
    public static void putString(String key, String value) {
        MMKV.mmkvWithID(COMMONDATAKEY).encode(key, value);
    }


    /**
     * 存储boolean数据
     *
     * @param key   key
     * @param value 值
     */
    public static void putBoolean(String key, boolean value) {
        MMKV.mmkvWithID(COMMONDATAKEY).encode(key,value);
    }
}
