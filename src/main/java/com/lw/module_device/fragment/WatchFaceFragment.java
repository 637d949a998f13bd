/*
 * Drives a three-column grid of WatchFaceAdapter, drawing its data from one of two sources picked
 * by the type argument. Type 0 hands the grid to a RefreshAndLoadMoreView through
 * WatchFacePresenter, which requests pages of mClassifyType on first show, on pull-down and on
 * load-more. Type 1 turns both gestures off, reads every stored WatchFaceEntity, and rereads them
 * when EventBus delivers a face. A RefreshEvent of type 15 sets isEdit, which shows the delete
 * button and makes taps toggle checks. Deleting removes the checked entities in one transaction,
 * then posts RefreshEvent 15 false, which this fragment also receives.
 */
package com.lw.module_device.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.presemters.WatchFacePresenter;
import com.lw.commonsdk.contracts.views.RefreshAndLoadMoreView;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.gen.WatchFaceEntityDao;
import com.lw.module_device.R;
import com.lw.module_device.activity.CustomWatchGalleryActivity;
import com.lw.module_device.adapter.WatchFaceAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A grid of watch faces. Type 0 pages through one class from the server; type 1 lists the faces
 * synced to the watch (stored by DialSyncActivity), which edit mode (RefreshEvent 15) lets the
 * user check and delete. Tapping a face outside edit mode opens its sync page, or for classify 0
 * the custom gallery, as DialAdapter does.
 */
public class WatchFaceFragment extends BaseRequestFragment<WatchFacePresenter> implements OnRefreshLoadMoreListener {
    /**
     * 0 selects the server list and 1 the local list. Any other value takes the local path in
     * initialize but is ignored by both event handlers.
     */
    private int mType;
    /**
     * The class sent with every refresh and load-more request. Only the type 0 path uses it.
     */
    private int mClassifyType;
    private WatchFaceAdapter mAdapter;
    /**
     * Set only on the local path. Type 0 never reaches any code that reads it.
     */
    private WatchFaceEntityDao mWatchFaceEntityDao;
    private Button mBtnDelete;
    /**
     * True while edit mode is on. Only the RefreshEvent handler changes it.
     */
    private boolean isEdit;

    /**
     * Both values travel in the arguments bundle. initialize reads them through requireArguments,
     * which throws if the fragment was built without this factory.
     */
    public static WatchFaceFragment newInstance(int type, int classifyType) {
        WatchFaceFragment fragment = new WatchFaceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("classify_type", classifyType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_fragment_watch_face;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mType = requireArguments().getInt("type");
        mClassifyType = requireArguments().getInt("classify_type");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        SmartRefreshLayout smartRefresh = findViewById(R.id.smart_refresh);
        mBtnDelete = findViewById(R.id.btn_delete);
        // Three faces per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new WatchFaceAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In edit mode a tap only toggles the check, whatever the face's classify.
            if (isEdit) {
                mAdapter.checkItem(position);
            } else if (mAdapter.getItem(position).getPlateClassify() == 0) {
                startActivity(CustomWatchGalleryActivity.newIntent(getContext()));
            } else {
                // The tapped entity travels whole as a Parcelable under dial_entity.
                ARouter.getInstance().build(RouterHub.DEVICE_DIAL_SYNC)
                        .withParcelable("dial_entity", mAdapter.getItem(position))
                        .navigation();
            }
        });
        // A tap on a registered child view toggles the check even outside edit mode. Which views
        // count is up to WatchFaceAdapter.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> mAdapter.checkItem(position));
        if (mType == 0) {
            // For type 0 this object owns the grid and the refresh layout, and it uses the empty
            // layout and the no-more footer set below.
            RefreshAndLoadMoreView<WatchFaceEntity> refreshAndLoadMoreView = new RefreshAndLoadMoreView<>(recyclerView, smartRefresh, getContext());
            refreshAndLoadMoreView.setEmptyLayoutResId(R.layout.public_state_layout_empty);
            refreshAndLoadMoreView.setNotMoreFooterLayoutResId(R.layout.public_state_no_more_data);
            // The presenter gets its view before the first request below, which is why this call
            // comes first.
            mRequestPresenter.setModelAndView(refreshAndLoadMoreView);
            smartRefresh.setOnRefreshLoadMoreListener(this);
            mRequestPresenter.requestRefresh(mClassifyType);
        } else {
            // The local list is loaded in one piece, so there is nothing to page and both gestures
            // are off.
            smartRefresh.setEnableRefresh(false);
            smartRefresh.setEnableLoadMore(false);
            mWatchFaceEntityDao = DbManager.getDaoSession().getWatchFaceEntityDao();
            mBtnDelete.setOnClickListener(v -> {
                // Removes every checked entity in one transaction. The grid rows are not touched
                // here.
                mWatchFaceEntityDao.deleteInTx(mAdapter.getCheckData());
                // On receipt, onEvent ends edit mode, hides the button and reloads from the
                // database, which is how the deleted rows leave the grid.
                EventBus.getDefault().post(new RefreshEvent(15, false));
            });
            // The initial fill with every stored face, in the DAO's default order.
            mAdapter.setList(mWatchFaceEntityDao.loadAll());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mRequestPresenter.requestRefresh(mClassifyType);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mRequestPresenter.requestLoadMore(mClassifyType);
    }

    /**
     * A face synced to the watch joins the list of type 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WatchFaceEntity watchFaceEntity) {
        // The event's own entity is not used. The list is reread so that it matches the database.
        if (mType == 1) {
            mAdapter.setList(mWatchFaceEntityDao.loadAll());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Only the local list has an edit mode. Other event types and the server list return here.
        if (mType != 1 || event.getType() != 15) {
            return;
        }
        isEdit = event.isRefresh();
        mBtnDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (isEdit) {
            // Entering edit mode keeps the current rows. Only the adapter's isShow flag changes.
            mAdapter.isShow(true);
        } else {
            // Leaving edit mode rereads the database, so faces deleted while editing disappear.
            mAdapter.setList(mWatchFaceEntityDao.loadAll());
        }
    }
}
