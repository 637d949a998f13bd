// Stand-in for Google Fit (play-services-fitness, not served): a kind of fitness data.
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "https://www.googleapis.com/auth/fitness.activity");
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", "https://www.googleapis.com/auth/fitness.activity");
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "https://www.googleapis.com/auth/fitness.activity");

    private final String mName;
    private final String mScope;

    private DataType(String name, String scope) {
        mName = name;
        mScope = scope;
    }

    public String getName() {
        return mName;
    }

    /** The OAuth scope that reads this type; ".write" is added for writing. */
    public String getScope() {
        return mScope;
    }
}
