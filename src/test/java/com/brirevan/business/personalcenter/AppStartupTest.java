/*
 * Checks that Robolectric starts the PersonalCenterApp application and that, after
 * AppStart.standIns, PersonalAppHolder gives the same watch id and name the account provider
 * returns in the other tests.
 */
package com.brirevan.business.personalcenter;

import org.brirevan.personalcenter.PersonalCenterApp;
import org.brirevan.personalcenter.start.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import personal.app.PersonalAppHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    @Test
    public void appStartGivesTheWatchIdAndName() {
        AppStart.standIns();
        assertTrue(RuntimeEnvironment.getApplication() instanceof PersonalCenterApp);
        assertEquals("1001", PersonalAppHolder.getWatchId());
        assertEquals("Lily", PersonalAppHolder.getName());
    }
}
