/*
 * Checks GameConfig.loadConfigXML against one XML string. Tag names match regardless of case, a
 * later tag of the same name overrides an earlier one, and attributes fill the public fields of
 * scStatistic and scSdkConfig.
 */
package com.jaltalin.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class GameConfigTest {
    @Test
    public void tagsFillTheSettingsCaseInsensitivelyLastWins() {
        String xml = "<config>"
                + "<JaltalinStatistics Appid=\"old\" Secret=\"s0\" Host=\"http://old\"/>"
                + "<jaltalinstatistics Appid=\"a1\" Secret=\"s1\" Host=\"http://stats.example\"/>"
                + "<SDKCONFIG SDKType=\"2\" SDKName=\"mi\" ChannelID=\"c9\" AppCmpType=\"1\"/>"
                + "</config>";
        GameConfig config = GameConfig.sharedInstance();
        config.loadConfigXML(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        // "a1" and not "old" shows that the second, lower-case tag replaced the first.
        assertEquals("a1", config.scStatistic.Appid);
        assertEquals("s1", config.scStatistic.Secret);
        assertEquals("http://stats.example", config.scStatistic.Host);
        assertEquals("2", config.scSdkConfig.SDKType);
        assertEquals("mi", config.scSdkConfig.SDKName);
        assertEquals("c9", config.scSdkConfig.ChannelID);
        assertEquals("1", config.scSdkConfig.AppCmpType);
        // The SDKCONFIG tag has no ExtData attribute, so the field stays null.
        assertNull(config.scSdkConfig.ExtData);
    }
}
