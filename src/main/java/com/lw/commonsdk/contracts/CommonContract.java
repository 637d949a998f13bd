/*
 * Holds a view with only the shared request states and a presenter with two Strava requests. The
 * token exchange reports through ResponseObserver, while the upload uses a plain Observer. Both
 * requests go through Transformer's schedulers and show loading as soon as they are subscribed.
 */
package com.lw.commonsdk.contracts;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.R;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.rx.ResponseObserver;
import com.lw.commonsdk.rx.Transformer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Requests shared by screens that need no data of their own: the Strava connection (token from
 * the redirect code, then activity upload).
 */
public interface CommonContract {

    /**
     * Sent with each token exchange as the client's credentials.
     */
    String STRAVA_CLIENT_ID = "YOUR_STRAVA_CLIENT_ID";
    String STRAVA_CLIENT_SECRET = "YOUR_STRAVA_CLIENT_SECRET";

    interface View extends RequestContract.View {
    }

    class Presenter extends RequestContract.Presenter<View> {

        /** Exchanges the code of Strava's redirect for a token. */
        public void getStravaToken(String code) {
            // The grant type is "authorization_code" and the last argument is passed as null; the
            // view shows loading once the request is subscribed.
            RemoteDataStore.getInstance().getStravaToken(STRAVA_CLIENT_ID, STRAVA_CLIENT_SECRET, code, "authorization_code", null)
                    .compose(Transformer.schedulersTransformer())
                    .doOnSubscribe(disposable -> mView.loading())
                    .subscribe(new ResponseObserver<BaseResponseEntity>(this) {
                        @Override
                        public void successful(BaseResponseEntity entity) {
                            // The token entity is not read here; success only ends the loading
                            // state.
                            mView.complete();
                        }

                        @Override
                        public void failure(int code, String message) {
                            // Loading is closed before the base failure handling runs.
                            mView.complete();
                            super.failure(code, message);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // Runs after the base onError, so the view receives the failure last.
                            mView.failure(t);
                        }
                    });
        }

        /** Uploads one activity (elapsed time in s, distance in m). */
        public void uploadStravaData(String name, String type, String startDate, int second, String description, float distance) {
            // The two trailing arguments are sent as 0.
            RemoteDataStore.getInstance().uploadStravaData(name, type, startDate, second, description, distance, 0, 0)
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registered with the presenter, so dispose cancels the upload.
                            addDisposable(d);
                            mView.loading();
                        }

                        @Override
                        public void onNext(ResponseBody body) {
                            // The body is only closed: its content is not needed, and closing it
                            // releases OkHttp's connection.
                            body.close();
                            ToastUtils.showShort(R.string.public_upload_success);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("strava upload failed: " + e);
                            mView.failure(e);
                        }

                        @Override
                        public void onComplete() {
                            // Loading ends here only when the upload completes.
                            mView.complete();
                        }
                    });
        }
    }
}
