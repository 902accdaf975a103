/*
 * Shows a list of drawable resource ids as round head images in a RecyclerView. onCreateViewHolder
 * inflates the head_img layout and the holder looks up its RoundImageView once, then
 * onBindViewHolder puts the id at each position into that view.
 */
package com.fenvizo.gxtg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.tools.RoundImageView;

import java.util.List;

public class HeadImgAdapter extends RecyclerView.Adapter<HeadImgAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list reference, so size and contents follow that list, but RecyclerView
     * redraws only after a notify call.
     */
    private List<Integer> mImgList;

    public HeadImgAdapter(Context ctx, List<Integer> imgList){
        mImgList = imgList;
        mContext =ctx;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView imgHead;
        public MyViewHolder(View view) {
            super(view);
            imgHead=(RoundImageView)view.findViewById(R.id.img_user_head);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; parent still
            // supplies the layout params.
            return new MyViewHolder(LayoutInflater.from(
                    mContext).inflate(R.layout.head_img, parent,
                    false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.imgHead.setImageResource(mImgList.get(position));
    }
    @Override
    public int getItemCount() {
        return mImgList.size();
    }
}
