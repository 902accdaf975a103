/*
 * Builds an image carousel from resource ids and image URLs, with a row of indicator dots and
 * optional timed auto-advance. Callers set the image lists, flags, start index and Handler, then
 * call initData once, because initUI reads them only at that point to inflate the layout and build
 * one ImageView and one dot per image. A single-thread scheduler advances currentItem in the
 * background, and the main-thread Handler moves the ViewPager to it. Tapping an image, or ending a
 * drag on the last page without the pager settling, sends a message to the host Handler.
 */
package com.fenvizo.gxtg.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvizo.gxtg.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Carousel view; configure it through its setters and public fields before calling initData.
 */
public class SlideShowView extends FrameLayout {
	
	//应用于ViewPager在原图显示slideShowView的时候,Activity里的回调消息处理事件
	public static final int VIEWPAGER_MSG = 0x21;
	

	private Context mContext;
	private ViewGroup mLyPosition; // 图片滚动当前图片下标
	/**
	 * Read only in initUI; when false the dots are hidden whatever the image count.
	 */
	private  boolean isDisplaySign;	//设置是否显示标记
	// 轮播控件的图片视图集合
	private List<ImageView> imageViewsList;
	// 滚动图片集合
	private ArrayList<Object> imgObjecPhoto;
	// 滚动图片集合
	private ArrayList<Integer> imgIntPhoto;
	// 滚动图片集合
	private ArrayList<String> imgStringPhoto;
	// 轮播控件
	private ViewPager viewPager;
	// 当前轮播页
	private int currentItem = 0;
	// 滚动任务
	private ScheduledExecutorService scheduledExecutorService;
	// 图片轮播时间
	private int timeInterval = 5;
	// 是否自动播放(默认自动播放)
	private boolean isAutoPlay = true;
	//是否原图显示
	public boolean isOriginalImg=false;
	// 是否开启重置
	private boolean isOpenReset = true;
	
	public boolean isOriginalImg() {
		return isOriginalImg;
	}

	public void setOriginalImg(boolean isOriginalImg) {
		this.isOriginalImg = isOriginalImg;
	}
	
	public void setIsDisplaySign(boolean isDisplaySign){
		this.isDisplaySign=isDisplaySign;
	}

	GestureDetector mGestureDetector;
	private Handler mActivityHandler;
	
	public int getCurrentItem() {
		return currentItem;
	}

	
	public SlideShowView(Context context) {
		this(context,null);
	}
	
