package com.lw.module_home.model;

/**
 * One step of a symptom scale on the menstrual screen: type 1 pain, 2 flow, 3 colour; index 0 to
 * 4 is the step, grade index + 1.
 */
public class MenstrualModel {
    private int type;
    private int index;

    public MenstrualModel(int type, int index) {
        this.type = type;
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }
}
