package com.pellavia.project;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.View;

import com.pellavia.project.activity.TabRootActivity;
import com.pellavia.project.utils.FileUtils;
import com.pellavia.project.view.UpdateDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final File apk = new File(FileUtils.getDir("update"), "app-1.3.0.apk");

    private static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        click(dialog.getButton(which));
    }

    private TabRootActivity rootWithPermission() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        return rootController().get();
    }

    @Test
    public void optionalUpdateShowsServerTextsAndCancelCloses() {
        rootController();
        AlertDialog dialog = latest();
        assertTrue(dialog instanceof UpdateDialog);
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("1. 书架支持管理套餐\n2. 修复已知问题", shadowOf(dialog).getMessage().toString());
        assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateHasNoCancelAndStaysOnBack() {
        ApiServer.version.addProperty("MinVersion", "2.0");
        rootController();
        AlertDialog dialog = latest();
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void noDialogWithoutUpdateOnABodyThatIsNotJsonOrWithoutNetwork() {
        ApiServer.version.addProperty("Version", "1.0");
        rootController();
        assertNull(ShadowDialog.getLatestDialog());
        ApiServer.version.addProperty("MinVersion", "x"); // the server fails with a text body
        rootController();
        assertNull(ShadowDialog.getLatestDialog());
        ApiServer.stop();
        rootController();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void confirmWithoutPermissionAsksAndARefusalToasts() {
        TabRootActivity root = rootController().get();
        shadowOf(root.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("需要权限", shadowOf(latest()).getTitle().toString());
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(101, shadowOf(root).getLastRequestedPermission().requestCode);
        root.onRequestPermissionsResult(101, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        root.onRequestPermissionsResult(101, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        await(() -> "提示".equals(String.valueOf(shadowOf(latest()).getTitle())));
        assertEquals("提示", shadowOf(latest()).getTitle().toString());
    }

    @Test
    public void aDownloadThatIsNotTheAppIsDeletedAndRetriedThenAForcedOneExits() {
        ApiServer.version.addProperty("MinVersion", "2.0");
        rootWithPermission();
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        await(() -> "提示".equals(String.valueOf(shadowOf(latest()).getTitle())));
        AlertDialog error = latest();
        assertFalse(apk.exists());
        assertEquals("退出", error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(error, DialogInterface.BUTTON_NEGATIVE); // 重试
        await(() -> latest() != error && "提示".equals(String.valueOf(shadowOf(latest()).getTitle())));
        assertNotSame(error, latest());
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void aDownloadSignedLikeTheAppIsKeptAndOpenedAndReused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        PackageInfo installed = pm.getPackageInfo(app.getPackageName(), 0);
        installed.signatures = new Signature[]{new Signature("0a0b0c")};
        shadowOf(pm).installPackage(installed);
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature("0a0b0c")};
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        rootWithPermission();
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/vnd.android.package-archive", open.getType());
        assertTrue(apk.exists());
        ApiServer.stop();
        AlertDialog update = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        update.show(); // the server is gone: the kept file is opened again
        press(update, DialogInterface.BUTTON_POSITIVE);
        assertEquals(apk.getAbsolutePath(), shadowOf(app).getNextStartedActivity().getData().getPath());
    }
}
