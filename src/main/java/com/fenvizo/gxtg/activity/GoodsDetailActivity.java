/*
 * Shows one product and lets the user share it, collect it, add it to the cart or buy it. onCreate
 * binds the views, builds the spec panel and the fading navigation bar, then requests the product
 * by the "goodsId" extra. didSucceed receives the detail, collect and add-to-cart results. For the
 * detail result, setdata fills the page, builds the spec chooser and shows up to five reviews.
 * Taps on spec tags fill selSpec, and once every attribute has a pick, the matching SKU is kept in
 * mSkus. buyGoods then checks the selection and the stock, and mIsBuy decides between an
 * add-to-cart request and the order confirmation screen.
 */
package com.fenvizo.gxtg.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.flowlayout.FlowLayout;
import com.fenvizo.gxtg.flowlayout.TagAdapter;
import com.fenvizo.gxtg.flowlayout.TagFlowLayout;
import com.fenvizo.gxtg.model.Car;
import com.fenvizo.gxtg.model.Goods;
import com.fenvizo.gxtg.model.Reviews;
import com.fenvizo.gxtg.model.Skuitems;
import com.fenvizo.gxtg.model.Skus;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.operation.AddCarOperation;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.CollectOperation;
import com.fenvizo.gxtg.operation.GoodsDetailOperation;
import com.fenvizo.gxtg.tools.ListViewHeight;
import com.fenvizo.gxtg.tools.PullPushLayout;
import com.fenvizo.gxtg.tools.SlideShowView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity {


    /**
     * Found by id in initView rather than bound. Its onSlide callback drives the navigation bar
     * and button background fading.
     */
    private PullPushLayout mLayout;
    //滑动图片
    @Bind(R.id.img_goods)
    SlideShowView imgGoods;
    //商品标题
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    //容器1
    @Bind(R.id.ly_container1)
    RelativeLayout lyContainer1;
    //价格
    @Bind(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    //库存
    @Bind(R.id.tv_inventory_num)
    TextView tvInventoryNum;
    //赠送
    @Bind(R.id.tv_give_num)
    TextView tvGiveNum;
    //容器2
    @Bind(R.id.rl_container2)
    RelativeLayout rlContainer2;
    //容器3
    @Bind(R.id.rl_container3)
    RelativeLayout rlContainer3;
    //商品描述
    @Bind(R.id.rb_goods_detail)
    RadioButton rbGoodsDetail;
    //商品评论
    @Bind(R.id.rb_comment)
    RadioButton rbComment;
    //容器底部容器
    @Bind(R.id.ly_bottom_container)
    LinearLayout lyBottomContainer;

    @Bind(R.id.rg_operation)
    RadioGroup mRgOperation;
    @Bind(R.id.ly_parameter_container)
    LinearLayout lyParameterContainer;
    @Bind(R.id.ly_parameter_container1)
    RelativeLayout lyParameterContainer1;
    @Bind(R.id.web_content)
    WebView mWebContent;

    @Bind(R.id.lv_comment)
    ListView mLvComment;

    @Bind(R.id.btn_add_car)
    Button btnAddCar;
    @Bind(R.id.btn_buy)
    Button btnBuy;
    /**
     * Its top icon mirrors mIsCollect through setCheckStatus.
     */
    @Bind(R.id.btn_collect)
    Button mBtnIsCollect;
    @Bind(R.id.btn_more_comment)
    Button mBtnMoreComment;

    @OnClick(R.id.btn_more_comment)
    public void getCommentList() {
        // mReviewsList stays null until setdata runs, and it is empty when the product has no
        // reviews, so taps in either state do nothing.
        if (mReviewsList != null && mReviewsList.size() > 0) {
            Intent intent = new Intent(this, CommentListActivity.class);
            // mGoods is non-null here because mReviewsList is only assigned inside setdata, which
            // is only called with a loaded product.
            intent.putExtra("goodsId", mGoods.getProductid());
            startActivity(intent);
        }
    }

    @Bind(R.id.ly_lv_container)
    LinearLayout mLyCommentContainer;

    @Bind(R.id.btn_open_car)
    Button mBtnCar;
    @Bind(R.id.btn_get_give)
    Button mBtnShare;
    @Bind(R.id.img_back)
    ImageView mImgBack;
    /**
     * Not bound by ButterKnife. initView takes it from the inflated spec panel.
     */
    RelativeLayout rlGoodsNum;
    @Bind(R.id.tv_goods_sale)
    TextView mTvGoodsSale;


    private BaseAdapter mBaseAdapter;

    /**
     * These widgets live in vSpecContainer, the spec panel inflated in initView, not in the
     * activity layout.
     */
    private ImageView mImgGoodsPhoto, mImgClose;
    private TextView mTvInventory, mTvPrice;
    private Button mBtnDiff, mBtnAdd, mBtnAddCar;
    private EditText mEtBuyNum;
    private TagFlowLayout mTagFlowLayout;
    private View navBar;
    private View btnBack;
    private View btnShare;
    private View mViewShopCar;
    private View lineNavBar;
    private View vSpecContainer;
    private LinearLayout mLySpecContent;
    private Animation anim;
    private Drawable bgBackDrawable;  //返回按钮背景
    private Drawable bgShareDrawable;  //分享按钮背景
    private Drawable bgShopCarDrawable;  //购物车按钮背景
    private Drawable bgNavBarDrawable;  //导航栏背景
    private Drawable bglineNavBarDrawable;


    /**
     * Flipped only by specContainerStatus, which uses it to choose the in or out animation.
     */
    private boolean mIsOpen = false;//页面规格显示判断
    private Goods mGoods;           //商品信息
    /**
     * One item per attribute, taken from the first SKU's items. Its size is the number of picks
     * selSpec must reach.
     */
    private List<Skuitems> mSpecName = new ArrayList<>();  //SKUname
    /**
     * Every item of every SKU, duplicates included. settingSpecView reduces these to distinct
     * values per attribute.
     */
    private List<Skuitems> mSpecValue = new ArrayList<>();  //SKUvalue
    /**
     * The SKU matching a complete selection. It is null before every attribute has a pick, and it
     * is reset to null when a complete selection matches no SKU.
     */
    private Skus mSkus;
    /**
     * Attribute id mapped to the chosen item. Picking another value for the same attribute
     * replaces its entry, so the size counts attributes, not taps.
     */
    private HashMap<String, Skuitems> selSpec = new HashMap<>();
    /**
     * Attribute id mapped to its distinct values in tag order. A tag's position in its
     * TagFlowLayout indexes this list.
     */
    private HashMap<String, List<Skuitems>> mSpecValueList = new HashMap<>();
    private boolean mIsCollect = false;  //是否收藏  默认不收藏
    /**
     * Starting alpha of the floating button backgrounds. onSlide subtracts the slide alpha from
     * it.
     */
    private int alphaMax = 180;
    /**
     * Set by the buy button and cleared by the add-to-cart button or by closing the panel.
     * buyGoods reads it to choose between ordering and the cart.
     */
    private boolean mIsBuy = false;
    private String mGoodsId;      //商品ID
    /**
     * Holds at most five reviews, and it is what the comment adapter and the photo click handler
     * index into.
     */
    private List<Reviews> mReviewsList;  //评论
    /**
     * MessageFormat pattern where {0} is the product id and {1} the referral id. For example, ids
     * "12" and "7" give ProductId=12&ReferralId=7.
     */
    private String mShareGoodsUrl = BaseOperation.ROOT_URL + "/Vshop/ProductDetails.aspx?ProductId={0}&ReferralId={1}";  //分享地址
    /**
     * Handed to the slideshow through setHandler. Only message code 33 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 33:
                    imgGoods.getCurrentItem();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Order matters: the content view must exist before ButterKnife.bind, and bound fields
        // must be set before initView uses them. The waiting dialog opened before the request is
        // closed in didSucceed.
        setContentView(R.layout.goods_detail);
        ButterKnife.bind(this);
        initView();
        waittingDialog();
        getGoodsDetail();

    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail() {
        // Kept in a field because the share URL and the collect request reuse it.
        mGoodsId = getIntent().getStringExtra("goodsId");
        GoodsDetailOperation goodsDetailOperation = new GoodsDetailOperation(mGoodsId);
        goodsDetailOperation.startGetRequest(this);
    }

    /**
     * 商品分享
     */
    public void goodsShare() {
        // Does nothing until the product details have arrived.
        if (mGoods != null) {
            ShareSDK.initSDK(this);
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();

            // Without a logged-in user the referral part of the link is left empty.
            String referralId = User.getCurrentUser() != null ? User.getCurrentUser().getUserid() : "";
            String share = MessageFormat.format(mShareGoodsUrl, mGoodsId, referralId);

            // title标题
            oks.setTitle(mGoods.getProductname());
            // titleUrl是标题的网络链接
            oks.setTitleUrl(share);
            // text是分享文本
            oks.setText(mGoods.getProductname());
            // 网络图片地址
            oks.setImageUrl(mGoods.getImageurl());
            // 分享链接
            oks.setUrl(share);
            // comment是对这条分享的评论
            oks.setComment(mGoods.getProductname());
            // site是分享此内容的网站名称
            oks.setSite(getString(R.string.app_name));
            // siteUrl是分享此内容的网站地址
            oks.setSiteUrl(share);

            // 启动分享GUI
            oks.show(this);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mLayout = (PullPushLayout) findViewById(R.id.layout);

        imgGoods.setAutoPlay(true);
        imgGoods.setIsDisplaySign(true);
        imgGoods.setOriginalImg(true);
        imgGoods.setHandler(handler);
        // Switches between the HTML description and the comment list. Checking rbGoodsDetail right
        // after fires this listener, so the description shows first.
        mRgOperation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_goods_detail:
                        mWebContent.setVisibility(View.VISIBLE);
                        mLyCommentContainer.setVisibility(View.GONE);
                        break;
                    case R.id.rb_comment:
                        mWebContent.setVisibility(View.GONE);
                        mLyCommentContainer.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        rbGoodsDetail.setChecked(true);

        // The spec panel is inflated once and added to lyParameterContainer below. Its buttons
        // send their clicks to the activity's onClick.
        vSpecContainer = LinearLayout.inflate(this, R.layout.cus_dialog, null);
        mImgGoodsPhoto = (ImageView) vSpecContainer.findViewById(R.id.img_goods);
        mTvInventory = (TextView) vSpecContainer.findViewById(R.id.tv_inventory);
        mTvPrice = (TextView) vSpecContainer.findViewById(R.id.tv_price);
        mImgClose = (ImageView) vSpecContainer.findViewById(R.id.img_close);
        mLySpecContent = (LinearLayout) vSpecContainer.findViewById(R.id.ly_spec_content);
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specContainerStatus();
            }
        });
        mBtnAdd = (Button) vSpecContainer.findViewById(R.id.btn_add_num);
        mBtnDiff = (Button) vSpecContainer.findViewById(R.id.btn_diff_num);
        mEtBuyNum = (EditText) vSpecContainer.findViewById(R.id.et_buy_num);
        mBtnAddCar = (Button) vSpecContainer.findViewById(R.id.btn_add_car1);
        rlGoodsNum = (RelativeLayout) vSpecContainer.findViewById(R.id.rl_buy_num);

        // The activity itself is the listener, and onClick dispatches on the view id.
        mBtnAddCar.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);
        mBtnDiff.setOnClickListener(this);
        Button btnConfrim = (Button) vSpecContainer.findViewById(R.id.btn_confirm1);
        btnConfrim.setOnClickListener(this);

        lyParameterContainer.addView(vSpecContainer);
        btnBuy.setOnClickListener(this);
        btnAddCar.setOnClickListener(this);
        mBtnIsCollect.setOnClickListener(this);
        mBtnCar.setOnClickListener(this);

        mLayout.setOnTouchEventMoveListenre(new PullPushLayout.OnTouchEventMoveListenre() {
            @Override
            public void onSlideUp(int mOriginalHeaderHeight, int mHeaderHeight) {

            }

            @Override
            public void onSlideDwon(int mOriginalHeaderHeight, int mHeaderHeight) {
            }

            // Example: a slide alpha of 100 gives buttons 80 and the bar 100. A slide alpha of 200
            // makes alphaReverse -20, clamped to 0, so the buttons are clear and the bar shows at
            // 200.
            @Override
            public void onSlide(int alpha) {
                // 导航栏随滑动变得不透明，按钮背景随之变淡
                int alphaReverse = alphaMax - alpha;
                if (alphaReverse < 0) {
                    alphaReverse = 0;
                }
                bgBackDrawable.setAlpha(alphaReverse);
                bgShareDrawable.setAlpha(alphaReverse);
                bgShopCarDrawable.setAlpha(alphaReverse);
                bgNavBarDrawable.setAlpha(alpha);
            }
        });
        navBar = findViewById(R.id.nav_bar);
        btnBack = findViewById(R.id.img_back);
        mViewShopCar = findViewById(R.id.iv_shop_car);
        mViewShopCar.setOnClickListener(this);
        btnShare = findViewById(R.id.iv_share);

        // Buttons start at alphaMax and the bar fully transparent, which matches what onSlide sets
        // for an alpha of 0.
        bgBackDrawable = btnBack.getBackground();
        bgBackDrawable.setAlpha(alphaMax);

        bgShareDrawable = btnShare.getBackground();
        bgShareDrawable.setAlpha(alphaMax);

        bgShopCarDrawable = mViewShopCar.getBackground();
        bgShopCarDrawable.setAlpha(alphaMax);

        bgNavBarDrawable = navBar.getBackground();
        bgNavBarDrawable.setAlpha(0);

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsShare();
            }
        });
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Logged-out users go to login. Distributor status 0 opens the apply page, and 1 or 2
        // shares. Any other status does nothing.
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getCurrentUser() != null) {
                    switch (User.getCurrentUser().getDistributorstatus()) {
                        case 0:
                            openActivity(ApplyExplainActivity.class);
                            break;
                        case 1:
                        case 2:
                            goodsShare();
                            break;
                    }
                } else {
                    LoginActivity.openActivity(GoodsDetailActivity.this);
                }
            }
        });
        // Giving the quantity row a listener makes it clickable, so taps on it are consumed there.
        // They never reach lyParameterContainer, whose click would toggle the panel.
        rlGoodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The label reflects the login and distributor state only at creation.
        settingBtnText();
    }

    /**
     * Mirrors the mBtnShare click rules. Statuses other than 0, 1 or 2 leave the layout's text.
     */
    private void settingBtnText() {
        String agency = getResources().getString(R.string.agency);
        String share = getResources().getString(R.string.share);
        if (User.getCurrentUser() == null) {
            mBtnShare.setText(agency);
        } else {
            switch (User.getCurrentUser().getDistributorstatus()) {
                case 0:
                    mBtnShare.setText(agency);
                    break;
                case 1:
                case 2:
                    mBtnShare.setText(share);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every click routed here is refused without a user, including the cart icon and the
        // quantity buttons, and opens login instead.
        if (User.getCurrentUser() == null) {
            LoginActivity.openActivity(GoodsDetailActivity.this);
        } else {
            switch (v.getId()) {
                case R.id.btn_diff_num:
                    settingNum("diff");
                    break;
                case R.id.btn_add_num:
                    settingNum("add");
                    break;
                case R.id.btn_confirm1:
                    buyGoods();
                    break;
                case R.id.btn_collect:
                    if (!isFastDoubleClick()) {
                        // The state is flipped and the icon updated before the request is sent.
                        // didSucceed reads the flipped value to pick its toast.
                        mIsCollect = !mIsCollect;
                        setCheckStatus();
                        collectGoods(mIsCollect);
                    }
                    break;
                case R.id.btn_open_car:
                    openActivity(ShopCarActivity.class);
                    break;
                case R.id.btn_add_car:
                    // Goods flagged isXianxiahexiao can only be bought directly, not added to the
                    // cart. Before the goods load, the panel opens as it does for buying.
                    if (mGoods != null && mGoods.isXianxiahexiao()) {
                        showShortToast("该商品只支持立即购买");
                    } else {
                        mIsBuy = false;
                        // specContainerStatus toggles, so tapping this while the panel is already
                        // open closes it instead.
                        specContainerStatus();
                    }
                    break;
                case R.id.btn_buy:
                    mIsBuy = true;
                    // If the panel was open, this toggle closes it, and closing resets mIsBuy to
                    // false.
                    specContainerStatus();
                    break;
                case R.id.iv_shop_car:
                    openActivity(ShopCarActivity.class);
                    break;
            }
        }
    }

    /**
     * 是否收藏
     */
    private void collectGoods(boolean collect) {
        // Sends the new state with mGoodsId, and the reply is handled in didSucceed.
        CollectOperation collectOperation = new CollectOperation(collect, mGoodsId);
        collectOperation.startPostRequest(this);
    }

    /**
     * 立即购买或加入购物车
     */
    private void buyGoods() {
        //判断是否选了sku
        if (selSpec.size() != mSpecName.size()) {

            // Finds the first attribute without a pick, in HashMap order rather than display
            // order. Example: with colour picked but not size, the toast names size. If no such
            // key is found, the method returns silently.
            Iterator<Map.Entry<String, List<Skuitems>>> it = mSpecValueList.entrySet().iterator();

            Map.Entry<String, List<Skuitems>> entry;
            String key;
            do {
                if (!it.hasNext()) return;
                entry = it.next();
                key = entry.getKey();
            } while (selSpec.containsKey(key));
            // Each value list holds at least the first SKU's own item for that attribute, so index
            // 0 exists.
            String name = entry.getValue().get(0).getAttributename();
            showShortToast("请选择:" + name);

            return;
        }

        //判断库存
        if (mSkus == null) {
            // Reached when there is no complete selection, or when the selection matched no SKU.
            showShortToast("该款式库存不足");
        } else {
            // Both the stock string and the quantity field must parse as integers. An empty field
            // is refused as a quantity under 1.
            int stock = Integer.parseInt(mSkus.getStock());//实际库存
            if (mEtBuyNum.getText().length() == 0) {
                showShortToast("购买数量最少为1件");
                return;
            }
            int num = Integer.parseInt(mEtBuyNum.getText().toString());//输入的购买数量
            // A quantity equal to the stock is accepted. Example: stock 3 with input 3 proceeds,
            // while input 4 is refused.
            if (stock < num) {
                showShortToast("该款式库存不足");
            } else {
                //如果是添加购物车处理
                if (!mIsBuy) {
                    // The dialog stays up until didSucceed closes it. The panel is toggled shut
                    // right away.
                    waittingDialog();
                    addCarOperation(mSkus.getSkuid(), mEtBuyNum.getText().toString());
                    specContainerStatus();
                } else {
                    //车实体
                    Car car = new Car();
                    car.setProductid(mGoods.getProductid());
                    car.setProductname(mGoods.getProductname());
                    if (mGoods.getImagelist() != null && mGoods.getImagelist().size() > 0) {
                        car.setImageurl(mGoods.getImagelist().get(0));//图片
                    }

                    car.setSkuid(mSkus.getSkuid());
                    car.setAdjustedprice(mSkus.getSaleprice() + "");//价格
                    car.setQuantity(num + "");
                    String skucontent = "";//规格属性
                    for (Skuitems s : mSkus.getSkuitems()) {
                        skucontent = skucontent + s.getAttributename() + ":" + s.getValuestr() + ",";
                    }
                    // Example: items colour red and size L build "colour:red,size:L,", and the
                    // substring drops the trailing comma.
                    skucontent = skucontent.substring(0, skucontent.length() - 1);
                    car.setSkucontent(skucontent);
                    specContainerStatus();
                    Intent intent = new Intent(this, OrderConfirmActivity.class);
                    intent.putExtra("car", car);
                    startActivity(intent);
                }
            }

        }
    }

    /**
     * 规格框中加减购买数量
     *
     * @param type
     */
    private void settingNum(String type) {
        // The quantity stays within 1..9999. For example, 3 becomes 4 with "add". At 9999 "add"
        // does nothing, and at 1 "diff" only shows a toast. An empty field counts as 1.
        int num = mEtBuyNum.getText().length() == 0 ? 1 : Integer.parseInt(mEtBuyNum.getText().toString());
        if (type.equals("add")) {
            if (num < 9999) {
                num += 1;
            }
        } else {
            if (num > 1) {
                num -= 1;
            } else {
                showShortToast("购买数量最少为1件");
            }
        }
        mEtBuyNum.setText(num + "");
    }

    /**
     * 显示选择规格
     */
    @OnClick({R.id.rl_container3, R.id.ly_parameter_container})
    public void selectSkus() {
        specContainerStatus();

    }

    /**
     * 规格框显示/隐藏
     */
    private void specContainerStatus() {
        if (mIsOpen) {
            // Closing resets mIsBuy, so the panel opens in cart mode unless the buy button sets
            // the flag again.
            mIsOpen = false;
            mIsBuy = false;
            lyParameterContainer1.setVisibility(View.GONE);
            anim = AnimationUtils.loadAnimation(this, R.anim.actionsheet_dialog_out);
        } else {
            mIsOpen = true;
            lyParameterContainer1.setVisibility(View.VISIBLE);

            anim = AnimationUtils.loadAnimation(this, R.anim.actionsheet_dialog_in);

        }
        // The animation runs on the outer container, while the inner part's visibility has already
        // been switched.
        lyParameterContainer.startAnimation(anim);
    }


    private void setdata(Goods goods) {
        //设置滑动图片
        if (goods.getImagelist() != null && goods.getImagelist().size() > 0) {
            imgGoods.setImgStringPhoto(goods.getImagelist());
            imgGoods.initData();
            //规格框展示的图片
            setImage(goods.getImagelist().get(0), mImgGoodsPhoto);
        }
        mIsCollect = goods.getFavorite();
        setCheckStatus();
        tvInventoryNum.setText("库存:" + goods.getStock());
        tvGoodsPrice.setText("￥" + goods.getSaleprice());
        tvGoodsName.setText(goods.getProductname());
        mTvGoodsSale.getPaint().setAntiAlias(true);
        // OR-ing keeps the existing paint flags and adds strike-through to the market price.
        mTvGoodsSale.getPaint().setFlags(mTvGoodsSale.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvGoodsSale.setText("￥" + goods.getMarketprice());
        mWebContent.getSettings().setDefaultTextEncodingName("UTF-8");
        // The charset in the MIME type makes the HTML description decode as UTF-8.
        mWebContent.loadData(goods.getDescription(), "text/html; charset=UTF-8", null);

        //设置sku
        if (goods.getSkus() != null && goods.getSkus().size() > 0) {
            for (Skuitems s : goods.getSkus().get(0).getSkuitems()) {
                mSpecName.add(s);
            }

            for (Skus skus : goods.getSkus()) {
                for (Skuitems skuitems : skus.getSkuitems()) {
                    mSpecValue.add(skuitems);
                }
            }
            settingSpecView();
        }
        //商品评论
        mReviewsList = new ArrayList<>();
        //设置评论
        if (goods.getReviews() != null && goods.getReviews().size() > 0) {
            // Example: seven reviews keep the first five and show "more". No reviews show the
            // button with the no-comment text, and getCommentList ignores taps on it because the
            // list is empty.
            if (goods.getReviews().size() <= 5) {
                mReviewsList.addAll(goods.getReviews());
                mBtnMoreComment.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < 5; i++) {
                    mReviewsList.add(goods.getReviews().get(i));
                }
                mBtnMoreComment.setVisibility(View.VISIBLE);
                mBtnMoreComment.setText(getString(R.string.more_comment));
            }
        } else {
            mBtnMoreComment.setVisibility(View.VISIBLE);
            mBtnMoreComment.setText(getString(R.string.no_comment));
        }
        // One list is shared by every convert call and refilled each time with the row's four
        // photo views.
        final List<ImageView> imgList = new ArrayList<>();

        mBaseAdapter = new CommonAdapter<Reviews>(this, mReviewsList, R.layout.comment_item) {
            @Override
            public void convert(ViewHolder helper, Reviews item) {
                helper.setText(R.id.tv_comment_time, item.getReviewdate());
                helper.setText(R.id.tv_user_name, item.getRealname());
                helper.setText(R.id.tv_comment, item.getReviewtext());
                ImageView headImg = helper.getView(R.id.img_head);
                setImage(item.getAvatar(), headImg);


                ImageView imgGoods1 = helper.getView(R.id.img_goods1);
                ImageView imgGoods2 = helper.getView(R.id.img_goods2);
                ImageView imgGoods3 = helper.getView(R.id.img_goods3);
                ImageView imgGoods4 = helper.getView(R.id.img_goods4);
                imgList.clear();
                imgList.add(imgGoods1);
                imgList.add(imgGoods2);
                imgList.add(imgGoods3);
                imgList.add(imgGoods4);
                for (ImageView img : imgList) {
                    img.setVisibility(View.GONE);
                }
                // Every photo view is hidden first, so a recycled row never shows an earlier
                // review's images.
                if (item.getPhoto() != null) {
                    // Only the first four photos have a view; the viewer still gets them all.
                    for (int i = 0; i < item.getPhoto().size() && i < imgList.size(); i++) {
                        imgList.get(i).setVisibility(View.VISIBLE);
                        // The tag holds the row position and the photo index, which
                        // onClickListener reads back.
                        int[] data = {helper.getPosition(), i};
                        imgList.get(i).setTag(data);
                        setImage(item.getPhoto().get(i), imgList.get(i));
                        imgList.get(i).setOnClickListener(onClickListener);
                    }
                }
            }
        };
        mLvComment.setAdapter(mBaseAdapter);
        ListViewHeight.setListViewHeightBasedOnChildren(mLvComment);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int[] data = (int[]) v.getTag();
            Intent intent = new Intent(GoodsDetailActivity.this, ShopImgActivity.class);
            intent.putExtra("index", data[1]);
            // data[0] is an adapter position over mReviewsList, so it indexes the same list.
            intent.putExtra("photo", (Serializable) mReviewsList.get(data[0]).getPhoto());
            startActivity(intent);
        }
    };

    private void setCheckStatus() {
        Drawable collectIcon;
        Resources res = getResources();
        if (mIsCollect) {
            collectIcon = res.getDrawable(R.drawable.collection_on);
        } else {
            collectIcon = res.getDrawable(R.drawable.collection1);
        }
        // setCompoundDrawables draws with the drawable's bounds as given, so they are set to its
        // minimum size first.
        collectIcon.setBounds(0, 0, collectIcon.getMinimumWidth(), collectIcon.getMinimumHeight());
        mBtnIsCollect.setCompoundDrawables(null, collectIcon, null, null);
    }

    /**
     * 规格框
     */
    private void settingSpecView() {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        if (mSpecName != null && mSpecName.size() > 0) {
            for (final Skuitems skuitemsName : mSpecName) {
                TextView tvTitle = new TextView(this);
                tvTitle.setTextSize(16f);
                LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lyParams.setMargins(30, 5, 10, 5);
                tvTitle.setLayoutParams(lyParams);
                tvTitle.setTextColor(getResources().getColor(R.color.black1));
                tvTitle.setText(skuitemsName.getAttributename());
                HashMap<String, Skuitems> values = new HashMap<>();
                final List<Skuitems> valuesV = new ArrayList<>();
                for (Skuitems skuitems : mSpecValue) {
                    if (skuitemsName.getAttributeid().equals(skuitems.getAttributeid())) {
                        if (!values.containsKey(skuitems.getValueid())) {
                            values.put(skuitems.getValueid(), skuitems);
                            valuesV.add(skuitems);
                        }
                    }
                }
                mSpecValueList.put(skuitemsName.getAttributeid(), valuesV);
                TagFlowLayout tagFlowLayout = (TagFlowLayout) mInflater.inflate(R.layout.flow_layout, lyParameterContainer, false);
                // The attribute id tag is how onTagClick finds this row's value list.
                tagFlowLayout.setTag(skuitemsName.getAttributeid());
                tagFlowLayout.setAdapter(new TagAdapter<Skuitems>(valuesV) {
                    @Override
                    public View getView(FlowLayout parent, int position, Skuitems s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                                lyParameterContainer, false);
                        tv.setText(s.getValuestr());
                        return tv;
                    }
                });
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        String attrId = parent.getTag().toString();
                        List<Skuitems> valList = mSpecValueList.get(attrId);
                        selSpec.put(attrId, valList.get(position));
                        // The SKU search only starts once every attribute has a pick. It considers
                        // SKUs with the same item count and counts the chosen items each one
                        // contains, using Skuitems equality.
                        if (selSpec.size() == mSpecName.size()) {
                            //用来保存选中的规格
                            List<Skuitems> skuitemses = new ArrayList<>();
                            Set<Map.Entry<String, Skuitems>> set = selSpec.entrySet();
                            Iterator<Map.Entry<String, Skuitems>> it = set.iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Skuitems> entry = it.next();
                                skuitemses.add(entry.getValue());
                            }
                            //选择sku
                            int specNum = selSpec.size();
                            // Reset before the search, so a SKU from an earlier combination cannot
                            // survive a combination that matches nothing.
                            mSkus = null;
                            for (Skus skus : mGoods.getSkus()) {
                                if (skus.getSkuitems().size() != skuitemses.size()) {
                                    continue;
                                }
                                int matched = 0;
                                for (Skuitems chosen : skuitemses) {
                                    if (skus.getSkuitems().contains(chosen)) {
                                        matched++;
                                    }
                                }
                                if (matched == specNum) {
                                    mSkus = skus;
                                    mTvPrice.setText("￥" + mSkus.getSaleprice());
                                    mTvInventory.setText("库存:" + mSkus.getStock());
                                    break;
                                }
                            }
                            // No match shows a price of 0 and a stock of 0, and leaves mSkus null,
                            // so buyGoods reports low stock.
                            if (mSkus == null) {
                                mTvPrice.setText("￥0.0");
                                mTvInventory.setText("库存:0");
                            }
                        }

                        return true;
                    }
                });
                mLySpecContent.addView(tvTitle);
                mLySpecContent.addView(tagFlowLayout);
                // Making the spec content clickable keeps taps inside it from reaching
                // lyParameterContainer and toggling the panel.
                mLySpecContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

        }

    }

    /**
     * 加入购物车操作
     */
    private void addCarOperation(String skuid, String quantity) {
        AddCarOperation addCarOperation = new AddCarOperation(skuid, quantity);
        addCarOperation.startPostRequest(this);
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        // Runs for every operation type before the exact-class dispatch below.
        stopCusDialog();
        if (operation.getClass().equals(GoodsDetailOperation.class)) {
            GoodsDetailOperation goodsDetailOperation = (GoodsDetailOperation) operation;
            // A null product leaves the page unfilled and mReviewsList null.
            if (goodsDetailOperation.mGoods != null) {
                mGoods = goodsDetailOperation.mGoods;
                setdata(mGoods);
            }
            //收藏
        } else if (operation.getClass().equals(CollectOperation.class)) {
            if (mIsCollect) {
                showShortToast("收藏成功!");
            } else {
                showShortToast("取消收藏成功!");
            }
            // Posts the collect operation's value on the default EventBus for its subscribers.
            EventBus.getDefault().post(OperationType.Collect.getValue());
            //加入购物车
        } else if (operation.getClass().equals(AddCarOperation.class)) {
            showShortToast("添加购物车成功!");

        }
    }

}
