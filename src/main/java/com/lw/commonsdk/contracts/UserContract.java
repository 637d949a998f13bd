/*
 * Runs the user's profile and feedback requests and the profile and goal pickers for a screen's
 * presenter. Each request shows loading when it is subscribed. Its observer ends loading with
 * complete, then either calls a render method, calls super.failure, or calls mView.failure. Every
 * picker builds its wheel lists with range, opens them through pick, and turns the chosen indexes
 * into a render call. The goal and time-style pickers first save the choice in
 * SharedPreferencesUtil. mView is dereferenced without null checks, so the owner must set it
 * before calling any method here.
 */
package com.lw.commonsdk.contracts;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.lw.commonsdk.C;
import com.lw.commonsdk.R;
import com.lw.commonsdk.contracts.request.UpdateUserInfo;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.BaseListResponseEntity;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.UserAvatarEntity;
import com.lw.commonsdk.models.FeedbackRecordModel;
import com.lw.commonsdk.rx.ResponseListObserver;
import com.lw.commonsdk.rx.ResponseObserver;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.utils.CameraPhotoHelper;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The user: profile upload and avatar, the profile pickers (sex, height, weight, birthday), the
 * goals (steps, distance, calories), the time style and the feedback records.
 */
public interface UserContract {

    /** Every callback has an empty default: a screen overrides what it shows. */
    interface View extends RequestContract.View {
        /** The profile or a feedback was saved on the server. */
        default void onSuccess() {
        }

        /**
         * Called only by updateAvatar, after complete, with the value of getAvatar from the upload
         * response.
         */
        default void renderAvatar(String avatar) {
        }

        /**
         * Gets the chosen list item as it stands; it is not mapped to the 1 or 2 code that
         * updateUserInfo sends.
         */
        default void renderSex(String sex) {
        }

        /** A height with its two-letter unit, "170cm" or "66in". */
        default void renderHeight(String height) {
        }

        /** A weight with its unit, "65.5kg". */
        default void renderWeight(String weight) {
        }

        /** Birthday in milliseconds. */
        default void renderBirthday(long time) {
        }

        /**
         * Gets the chosen goal as the decimal text from range, such as "1500". The value is
         * already saved when this is called.
         */
        default void renderSportFlag(String step) {
        }

        /**
         * Gets a whole number from "1" to "50", already saved as the distance goal.
         */
        default void renderDistanceFlag(String distance) {
        }

        /**
         * Gets a multiple of 50 from "50" to "2000", already saved as the calorie goal.
         */
        default void renderCalFlag(String cal) {
        }

        /**
         * Gets the chosen item of the list passed to selectTimeStyle.
         */
        default void renderTimeStyle(String content) {
        }

        /**
         * Never gets null from getFeedbackRecord: a missing list arrives as an empty one.
         */
        default void renderFeedbackRecord(List<FeedbackRecordModel> list) {
        }
    }

    /**
     * The owning screen assigns the inherited public mView; subscriptions that go through
     * addDisposable are cancelled by dispose.
     */
    class Presenter extends RequestContract.Presenter<View> {

        /** Sends the profile (sex 1 man, 2 woman; height cm; weight kg; birthday s). */
        public void updateUserInfo(String avatar, long birthday, String nickname, int sex, int height, double weight) {
            // birthday is sent as given, so a caller holding the milliseconds from renderBirthday
            // divides by 1000 first, e.g. 946684800000 becomes 946684800.
            RemoteDataStore.getInstance().updateUserInfo(new UpdateUserInfo(avatar, birthday, nickname, sex, height, weight))
                    .compose(Transformer.schedulersTransformer())
                    .doOnSubscribe(disposable -> mView.loading())
                    .subscribe(savedObserver());
        }

