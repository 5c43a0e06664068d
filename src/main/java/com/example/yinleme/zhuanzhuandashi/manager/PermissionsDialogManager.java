/*
 * Shows a top-anchored, non-cancelable dialog that explains a permission request, through a lazily
 * created singleton. ShowDialog compares the requested array by content with five preset arrays
 * and shows or hides the explanation rows of the dialog_power layout to match.
 * dismissPermissionsDialog closes the dialog. A dismiss listener clears the stored reference, so a
 * later dismiss call does nothing.
 */
package com.example.yinleme.zhuanzhuandashi.manager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yinleme.zhuanzhuandashi.R;

import java.util.Arrays;

/**
 * 描述: 权限弹窗
 */
public class PermissionsDialogManager {

    private AlertDialog dialog;
    public String[] permissionsREAD = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    public String[] permissionsCAMERA = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    public String[] permissionsCAMERA1 = new String[]{
            Manifest.permission.CAMERA,
    };
    /**
     * Media read permissions used from Android 13 onward; ShowDialog gives this set the same rows
     * as permissionsREAD.
     */
    public String[] permissionsREADNew = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
    };
    public String[] permissionsREADNewCAMERA = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
    };

private static volatile PermissionsDialogManager mInstance;
private PermissionsDialogManager(){


}

/**
* 单例  getInstance
*/
public static PermissionsDialogManager getInstance(){
        if (mInstance == null){
        synchronized (PermissionsDialogManager.class){
        if (mInstance == null){
            mInstance = new PermissionsDialogManager();
        }
        }
        }
        return mInstance;
        }

    public void ShowDialog(Activity activity, String[] permission) {

        dialog = new AlertDialog.Builder(activity).create();
        // show() runs before setContentView, so the AlertDialog has already built its own content,
        // which the call below then replaces.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_power);
        window.setGravity(Gravity.TOP); // 悬浮在顶部
        // 消除边距
        View decorView = window.getDecorView();
        // Removing the decor padding, together with MATCH_PARENT width and a transparent
        // background, lets the layout span the screen from edge to edge.
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.color.transparent);
        // Clearing these two flags lets the dialog window take focus.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView mDialogPowerShuoming = window.findViewById(R.id.dialog_power_shuoming);
        LinearLayout mDialogPowerPermissions2 = window.findViewById(R.id.dialog_power_permissions2);
        LinearLayout mDialogPowerPermissions1 = window.findViewById(R.id.dialog_power_permissions1);
        View mDialogPowerLine = window.findViewById(R.id.dialog_power_line);

        // 按申请的权限显示对应说明
        if (Arrays.equals(permission, permissionsREADNewCAMERA)) {
            mDialogPowerPermissions1.setVisibility(View.VISIBLE);
            mDialogPowerPermissions2.setVisibility(View.VISIBLE);
        }else if (Arrays.equals(permission, permissionsREAD)
                || Arrays.equals(permission, permissionsREADNew)) {
            mDialogPowerPermissions1.setVisibility(View.VISIBLE);
            mDialogPowerPermissions2.setVisibility(View.GONE);
        } else if (Arrays.equals(permission, permissionsCAMERA)){
            mDialogPowerPermissions2.setVisibility(View.VISIBLE);
            mDialogPowerLine.setVisibility(View.VISIBLE);
        }else if (Arrays.equals(permission, permissionsCAMERA1)){
            mDialogPowerPermissions1.setVisibility(View.GONE);
            mDialogPowerPermissions2.setVisibility(View.VISIBLE);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Dropping the reference releases the dialog and its activity, and makes
                // dismissPermissionsDialog do nothing until the next ShowDialog.
                dialog = null;
            }
        });
    }

        public void dismissPermissionsDialog(){
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        }
}
