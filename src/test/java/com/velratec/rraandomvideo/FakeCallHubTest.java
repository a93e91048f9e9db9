/*
 * Robolectric checks of the fake-call hub, its add-contact form and the two contact lists: screens
 * start through AppHost.start, clicks and activity results are driven directly, and outcomes are
 * read from the next started intent, toasts, list views and the rows db().getContacts() returns.
 */
package com.velratec.rraandomvideo;

import static com.velratec.rraandomvideo.FakeCallSteps.addRow;
import static com.velratec.rraandomvideo.FakeCallSteps.app;
import static com.velratec.rraandomvideo.FakeCallSteps.db;
import static com.velratec.rraandomvideo.FakeCallSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.fakecall.CallContact;

import com.velratec.rraandomvideo.livecallmodul.ActivityAdd_Person;
import com.velratec.rraandomvideo.livecallmodul.ActivityInstantCall;
import com.velratec.rraandomvideo.livecallmodul.ActivityMain2;
import com.velratec.rraandomvideo.livecallmodul.ActivityScheduleCall;
import com.velratec.rraandomvideo.livecallmodul.ActivitySeconds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Jobs 10-12: the fake-call hub, the add-contact form and the call list. */
@RunWith(RobolectricTestRunner.class)
public class FakeCallHubTest {

    /**
     * AppHost.start creates, starts and resumes the hub, so whatever it requests during that
     * lifecycle has already happened when a test gets it.
     */
    private static ActivityMain2 hub() throws Exception {
        return (ActivityMain2) AppHost.start(new Intent(app(), ActivityMain2.class));
    }

