/*
 * Shows a splash slide view, then opens MainActivity and finishes. On the first run while online,
 * the "Splash" cache flag is stored and the move happens only through handleMessage, on reaching
 * the last page or on a message whose what is 3. On later runs, or when offline, a background
 * thread also opens MainActivity after three seconds.
 */
package com.fenvizo.gxtg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.tools.ACache;
import com.fenvizo.gxtg.tools.OftenUseTools;
import com.fenvizo.gxtg.tools.SlideShowView;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {
    @Bind(R.id.show_view)
    SlideShowView mSlideShowView;

    private ACache mAcache;

    private ArrayList<Integer> mImgIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_view);
        ButterKnife.bind(this);
        mSlideShowView.setIsOpenReset(true);
        mSlideShowView.setAutoPlay(false);
        mSlideShowView.setIsDisplaySign(false);
        mSlideShowView.setOriginalImg(true);
        mSlideShowView.setHandler(handler);

        mImgIds = new ArrayList<>();
        mAcache = ACache.get(this);
        try {
            // Both branches show the same single image; they differ only in whether the
            // three-second timer starts.
            if (mAcache.get("Splash") == null && OftenUseTools.isOnline(this)) {
                mImgIds.add(R.mipmap.bg_main);
                mAcache.put("Splash", "true");
            } else {
                mImgIds.add(R.mipmap.bg_main);
                // Sleeps three seconds and then opens MainActivity; an interrupt skips the move.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3000);
                            openActivity();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
            }
            mSlideShowView.setImgIntPhoto(mImgIds);
            mSlideShowView.initData();
        } catch (Exception e) {
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SlideShowView.VIEWPAGER_MSG:
                    // num is the 1-based current page. With one image, getCurrentItem() is 0, so
                    // num is 1 and matches the list size, and openActivity runs.
                    int num = mSlideShowView.getCurrentItem() + 1;
                    if (mImgIds.size() == num) {
                        openActivity();
                    }
                    break;
                case 3:
                    openActivity();
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * finish removes the splash, so Back from MainActivity does not return to it.
     */
    private void openActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void didSucceed(BaseOperation operation) {

    }


}
