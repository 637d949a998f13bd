// Stand-in for Cactus (com.gyf, not served): told about the keep-alive service's work.
package com.gyf.cactus.callback;

public interface CactusCallback {
    void doWork(int times);

    void onStop();

    void onScreen(boolean broadcast);

    void exitApp();
}
