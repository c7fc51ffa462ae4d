/*
 * Checks the lookups by code and by title for StudyProgress, AuditResult and ExamType, and the
 * ordering of SchoolExamMonthReport through its Comparable sort. Each test builds its own inputs
 * and shares no state with the others. The ranking test changes the sort key on the same three
 * reports to show that one key ranks them one way and another key ranks them another way.
 */
package com.dravofen.tm;

import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.domain.AuditResult;
import com.dravofen.tm.exam.domain.ExamType;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/** The code and title lookups the screens switch on, and the pass-rate ranking. */
public class DomainRulesTest {

    /**
     * Round-trips every value through its code and its title, then checks what unknown input falls
     * back to.
     */
    @Test
    public void progressLooksUpByCodeAndTitleAndFallsBackToNone() {
        for (StudyProgress p : StudyProgress.values()) {
            assertSame(p, StudyProgress.getProgress(p.getCode()));
            assertSame(p, StudyProgress.getStudyProgress(p.getDesc()));
        }
        // An unknown code of -5 and an unknown title of "?" both fall back to NONE.
        assertSame(StudyProgress.NONE, StudyProgress.getProgress(-5));
        assertSame(StudyProgress.NONE, StudyProgress.getStudyProgress("?"));
        // The title list starts with an empty entry and leaves out NONE's title, yet it has as
        // many entries as values(), because the empty first entry is counted where NONE's title
        // would be.
        List<String> titles = StudyProgress.toArrayList();
        assertEquals("", titles.get(0));
        assertFalse(titles.contains(StudyProgress.NONE.getDesc()));
        assertEquals(StudyProgress.values().length, titles.size());
        assertSame(ExamType.WK, ExamType.getExamType("?"));
    }

    /** Each audit result offered in the search's choice list looks up that result (the search sends it). */
    @Test
    public void auditResultTitlesLookUpTheirResult() {
        List<String> titles = AuditResult.toArrayList();
        // Starts at index 1, so the list's first entry is the one title not checked.
        for (String title : titles.subList(1, titles.size())) {
            assertEquals(title, AuditResult.getProgress(title).getDesc());
        }
    }

    @Test
    public void ranksByThePassRateTheSortNamesWithMissingRatesLast() {
        SchoolExamMonthReport low = report("low", 0.5, 0.9);
        SchoolExamMonthReport high = report("high", 0.8, 0.1);
        SchoolExamMonthReport none = report("none", null, 1.0);
        List<SchoolExamMonthReport> list = new ArrayList<>(Arrays.asList(none, low, high));
        // With sort "3", the reports rank by K1 pass rate from high to low: 0.8, then 0.5, then
        // the null rate last, whatever the class rate.
        Collections.sort(list);
        assertEquals(Arrays.asList(high, low, none), list);
        for (SchoolExamMonthReport r : list) {
            // With sort "7", the order becomes none, low, high, which is class pass rate from high
            // to low: 1.0, 0.9, 0.1.
            r.setSort("7");
        }
        Collections.sort(list);
        assertEquals(Arrays.asList(none, low, high), list);
    }

    /**
     * The helper sets sort "3" for every report it builds.
     */
    private static SchoolExamMonthReport report(String id, Double k1, Double classRate) {
        SchoolExamMonthReport r = new SchoolExamMonthReport();
        r.setId(id);
        r.setSort("3");
        r.setK1PassRate(k1);
        r.setClassPassRate(classRate);
        return r;
    }
}
