/*
 * Shows one sport record as a header plus a list of metric rows in a RecyclerView. The header
 * shows the distance, or the calories when the distance is zero, together with the date and the
 * start–end time. initialize reads the sport id placed in the arguments by newInstance, builds the
 * adapter, header and number formats, and picks rounding and a mile factor from the stored SDK
 * type. It then asks the presenter for the record, which comes back through
 * renderSportDetailsData. That method uses the header views and formats created in initialize, so
 * it depends on initialize having run first.
 */
package com.lw.module_sport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.SportContract;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_sport.R;
import com.lw.module_sport.R2;
import com.lw.module_sport.adapter.SportDetailsAdapter;
import com.lw.module_sport.models.SportDetailsModel;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SportDetailsData extends BaseRequestFragment<SportContract.Presenter> implements SportContract.View {

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    private SportDetailsAdapter mSportDetailsAdapter;
    private List<SportDetailsModel> mSportDetailsModels;
    /**
     * Up to two decimals and no thousands separators; used for the distance and the stride.
     */
    private DecimalFormat mDecimalFormat;
    /**
     * Whole numbers only; used for calories and the computed step rate.
     */
    private DecimalFormat mDecimalFormat1;
    private DividerItemDecoration mDividerItemDecoration;
    private TextView mDistance, mLabel, mTime;
    /**
     * Km-to-mile factor used only in the pace division; the header distance uses the literal
     * 0.62137 whatever the SDK type.
     */
    float labelValue = 0f;

    /**
     * The id is stored under "sport_id", which initialize reads back; putLong unboxes the Long, so
     * a null sportId throws NullPointerException here.
     */
    public static SportDetailsData newInstance(Long sportId) {
        SportDetailsData sportDetailsTitle = new SportDetailsData();
        Bundle bundle = new Bundle();
        bundle.putLong("sport_id",sportId);
        sportDetailsTitle.setArguments(bundle);
        return sportDetailsTitle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_layout_recycler_view;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // getArguments is non-null only when the fragment was built through newInstance or given
        // arguments some other way.
        long mSportId = getArguments().getLong("sport_id");
        mSportDetailsAdapter = new SportDetailsAdapter();
        // The header is created here so that mDistance, mLabel and mTime exist before
        // renderSportDetailsData writes to them.
        mSportDetailsAdapter.setHeaderView(renderHeader());
        mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        mRecyclerView.setAdapter(mSportDetailsAdapter);
        mSportDetailsModels = new ArrayList<>();
        mDecimalFormat = new DecimalFormat();
        mDecimalFormat.setMaximumFractionDigits(2);
        // A grouping size of 0 suppresses separators, so 1234.5 prints as 1234.5 rather than
        // 1,234.5.
        mDecimalFormat.setGroupingSize(0);
        mDecimalFormat1 = new DecimalFormat();
        mDecimalFormat1.setMaximumFractionDigits(0);
        mDecimalFormat1.setGroupingSize(0);
        // For SDK type 2, mDecimalFormat keeps DecimalFormat's default HALF_EVEN and whole numbers
        // use HALF_UP. Other types floor both, so 3.456 km shows as 3.45 instead of 3.46.
        if (SharedPreferencesUtil.getInstance().getSdkType() == 2) {
            labelValue = 0.62f;
            mDecimalFormat1.setRoundingMode(RoundingMode.HALF_UP);
        } else {
            mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
            mDecimalFormat1.setRoundingMode(RoundingMode.FLOOR);
            labelValue = 0.62137f;
        }
        mRequestPresenter.getSportDetailsData(getActivity(), mSportId);
    }

    private View renderHeader() {
        // Passing the RecyclerView as parent with attachToRoot false gives the header matching
        // layout params without adding it; the adapter attaches it.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.sport_distance_head, mRecyclerView, false);
        mDistance = header.findViewById(R.id.tv_distance);
        mLabel = header.findViewById(R.id.tv_label);
        mTime = header.findViewById(R.id.tv_time);
        return header;
    }


    @Override
    public void renderSportDetailsData(SportModel sportModel) {

        // Clearing first keeps a repeated callback from appending a second set of rows.
        mSportDetailsModels.clear();
        // Only the exact label "km" counts as metric; any other stored label is treated as miles.
        boolean metricSystem = StringUtils.equals("km", SharedPreferencesUtil.getInstance().getLabelDistance());
        // With zero distance the calories are shown instead. In miles, 5.0 km × 0.62137 = 3.10685,
        // which floors to "3.1".
        mDistance.setText(sportModel.getDistance() == 0 ? mDecimalFormat1.format(sportModel.getCalories())
                : metricSystem ? mDecimalFormat.format(sportModel.getDistance()) : mDecimalFormat.format(sportModel.getDistance() * 0.62137));
        mLabel.setText(sportModel.getDistance() == 0 ? " kcal " : " " + SharedPreferencesUtil.getInstance().getLabelDistance() + " ");
        // The end time is start + duration × 1000, so the start is combined as milliseconds and
        // the duration as seconds.
        mTime.setText(DateUtil.format(sportModel.getTime(), 5) + "\t\t" + DateUtil.format(sportModel.getTime(), 6) + "-" + DateUtil.format(sportModel.getTime() + sportModel.getDuration() * 1000, 6));      //运动时长
        mSportDetailsModels.add(new SportDetailsModel(0, DateUtil.getHourMinuteSecond(sportModel.getDuration())));
        // Rows 1 to 5 appear only for a nonzero distance, which also keeps the pace division below
        // from dividing by zero.
        if (sportModel.getDistance() != 0) {
            mSportDetailsModels.add(new SportDetailsModel(1, String.valueOf(sportModel.getSteps())));   //运动步数
            mSportDetailsModels.add(new SportDetailsModel(2, mDecimalFormat1.format(sportModel.getCalories()), "kcal"));        //运动卡路里

            // Pace is seconds per unit. For example, 1800 s over 5 km gives 360; in miles, 1800 /
            // (5 × 0.62137) ≈ 579.4, truncated to 579.
            mSportDetailsModels.add(new SportDetailsModel(3, DateUtil.getMinuteSecond((long) (sportModel.getDuration() / (metricSystem ? sportModel.getDistance() : sportModel.getDistance() * labelValue))), metricSystem ? "/km" : "/mi"));        //平均配速

            // When no cadence is stored, steps per minute are computed; for example, 3000 steps in
            // 1800 s gives 100.
            mSportDetailsModels.add(new SportDetailsModel(4, sportModel.getAvgCadence() == 0 ? getAvgStepsRate(sportModel.getSteps(), sportModel.getDuration()) : String.valueOf(sportModel.getAvgCadence()), getString(R.string.public_avg_steps_rate_label)));        //平均步频
            LogUtils.d("model.getSteps()" + sportModel.getSteps(), "model.getDuration()" + sportModel.getDuration(), "model.getAvgCadence()" + sportModel.getAvgCadence());
            // Stride in cm is km × 1000 / steps × 100. For example, 5 km over 6000 steps gives
            // 83.33 cm, or 32.83 in after × 0.394; zero steps gives 0.
            float stride = sportModel.getSteps() == 0 ? 0f : (sportModel.getDistance() * 1000) / sportModel.getSteps() * 100;    //平均步幅 m->cm
            mSportDetailsModels.add(new SportDetailsModel(5, mDecimalFormat.format(metricSystem ? stride : stride * 0.394), metricSystem ? "cm" : "in"));        //步幅
        }

        //平均心率
        mSportDetailsModels.add(new SportDetailsModel(6, sportModel.getAvgHeartRate() == 0 ? getAvgHeartRate(sportModel.getHeartRate()) == 0 ? "--" : String.valueOf(getAvgHeartRate(sportModel.getHeartRate())) : String.valueOf(sportModel.getAvgHeartRate()), " bpm"));
        // The heart-rate row (type 6) is always added: the stored average if nonzero, else the
        // mean of the samples, else "--".
        mSportDetailsAdapter.setList(mSportDetailsModels);
    }

    /**
     * Mean of the samples, rounded half-up by Math.round; for example, [70, 71] gives 70.5, which
     * becomes 71. A null or empty list gives 0, which the caller shows as "--".
     */
    private int getAvgHeartRate(List<Integer> heartRate) {
        if (heartRate == null || heartRate.size() == 0) {
            return 0;
        }
        int sum = 0;
        for (Integer integer : heartRate) {
            sum += integer;
        }
        return Math.round(sum / (float) heartRate.size());
    }

    /**
     * Duration is in seconds and is converted to minutes before dividing; a zero duration returns
     * "0" instead of dividing by zero.
     */
    private String getAvgStepsRate(int steps, int duration) {
        return duration == 0 ? "0" : mDecimalFormat1.format(steps / (duration / 60f));
    }

}
