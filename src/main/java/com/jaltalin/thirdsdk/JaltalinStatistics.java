/*
 * Three public string fields, each null until GameConfig sets it.
 */
package com.jaltalin.thirdsdk;

/**
 * The statistics server settings, filled by GameConfig from the JaltalinStatistics tag.
 */
public class JaltalinStatistics {
    public String Appid;
    public String Secret;
    public String Host;
}
