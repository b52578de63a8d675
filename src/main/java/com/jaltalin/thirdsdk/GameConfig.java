/*
 * Keeps one lazily created configuration object that parses an XML stream with a pull parser. It
 * copies the attributes of two elements into a statistics object and an SDK settings object.
 * Callers get the object from sharedInstance and then pass a stream to loadConfigXML; the two
 * public objects then hold what the matching elements supplied.
 */
package com.jaltalin.thirdsdk;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GameConfig {
    /**
     * Created on the first sharedInstance call and returned on every later call.
     */
    private static GameConfig s_instance = null;
    public JaltalinStatistics scStatistic = new JaltalinStatistics();
    public SDKConfig scSdkConfig = new SDKConfig();

    public static GameConfig sharedInstance()
    {
        if (null == s_instance) {
            s_instance = new GameConfig();
        }
        return s_instance;
    }

    public void loadConfigXML(InputStream istream)
    {
        //解析配置文件
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(istream,"utf-8");
            int eventType = parser.getEventType();
            while(eventType!=XmlPullParser.END_DOCUMENT){
                switch(eventType){
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        // Tag names match without regard to case, so "jaltalinstatistics" also
                        // matches. If an element appears twice, the later one overwrites the
                        // earlier values, and an absent attribute is stored as null.
                        if (tagName != null && tagName.equalsIgnoreCase("JaltalinStatistics")) {
                            scStatistic.Appid = parser.getAttributeValue(null, "Appid");
                            scStatistic.Secret = parser.getAttributeValue(null, "Secret");
                            scStatistic.Host = parser.getAttributeValue(null, "Host");
                        } else if (tagName != null && tagName.equalsIgnoreCase("SDKConfig")) {
                            scSdkConfig.SDKType = parser.getAttributeValue(null, "SDKType");
                            scSdkConfig.SDKName = parser.getAttributeValue(null, "SDKName");
                            scSdkConfig.ChannelID = parser.getAttributeValue(null, "ChannelID");
                            scSdkConfig.AppCmpType = parser.getAttributeValue(null, "AppCmpType");
                            scSdkConfig.ExtData = parser.getAttributeValue(null, "ExtData");
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                // Advancing at the end of every pass, including the passes for ignored events, is
                // what moves the loop toward END_DOCUMENT.
                eventType=parser.next();
            }
        } catch (XmlPullParserException e) {
            // A parse or read error ends the loop. Attributes copied before the error stay set,
            // and later ones keep their earlier values.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
