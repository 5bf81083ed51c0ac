/*
 * Supplies random identifiers as the standard string form of a random UUID.
 */
package com.teldanex.flower.utils;

import java.util.UUID;

/**
 * 随机值
 */
public class RandomUtils {

    /**
     * @return 新的随机GUID，如 "3f2504e0-4f89-11d3-9a0c-0305e82c3301"
     */
    public static String GenerateGUID() {
        return UUID.randomUUID().toString();
    }
}
