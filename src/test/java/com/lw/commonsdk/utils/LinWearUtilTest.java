/*
 * Checks LinWearUtil's chart statistics, which leave out zero slots, and its password rule of a
 * leading letter and six to sixteen characters.
 */
package com.lw.commonsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LinWearUtilTest {

    /**
     * Heart-rate and SpO2 slots without a reading hold 0; average and minimum skip them.
     */
    @Test
    public void chartStatisticsSkipEmptySlots() {
        List<Float> slots = Arrays.asList(0f, 60f, 0f, 71f, 90f, 0f);
        // Only 60, 71 and 90 count: 221 / 3 is 73.67, and the expected 74 shows it is rounded to
        // nearest.
        assertEquals(74, LinWearUtil.getAvgNum(slots));
        assertEquals(60f, LinWearUtil.getMinNum(slots), 0f);
        assertEquals(90f, LinWearUtil.getMaxNum(slots), 0f);
        // With every slot empty, average and minimum both come out 0.
        assertEquals(0, LinWearUtil.getAvgNum(Collections.nCopies(3, 0f)));
        assertEquals(0f, LinWearUtil.getMinNum(Collections.nCopies(3, 0f)), 0f);
    }

    @Test
    public void passwordStartsWithLetterAndHasSixToSixteenCharacters() {
        assertTrue(LinWearUtil.isPassword("a12345"));
        assertFalse(LinWearUtil.isPassword("1abcde"));
        assertFalse(LinWearUtil.isPassword("abc12"));
        assertFalse(LinWearUtil.isPassword("abcdefghijklmnopq"));
    }
}
