/*
 * A full-screen popup that shows itself at the bottom of the parent as soon as it is constructed,
 * so the caller only needs to create it. The camera branch keeps the target file's path in a
 * static field for the activity's result handler to read. The album branch hands the whole
 * pick-and-copy flow to a separate fragment. Any click dismisses the popup, including a click on
 * the dimmed background.
 */
package com.fenvizo.gxtg.gridImg;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvizo.gxtg.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片弹窗: 拍照 / 从相册中选择 / 取消
 * 拍照以请求码0启动, 结果由所在Activity的onActivityResult读取 path;
 * 相册结果由一个无界面Fragment接收, 复制成文件后加入 Bimp.photoList
 */
public class PicPopupWindows extends PopupWindow implements View.OnClickListener {
    //拍照输出文件路径
    public static String path;
    private Activity mActivity;

    public PicPopupWindows(Activity activity, View parent) {
        super(View.inflate(activity, R.layout.pic_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mActivity = activity;
        // Focusable together with outside-touchable lets back or a tap outside close the popup;
        // the half-transparent black background dims the screen behind it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        View view = getContentView();
        // A tap on the content root outside the three buttons reaches onClick with no matching id,
        // so it only dismisses the popup.
        view.setOnClickListener(this);
        view.findViewById(R.id.btn_pic_camera).setOnClickListener(this);
        view.findViewById(R.id.btn_pic_album).setOnClickListener(this);
        view.findViewById(R.id.btn_pic_cancel).setOnClickListener(this);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pic_camera) {
            File file = newImageFile(mActivity);
            // Static so the activity's result handler can find the file the camera was told to
            // write.
            path = file.getPath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            mActivity.startActivityForResult(intent, 0);
        } else if (id == R.id.btn_pic_album) {
            // commitAllowingStateLoss lets the fragment be added even after the activity has saved
            // its state.
            mActivity.getFragmentManager().beginTransaction()
                    .add(new AlbumFragment(), "pic_album").commitAllowingStateLoss();
        }
        dismiss();
    }

    static File newImageFile(Context context) {
        // Uses the app's external pictures folder and falls back to internal files when that
        // returns null; the timestamp name gives each capture or copy its own file.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * 打开相册, 把选中的图片复制为本地文件并加入 Bimp.photoList, 然后移除自己
     */
    public static class AlbumFragment extends Fragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only a fresh creation opens the picker, so a fragment recreated from saved state
            // does not open it a second time.
            if (savedInstanceState == null) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                File file = newImageFile(getActivity());
                try {
                    InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    int n;
                    // Copies in 8 KB chunks until read returns no more bytes.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    out.close();
                    Bimp.photoList.add(file.getPath());
                } catch (Exception e) {
                    file.delete();
                }
            }
            // Removes itself whatever the result, so a cancelled pick leaves no fragment behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
