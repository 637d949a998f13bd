/*
 * Describes activity goals as four on/off flags, each paired with a target number for steps,
 * distance, calories and exercise time. Flags and targets are independent: a target is kept when
 * its flag is false, and a flag may be true with a target of 0. Fields have package access, so
 * classes in the same package can bypass the accessors.
 */
package com.vellario.wear.sdk.bean.param;

public class SportsTargetPara  {
    boolean isStep;
    boolean isDistance;
    boolean isCalorie;
    boolean isExercise;
    int targetStep;
    int targetCalorie;
    int targetDistance;
    int targetExTime;

    /**
     * A boolean field named isStep gets the accessor pair isStep and setStep, so bean-style tools
     * see the property as step, not isStep; the other three flags follow the same pattern.
     */
    public boolean isStep() {
        return isStep;
    }

    public void setStep(boolean step) {
        isStep = step;
    }

    public boolean isCalorie() {
        return isCalorie;
    }

    public void setCalorie(boolean calorie) {
        isCalorie = calorie;
    }

    public boolean isDistance() {
        return isDistance;
    }

    public void setDistance(boolean distance) {
        isDistance = distance;
    }

    public boolean isExercise() {
        return isExercise;
    }

    public void setExercise(boolean exercise) {
        isExercise = exercise;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public int getTargetCalorie() {
        return targetCalorie;
    }

    public void setTargetCalorie(int targetCalorie) {
        this.targetCalorie = targetCalorie;
    }

    public int getTargetDistance() {
        return targetDistance;
    }

    public void setTargetDistance(int targetDistance) {
        this.targetDistance = targetDistance;
    }

    public int getTargetExTime() {
        return targetExTime;
    }

    public void setTargetExTime(int targetExTime) {
        this.targetExTime = targetExTime;
    }

    /**
     * Flags come in the order step, distance, calorie, exercise, but targets come in the order
     * step, calorie, distance, exercise. For example, (true, false, true, false, 8000, 300, 5000,
     * 30) enables steps and calories, with targetCalorie 300 and targetDistance 5000.
     */
    public SportsTargetPara(boolean isStep, boolean isDistance, boolean isCalorie, boolean isExercise, int targetStep, int targetCalorie, int targetDistance, int targetExTime) {
        this.isStep = isStep;
        this.isDistance = isDistance;
        this.isCalorie = isCalorie;
        this.isExercise = isExercise;
        this.targetStep = targetStep;
        this.targetCalorie = targetCalorie;
        this.targetDistance = targetDistance;
        this.targetExTime = targetExTime;
    }



    public SportsTargetPara(){}

    @Override
    public String toString() {
        return "SportsTargetPara{" +
                "isStep=" + isStep +
                ", isCalorie=" + isCalorie +
                ", isDistance=" + isDistance +
                ", isExercise=" + isExercise +
                ", targetStep=" + targetStep +
                ", targetCalorie=" + targetCalorie +
                ", targetDistance=" + targetDistance +
                ", targetExTime=" + targetExTime +
                '}';
    }
}
