/*
 * Opens the state-look screen for a state built from a watch id, a status id and a description,
 * then checks the owner's name, the likes, the animation player, the friends' states and the
 * likers against StubServer. Each test sets up the server records it needs before calling
 * look(...).
 */
package com.brirevan.state.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brirevan.resource.serve.bean.CyveTix;
import com.brirevan.state.widget.AlphaPlayerView;
import com.google.gson.JsonArray;

import org.brirevan.personalcenter.start.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import app.watch.state.R;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StateLookActivityTest {

    /**
     * Polls done up to 750 times, 20 ms apart, running the main looper between polls, so it waits
     * about 15 s at most. It returns quietly on timeout.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 750 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Runs the reset and standIns first, then passes the state to StateLookActivity as the
     * personal_state extra.
     */
    private static Activity look(String watchId, int statusId, String desc) {
        app.state.StateTestEnv.reset();
        AppStart.standIns();
        CyveTix state = new CyveTix();
        state.setWatchID(watchId);
        state.statusId = statusId;
        state.desc = desc;
        Intent intent = AppStart.intent("com.brirevan.state.home.StateLookActivity", null);
        intent.putExtra("personal_state", state);
        return AppStart.launch(intent);
    }

    @Test
    public void aFriendsStateShowsItsOwnerPlaysAndCanBeLiked() throws Exception {
        // Gives 2002 an empty likedBy before launch so that the count starts at 0.
        StubServer.get().watch("2002").add("likedBy", new JsonArray());
        final Activity activity = look("2002", 1, "I am happy");
        final TextView likes = (TextView) activity.findViewById(R.id.tv_look_likes);
        final AlphaPlayerView player = (AlphaPlayerView) activity.findViewById(R.id.apv_look_anim);
        // Waits until the likes text is set and the player holds a file descriptor.
        await(() -> likes.length() > 0 && player.mPfd != null);
        assertEquals("Tom", ((TextView) activity.findViewById(R.id.tv_look_name)).getText().toString());
        assertEquals(activity.getString(R.string.state_likes, 0), likes.getText().toString());
        assertNotNull(player.mPfd);     // the state's video, decrypted from the unpacked package

        // Liking should add 1001 to 2002's likedBy and raise the shown count to 1.
        activity.findViewById(R.id.btn_look_like).performClick();
        await(() -> StubServer.get().watch("2002").getAsJsonArray("likedBy").size() == 1);
        assertEquals("1001", StubServer.get().watch("2002").getAsJsonArray("likedBy").get(0).getAsString());
        assertEquals(activity.getString(R.string.state_likes, 1), likes.getText().toString());
    }

    @Test
    public void myStateListsMyFriendsStatesAndWhoLikedIt() throws Exception {
        JsonArray likedBy = new JsonArray();
        likedBy.add("2003");
        // Before the screen opens, 1001 gets status 1 and one liker, 2003.
        StubServer.get().watch("1001").addProperty("status", 1);
        StubServer.get().watch("1001").add("likedBy", likedBy);
        final Activity activity = look("1001", 1, "I am happy");
        final RecyclerView states = (RecyclerView) activity.findViewById(R.id.rv_look_friends_state);
        final RecyclerView likers = (RecyclerView) activity.findViewById(R.id.rv_look_likers);
        await(() -> states.getChildCount() > 1 && likers.getChildCount() > 0);
        String shown = AppStart.texts(states).toString();
        // The expected line is my_and_friend_state filled with the status id "1" and the
        // description.
        assertTrue(shown, shown.contains(String.format(activity.getString(R.string.my_and_friend_state), "1", "I am happy")));
        assertEquals("[Anna]", AppStart.texts(likers).toString());
    }

    @Test
    public void aStateWithoutItsVideoStillShowsItsText() throws Exception {
        // the state package has no video for state 3
        final Activity activity = look("2003", 3, "Playing outside");
        // Checked without a wait, because the text comes from the description passed in the
        // intent.
        assertEquals("Playing outside", ((TextView) activity.findViewById(R.id.tv_look_word)).getText().toString());
    }
}
