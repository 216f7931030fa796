package com.brirevan.business.personalcenter;

import android.content.Context;

import com.brirevan.resource.serve.bean.InfoConfig;

import org.brirevan.personalcenter.start.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util3.ShareTool;
import personal.home.presenter.PersonalMainPresenter;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class StepUploadRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private PersonalMainPresenter presenter;
    private final InfoConfig goal = new InfoConfig();

    private void upload(int steps, int expectedUploaded) throws Exception {
        presenter.uploadMotionRecord(steps, goal);
        Screens.await(() -> ShareTool.getUploadMotionStep(context) == expectedUploaded);
        assertEquals(expectedUploaded, StubServer.get().watch("1001").get("uploadedSteps").getAsInt());
    }

    @Test
    public void stepsGoUpOnANewDayThenBy300BelowTheGoalAndBy1000AboveIt() throws Exception {
        AppStart.standIns();
        StubServer.get().watch("1001").remove("uploadedSteps");
        goal.setStandardSteps(2000);
        presenter = new PersonalMainPresenter(context);
        PersonalMainPresenter.setAccountWatchId(presenter, "1001");
        presenter.uploadMotionRecord(0, goal);
        assertFalse(StubServer.get().watch("1001").has("uploadedSteps"));
        upload(500, 500);      // first steps of the day
        upload(700, 500);      // +200 below the goal: kept
        upload(900, 900);      // +400 below the goal
        upload(2100, 2100);    // reaching the goal
        upload(3000, 2100);    // +900 above the goal: kept
        upload(3200, 3200);    // +1100 above the goal
    }
}
