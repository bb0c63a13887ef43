/*
 * Checks Mediation's helpers. An event logged under "Analytics" takes the form format_action =
 * source (error), and error codes and adapter names with no known mapping fall back to plain
 * values.
 */
package com.dorlavia.android.util.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {

    @Test
    public void reportsEventKeyedByFormatAndAction() {
        // The source is taken from the adapter's class name, and code 3 is turned into its name;
        // the expected line shows all four parts joined in that order.
        Mediation.reportEvent(Mediation.FORMAT.BANNER, Mediation.ACTION.CLICK,
                Mediation.getSourceFromAdapter("com.ads.FacebookAdapter"), Mediation.errorCodeToString(3));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.equals("banner_click = facebook (NO_FILL)")));
    }

    @Test
    public void unknownCodesAndAdaptersFallBack() {
        // A code with no name comes back as its decimal digits.
        assertEquals("7", Mediation.errorCodeToString(7));
        // Both a null adapter and a name that matches no known source give UNKNOWN, so the lookup
        // neither throws on null nor guesses a source.
        assertEquals(Mediation.SOURCE.UNKNOWN, Mediation.getSourceFromAdapter(null));
        assertEquals(Mediation.SOURCE.UNKNOWN, Mediation.getSourceFromAdapter("AdMobAdapterV2"));
    }
}
