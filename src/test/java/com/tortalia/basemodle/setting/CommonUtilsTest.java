/*
 * Runs CommonUtils against the greenDAO database from Initialization through insert, query, update
 * and delete. Counts are taken relative to the rows already there. The three rows mix two phones,
 * two urls and two time values, so each query's filter can be told apart.
 */
package com.tortalia.basemodle.setting;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.scanhistory.entity.ScanHistory;
import com.tortalia.basemodle.http.Initialization;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CommonUtils on the app's greenDAO database. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    @Test
    public void storesQueriesUpdatesAndDeletesRows() {
        CommonUtils cu = new CommonUtils(Initialization.getContext(), Initialization.getDaoManager());
        int before = cu.listAll().size();
        // Rows are built with a null id, and the insert assigns one; listOneHis then reads it
        // back.
        ScanHistory h1 = new ScanHistory(null, "n", "13722220001", "http://c/1", "一", 1, "T-c1");
        ScanHistory h2 = new ScanHistory(null, "n", "13722220001", "http://c/2", "二", 2, "T-c2");
        ScanHistory h3 = new ScanHistory(null, "n", "13722220002", "http://c/1", "三", 3, "T-c1");
        assertTrue(cu.insertHis(h1));
        assertTrue(cu.inserMultHis(asList(h2, h3)));
        assertEquals(before + 3, cu.listAll().size());
        assertEquals("一", cu.listOneHis(h1.getId()).getTitle());
        cu.queryNative();
        // queryBuilder with one argument filters by phone, and with two by url and then phone.
        // queryBuilderByTime matches the constructor's last field.
        assertEquals(asList(h1, h2), cu.queryBuilder("13722220001"));
        assertEquals(asList(h1), cu.queryBuilder("http://c/1", "13722220001"));
        assertEquals(asList(h1, h3), cu.queryBuilderByTime("T-c1"));

        h1.setUrl("http://c/9");
        assertTrue(cu.updateHis(h1));
        assertEquals(asList(h1), cu.queryBuilder("http://c/9", "13722220001"));
        // Updating a row that was never stored returns false, and so does deleting one.
        assertFalse(cu.updateHis(new ScanHistory(null, "n", "p", "u", "t", 0, "x")));

        assertTrue(cu.deleteHis(h1));
        assertNull(cu.listOneHis(h1.getId()));
        assertFalse(cu.deleteHis(new ScanHistory()));
        assertEquals(asList(h3), cu.queryBuilderByTime("T-c1"));
    }
}
