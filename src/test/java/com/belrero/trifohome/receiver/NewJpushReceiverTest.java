/*
 * Checks that opening a push notification makes NewJpushReceiver send exactly one broadcast with
 * the action com.belrero.trifohome.jpushgoogle. That broadcast must carry the mac and the
 * curvalue, read from the nested content JSON, as its mac and detectid extras. The test then asks
 * the package manager which receivers in the app's own package match that action, and expects
 * JpushGoogleReceiver to be among them. The action string and the manifest entry therefore have to
 * change together.
 */
package com.belrero.trifohome.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import cn.jpush.android.api.NotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push notification is passed on as the app's broadcast, which the manifest routes to its receiver. */
@RunWith(RobolectricTestRunner.class)
public class NewJpushReceiverTest {

    @Test
    public void tappedNotificationIsRebroadcastWithItsRobotAndDetection() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage message = new NotificationMessage();
        // The extras hold a content field whose value is itself a JSON object encoded as a string,
        // which is why the quotes are escaped twice.
        message.notificationExtras = "{\"content\":\"{\\\"mac\\\":\\\"02:00:00:00:00:01\\\",\\\"curvalue\\\":\\\"7\\\"}\"}";
        new NewJpushReceiver().onNotifyMessageOpened(app, message);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent broadcast = sent.get(0);
        assertEquals("com.belrero.trifohome.jpushgoogle", broadcast.getAction());
        assertEquals("02:00:00:00:00:01", broadcast.getStringExtra("mac"));
        assertEquals("7", broadcast.getStringExtra("detectid"));

        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent(broadcast.getAction()).setPackage(app.getPackageName()), 0);
        assertTrue(receivers.stream().anyMatch(r ->
                r.activityInfo.name.equals("com.belrero.trifohome.broadcast.JpushGoogleReceiver")));
    }
}
