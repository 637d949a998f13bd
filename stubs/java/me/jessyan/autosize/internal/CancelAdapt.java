// Stand-in for AndroidAutoSize (not served): marks a screen that keeps the system density. The
// stand-in adapts no screen, so the mark changes nothing.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
