package com.lw.commonsdk.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.weight.netwrok.StateLayout;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment with a presenter, made from the class's type argument. Once the layout is inflated
 * it binds the @BindView fields, registers on EventBus when asked, creates the request view and
 * calls initialize. Request states are passed on to the view that createRequestView returns.
 */
public abstract class BaseRequestFragment<P extends RequestContract.Presenter> extends Fragment implements RequestContract.View {
    protected P mRequestPresenter;
    /**
     * Set by fragments that show request states in their layout's StateLayout.
     */
    protected StateLayout mNetworkStateLayout;
    private RequestContract.View mRequestView;
    private Unbinder mUnbinder;
    private View mRootView;

    protected abstract int getLayoutId();

    protected abstract void initialize(Bundle savedInstanceState);

    protected boolean useEventBus() {
        return false;
    }

    /**
     * The view that shows request states, or null for none. Called after the layout is inflated,
     * before initialize.
     */
    protected RequestContract.View createRequestView() {
        return null;
    }

    protected P createPresenter() {
        return BaseRequestActivity.newPresenter(getClass(), BaseRequestFragment.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        mUnbinder = ButterKnife.bind(this, view);
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mRequestPresenter == null) {
            mRequestPresenter = createPresenter();
        }
        if (mRequestPresenter != null) {
            mRequestPresenter.mView = this;
        }
        mRequestView = createRequestView();
        initialize(savedInstanceState);
    }

    /**
     * Finds a view in this fragment's layout, or null before it is inflated.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(requireContext(), cls));
    }

    @Override
    public void loading() {
        if (mRequestView != null) {
            mRequestView.loading();
        }
    }

    @Override
    public void complete() {
        if (mRequestView != null) {
            mRequestView.complete();
        }
    }

    @Override
    public void offline() {
        if (mRequestView != null) {
            mRequestView.offline();
        }
    }

    @Override
    public void empty(CharSequence message) {
        if (mRequestView != null) {
            mRequestView.empty(message);
        }
    }

    @Override
    public void failure(Throwable throwable) {
        if (mRequestView != null) {
            mRequestView.failure(throwable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mRequestView = null;
        mRootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestPresenter != null) {
            mRequestPresenter.dispose();
        }
    }
}
