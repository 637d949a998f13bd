// Stand-in for Google Fit (play-services-fitness, not served): where data points come from.
package com.google.android.gms.fitness.data;

import android.content.Context;

public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private String mAppPackageName;
    private DataType mDataType;
    private String mStreamName;
    private int mType;

    public String getAppPackageName() {
        return mAppPackageName;
    }

    public DataType getDataType() {
        return mDataType;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public int getType() {
        return mType;
    }

    public static final class Builder {
        private final DataSource mSource = new DataSource();

        public Builder setAppPackageName(Context context) {
            mSource.mAppPackageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType dataType) {
            mSource.mDataType = dataType;
            return this;
        }

        public Builder setStreamName(String streamName) {
            mSource.mStreamName = streamName;
            return this;
        }

        public Builder setType(int type) {
            mSource.mType = type;
            return this;
        }

        /**
         * Only the data type is checked; an unset type stays 0 (TYPE_RAW), where Google Fit's
         * builder fails on a missing type.
         */
        public DataSource build() {
            if (mSource.mDataType == null) throw new IllegalStateException("Must set data type");
            return mSource;
        }
    }
}
