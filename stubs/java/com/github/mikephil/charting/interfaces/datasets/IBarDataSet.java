// Stand-in for MPAndroidChart (not served): a bar data set as BarData takes it.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet extends IDataSet {
    String[] getStackLabels();
}
