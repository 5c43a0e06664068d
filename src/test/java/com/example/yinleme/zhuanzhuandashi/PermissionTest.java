/*
 * Checks how MainActivity asks for storage on two paths: all-files access, read through the
 * AppOpsManager mode, and below API 30 the runtime READ and WRITE_EXTERNAL_STORAGE permissions.
 * Each test deletes App's four directories, launches through Screens.launch, finds shown dialogs
 * by a view id and asserts that the directories appear only once access is granted, either at
 * launch or after the settings page returns a result. One test overwrites the static
 * Build.VERSION.SDK_INT, and tearDown puts it back after every test.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity asks for storage at start and makes the app's directories once it has it. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    @After
    public void tearDown() {
        // Restores the API level Robolectric runs at, undoing the below-API-30 test's override
        // before other tests read it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
    }

    @Test
    public void grantedAccessMakesTheAppDirectories() throws Exception {
        // MODE_ALLOWED makes all-files access granted, so no dialog should appear and the
        // directories get made at launch.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        removeAppDirectories();
        Screens.launch();
        // Neither the all-files dialog nor the explanation banner may be showing.
        assertNull(showing(R.id.dialog_permissoon_ok));
        assertNull(showing(R.id.dialog_power_shuoming));
        assertTrue(appDirectoriesExist());
    }

    @Test
    public void withoutAllFilesAccessTheHighDialogLeadsToTheSystemPage() throws Exception {
        // MODE_IGNORED leaves all-files access refused at launch.
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        removeAppDirectories();
        Activity main = Screens.launch();
        Dialog high = showing(R.id.dialog_permissoon_ok);
        assertNotNull(high);
        assertEquals(main.getString(R.string.title_name),
                ((TextView) high.findViewById(R.id.dialog_permissoon_title)).getText().toString());
        assertTrue(((TextView) high.findViewById(R.id.dialog_permissoon_content)).getText().toString().contains("访问设备上的文件"));
        // Nothing may be created while access is still refused.
        assertFalse(appDirectoriesExist());

        // The confirm button dismisses the dialog and starts the system page for a result.
        high.findViewById(R.id.dialog_permissoon_ok).performClick();
        assertFalse(high.isShowing());
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, next.intent.getAction());
        // The settings page is opened for this app's own package.
        assertEquals("package:" + main.getPackageName(), next.intent.getDataString());
        // Access is switched on before the result arrives, as if the user allowed it on the system
        // page.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Delivers the result to MainActivity, which then checks access again and makes the
        // directories.
        shadowOf(main).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(appDirectoriesExist());
    }

    /**
     * Below API 30 the runtime storage permissions are asked for. Only SDK 35 runs here, so the test reports
     * an older version through Build.VERSION.SDK_INT, which MainActivity reads.
     */
    @Test
    public void belowApi30TheBannerShowsWhileAskingAndARefusalShowsTheLowDialog() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        removeAppDirectories();
        MainActivity main = (MainActivity) Screens.launch();
        Dialog banner = showing(R.id.dialog_power_shuoming);
        assertNotNull(banner);
        assertTrue(banner.findViewById(R.id.dialog_power_permissions1).isShown());
        // The last permission request MainActivity made, with its request code and permission
        // list.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Answers the request directly with both permissions denied.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Lets the dialog changes posted by the result handler run.
        Screens.idle();
        assertFalse(banner.isShowing());
        // The low dialog uses dialog_permission_* ids, unlike the dialog_permissoon_* ids of the
        // all-files dialog.
        Dialog low = showing(R.id.dialog_permission_ok);
        assertNotNull(low);
        assertTrue(((TextView) low.findViewById(R.id.dialog_permission_content)).getText().toString().contains("存储权限"));
        assertFalse(appDirectoriesExist());

        low.findViewById(R.id.dialog_permission_ok).performClick();
        // The low dialog's button opens this app's details page in Settings for a result.
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.intent.getAction());
        // Both permissions are granted before the result comes back, as if the user allowed them
        // in Settings.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(main).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(appDirectoriesExist());
    }

    /** The user's choice on the system's all-files access page, which Environment.isExternalStorageManager reads. */
    private static void allFilesAccess(int mode) {
        // The mode is stored for this app's uid and package name under the all-files op.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** The shown dialog that holds a view with that id, or null. */
    private static Dialog showing(int id) {
        // isShowing skips any listed dialog that has since been dismissed, and the first match is
        // returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static boolean appDirectoriesExist() {
        // All four paths must be directories; a missing path or a plain file there fails the
        // check.
        return Arrays.stream(new String[]{App.APP_DOWN_PATH, App.APP_CACHE_PATH, App.APK_DOWN_PATH, App.APP_ZIP_PATH})
                .allMatch(path -> new File(path).isDirectory());
    }

    /** App makes its directories when it starts; they are removed so that what MainActivity does shows. */
    private static void removeAppDirectories() {
        Screens.storage();
        for (String path : new String[]{App.APP_DOWN_PATH, App.APP_CACHE_PATH, App.APK_DOWN_PATH, App.APP_ZIP_PATH}) {
            // File.delete removes only files and empty directories; the assertion below checks
            // APP_DOWN_PATH alone.
            new File(path).delete();
        }
        assertFalse(new File(App.APP_DOWN_PATH).exists());
    }
}