        /** Uploads the cropped avatar as the multipart part "file"; renderAvatar gets its URL. */
        public void updateAvatar(File file, Context context) {
            // A null file returns with no loading and no callback, so the screen gets no state
            // change.
            if (file == null) {
                return;
            }
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
            RemoteDataStore.getInstance().updateAvatar(part)
                    .compose(Transformer.schedulersTransformer())
                    .doOnSubscribe(disposable -> mView.loading())
                    .subscribe(new ResponseObserver<BaseResponseEntity<UserAvatarEntity>>(this) {
                        @Override
                        public void successful(BaseResponseEntity<UserAvatarEntity> entity) {
                            // complete comes first so the loading view is gone before the new
                            // avatar is rendered.
                            mView.complete();
                            mView.renderAvatar(entity.getData().getAvatar());
                        }

                        @Override
                        public void failure(int code, String message) {
                            mView.complete();
                            super.failure(code, message);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // super.onError runs before the view sees the error, in the same order
                            // as in savedObserver.
                            super.onError(t);
                            mView.failure(t);
                        }
                    });
        }

        /** The user's feedback and its replies; loading shows the request state. */
        public void getFeedbackRecord(boolean loading) {
            RemoteDataStore.getInstance().getFeedbackRecord()
                    .compose(Transformer.schedulersTransformer())
                    .doOnSubscribe(disposable -> {
                        // With loading false, the screen sees no loading, complete or failure
                        // state, only the rendered list; this suits a quiet reload.
                        if (loading) mView.loading();
                    })
                    .subscribe(new ResponseListObserver<BaseListResponseEntity<FeedbackRecordModel>>(this) {
                        @Override
                        public void successful(BaseListResponseEntity<FeedbackRecordModel> entity) {
                            if (loading) mView.complete();
                            List<FeedbackRecordModel> list = entity.getData().getList();
                            // Replaces a null list with an empty one so the view can iterate it
                            // without a check.
                            mView.renderFeedbackRecord(list != null ? list : new ArrayList<>());
                        }

                        @Override
                        public void failure(int code, String message) {
                            if (loading) mView.complete();
                            super.failure(code, message);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // A quiet reload hides its error: only a request with loading true
                            // reports it to the view.
                            if (loading) mView.failure(t);
                        }
                    });
        }

        /** Sends a feedback as {"content": text}; the server refuses an empty one. */
        public void feedback(String content) {
            // Gson escapes the text when it writes the body, so quotes or new lines in the
            // feedback keep the JSON valid.
            JsonObject body = new JsonObject();
            body.addProperty("content", content);
            RemoteDataStore.getInstance().feedback(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                    .compose(Transformer.schedulersTransformer())
                    .doOnSubscribe(disposable -> mView.loading())
                    .subscribe(savedObserver());
        }

        /** Ends the loading view, then reports the save or the failure to the screen. */
        private ResponseObserver<BaseResponseEntity> savedObserver() {
            // updateUserInfo and feedback share this observer, so onSuccess does not say which of
            // the two was saved.
            return new ResponseObserver<BaseResponseEntity>(this) {
                @Override
                public void successful(BaseResponseEntity entity) {
                    mView.complete();
                    mView.onSuccess();
                }

                @Override
                public void failure(int code, String message) {
                    mView.complete();
                    super.failure(code, message);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    mView.failure(t);
                }
            };
        }

        /** Takes a photo into CameraPhotoHelper's file; the result comes back as C.RC_CAMERA. */
        public void openCamera(RxPermissions rxPermissions, Activity activity) {
            // Kept with addDisposable so dispose cancels a pending permission prompt. An
            // IOException from createNewFile inside the lambda also reaches the error handler, and
            // so shows the permission-denied toast.
            addDisposable(rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                if (!granted) {
                    ToastUtils.showShort(R.string.public_permission_denied);
                    return;
                }
                // file2Uri gives no Uri for a missing file: the camera writes into this one
                CameraPhotoHelper.getThumbUri(activity).createNewFile();
                // With EXTRA_OUTPUT the camera writes the full image into that file. The
                // write-grant flag lets the camera app open the Uri.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(CameraPhotoHelper.getThumbUri(activity)))
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(intent, C.RC_CAMERA);
            }, throwable -> ToastUtils.showShort(R.string.public_permission_denied)));
        }

