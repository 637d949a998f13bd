// Stand-in for Google Fit (play-services-fitness, not served). The Fit service can't be reached from
// here: the history client checks what it is given, keeps each inserted data set (getInsertedData,
// for the start command and tests) and answers success; nothing leaves the phone.
package com.google.android.gms.fitness;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class Fitness {
    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Activity activity, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }

    public static final class HistoryClient {
        private static final List<DataSet> INSERTED = new ArrayList<>();
        private final GoogleSignInAccount mAccount;

        HistoryClient(GoogleSignInAccount account) {
            mAccount = account;
        }

        public Task<Void> insertData(DataSet dataSet) {
            if (dataSet == null) {
                return Tasks.forException(new IllegalArgumentException("Must set data set"));
            }
            synchronized (INSERTED) {
                INSERTED.add(dataSet);
            }
            System.out.println("[fit] history client keeps a data set of " + dataSet.getDataPoints().size() + " point(s) from "
                    + dataSet.getDataSource().getStreamName());
            return Tasks.forResult(null);
        }

        /** The data sets inserted so far, oldest first. */
        public static List<DataSet> getInsertedData() {
            synchronized (INSERTED) {
                return new ArrayList<>(INSERTED);
            }
        }
    }
}
