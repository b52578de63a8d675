/*
 * Fields start null, and an attribute missing from the tag leaves its field null, as with ExtData.
 */
package com.jaltalin.thirdsdk;

/**
 * The channel settings, filled by GameConfig from the SDKConfig tag.
 */
public class SDKConfig {
    public String SDKType;
    public String SDKName;
    public String ChannelID;
    public String AppCmpType;
    public String ExtData;
}
