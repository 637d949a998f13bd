package com.lw.commonsdk.utils;

/**
 * Distance and calories from steps, from the user's height and weight. Step length (m) is
 * 0.415 x height for men and 0.413 x height for women; walking burns weight (kg) x km x 1.036
 * kcal.
 */
public class StepsUtil {

    private static final float LB_PER_KG = 2.2046226f;

    /**
     * Step length in metres.
     */
    public static float getStepLength() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        float heightCm = leadingNumber(sp.getUserHeight());
        return heightCm * (sp.getUserSex() == 1 ? 0.415f : 0.413f) / 100f;
    }

    public static float step2Km(int steps) {
        return steps * getStepLength() / 1000f;
    }

    public static float km2Calories(float km) {
        return getWeightKg() * km * 1.036f;
    }

    /**
     * The stored weight in kg; a weight kept in pounds ("132lb") is converted.
     */
    private static float getWeightKg() {
        String weight = SharedPreferencesUtil.getInstance().getUserWeight();
        float value = leadingNumber(weight);
        return weight != null && weight.endsWith("lb") ? value / LB_PER_KG : value;
    }

    private static float leadingNumber(String text) {
        if (text == null) {
            return 0;
        }
        int end = 0;
        while (end < text.length() && (Character.isDigit(text.charAt(end)) || text.charAt(end) == '.')) {
            end++;
        }
        try {
            return end == 0 ? 0 : Float.parseFloat(text.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
