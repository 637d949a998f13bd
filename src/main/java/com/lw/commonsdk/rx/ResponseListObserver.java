package com.lw.commonsdk.rx;

import com.lw.commonsdk.entities.BaseListResponseEntity;

/**
 * ResponseObserver for list answers: a success without a page (data null) counts as a failure, so
 * successful can always read getData().getList().
 */
public abstract class ResponseListObserver<T extends BaseListResponseEntity> extends ResponseObserver<T> {

    public ResponseListObserver(DisposableHolder holder) {
        super(holder);
    }

    @Override
    public void onNext(T entity) {
        if (entity.isSuccess() && entity.getData() == null) {
            failure(entity.getCode(), entity.getMessage());
            return;
        }
        super.onNext(entity);
    }
}
