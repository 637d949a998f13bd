package com.lw.commonsdk.contracts.presemters;

import com.lw.commonsdk.contracts.RefreshAndLoadMoreContract;
import com.lw.commonsdk.data.JsonUtil;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages through watch faces of one classify type for the saved device number, 20 per page.
 */
public class WatchFacePresenter extends RefreshAndLoadMoreContract.Presenter<WatchFaceEntity> {

    private int page = 1;

    /**
     * The page parameter shadows the field; only the value passed in is sent.
     */
    public JSONObject getJson(int page, int classifyType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adaptNum", SharedPreferencesUtil.getInstance().getDeviceNum());
            jsonObject.put("classifyType", classifyType);
            jsonObject.put("page", page);
            jsonObject.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void requestRefresh(int classifyType) {
        page = 1;
        setData(RemoteDataStore.getInstance().getDialClassify(JsonUtil.getRequestBody(getJson(page, classifyType))), page);
    }

    @Override
    public void requestLoadMore(int classifyType) {
        // Advances before requesting, so after a refresh this asks for page 2. The page count is
        // shared across types, so switching classifyType needs a refresh to restart at page 1. A
        // failed page steps back, so the next pull asks for it again.
        page += 1;
        setData(RemoteDataStore.getInstance().getDialClassify(JsonUtil.getRequestBody(getJson(page, classifyType))).doOnError(throwable -> page -= 1), page);
    }

}
