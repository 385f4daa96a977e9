/*
 * Robolectric tests of the game menu's right-hand drawer, its four list rows and the About
 * screen's contact links. Each test builds a fresh activity and performs clicks on views or list
 * rows. It then checks the intent the shadow recorded, the dialog ShadowDialog saw last or the
 * latest toast. The menu image and the home item each open and close the drawer in turn.
 */
package com.midatix.brainmasterplus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    /**
     * Builds a fresh GameMenuActivity through create, start, resume and visible.
     */
    private static GameMenuActivity menu() {
        return Robolectric.buildActivity(GameMenuActivity.class).setup().get();
    }

    @Test
    public void menuImageAndHomeToggleTheRightDrawer() {
        GameMenuActivity menu = menu();
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);
        ListView list = menu.findViewById(R.id.list_slidermenu);
        // Row 3 of the drawer list is Feedback; rows 0 to 2 are the ones the next test opens.
        assertEquals("Feedback", list.getAdapter().getItem(3).toString());
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        // While the drawer is closed the list is not shown.
        assertFalse(list.isShown());

        // The menu image toggles the drawer: the first click opens the right drawer and the second
        // closes it.
        menu.findViewById(R.id.menu_img).performClick();
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        assertTrue(list.isShown());
        menu.findViewById(R.id.menu_img).performClick();
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        // The home item toggles the same drawer through onOptionsItemSelected.
        menu.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(list.isShown());
        menu.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertFalse(list.isShown());
    }

    @Test
    public void drawerItemsOpenAboutTheStoreAndShare() {
        GameMenuActivity menu = menu();
        ListView list = menu.findViewById(R.id.list_slidermenu);
        // performItemClick takes the row position and id; row 0 starts AboutActivity.
        list.performItemClick(null, 0, 0);
        assertEquals(AboutActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // Row 1 opens this package's market details page with ACTION_VIEW.
        list.performItemClick(null, 1, 1);
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.midatix.brainmasterplus", store.getDataString());

        // Row 2 wraps an ACTION_SEND that carries the store link in a chooser.
        list.performItemClick(null, 2, 2);
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.midatix.brainmasterplus"));

        // checkActivities makes startActivity fail when no activity resolves the intent, and the
        // store row must then show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.performItemClick(null, 1, 1);
        assertEquals("Google Play is not installed on this device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackAsksForTextMailsItOrCancels() {
        GameMenuActivity menu = menu();
        ListView list = menu.findViewById(R.id.list_slidermenu);
        // Row 3 shows the feedback dialog. Sending with an empty text field opens a second alert
        // dialog and starts nothing.
        list.performItemClick(null, 3, 3);
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.sendEmail_button1).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert != feedback && alert.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());
        alert.findViewById(R.id.btnDialogOK).performClick();
        assertFalse(alert.isShowing());

        ((EditText) feedback.findViewById(R.id.fndEmailAdd_edt)).setText("Great game");
        // With text entered, send starts a chooser around a mail intent that carries the fixed
        // address and the typed text, and it closes the feedback dialog.
        feedback.findViewById(R.id.sendEmail_button1).performClick();
        Intent mail = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"feedback@quizmaker.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Great game", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(feedback.isShowing());

        // The send already dismissed the last dialog, so cancel is tested on a new one.
        list.performItemClick(null, 3, 3);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.cancel1sendmail_btn).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void aboutMailsDialsAndGoesHome() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView email = about.findViewById(R.id.txtEmail);
        email.performClick();
        // While no app resolves the mail intent, a click on the email link starts nothing.
        assertNull("no mail app, nothing started", shadowOf(about).getNextStartedActivity());

        // Registers an app for ACTION_SEND with type application/octet-stream. The next click then
        // aims the mail intent at that app's package, and the intent carries the address shown on
        // screen.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "com.example.mail.Compose";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("application/octet-stream"), mailApp);
        email.performClick();
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.mail", mail.getPackage());
        assertArrayEquals(new String[] {email.getText().toString()}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        TextView phone = about.findViewById(R.id.txtPhNo);
        // The phone link dials the shown number as a tel: URI.
        phone.performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone.getText(), dial.getDataString());

        // Home starts GameMenuActivity with CLEAR_TOP, which removes the activities above a menu
        // already on the stack, and About finishes.
        about.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Intent home = shadowOf(about).getNextStartedActivity();
        assertEquals(GameMenuActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(about.isFinishing());
    }
}
