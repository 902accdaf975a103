/*
 * Bottom tab host whose five RadioButtons map through TAB_IDS to fragments kept at the same index
 * in mFragments. checkedChanged checks a button, which fires onCheckedChanged. That handler blocks
 * the shop and message tabs for users who are not logged in. Otherwise it hides every created
 * fragment, shows the one for the checked id (creating it on first use) and records its index in
 * mIndex. onCreate selects tab 0 this way.
 */
package com.fenvizo.gxtg.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.fragment.GoodsTypeFragment;
import com.fenvizo.gxtg.fragment.HomeFragment;
import com.fenvizo.gxtg.fragment.MyShopFragment;
import com.fenvizo.gxtg.fragment.UserCenterFragment;
import com.fenvizo.gxtg.fragment.UserMsgFragment;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.operation.BaseOperation;

/**
 * 主页 - 底部五个标签: 首页 分类 商店 消息 我的
 */
public class MainActivity extends BaseFragmentAcitvity implements RadioGroup.OnCheckedChangeListener {
    /**
     * This order fixes the indexes used by mFragments, newFragment and checkedChanged.
     */
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_goods_type, R.id.rb_my_shop, R.id.rb_user_msg, R.id.rb_user_center};

    private RadioGroup mRgTab;
    private FragmentManager mFragmentManager;
    /**
     * Each tab is created on first selection and then only hidden or shown.
     */
    private Fragment[] mFragments = new Fragment[5];
    /**
     * Index of the tab last shown; a blocked tab switch goes back to it.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab);
        mFragmentManager = getSupportFragmentManager();
        mRgTab = (RadioGroup) findViewById(R.id.rg_main_tab);
        mRgTab.setOnCheckedChangeListener(this);
        // The listener is set first, so checking tab 0 runs onCheckedChanged and creates the home
        // fragment.
        checkedChanged(0);
    }

    /**
     * 选中第index个标签
     */
    public void checkedChanged(int index) {
        ((RadioButton) findViewById(TAB_IDS[index])).setChecked(true);
    }

    /**
     * Index 4, and any other value, falls to the default and gives UserCenterFragment.
     */
    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new GoodsTypeFragment();
            case 2:
                return new MyShopFragment();
            case 3:
                return new UserMsgFragment();
            default:
                return new UserCenterFragment();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 商店和消息需要登录, 游客回到当前标签
        if ((checkedId == R.id.rb_my_shop || checkedId == R.id.rb_user_msg) && !User.isLoginUser(this)) {
            // Checking the previous button again fires this handler with that tab's id, which
            // redraws it.
            checkedChanged(mIndex);
            return;
        }
        FragmentTransaction fragmentTran = mFragmentManager.beginTransaction();
        // 先隐藏所有Fragment,防止重叠
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                fragmentTran.hide(fragment);
            }
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                if (mFragments[i] == null) {
                    mFragments[i] = newFragment(i);
                    fragmentTran.add(R.id.fl_main_container, mFragments[i]);
                }
                fragmentTran.show(mFragments[i]);
                mIndex = i;
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state is
        // saved, at the risk of the change not being restored.
        fragmentTran.commitAllowingStateLoss();
    }

    @Override
    public void didSucceed(BaseOperation operation) {

    }
}
