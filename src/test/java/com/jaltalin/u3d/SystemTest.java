/*
 * Drives SdkManager's device-facing calls on a Robolectric activity and checks what Android or the
 * game then sees. The tests cover toasts, an alert dialog whose clicked key goes back to the game,
 * browser and installer intents, a web page activity, a picture picker gated by a storage
 * permission, and the share and ad modules. startGame gives each test a fresh activity with
 * initSdk already called. Game.unity reads back what reached the game from the log, and the main
 * looper is idled first wherever the answer may be posted there.
 */
package com.jaltalin.u3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.jaltalin.H5Web.Html5Activity;
import com.jaltalin.base.DynamicPermissionEmitter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SystemTest {
    private JaltalinU3dActivity activity;

    @Before
    public void startGame() throws Exception {
        activity = Game.start().get();
        // Every test runs after initSdk, in the order the game would use.
        SdkManager.initSdk();
    }

    @Test
    public void toastShowsTheText() {
        SdkManager.ShowToastMsg("体力已满");
        assertEquals("体力已满", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemMessageSendsTheClickedButtonsKey() {
        // The JSON maps keys to labels; the first pair becomes the positive button and the second
        // the negative.
        SdkManager.ShowSystemMessage("提示", "更新?", "{\"update\":\"更新\",\"later\":\"稍后\"}");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("更新", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("稍后", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs anything the click queued on the main thread before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The key of the clicked button ("later") goes back, not its label ("稍后").
        assertEquals(Arrays.asList("later"), Game.unity("SystemMessageCall"));
    }

    @Test
    public void malformedButtonsShowNoDialog() {
        // Truncated JSON yields no dialog, and no exception reaches the test.
        SdkManager.ShowSystemMessage("提示", "更新?", "{\"update\":");
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void urlsAndApkGoToTheirApps() {
        SdkManager.OpenUrl("https://example.org/notice");
        // getNextStartedActivity removes the intent it returns, so the next call below sees the
        // installer intent, not the browser one.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/notice", browser.getDataString());

        SdkManager.InstallApk("/sdcard/game.apk");
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The path comes back as the intent data's path, with FLAG_ACTIVITY_NEW_TASK set on the
        // same intent.
        assertEquals("/sdcard/game.apk", installer.getData().getPath());
        assertTrue((installer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void webviewPageLoadsAndBackCloses() {
        SdkManager.OpenUrlWithWebview("https://example.org/event");
        // Robolectric only records the started intent, so the page is built from it by hand below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();
        assertEquals("https://example.org/event", shadowOf(findWebView(page)).getLastLoadedUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    private static WebView findWebView(Activity page) {
        // Relies on the WebView being the first child of the content view; another layout makes
        // this cast fail.
        return (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void pickedPicturePathReachesUnity() {
        // Granting up front means SelectPicture opens the picker at once, without a permission
        // request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SdkManager.SelectPicture();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Uri image = Uri.parse("content://gallery.app/images/12");
        // Only this URI has a cursor, so any other picked URI finds no row.
        shadowOf(activity.getContentResolver()).setCursor(image, new PathCursor("/sdcard/DCIM/12.jpg"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result sends nothing to the game.
        assertTrue(Game.unity("SelectPictureCall").isEmpty());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gone.app/images/3")));
        // A URI with no cursor behind it sends nothing either.
        assertTrue(Game.unity("SelectPictureCall").isEmpty());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        // Game.unity reads the whole log, so a single entry also proves that the two earlier
        // results sent nothing.
        assertEquals(Arrays.asList("/sdcard/DCIM/12.jpg"), Game.unity("SelectPictureCall"));
    }

    @Test
    public void pickerOpensOnlyOnceThePermissionIsGiven() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        SdkManager.SelectPicture();
        // When the permission is denied, the picker never opens.
        answerPermission(permission, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        SdkManager.SelectPicture();
        answerPermission(permission, PackageManager.PERMISSION_GRANTED);
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    /** Answers the request as the system would, and clears what the request itself started. */
    private void answerPermission(String permission, int result) {
        // Discards what the permission request itself started, so the caller's check sees only the
        // picker or nothing.
        shadowOf(activity).getNextStartedActivityForResult();
        // The request goes through the fragment SdkManager adds under FRAGMENT_TAG; the answer is
        // fed to that fragment directly.
        android.app.Fragment asker = activity.getFragmentManager().findFragmentByTag(DynamicPermissionEmitter.FRAGMENT_TAG);
        asker.onRequestPermissionsResult(0, new String[]{permission}, new int[]{result});
        // Runs work the answer posted to the main thread, such as opening the picker.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareModuleGetsTheParsedValues() {
        // Numeric fields arrive as strings: initType "2" is logged as the int 2.
        SdkManager.initShare("{\"initType\":\"2\",\"APPID\":\"wx01\",\"extData\":\"e\"}");
        SdkManager.doShare("{\"shareType\":\"1\",\"imgUrl\":\"i.png\",\"url\":\"u\",\"title\":\"t\",\"Content\":\"c\",\"appName\":\"n\",\"wxShareType\":\"0\"}");
        // A shareType that is not a number ("x") produces no doShare call, so only the first share
        // is logged.
        SdkManager.doShare("{\"shareType\":\"x\",\"imgUrl\":\"i.png\",\"url\":\"u\",\"title\":\"t\",\"Content\":\"c\",\"appName\":\"n\",\"wxShareType\":\"0\"}");
        assertEquals(Arrays.asList("2 wx01 e"), Game.logged("SCShare", "initShare "));
        // The JSON key for content is "Content", with a capital C.
        assertEquals(Arrays.asList("1 i.png u t c n 0"), Game.logged("SCShare", "doShare "));
    }

    @Test
    public void adModuleAnswersReachUnity() {
        SdkManager.initAD("{}", "30", "60");
        SdkManager.startLoadAD("reward");
        assertTrue(SdkManager.isCachedAD("reward"));
        // The play uses up the cached ad, so isCachedAD turns false.
        SdkManager.startPlayAD("reward");
        assertFalse(SdkManager.isCachedAD("reward"));
        // Each answer reaches the game as "<name>|<result>" under onAdsResult, in the order the
        // calls were made.
        assertEquals(Arrays.asList("reward|loaded", "reward|played"), Game.unity("onAdsResult"));
    }

    /** One row: the picked image's file path. */
    private static class PathCursor extends BaseCursor {
        private final String path;

        PathCursor(String path) {
            this.path = path;
        }

        @Override public boolean moveToFirst() {
            // Always true, so the cursor acts as if it holds one row.
            return true;
        }

        @Override public int getColumnIndex(String column) {
            return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
        }

        @Override public String getString(int column) {
            return path;
        }

        @Override public void close() {
        }
    }
}