    /**
     * Gives the class name of the next started activity, or null when none was started; each call
     * removes the intent it reads.
     */
    private static String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void hubAsksForStorageAndOpensCallListScheduleListAndAddForm() throws Exception {
        ActivityMain2 hub = hub();
        // The hub asks for storage as it starts, before any click, under request code 111.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(hub).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(111, shadowOf(hub).getLastRequestedPermission().requestCode);

        // Buttons and screens pair by index, and nextScreen consumes each click's intent before
        // the next click.
        int[] buttons = {R.id.call_list, R.id.schedulecall, R.id.add_contact};
        Class<?>[] screens = {ActivityInstantCall.class, ActivityScheduleCall.class, ActivityAdd_Person.class};
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(hub));
        }
    }

    @Test
    public void storageRefusalToastsNoPermissionsButGrantOrOtherCodeStaysQuiet() throws Exception {
        String[] perm = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityMain2 hub = hub();
        // A grant under code 111 and a denial under another code, 112, must both stay silent, so
        // only a denial under 111 is handled.
        hub.onRequestPermissionsResult(111, perm, new int[]{PackageManager.PERMISSION_GRANTED});
        hub.onRequestPermissionsResult(112, perm, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, ShadowToast.shownToastCount());

        // The expected toast text keeps its trailing space.
        hub.onRequestPermissionsResult(111, perm, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("No Permissions ", ShadowToast.getTextOfLatestToast());
        // Empty arrays under code 111 are also expected to toast, bringing the count to 2.
        hub.onRequestPermissionsResult(111, new String[0], new int[0]);
        assertEquals(2, ShadowToast.shownToastCount());

        // Once the permission is granted app-wide, a freshly built hub makes no request, so
        // getLastRequestedPermission on it is null.
        shadowOf(app()).grantPermissions(perm);
        assertNull("already granted: no request", shadowOf(hub()).getLastRequestedPermission());
    }

    @Test
    public void addContactFromHubStoresRowThenCallListShowsIt() throws Exception {
        ActivityMain2 hub = hub();
        hub.findViewById(R.id.add_contact).performClick();
        ActivityAdd_Person form = (ActivityAdd_Person) AppHost.start(shadowOf(hub).getNextStartedActivity());
        // The form's fields are set directly in place of picking a video and an image, so no
        // picker result is needed.
        form.nameEdit.setText("Ann");
        form.phoneEdit.setText("555 0101");
        form.videoFile = new File("/sdcard/DCIM/ann.mp4");
        form.imagePath = "/sdcard/DCIM/ann.jpg";
        form.doneButton.performClick();

        List<CallContact> rows = db().getContacts();
        assertEquals(1, rows.size());
        CallContact row = rows.get(0);
        // The row's four values are joined with | in the order name, number, image, video, so one
        // comparison checks them all.
        assertEquals("Ann|555 0101|/sdcard/DCIM/ann.jpg|/sdcard/DCIM/ann.mp4",
                row.name + "|" + row.number + "|" + row.image + "|" + row.video);

        // Saving the contact also starts the call list, which is started here to check that it
        // shows the new row.
        Activity list = AppHost.start(shadowOf(form).getNextStartedActivity());
        assertEquals(ActivityInstantCall.class, list.getClass());
        ListView listView = list.findViewById(R.id.listView1);
        assertEquals(View.VISIBLE, listView.getVisibility());
        assertEquals(1, listView.getAdapter().getCount());
        // getView with a null convertView builds the first row's view from scratch, so its name
        // and number fields can be read.
        View item = listView.getAdapter().getView(0, null, listView);
        assertEquals("Ann", ((TextView) item.findViewById(R.id.name)).getText().toString());
        assertEquals("555 0101", ((TextView) item.findViewById(R.id.number)).getText().toString());
    }

    @Test
    public void addContactToastsTheFirstMissingOfNameNumberVideoImage() throws Exception {
        ActivityAdd_Person form = (ActivityAdd_Person) AppHost.start(new Intent(app(), ActivityAdd_Person.class));
        // Each step fills the field the previous toast asked for; the next one missing is named.
        Runnable[] fill = {
                () -> {}, () -> form.nameEdit.setText("Ann"), () -> form.phoneEdit.setText("555"),
                () -> form.videoFile = new File("/sdcard/a.mp4")};
        // Toasts follow the checking order name, number, video, image; four presses with at most
        // three fields filled mean every press is refused.
        String[] toasts = {"Please Add Name!", "Please Add Number!", "Please Add Video!", "Please Add Image!"};
        for (int i = 0; i < fill.length; i++) {
            fill[i].run();
            form.doneButton.performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }

        // Since every press was refused, no row is stored and no screen is started.
        assertEquals(0, db().getContacts().size());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void pickedVideoWithoutAFilePathIsNotTaken() throws Exception {
        ActivityAdd_Person form = (ActivityAdd_Person) AppHost.start(new Intent(app(), ActivityAdd_Person.class));
        Uri video = Uri.parse("content://picked.videos/video/1");
        // The provider has the video but no "_data" path for it.
        shadowOf(form.getContentResolver()).setCursor(video, new BaseCursor() {
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public boolean moveToFirst() { return true; }
            @Override public String getString(int column) { return null; }
            @Override public void close() {}
        });
        // Request code 7 with RESULT_OK hands the form the picked URI; with a null path from the
        // cursor the form must leave videoFile null.
        form.onActivityResult(7, Activity.RESULT_OK, new Intent().setData(video));
        assertNull(form.videoFile);
    }

    @Test
    public void callListTapOpensSecondsWithThatContactsExtras() throws Exception {
        // Two rows are added so that tapping position 1 must pick the second, Bob, not the first.
        addRow("Ann", "555");
        addRow("Bob", "777");
        Intent seconds = tapRow(ActivityInstantCall.class, 1);
        assertEquals(ActivitySeconds.class.getName(), seconds.getComponent().getClassName());
        assertEquals("Bob", seconds.getStringExtra("name"));
        assertEquals("777", seconds.getStringExtra("number"));
        assertEquals("/sdcard/Bob.jpg", seconds.getStringExtra("path"));
        assertEquals("/sdcard/Bob.mp4", seconds.getStringExtra("videoPath"));
        // The tapped position is passed on; -1 as the default makes a missing extra fail.
        assertEquals(1, seconds.getIntExtra("position", -1));
    }

    @Test
    public void emptyContactListsShowNotFoundInsteadOfTheList() throws Exception {
        // With no rows added, each list screen must show txtNoFound and hide listView1; the screen
        // name is the failure message.
        for (Class<? extends Activity> screen : List.of(ActivityInstantCall.class, ActivityScheduleCall.class)) {
            Activity list = AppHost.start(new Intent(app(), screen));
            assertEquals(screen.getSimpleName(), View.VISIBLE, list.findViewById(R.id.txtNoFound).getVisibility());
            assertEquals(screen.getSimpleName(), View.GONE, list.findViewById(R.id.listView1).getVisibility());
        }
    }
}
