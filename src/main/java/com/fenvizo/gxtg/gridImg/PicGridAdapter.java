/*
 * A grid adapter over the shared Bimp.photoList. It reads the list on every call, so the grid
 * reflects changes made by the preview and the picker once notifyDataSetChanged runs. Positions
 * below the list size show decoded thumbnails, and the one extra position shows an add icon.
 */
package com.fenvizo.gxtg.gridImg;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvizo.gxtg.R;

/**
 * 评论图片网格: Bimp.photoList 的缩略图, 未满 maxLength 时末尾多一个添加格
 */
public class PicGridAdapter extends BaseAdapter {
    private Context mContext;

    public PicGridAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        int size = Bimp.photoList.size();
        // Example: with maxLength 4, three photos give 4 cells (three photos plus the add cell),
        // and four photos give 4 cells with no add cell.
        return size < Bimp.maxLength ? size + 1 : size;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so this returns null for it.
        return position < Bimp.photoList.size() ? Bimp.photoList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pic_grid_item, parent, false);
        }
        ImageView imgPic = (ImageView) convertView.findViewById(R.id.img_pic);
        if (position < Bimp.photoList.size()) {
            // The target side is a quarter of the screen width, so each thumbnail is decoded at
            // about cell size; the file is decoded again on every bind.
            int size = mContext.getResources().getDisplayMetrics().widthPixels / 4;
            Bitmap bitmap = Bimp.loadBitmap(Bimp.photoList.get(position), size);
            if (bitmap != null) {
                imgPic.setImageBitmap(bitmap);
            } else {
                imgPic.setImageResource(R.mipmap.iconfont_morentupian);
            }
        } else {
            // Set on every bind so that a recycled view never keeps a photo in the add cell.
            imgPic.setImageResource(android.R.drawable.ic_input_add);
        }
        return convertView;
    }
}
