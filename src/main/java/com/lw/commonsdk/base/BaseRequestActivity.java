package com.lw.commonsdk.base;

import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.weight.netwrok.StateLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A screen with a presenter. The presenter is made from the class's type argument (a public
 * no-argument constructor), renders to this screen, and the request states this screen gets are
 * passed on to the view that createRequestView returns.
 */
public abstract class BaseRequestActivity<P extends RequestContract.Presenter> extends BaseActivity implements RequestContract.View {
    protected P mRequestPresenter;
    /**
     * Set by screens that show request states in their layout's StateLayout.
     */
    protected StateLayout mNetworkStateLayout;
    private RequestContract.View mRequestView;

    /**
     * The view that shows request states (a StateLayout or a dialog), or null for none. Called
     * once the layout is set, before initialize.
     */
    protected RequestContract.View createRequestView() {
        return null;
    }

    protected P createPresenter() {
        return newPresenter(getClass(), BaseRequestActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    void beforeInitialize() {
        mRequestPresenter = createPresenter();
        if (mRequestPresenter != null) {
            mRequestPresenter.mView = this;
        }
        mRequestView = createRequestView();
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
    protected void onDestroy() {
        // A request dialog still showing would leak the window.
        if (mRequestView != null) {
            mRequestView.complete();
        }
        if (mRequestPresenter != null) {
            mRequestPresenter.dispose();
        }
        super.onDestroy();
    }

    /**
     * Instantiates the type argument that cls (or a superclass) gives to base.
     */
    @SuppressWarnings("unchecked")
    static <P> P newPresenter(Class<?> cls, Class<?> base) {
        while (cls != null && cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        if (cls == null || !(cls.getGenericSuperclass() instanceof ParameterizedType)) {
            return null;
        }
        Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        if (!(type instanceof Class)) {
            return null;
        }
        try {
            return (P) ((Class<?>) type).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create presenter " + type, e);
        }
    }
}