	public SlideShowView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}
	
	public ArrayList<Integer> getImgIntPhoto() {
		return imgIntPhoto;
	}

	public void setImgIntPhoto(ArrayList<Integer> imgIntPhoto) {
		this.imgIntPhoto = imgIntPhoto;
	}

	public ArrayList<String> getImgStringPhoto() {
		return imgStringPhoto;
	}

	public void setImgStringPhoto(ArrayList<String> imgStringPhoto) {
		this.imgStringPhoto = imgStringPhoto;
	}

	public int getTimeInterval() {
		return timeInterval;
	}

	public void setTimeInterval(int timeInterval) {
		this.timeInterval = timeInterval;
	}

	public boolean isAutoPlay() {
		return isAutoPlay;
	}

	public void setAutoPlay(boolean isAutoPlay) {
		this.isAutoPlay = isAutoPlay;
	}

	public void setIsOpenReset(boolean isReset) {
		this.isOpenReset = isReset;
	}

	public void setHandler(Handler handler) {
		this.mActivityHandler = handler;
	}
	
	/**
	 * Shared by every instance; the same placeholder icon is shown while loading, for an empty URI
	 * and on failure.
	 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheOnDisc(true)
			.considerExifParams(true)
			.imageScaleType(
					ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.decodingOptions(new BitmapFactory.Options())
			.resetViewBeforeLoading(true)
			.showImageOnLoading(R.mipmap.iconfont_morentupian)
			.showImageForEmptyUri(
					R.mipmap.iconfont_morentupian)
			.showImageOnFail(
					R.mipmap.iconfont_morentupian)
			.build();
	// 开启轮播
	private void startPlay() {
		// The executor is created only while the field is null, so repeated calls do not stack
		// timers. The first advance comes 1 second after the start, then one every timeInterval
		// seconds.
		if (scheduledExecutorService == null) {
			scheduledExecutorService = Executors
					.newSingleThreadScheduledExecutor();
			// 当Activity显示出来后，每隔timeInterval秒切换一次图片显示
			scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1,
					timeInterval, TimeUnit.SECONDS);
		}
	}

	// 停止轮播
	public void stopPlay() {
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
	}

	// 轮播图片资源
	public void initData() {
		// Must run before initUI, which fills this list and which the adapter, timer and
		// destoryBitmaps all read.
		imageViewsList = new ArrayList<ImageView>();
		initUI(mContext);
		// 是否自动播放
		if (isAutoPlay) {
			// 开启轮播
			startPlay();
		}

		// 是否从viewpaper进去
		if (mImgIndex > 0) {
			// Only an index above 0 reaches here; index 0 already has the focused dot from initUI.
			settingPageSelected(mImgIndex);
		}
	}

	private void initUI(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);
		// 滚动图片右下指示器视图
		mLyPosition = (ViewGroup) findViewById(R.id.ly_mark);
		// Used only so that the first dot created starts in the focused state.
		int num = 0;
		mLyPosition.removeAllViews();
		imgObjecPhoto = new ArrayList<Object>();
		// Integer ids are added before the strings, so with 2 ids and 3 URLs, page 2 is the first
		// URL.
		if (imgIntPhoto != null && imgIntPhoto.size() > 0) {
			imgObjecPhoto.addAll(imgIntPhoto);
		}
		if (imgStringPhoto != null && imgStringPhoto.size() > 0) {
			imgObjecPhoto.addAll(imgStringPhoto);
		}
		
		if (imgObjecPhoto != null && imgObjecPhoto.size() > 0) {
			for (int i = 0; i < imgObjecPhoto.size(); i++) {
				ImageView imageView = new ImageView(context);
				//解决图片过小因为imageview默认值是fitcenter导致的.图片变形
				imageView.setAdjustViewBounds(true);
				// Without original mode the scale type is left at the ImageView default.
				if(isOriginalImg){
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				settingImg(imageView, imgObjecPhoto.get(i));
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						//图片点击事件
						if(mActivityHandler!=null){
							mActivityHandler.sendEmptyMessage(VIEWPAGER_MSG);
						}
					}
				});
				imageViewsList.add(imageView);
				
				// 右下角指示点
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( 16, 16);
				lp.setMargins(5, 0, 5, 0);// 设置坐标的外边界
				ImageView viewImage = new ImageView(mContext);
				viewImage.setAdjustViewBounds(true);
				viewImage.setLayoutParams(lp);
				viewImage.setPadding(50, 0, 50, 0);
				if (num == 0) {
					viewImage.setBackgroundResource(R.drawable.dot_focused);
					num++;
				} else {
					viewImage.setBackgroundResource(R.drawable.dot_normal);
				}
				mLyPosition.addView(viewImage);
			}
			viewPager = (ViewPager) findViewById(R.id.viewPager);
			viewPager.setFocusable(true);
			viewPager.setAdapter(new MyPagerAdapter());
			// The default mImgIndex of -1 leaves the pager on page 0.
			if(mImgIndex>=0){
				currentItem = mImgIndex;
				viewPager.setCurrentItem(mImgIndex);
			}
			viewPager.setOnPageChangeListener(new MyPageChangeListener());
			//不显示标示或只有一张图片时,隐藏指示器
			if(!isDisplaySign || imgObjecPhoto.size()<=1){
				mLyPosition.setVisibility(View.INVISIBLE);
			}
		}

	}

	/**
	 * 装载图片数据
	 */
	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(imageViewsList.get(position));
		}

		
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(imageViewsList.get(position));
			return imageViewsList.get(position);
		}

		@Override
		public int getCount() {
			return imageViewsList.size();
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public void startUpdate(View container) {

		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Works because instantiateItem returns the view itself as the page key.
			return view == object;
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

	}

	/**
	 * 选中图片页面改变监听器
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Separate from the outer isAutoPlay setting; it records whether the current scroll
		 * reached the settling phase.
		 */
		boolean isAutoPlay = false;

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动
				isAutoPlay = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:// 界面切换
				isAutoPlay = true;
				break;
			// When a drag ends with no settling phase, as when pulling past the last page, the
			// flag is still false. If the pager is then on the last page, message 3 goes to the
			// host.
			case ViewPager.SCROLL_STATE_IDLE:// 滑动结束
				// 没有手动进行滑动 && 页面自动滚动
				if (isOpenReset) {
					if (viewPager.getCurrentItem() == viewPager.getAdapter()
							.getCount() - 1 && !isAutoPlay) {
						if (mActivityHandler != null) {
							mActivityHandler.sendEmptyMessage(3);
						}
					} else if (viewPager.getCurrentItem() == 0 && !isAutoPlay) {
					}

				}
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the timer in step with manual swipes, so auto-advance continues from the page
			// the user chose.
			currentItem = position;
			// 设置底部小点选中状态
			//就算只有一张图片也需要赋值
				for (int i = 0; i < mLyPosition.getChildCount(); i++) {
					if (i == position) {
						((ImageView) mLyPosition.getChildAt(i)).setBackgroundResource(R.drawable.dot_focused);
					} else {
						((ImageView) mLyPosition.getChildAt(i)).setBackgroundResource(R.drawable.dot_normal);
					}
				}

		}

	}

	/**
	 * 执行轮播图切换任务
	 */
	private class SlideShowTask implements Runnable {

		@Override
		public void run() {
			// Runs on the scheduler thread. The index wraps around, so with 3 images, (2 + 1) % 3
			// = 0 returns to the first. The pager itself is changed only through the Handler,
			// because views must be touched on the main thread.
			synchronized (viewPager) {
				currentItem = (currentItem + 1) % imageViewsList.size();
				handler.obtainMessage().sendToTarget();
			}
		}

	}
	/**
	 * Created with no Looper argument, so it handles messages on the thread that constructed this
	 * view.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			viewPager.setCurrentItem(currentItem);
		}
	};

	
	/**
	 * Only repaints the dots and does not move the pager; it needs initUI to have set mLyPosition
	 * first.
	 */
	public void settingPageSelected(int position){
		for (int i = 0; i < mLyPosition.getChildCount(); i++) {
			if (i == position) {
				((ImageView) mLyPosition.getChildAt(i))
						.setBackgroundResource(R.drawable.dot_focused);
			} else {
				((ImageView) mLyPosition.getChildAt(i))
						.setBackgroundResource(R.drawable.dot_normal);
			}
		}
	}
	
	/**
	 * 释放slideshowview内存
	 */
	public void destoryBitmaps() {
        // Clears each drawable's callback so that the drawables no longer hold a reference to
        // their ImageView.
        for (int i = 0; i < imageViewsList.size(); i++) {
        	ImageView imageView=imageViewsList.get(i);
        	Drawable drawable=imageView.getDrawable();
        	if(drawable!=null){
        		drawable.setCallback(null);
        	}
            
        }
	}
    //设置图片
	private void settingImg(ImageView view,Object object){
		// Strings load asynchronously through the shared image loader; Integers are treated as
		// drawable resource ids, and any other type leaves the view empty.
		if(object instanceof String){
			ImageUtils.imgLoader(mContext).displayImage(object.toString(),view,options);
		}else if(object instanceof Integer ){
			view.setImageResource(Integer.valueOf(object.toString()));
		}
	}
	
	
	// 选中图片角标
	public int mImgIndex = -1;
	
}
