/*
 * Shows one recorded workout in two swipeable tabs, a chart page and a details page, under a
 * header titled with the sport's name. Callers build the launch intent with newInstance, which
 * stores the sport type and record id as extras. initialize reads them back, maps the type to a
 * title string and passes the id to both tab fragments. The two extra keys must match exactly in
 * newInstance and initialize, because a mismatch gives no error and the defaults are used instead.
 */
package com.lw.module_sport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.google.android.material.tabs.TabLayout;
import com.lw.commonsdk.adapter.SimpleFragmentPagerAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.SportContract;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.module_sport.R;
import com.lw.module_sport.fragment.SportDetailsChart;
import com.lw.module_sport.fragment.SportDetailsData;

public class SportDetailsActivity extends BaseRequestActivity<SportContract.Presenter> implements SportContract.View {

    @BindView(R.id.relativeLayout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private SimpleFragmentPagerAdapter mAdapter;
    /**
     * Sport-name strings listed in sport-type order. The type is 1-based, so type 1 reads index 0
     * (run), type 2 reads index 1 (cycle), and so on. Inserting or removing an entry shifts the
     * names of every later type. A type of 0, or one above the array length, throws
     * ArrayIndexOutOfBoundsException in initialize.
     */
    private final int title[] = {
            R.string.public_run, R.string.public_cycle, R.string.public_outdoor_walk, R.string.public_mountain, R.string.public_basketball,
            R.string.public_swim, R.string.public_elliptical_trainer, R.string.public_yoga, R.string.public_jump_rope, R.string.public_football,
            R.string.public_ping_pong, R.string.public_cricket, R.string.public_badminton, R.string.public_indoor_run, R.string.public_outdoor_run,
            R.string.public_indoor_cycle, R.string.public_outdoor_cycle, R.string.public_free_training, R.string.public_rowing_machine, R.string.public_baseball,
            R.string.public_strength_training, R.string.public_volleyball, R.string.public_taichi, R.string.public_indoor_walk, R.string.public_step_training,
            R.string.public_horse_riding, R.string.public_hockey, R.string.public_indoor_cycle, R.string.public_shuttlecock, R.string.public_boxing,
            R.string.public_outdoor_walk, R.string.public_trail_running, R.string.public_skiing, R.string.public_gymnastics, R.string.public_ice_hockey,
            R.string.public_taekwondo, R.string.public_vo2max_test, R.string.public_air_walker, R.string.public_hiking, R.string.public_tennis,
            R.string.public_dance, R.string.public_track_field, R.string.public_waist_training, R.string.public_karate, R.string.public_cool_down,
            R.string.public_cross_training, R.string.public_pilates, R.string.public_cross_fit, R.string.public_functional, R.string.public_physical,
            R.string.public_archery, R.string.public_flexibility, R.string.public_mixed_cardio, R.string.public_latin_dance, R.string.public_street_dance,
            R.string.public_kickboxing, R.string.public_barre, R.string.public_aus_football, R.string.public_martial_arts, R.string.public_stairs,
            R.string.public_handball, R.string.public_bowling, R.string.public_racquetball, R.string.public_curling, R.string.public_hunting,
            R.string.public_snowboarding, R.string.public_play, R.string.public_american_football, R.string.public_hand_cycling, R.string.public_fishing,
            R.string.public_disc, R.string.public_rugby, R.string.public_golf, R.string.public_folk_dance, R.string.public_downhill_skiing,
            R.string.public_snow_sports, R.string.public_mind_body, R.string.public_core_training, R.string.public_skating, R.string.public_fitness_gaming,
            R.string.public_aerobics, R.string.public_group_training, R.string.public_kendo, R.string.public_lacrosse, R.string.public_rolling,
            R.string.public_wrestling, R.string.public_fencing, R.string.public_softball, R.string.public_single_bar, R.string.public_parallel_bars,
            R.string.public_roller_skating, R.string.public_hula_hoop, R.string.public_darts, R.string.public_pickle_ball, R.string.public_sit_up,
            R.string.public_hiit, R.string.public_treadmill, R.string.public_boating, R.string.public_judo, R.string.public_trampoline, R.string.public_skateboarding,
            R.string.public_hoverboard, R.string.public_blading, R.string.public_parkour, R.string.public_diving, R.string.public_surfing, R.string.public_snorkeling,
            R.string.public_pull_up, R.string.public_push_up, R.string.public_planking, R.string.public_rock_climbing, R.string.public_high_jump,
            R.string.public_bungee_jumping, R.string.public_long_jump, R.string.public_shooting, R.string.public_marathon
    };


    /**
     * Builds the launch intent for this screen. sportType selects the header title from the title
     * array, and sportId is the record that both tabs load.
     */
    public static Intent newInstance(Context context, int sportType, Long sportId) {
        Intent intent = new Intent(context, SportDetailsActivity.class);
        intent.putExtra("sport_type", sportType);
        intent.putExtra("sport_id", sportId);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.sport_activity_sport_details;
    }

    @Override
    protected void initialize(Bundle bundle) {
        // The status bar and the header layout get the same divider color, so they appear as one
        // band at the top.
        StatusBarUtil.setStatusColor(this, ColorUtils.getColor(R.color.public_divider));
        mRelativeLayout.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        // The default type of 1 gives the first title when the extra is absent.
        mTvTitle.setText(getString(title[getIntent().getIntExtra("sport_type", 1) - 1]));
        mIvBack.setOnClickListener(v -> onBackPressed());
        // Id 1 is used when no id extra is present.
        Long id = getIntent().getLongExtra("sport_id", 1);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab is moved to the resumed
        // state; the other tab stays started.
        mAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The order of the addTab calls fixes the page positions: chart is page 0 and details is
        // page 1.
        mAdapter.addTab(getString(R.string.public_chart), SportDetailsChart.newInstance(id));
        mAdapter.addTab(getString(R.string.public_details), SportDetailsData.newInstance(id));
        mViewPager.setAdapter(mAdapter);
        // An offscreen limit equal to the page count keeps both fragments alive, so switching tabs
        // does not destroy and recreate the other page.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        // Links the tabs to the pager so that selecting a tab and swiping stay in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }


}
