/*
 * Tests the Facebook and cloud rewarded video units against a Cocos2dxActivity built by
 * Robolectric. Setup stores the app context and current activity in GameConfig and fixes lastScore
 * at 70 and lastLevelId at 9. The reward call logged by Cocos2dxHelper can then be checked as
 * exact text. A unit becomes ready once the looper runs its load, and showing it uses up the
 * video. After the reward, the next video loads.
 */
package com.lantarix.ad.AdCash.WallandVideo;

import static com.lantarix.Function.AppTestSupport.idle;
import static com.lantarix.Function.AppTestSupport.logs;
import static com.lantarix.Function.AppTestSupport.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.lantarix.Function.GameConfig;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rewarded videos: load, show, reward the game with the last score and level, reload.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoUnitTest {
    private Cocos2dxActivity game;

    @Before
    public void game() {
        GameConfig.appContext = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        GameConfig.currentActivity = game;
        GameConfig.lastScore = 70;
        GameConfig.lastLevelId = 9;
    }

    @Test
    public void facebookVideoRewardsTheGameThenReloadsAndNotifies() {
        FacebookVideoUnit video = new FacebookVideoUnit(game, GameConfig.fbPlacement5);
        // Right after construction the load has not run yet, so show fails and the unit is not
        // ready.
        assertFalse(video.show());
        assertFalse(video.isReady());
        idle(10);
        assertTrue(video.isReady());

        assertTrue(video.show());
        shadowOf(Looper.getMainLooper()).runOneTask(); // the video completes, the next one loads
        // The next video is still loading, so another show fails until the looper runs.
        assertFalse(video.show());
        // Advancing 1100 ms lets the reward, the notification and the reload all finish before
        // they are checked.
        idle(1100);
        assertEquals("[adCallback score=70 levelId=9]", logs("Cocos2dxHelper").toString());
        NotificationManager notifications =
                (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        assertTrue(video.isReady());
    }

    @Test
    public void facebookVideoIsNotReadyAfterAnError() {
        network(false);
        FacebookVideoUnit video = new FacebookVideoUnit(game, GameConfig.fbPlacement5);
        // hide is called with no video shown; after the failed load, show must still return false.
        video.hide();
        idle(10);
        assertFalse(video.show());
    }

    @Test
    public void cloudVideoRewardsTheGameAndReloads() throws InterruptedException {
        CloudVideoUnit video = new CloudVideoUnit(game, "YOUR_PLACEMENT_ID");
        video.hide();
        idle(10);
        assertTrue(video.isReady());

        assertTrue(video.show());
        // Showing uses up the loaded video, so the unit is not ready until the reload runs.
        assertFalse(video.isReady());
        idle(10);
        Thread.sleep(200); // the reward reaches the game through a thread of its own
        idle(10);
        assertEquals("[adCallback score=70 levelId=9]", logs("Cocos2dxHelper").toString());
        assertTrue(video.isReady());
    }
}
