/*
 * Shows a team list in three levels, one TeamListFragment per level, switched through a radio
 * group. onCreate loads only when initBaseView returns true, and the reload callback repeats
 * initLoad. initLoad sets the listener and checks the first button, which runs onCheckedChanged.
 * Each switch hides every fragment created so far, creates the chosen level's fragment on first
 * use with "1", "2" or "3", and shows it. Fragments are therefore kept and reused rather than
 * replaced.
 */
package com.fenvizo.gxtg.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.fragment.TeamListFragment;
import com.fenvizo.gxtg.operation.BaseOperation;

/**
 * 团队列表 - 三级
 * 左起 - 1级 2级 3级
 */
public class TeamListActivity extends BaseFragmentAcitvity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.rb_one_level)
    RadioButton rbOneLevel;
    @Bind(R.id.rb_two_level)
    RadioButton rbTwoLevel;
    @Bind(R.id.rb_three_level)
    RadioButton rbThreeLevel;
    @Bind(R.id.rg_agency)
    RadioGroup rgAgency;

    private FragmentManager mFragmentManager;
    /**
     * Created in onCheckedChanged the first time their level is chosen, and null until then.
     */
    TeamListFragment oneLevelTeamFragment, twoLevelTeamFragment, threeLevelTeamFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_list);
        ButterKnife.bind(this);
        // When initBaseView returns false, nothing loads until the reload callback runs initLoad.
        if (super.initBaseView()) {
            initLoad();
        }
        mTvTitle.setText("我的团队");
        super.setOnReload(new onReload() {
            @Override
            public void load() {
                initLoad();
            }
        });
    }

    private void initLoad(){
        // The listener is set before checking the first button, so that check runs
        // onCheckedChanged and shows level 1.
        mFragmentManager = getSupportFragmentManager();
        rgAgency.setOnCheckedChangeListener(this);
        rbOneLevel.setChecked(true);
    }

    @Override
    public void didSucceed(BaseOperation operation) {

    }
    /**
     * 隐藏所有Fragment
     *
     * @param fragmentTransaction
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (oneLevelTeamFragment != null) {
            fragmentTransaction.hide(oneLevelTeamFragment);
        }
        if (twoLevelTeamFragment != null) {
            fragmentTransaction.hide(twoLevelTeamFragment);
        }
        if (threeLevelTeamFragment != null) {
            fragmentTransaction.hide(threeLevelTeamFragment);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction fragmentTran = mFragmentManager.beginTransaction();
        // 先隐藏所有Fragment,防止重叠
        hideFragments(fragmentTran);
        switch (checkedId) {
            case R.id.rb_one_level://一级
                if (oneLevelTeamFragment == null) {
                    // The first selection adds the fragment to fl_list_conatiner. Later selections
                    // only show it again, so it keeps its state.
                    oneLevelTeamFragment = (TeamListFragment) TeamListFragment.getInstance("1"); // 新建fragment并将其加入到事务中
                    fragmentTran.add(R.id.fl_list_conatiner, oneLevelTeamFragment);
                }
                fragmentTran.show(oneLevelTeamFragment);
                break;
            case R.id.rb_two_level://两级
                if (twoLevelTeamFragment == null) {
                    twoLevelTeamFragment = (TeamListFragment) TeamListFragment.getInstance("2"); // 新建fragment并将其加入到事务中
                    fragmentTran.add(R.id.fl_list_conatiner, twoLevelTeamFragment);
                }
                fragmentTran.show(twoLevelTeamFragment);
                break;
            case R.id.rb_three_level://三级
                if (threeLevelTeamFragment == null) {
                    threeLevelTeamFragment = (TeamListFragment) TeamListFragment.getInstance("3"); // 新建fragment并将其加入到事务中
                    fragmentTran.add(R.id.fl_list_conatiner, threeLevelTeamFragment);
                }
                fragmentTran.show(threeLevelTeamFragment);
                break;
        }

        // commitAllowingStateLoss lets the switch commit even after state has been saved, with the
        // risk that this change is lost if the activity is restored.
        fragmentTran.commitAllowingStateLoss();
    }
}
