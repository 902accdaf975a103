/*
 * Shows one chosen photo full screen, selected by the int extra "ID" as an index into
 * Bimp.photoList. Delete removes that entry from the shared list and closes the screen; back only
 * closes it.
 */
package com.fenvizo.gxtg.gridImg;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenvizo.gxtg.R;

/**
 * 已选图片预览, "ID" 为 Bimp.photoList 中的下标, 可删除该图片
 */
public class PhotoActivity extends Activity {
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_preview);
        mIndex = getIntent().getIntExtra("ID", 0);
        // An index outside the list closes the screen at once, since there is nothing to show or
        // delete.
        if (mIndex < 0 || mIndex >= Bimp.photoList.size()) {
            finish();
            return;
        }
        ImageView imgPhoto = (ImageView) findViewById(R.id.img_photo);
        // Decoded to about the screen width. If the file cannot be read, the default image is
        // shown instead.
        Bitmap bitmap = Bimp.loadBitmap(Bimp.photoList.get(mIndex),
                getResources().getDisplayMetrics().widthPixels);
        if (bitmap != null) {
            imgPhoto.setImageBitmap(bitmap);
        } else {
            imgPhoto.setImageResource(R.mipmap.iconfont_morentupian);
        }
        findViewById(R.id.btn_photo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_photo_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by int index, so every later entry in the shared list moves down by one.
                Bimp.photoList.remove(mIndex);
                finish();
            }
        });
    }
}
