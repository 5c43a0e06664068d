/*
 * Gives fragments shared helpers: a loading dialog that blocks input, a typed lookup into the
 * fragment's own view, and hiding of the soft keyboard. showDialog and dismissDialog share one
 * dialog that is created lazily, so it is built once per fragment instance and shown again on
 * later calls. Glide loads the dialog's spinner image, and the image is cleared when the dialog is
 * dismissed.
 */
package com.example.yinleme.zhuanzhuandashi.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.yinleme.zhuanzhuandashi.App;
import com.example.yinleme.zhuanzhuandashi.R;

public class BaseFragment extends Fragment {
    protected App mApp = App.getApp();
    /**
     * Created on the first showDialog call and then reused; until then dismissDialog does nothing.
     */
    private AlertDialog dlg;
    public SPUtils spUtils =SPUtils.getInstance();

    public void showDialog() {
        if (dlg == null) {
            dlg = new AlertDialog.Builder(getActivity()).create();
        }
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_loading_app);
        window.setBackgroundDrawableResource(R.color.transparency);
        // Clearing both flags makes the dialog window focusable and able to interact with the
        // input method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        ImageView imageView = window.findViewById(R.id.loading);

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.loading)
                .skipMemoryCache(true);

        Glide.with(this).load(R.drawable.loading).apply(requestOptions).into(imageView);
        // Each call installs a new listener that drops all image references on dismiss, so the
        // window does not keep the loaded drawable while hidden.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                imageView.setImageBitmap(null);
                imageView.setBackground(null);
                imageView.setImageDrawable(null);
                imageView.setImageResource(0);
            }
        });
    }

    public void dismissDialog() {
        if (dlg != null && dlg.isShowing()) dlg.dismiss();
    }

    /**
     * Returns null before the fragment's view exists or after it is destroyed. The result is cast
     * to the caller's type, so a wrong type fails where it is used.
     */
    public <V extends View> V findView(int viewId) {
        return getView() == null ? null : getView().findViewById(viewId);
    }

    public void hidden(){
        View v = getActivity().getWindow().peekDecorView();
        // Any exception inside, such as a null current focus, is swallowed, so the call simply
        // does nothing.
        if (null != v && null != v.getWindowToken()) {
            try {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
            }
        }
    }
}
