// Stand-in for Google Fit (play-services-fitness, not served): data points of one source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataSource mDataSource;
    private final List<DataPoint> mDataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        mDataSource = dataSource;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(mDataPoints);
    }

    public static final class Builder {
        private final DataSet mSet;

        private Builder(DataSource dataSource) {
            mSet = new DataSet(dataSource);
        }

        public Builder add(DataPoint dataPoint) {
            // Sources are compared by reference, so an equal source built separately is rejected;
            // Google Fit compares their stream identifiers.
            if (dataPoint.getDataSource() != mSet.mDataSource) throw new IllegalArgumentException("Data point of another source");
            mSet.mDataPoints.add(dataPoint);
            return this;
        }

        public DataSet build() {
            return mSet;
        }
    }
}
