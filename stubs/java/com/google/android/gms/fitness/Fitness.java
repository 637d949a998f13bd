// Stand-in for Google Fit (play-services-fitness, not served). The Fit service can't be reached from
// here: the history client checks what it is given and answers success; nothing is uploaded.
package com.google.android.gms.fitness;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Fitness {
    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Activity activity, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }

    public static final class HistoryClient {
        private final GoogleSignInAccount mAccount;

        HistoryClient(GoogleSignInAccount account) {
            mAccount = account;
        }

        public Task<Void> insertData(DataSet dataSet) {
            if (dataSet == null) {
                return Tasks.forException(new IllegalArgumentException("Must set data set"));
            }
            return Tasks.forResult(null);
        }
    }
}
