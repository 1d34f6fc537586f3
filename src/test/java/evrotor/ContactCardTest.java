/*
 * Checks the contact card and the search results' long-press menu, each reached by searching for
 * "levi" from the main screen. Setup logs in, types and submits the search, and waits on the
 * results screen. card opens the first result and waits for its details. Actions that leave the
 * app are read from Launcher.sOutside, and "allow" grants a pending permission request. Contacts
 * written to the phone are read back from PhoneContacts.sRows and sPhoto. Native graphics mode
 * draws real bitmaps, which the picture checks and the saved photo use.
 */
package evrotor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mapbox.geojson.Point;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The contact card opened from the search results, and the results list's long-press actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactCardTest {

    /**
     * The results screen; card() and the long-press test both start from it.
     */
    private Activity mGuide;

    @Before
    public void setUp() {
        AppState.reset();
        Launcher.logIn("1001");
        Activity main = Launcher.launch();
        Launcher.step(main, "type contactSearchET levi");
        // Submitting the search opens the results screen, and the wait lets the results arrive and
        // fill the list.
        mGuide = Launcher.step(main, "enter contactSearchET");
        Launcher.step(mGuide, "wait 1000");
    }

    private Activity card() {
        // Tapping the first result opens its card; the wait lets the details and picture load.
        Activity card = Launcher.step(mGuide, "item contactLV 0");
        Launcher.step(card, "wait 1000");
        return card;
    }

    private static String text(Activity shown, int id) {
        return ((TextView) shown.findViewById(id)).getText().toString();
    }

    /**
     * Reads the front dialog's list items in order; the front dialog must be a list AlertDialog.
     */
    private static List<String> choices() {
        ListView list = ((AlertDialog) Launcher.dialog()).getListView();
        List<String> choices = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            choices.add(String.valueOf(list.getItemAtPosition(i)));
        }
        return choices;
    }

    /** The data rows saved for one new phone contact, as "mimetype: first value". */
    private static List<String> saved() {
        List<String> rows = new ArrayList<>();
        // Row 0 is skipped. Each later row becomes its mimetype's last segment plus data1, e.g.
        // ".../phone_v2" with "1001" gives "phone_v2: 1001". Photo rows show nothing after the
        // colon.
        for (ContentValues row : PhoneContacts.sRows.subList(1, PhoneContacts.sRows.size())) {
            String type = row.getAsString("mimetype");
            rows.add(type.substring(type.lastIndexOf('/') + 1) + ": " + (type.equals(Photo.CONTENT_ITEM_TYPE) ? "" : row.getAsString("data1")));
        }
        return rows;
    }

    @Test
    public void cardShowsTheDetailsAndCallsTheChosenNumber() {
        Activity card = card();
        assertEquals("Dana Levi", text(card, R.id.nameTV));
        assertNotNull(((ImageView) card.findViewById(R.id.contactIV)).getDrawable());
        assertEquals("Department of Molecular Genetics Faculty of Biology", text(card, R.id.departmentTV));
        Spanned department = (Spanned) ((TextView) card.findViewById(R.id.departmentTV)).getText();
        assertEquals("https://www.institute.example/biology", department.getSpans(0, department.length(), URLSpan.class)[0].getURL());
        assertEquals("Life Sciences Building Room 204", text(card, R.id.locationTV));
        assertEquals("https://www.institute.example/people/dana-levi", text(card, R.id.websiteValTV));

        Launcher.step(card, "click Button01");
        // "choose 2" below takes the third number, the 050 one.
        assertEquals(Arrays.asList("08-9341001", "1001", "050-7001001"), choices());
        Launcher.step(card, "choose 2");
        // Without the call permission the first attempt goes out as a permission request; after
        // "allow" the call intent follows.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Launcher.sOutside.getAction());
        Launcher.step(card, "allow");
        assertEquals("tel:050-7001001", Launcher.sOutside.getDataString());

        Launcher.step(card, "click Button01");
        Launcher.step(card, "choose 0");
        // The permission is granted by now; choosing a number shows a dialog titled with it, and
        // "ok" places the call.
        assertEquals("08-9341001", shadowOf((AlertDialog) Launcher.dialog()).getTitle().toString());
        Launcher.step(card, "ok");
        assertEquals("tel:08-9341001", Launcher.sOutside.getDataString());
    }

    @Test
    public void messageChooserOffersEmailAndSms() {
        Activity card = card();
        Launcher.step(card, "click button2");
        // The choices are exactly the type_message array: index 1 sends an SMS to the mobile
        // number, and index 0 opens a chooser around a mailto: intent.
        assertEquals(Arrays.asList(card.getResources().getStringArray(R.array.type_message)), choices());
        Launcher.step(card, "choose 1");
        assertEquals("sms:050-7001001", Launcher.sOutside.getDataString());
        Launcher.step(card, "click button2");
        Launcher.step(card, "choose 0");
        Intent email = Launcher.sOutside.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[]{"dana.levi@institute.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void addToContactsSavesTheDetailsAndPhoto() {
        Activity card = card();
        Launcher.step(card, "click button1");
        // Grants the contacts permission the save asks for; the confirmation dialog follows.
        Launcher.step(card, "allow");
        assertEquals("Dana Levi " + card.getString(R.string.contact_added),
                shadowOf((AlertDialog) Launcher.dialog()).getMessage().toString());
        // Rows are saved in this order, with the mobile number first and the photo row last.
        assertEquals(Arrays.asList("name: Dana Levi", "phone_v2: 050-7001001", "phone_v2: 1001", "phone_v2: 08-9341001",
                "email_v2: dana.levi@institute.example", "website: https://www.institute.example/people/dana-levi", "photo: "), saved());
        assertTrue(PhoneContacts.sPhoto.length() > 0);
    }

    @Test
    public void addToContactsWithoutAPictureSavesNoPhoto() {
        Activity card = card();
        // The picture hasn't loaded (or failed to).
        ((ImageView) card.findViewById(R.id.contactIV)).setImageDrawable(null);
        Launcher.step(card, "click button1");
        Launcher.step(card, "allow");
        assertEquals("Dana Levi " + card.getString(R.string.contact_added),
                shadowOf((AlertDialog) Launcher.dialog()).getMessage().toString());
        // With no drawable on the picture view, no photo row is written and the contact is still
        // saved.
        assertFalse(saved().contains("photo: "));
    }

    @Test
    public void walkOpensWalkingNavigationToTheBuildingAndDriveOffersWaze() {
        Activity card = card();
        Launcher.step(card, "click button3");
        Activity walking = Launcher.step(card, "choose 0");
        assertEquals(NewWalkingNavigationActivity.class, walking.getClass());
        // The walking destination is the person's building, as longitude then latitude.
        assertEquals(Point.fromLngLat(34.8105, 31.9079), walking.getIntent().getSerializableExtra("des"));

        Launcher.step(card, "click button3");
        Launcher.step(card, "choose 1");
        // Option 1 is Waze; it isn't installed in the test environment, so a dialog titled
        // waze_not_installed appears.
        assertEquals(card.getString(R.string.waze_not_installed), shadowOf((AlertDialog) Launcher.dialog()).getTitle().toString());
    }

    @Test
    public void longPressOffersTheActionsAndAddsThePressedPerson() {
        // Clears the card fields ContactActivity shares statically, so the saved contact can only
        // come from the pressed row.
        ContactActivity.mContact = null;
        ContactActivity.mContactIV = null;
        // Long-presses the second result, so the contact saved below is that person and not the
        // first result.
        Launcher.step(mGuide, "hold contactLV 1");
        assertEquals(Arrays.asList(mGuide.getString(R.string.contacts_add_contact), mGuide.getString(R.string.contacts_send_email),
                mGuide.getString(R.string.contacts_my_location), mGuide.getString(R.string.call)), choices());
        Launcher.step(mGuide, "choose 0");
        Launcher.step(mGuide, "allow");
        assertEquals("Tamar Levin " + mGuide.getString(R.string.contact_added),
                shadowOf((AlertDialog) Launcher.dialog()).getMessage().toString());
        assertEquals("name: Tamar Levin", saved().get(0));
        assertTrue(PhoneContacts.sPhoto.length() > 0);
    }
}
