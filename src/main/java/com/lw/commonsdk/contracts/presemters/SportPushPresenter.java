/*
 * Pages through the sport-push list from the remote API for the current device: a refresh resets
 * to page 1 and requests it, and a load-more requests the next page. Each request body is built
 * from the shared page counter, so the counter must be set before the body is built.
 */
package com.lw.commonsdk.contracts.presemters;

import com.lw.commonsdk.contracts.RefreshAndLoadMoreContract;
import com.lw.commonsdk.data.JsonUtil;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.SportPushEntity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SportPushPresenter extends RefreshAndLoadMoreContract.Presenter<SportPushEntity> {

    private int page = 1;

    /**
     * Reads the page field at call time, so callers change page first. The page size is fixed at
     * 40, and a JSONException is only printed, so the method returns whatever keys were already
     * put.
     */
    public JSONObject getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adaptNum", SharedPreferencesUtil.getInstance().getDeviceNum());
            jsonObject.put("page", page);
            jsonObject.put("pageSize", 40);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void requestRefresh(int classifyType) {
        page = 1;
        setData(RemoteDataStore.getInstance().getSportPush(JsonUtil.getRequestBody(getJson())), page);
    }

    @Override
    public void requestLoadMore(int classifyType) {
        // Advances before requesting, so the first load after a refresh asks for page 2. A failed
        // page steps back, so the next pull asks for it again.
        page += 1;
        setData(RemoteDataStore.getInstance().getSportPush(JsonUtil.getRequestBody(getJson())).doOnError(throwable -> page -= 1), page);
    }

}