        /** Picks an image; the result comes back as C.RC_CHOOSE. */
        public void openAlbum(RxPermissions rxPermissions, Activity activity) {
            addDisposable(rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                if (!granted) {
                    ToastUtils.showShort(R.string.public_permission_denied);
                    return;
                }
                // The picked image comes back as the Uri in the result intent's data, not as a
                // file.
                Intent intent = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, C.RC_CHOOSE);
            }, throwable -> ToastUtils.showShort(R.string.public_permission_denied)));
        }

        public void selectSex(Context context, List<String> list, int current) {
            // A negative current, such as -1 when no sex is set yet, starts the wheel on the first
            // item.
            pick(context, R.string.public_sex, new int[]{Math.max(0, current)}, index -> mView.renderSex(list.get(index[0])), list);
        }

        /** Heights in cm, or in inches when the distance unit is not km. */
        public void selectHeight(Context context, List<String> list, int current) {
            // Only an exact "km" gives centimetres; any other distance label, or none, gives
            // inches. The caller's list must hold values in that unit.
            String unit = StringUtils.equals("km", SharedPreferencesUtil.getInstance().getLabelDistance()) ? "cm" : "in";
            // current is not clamped here; pick clamps it to the list.
            pick(context, R.string.public_height, new int[]{current}, index -> mView.renderHeight(list.get(index[0]) + unit), list);
        }

        /** Whole part and tenths (".5"), with the weight unit. */
        public void selectWeight(Context context, List<String> list1, List<String> list2, int current1, int current2) {
            // The label is appended as stored. For example, "65", ".5" and "kg" render as
            // "65.5kg".
            String unit = SharedPreferencesUtil.getInstance().getLabelWeight();
            pick(context, R.string.public_weight, new int[]{current1, current2},
                    index -> mView.renderWeight(list1.get(index[0]) + list2.get(index[1]) + unit), list1, list2);
        }

        /** Year, month and day from 1900 to today. */
        public void selectTime(Context context, Calendar calendar) {
            Calendar now = Calendar.getInstance();
            // range includes both ends, so index 0 is 1900 and the last index is the current year.
            List<String> years = range(1900, now.get(Calendar.YEAR), 1);
            List<String> months = range(1, 12, 1);
            List<String> days = range(1, 31, 1);
            // MONTH is zero-based, which matches the months list, where index 0 is "1". The day is
            // shifted the same way. A year before 1900 clamps to 0, and one past today is clamped
            // later by pick.
            int[] current = {Math.max(0, calendar.get(Calendar.YEAR) - 1900), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 1};
            pick(context, R.string.public_birthday, current, index -> {
                Calendar picked = Calendar.getInstance();
                // clear zeroes the time fields, so the birthday falls at local midnight.
                picked.clear();
                picked.set(1900 + index[0], index[1], 1);
                // The day is set only after the month is fixed at day 1, then capped at the
                // month's length. Picking February 31 in a non-leap year gives February 28, not a
                // lenient roll into March.
                picked.set(Calendar.DAY_OF_MONTH, Math.min(index[2] + 1, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                // A date later than today, such as a later month of this year, is replaced by now,
                // time of day included.
                if (picked.after(now)) picked = now;
                mView.renderBirthday(picked.getTimeInMillis());
            }, years, months, days);
        }

        /** Daily step goal, 1000 to 50000 in steps of 500. */
        public void selectSportFlag(Context context) {
            // 1000 to 50000 in steps of 500 makes (50000 - 1000) / 500 + 1 = 99 items.
            List<String> list = range(1000, 50000, 500);
            // A saved goal that is not on the grid, such as 1234, gives -1, so the wheel starts at
            // 1000.
            int current = list.indexOf(String.valueOf(SharedPreferencesUtil.getInstance().getUserFlagStep()));
            pick(context, R.string.public_sport_flag, new int[]{Math.max(0, current)}, index -> {
                SharedPreferencesUtil.getInstance().setUserFlagStep(Integer.parseInt(list.get(index[0])));
                mView.renderSportFlag(list.get(index[0]));
            }, list);
        }

        /** Daily distance goal, 1 to 50 in the distance unit. */
        public void selectDistanceFlag(Context context) {
            // Fifty items, "1" to "50"; indexOf again falls back to the first item for a saved
            // value outside them.
            List<String> list = range(1, 50, 1);
            int current = list.indexOf(String.valueOf(SharedPreferencesUtil.getInstance().getUserFlagDistance()));
            pick(context, R.string.public_distance, new int[]{Math.max(0, current)}, index -> {
                SharedPreferencesUtil.getInstance().setUserFlagDistance(Integer.parseInt(list.get(index[0])));
                mView.renderDistanceFlag(list.get(index[0]));
            }, list);
        }

        /** Daily calorie goal, 50 to 2000 kcal in steps of 50. */
        public void selectCalFlag(Context context) {
            // 50 to 2000 in steps of 50 makes 40 items.
            List<String> list = range(50, 2000, 50);
            int current = list.indexOf(String.valueOf(SharedPreferencesUtil.getInstance().getUserFlagCal()));
            pick(context, R.string.public_kcal, new int[]{Math.max(0, current)}, index -> {
                SharedPreferencesUtil.getInstance().setUserFlagCal(Integer.parseInt(list.get(index[0])));
                mView.renderCalFlag(list.get(index[0]));
            }, list);
        }

        /** "12" or "24": saved before renderTimeStyle, which reads it back. */
        public void selectTimeStyle(Context context, List<String> list, int current) {
            pick(context, R.string.public_time_format, new int[]{current}, index -> {
                // Only the exact text "24" turns on 24-hour time; any other item saves 12-hour
                // time.
                SharedPreferencesUtil.getInstance().set24TimeStyle(StringUtils.equals("24", list.get(index[0])));
                mView.renderTimeStyle(list.get(index[0]));
            }, list);
        }

        /**
         * Receives one wheel index per list, in the order the lists were passed.
         */
        private interface Picked {
            void on(int[] index);
        }

        /** A dialog with one wheel per list, side by side; OK reports the wheels' items. */
        @SafeVarargs
        private static void pick(Context context, int title, int[] current, Picked picked, List<String>... lists) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            WheelView[] wheels = new WheelView[lists.length];
            for (int i = 0; i < lists.length; i++) {
                wheels[i] = new WheelView(context);
                wheels[i].setAdapter(new ArrayWheelAdapter<>(lists[i]));
                wheels[i].setCyclic(false);
                // current needs at least one entry per list, or this throws. An empty list gives
                // max(0, -1) = 0.
                wheels[i].setCurrentItem(Math.max(0, Math.min(current[i], lists[i].size() - 1)));
                // Zero width with weight 1 splits the row equally among the wheels.
                layout.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(layout)
                    .setNegativeButton(R.string.public_cancel, null)
                    .setPositiveButton(R.string.public_ok, (dialog, which) -> {
                        // The wheels are read when OK is pressed, so the result is whatever the
                        // user last scrolled to. Cancel has no listener and only dismisses.
                        int[] index = new int[wheels.length];
                        for (int i = 0; i < wheels.length; i++) {
                            index[i] = wheels[i].getCurrentItem();
                        }
                        picked.on(index);
                    })
                    .show();
        }

        /**
         * Builds the decimal strings from from up to to. to is included only when a step lands on
         * it. step must be positive; at 0 the loop never ends.
         */
        private static List<String> range(int from, int to, int step) {
            List<String> list = new ArrayList<>();
            for (int i = from; i <= to; i += step) {
                list.add(String.valueOf(i));
            }
            return list;
        }
    }
}
