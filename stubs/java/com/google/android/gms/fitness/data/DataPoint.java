// Stand-in for Google Fit (play-services-fitness, not served): values over a time interval.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource mDataSource;
    private final Map<Field, Integer> mValues = new HashMap<>();
    private long mStartNanos;
    private long mEndNanos;

    private DataPoint(DataSource dataSource) {
        mDataSource = dataSource;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    /**
     * Gives the int itself, 0 for a field never set; Google Fit's getValue returns a Value object
     * instead.
     */
    public int getValue(Field field) {
        Integer value = mValues.get(field);
        return value == null ? 0 : value;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(mStartNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(mEndNanos, TimeUnit.NANOSECONDS);
    }

    public static final class Builder {
        private final DataPoint mPoint;

        private Builder(DataSource dataSource) {
            mPoint = new DataPoint(dataSource);
        }

        public Builder setField(Field field, int value) {
            mPoint.mValues.put(field, value);
            return this;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            mPoint.mStartNanos = unit.toNanos(startTime);
            mPoint.mEndNanos = unit.toNanos(endTime);
            return this;
        }

        public DataPoint build() {
            if (mPoint.mEndNanos < mPoint.mStartNanos) throw new IllegalStateException("End time before start time");
            return mPoint;
        }
    }
}
