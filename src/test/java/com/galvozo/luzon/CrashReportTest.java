/*
 * Checks under Robolectric that the running application is MyACRA and that starting it made the
 * ACRA error reporter the default handler for uncaught exceptions on every thread.
 */
package com.galvozo.luzon;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void applicationIsMyAcraAndHasInitialisedAcra() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyACRA);
        assertSame(ACRA.getErrorReporter(), Thread.getDefaultUncaughtExceptionHandler());
    }
}
