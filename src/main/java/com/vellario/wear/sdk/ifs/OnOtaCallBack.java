/*
 * Adds nothing to BaseCallback, so OnError is its only method.
 */
package com.vellario.wear.sdk.ifs;

public interface OnOtaCallBack extends BaseCallback {
}
