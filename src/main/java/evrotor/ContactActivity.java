/*
 * Shows one directory contact's picture, name, location, department and website, and offers to add
 * the contact to the device, email or text it, dial it or navigate to it. The contact arrives as
 * an intent extra and is kept in a static field, as is the picture's ImageView, so the static
 * helpers (each taking an Activity) and the permission callback read the same state. Adding a
 * contact builds a batch of provider inserts tied to one new raw contact, applies it, then writes
 * the photo bytes separately. Calling and adding both check a runtime permission first; when it is
 * missing, the request is sent and onRequestPermissionsResult finishes the action from the stored
 * callIntent or mContact. The home button broadcasts DirectoryPopToHome and finishes this screen.
 */
package evrotor;

import Adapters.ChooseMessageAdapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mapbox.geojson.Point;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import evrotor.managers.MapsManager;
import evrotor.objects.Contact;
import evrotor.objects.MapsWaze;

public class ContactActivity extends Activity {

    /**
     * This is static so the static helpers and the permission retry in onRequestPermissionsResult
     * can reach the image of the contact being shown or added.
     */
    public static ImageView mContactIV;
    /**
     * Filled from mContact in setViewsLayout; the department and location rows are hidden when
     * their text stays empty, and the website label and value are hidden when the contact has no
     * url.
     */
    TextView mNameTV;
    LinearLayout mDepartmentsLL;
    TextView mDepartmentTV;
    TextView mDepartmentTitleTV;
    LinearLayout mLocationLL;
    TextView mLocationTV;
    TextView mLocationTitleTV;
    LinearLayout mWebsiteLL;
    TextView mWebsiteTV;
    TextView mWebsiteValTV;
    LinearLayout mTopLL;


    /**
     * Set when a number is picked in dialContact, before the permission check, and read later by
     * the confirmation dialog's Call button or by onRequestPermissionsResult after CALL_PHONE is
     * granted; each pick overwrites it.
     */
    static Intent callIntent;

    /**
     * This is shared by all instances. The last contact opened, or long-pressed for adding in the
     * results list, replaces it.
     */
    public static Contact mContact;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The layout must be set before setViewsLayout runs, since every view there comes from
        // findViewById.
        setContentView(R.layout.contact_activity);

        Utils.addActivityToAnalytics(this);

        // Without extras mContact keeps whatever an earlier instance left in the static field, and
        // is null on a first launch, in which case setViewsLayout leaves the views unfilled.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            mContact = (Contact) bundle.get(Globals.kContactIntentKey);
        }

        setViewsLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The inflated menu holds the home action handled in onOptionsItemSelected.
        inflater.inflate(R.menu.return_to_main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_home:
                onHomePressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sends the DirectoryPopToHome broadcast to whatever receivers are registered for it, then
     * closes this screen; both the menu item and btn_go_home end here.
     */
    public void onHomePressed(){
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("DirectoryPopToHome");
        sendBroadcast(broadcastIntent);

        finish();
    }

    /**
     * Looks up every view, fills them only when mContact is non-null, and always wires button1 to
     * the add-contact flow.
     */
    private void setViewsLayout() {

        //set titles
        TextView title = this.findViewById(R.id.title);
        title.setText(R.string.phone_guide);


        findViewById(R.id.btn_go_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHomePressed();
            }
        });

        mTopLL = findViewById(R.id.topLL);

        // Each ContactActivity that builds its layout replaces the shared static view, so
        // addContact takes its photo from the most recently built screen.
        mContactIV = findViewById(R.id.contactIV);
        mNameTV = findViewById(R.id.nameTV);
        mDepartmentsLL = findViewById(R.id.departmentsLL);
        mDepartmentTV = findViewById(R.id.departmentTV);
        mDepartmentTitleTV = findViewById(R.id.departmentTitleTV);
        mLocationLL = findViewById(R.id.locationLL);
        mLocationTitleTV = findViewById(R.id.locationTitleTV);
        mLocationTV = findViewById(R.id.locationTV);
        mWebsiteLL = findViewById(R.id.websiteLL);
        mWebsiteTV = findViewById(R.id.websiteTV);
        mWebsiteValTV = findViewById(R.id.websiteValTV);

        if (mContact != null) {
            // Picasso loads the picture asynchronously; the spinner is hidden on success and on
            // error alike, and until the load finishes addContact may find no bitmap in the view
            // and skip the photo.
            final ProgressBar progressBar = findViewById(R.id.imageProgressBar);
            Picasso.get().load(mContact.picture).noFade().into(mContactIV, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                }
                @Override
                public void onError(Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            });

            mNameTV.setText(mContact.name);

            // The location row needs a building; a non-empty room is added on a new line. Example:
            // building "B", room "12" gives "B", a line break, then the room label and "12", and
            // that same text is also the anchor's href.
            if (mContact.location.building != null) {
                if (mContact.location.room != null && !mContact.location.room.equalsIgnoreCase("")) {
                    String location = mContact.location.building + "\n" + getString(R.string.room) + " " + mContact.location.room;
                    mLocationTV.setText(Html.fromHtml("<a href=\"" + location + "\">" + location + "</a>"));
                } else
                    mLocationTV.setText(Html.fromHtml("<a href=\"" + mContact.location.building + "\">" + mContact.location.building + "</a>"));
            }
            // The text scrolls; unlike the department row, no LinkMovementMethod is set here.
            mLocationTV.setMovementMethod(ScrollingMovementMethod.getInstance());

            if (mContact.department != null) {
                // Joins the branch name and faculty/division name with a newline, skipping null
                // parts. Example: branch "A" with a null facdiv name gives "A\n"; both null gives
                // "", which hides the row below.
                String departmentString = (mContact.department.depbranch.name == null ? "" : mContact.department.depbranch.name + "\n") + (mContact.department.facdiv.name == null ? "" : mContact.department.facdiv.name);
                // The text becomes a tappable link only when the facdiv url contains "http";
                // otherwise it is plain text.
                if (mContact.department.facdiv.url != null && mContact.department.facdiv.url.contains("http")) {
                    mDepartmentTV.setText(Html.fromHtml("<a href=\"" + mContact.department.facdiv.url + "\">" + departmentString + "</a>"));
                    mDepartmentTV.setMovementMethod(LinkMovementMethod.getInstance());
                }
                else
                    mDepartmentTV.setText(departmentString);
            }

            // An empty or missing url hides both the website label and value rather than showing a
            // blank row.
            if (mContact.url != null && !mContact.url.equalsIgnoreCase("")) {
                mWebsiteValTV.setText(Html.fromHtml("<a href=\"" + mContact.url + "\">" + mContact.url + "</a>"));
            }
            else {
                mWebsiteTV.setVisibility(View.GONE);
                mWebsiteValTV.setVisibility(View.GONE);
            }

            // Checked after filling, so a null department or null building leaves the text empty
            // and the whole row is hidden.
            if (mDepartmentTV.getText().length() == 0)
                mDepartmentsLL.setVisibility(View.GONE);

            if (mLocationTV.getText().length() == 0)
                mLocationLL.setVisibility(View.GONE);
        }

        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public void onClick(View v) {
                                                              // The listener passes this screen as the Activity;
                                                              // the static helper then reads the shared mContact
                                                              // and mContactIV.
                                                              onAddContactBtnPressed(v, ContactActivity.this);
                                                          }
                                                      }

        );
    }

    /**
     * Ignores the clicked view and works on the static mContact and mContactIV.
     */
    public static void onAddContactBtnPressed(View view, final Activity activity) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // onRequestPermissionsResult retries REQUEST_ADD_CONTACT with addContact and the static
            // mContact and mContactIV.
            requestPermission(activity, Manifest.permission.WRITE_CONTACTS, Globals.REQUEST_ADD_CONTACT);
        } else {
            addContact(activity, mContact, mContactIV);
        }
    }

    public void onSendEmailBtnPressed(View view) {
        // Each of these handlers forwards this screen and the shared mContact to the matching
        // static helper.
        sendMessage(this, mContact);
    }

    public void onMyLocationBtnPressed(View view) {
        openContactLocation(this, mContact);
    }

    public void onDialBtnPressed(View view) {
        dialContact(this, mContact);
    }

    /**
     * Inserts the contact as a new device contact in one applyBatch call; every data row uses a
     * back reference to index 0, so the raw contact insert must remain the first operation.
     */
    public static void addContact(Activity activity, Contact contact, ImageView contactIV) {
        String name = contact.name;
        // Blank or missing values become "" rather than null, and the checks below insert a row
        // for cellphone, extense, workphone and website only when it isn't empty.
        String cellphone = (contact.workcellphone == null || contact.workcellphone.equalsIgnoreCase("")) ? "" : contact.workcellphone;
        // The first workphones entry is stored as workphone and the second as extense, both with
        // TYPE_WORK. Example: ["100","200"] gives workphone "100" and extense "200"; ["100"] gives
        // extense "".
        String workphone = contact.workphone == null || contact.workphone.workphones.size() <= 0 ? "" : contact.workphone.workphones.get(0);
        String extense = contact.workphone == null || contact.workphone.workphones.size() <= 1 ? "" : contact.workphone.workphones.get(1);
        String email = contact.email;
        String website = contact.url == null || contact.url.equalsIgnoreCase("") ? "" : contact.url;

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        // Null account type and name create a raw contact that belongs to no account.
        ops.add(ContentProviderOperation.newInsert(
                ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());

        //------------------------------------------------------ Names
        if (name != null) {
            ops.add(ContentProviderOperation.newInsert(
                    ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                    .build());
        }

        //------------------------------------------------------ Cell Phone
        if (!cellphone.equals("")) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, cellphone)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .build());
        }

        //------------------------------------------------------ Extense
        if (!extense.equals("")) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, extense)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                    .build());
        }

        //------------------------------------------------------ Work Phone
        if (!workphone.equals("")) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, workphone)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                    .build());
        }

        //------------------------------------------------------ Email
        if (email != null) {
            // Email is only null-checked, so an empty string still adds a row. Phone.NUMBER and
            // Phone.TYPE name the same data columns as Email.ADDRESS and Email.TYPE, so the
            // address and work type land where the Email kind expects them.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, email)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                    .build());
        }

        //------------------------------------------------------ Web Site
        if (!website.equals("")) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Website.URL, website)
                    .withValue(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_HOMEPAGE)
                    .build());
        }

        //------------------------------------------------------ Photo
        // A picture that hasn't loaded (or failed to) leaves the contact without a photo.
        Bitmap bitmap = contactIV != null && contactIV.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) contactIV.getDrawable()).getBitmap() : null;
        // This row holds no image data and only marks the photo row super-primary; the bytes are
        // written after the batch by SetContactPhoto.
        if (bitmap != null) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.IS_SUPER_PRIMARY, 1)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                    .build());
        }

        try {
            // Results come back in operation order, so res[0] is the raw contact insert and its
            // URI's last path segment is the new raw contact id.
            ContentProviderResult[] res = activity.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);

            int rawContactID = Integer.parseInt(res[0].uri.getLastPathSegment());
            if (bitmap != null) {
                // SetContactPhoto reports failure by returning false, and that value isn't read,
                // so the success dialog follows either way.
                SetContactPhoto(activity, rawContactID, bitmap);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            // The dialog shows the contact's name followed by the contact_added text.
            builder.setMessage(contact.name + " " + activity.getString(R.string.contact_added));
            builder.setPositiveButton(activity.getString(R.string.OK), null);

            builder.show();
        } catch (Exception e) {
            // Any exception from the batch, the id parse or the photo write ends here and is shown
            // in a non-cancelable error dialog with its message.
            e.printStackTrace();

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setTitle(R.string.Error);
            builder.setMessage(e.getLocalizedMessage());
            builder.setPositiveButton(activity.getString(R.string.OK), null);

            builder.show();
        }

    }

    /**
     * Sizes the buffer to the raw pixel count times 4 bytes. Example: a 100x100 bitmap starts with
     * 40000 bytes. PNG is lossless, so the quality value 100 has no effect; an IOException yields
     * null.
     */
    public static byte[] bitmapToPNGByteArray(Bitmap bm) {
        int size = bm.getWidth() * bm.getHeight() * 4;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(size);

        try {
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            baos.flush();
            baos.close();
            return baos.toByteArray();

        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 in memory, opens the raw contact's display
     * photo for read-write and writes the bytes through that descriptor. Returns true after both
     * are closed and false on an IOException.
     */
    public static boolean SetContactPhoto(Activity activity, long RawContactID, Bitmap Photo) {
        ByteArrayOutputStream BaOS = new ByteArrayOutputStream();
        AssetFileDescriptor fd;
        ContentResolver CtctResolver = activity.getContentResolver();
        Uri RawContactPhotoUri = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, RawContactID), ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY);

        Photo.compress(Bitmap.CompressFormat.JPEG, 100, BaOS);
        try {
            fd = CtctResolver.openAssetFileDescriptor(RawContactPhotoUri, "rw");
            OutputStream Output = fd.createOutputStream();
            Output.write(BaOS.toByteArray());
            Output.close();
            fd.close();
            return true;

        } catch (IOException WriteException) {
            return false;
        }
    }

    /**
     * With a cellphone, shows a picker built from the type_message array, where position 0 sends
     * email and any other position sends an SMS to the cellphone; without a cellphone it goes
     * straight to email.
     */
    public static void sendMessage(final Activity activity, final Contact contact) {
        if (contact.workcellphone != null && !contact.workcellphone.equalsIgnoreCase("")) {
            String[] items = MyApplication.getContext().getResources().getStringArray(R.array.type_message);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("");
            ChooseMessageAdapter adapter = new ChooseMessageAdapter(activity, R.layout.dialog_item);
            adapter.addAll(items);
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0)
                        Utils.sendEmail(activity, contact.email);
                    else
                        Utils.sendSMS(activity, contact.workcellphone);
                }
            });
            builder.create();
            builder.show();
        } else
            Utils.sendEmail(activity, contact.email);
    }

    /**
     * Lists all work phones first, then the cellphone. Example: workphones ["100","200"] and
     * cellphone "050" give ["100","200","050"], so picking position 2 dials "050".
     */
    public static void dialContact(final Activity activity, Contact contact){
        ArrayList<String> phones = new ArrayList<>();
        if(contact.workphone != null && contact.workphone.workphones != null && contact.workphone.workphones.size() > 0)
            phones.addAll(contact.workphone.workphones);
        if(contact.workcellphone != null && !contact.workcellphone.equalsIgnoreCase(""))
            phones.add(contact.workcellphone);

        if(phones.size() > 0){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("");

            ChooseMessageAdapter adapter = new ChooseMessageAdapter(activity, R.layout.dialog_item);
            // The list is non-empty here, so toArray returns a new array sized to it.
            adapter.addAll(phones.toArray(new String[1]));

            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, final int which) {
                    // Stored in the static field before the permission check so the permission
                    // callback can start the same call.
                    callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phones.get(which)));
                    if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // onRequestPermissionsResult answers REQUEST_CALL: that
                        // branch starts the stored callIntent right away, without the confirmation
                        // dialog shown when permission is already granted.
                        requestPermission(activity, Manifest.permission.CALL_PHONE, Globals.REQUEST_CALL);
                    } else {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                        alertDialog.setTitle(phones.get(which));

                        // The inner which shadows the picked position and is the button id; the
                        // call itself comes from the stored callIntent.
                        alertDialog.setPositiveButton(activity.getString(R.string.call),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.startActivity(callIntent);
                                    }
                                });
                        // Cancel does nothing beyond closing the dialog.
                        alertDialog.setNegativeButton(activity.getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        alertDialog.show();
                    }

                }
            });
            builder.create();
            builder.show();
        } else {
            // Shown when neither a work phone nor a cellphone exists, with only an OK button.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setMessage(activity.getString(R.string.sorry_no_phone));
            builder.setPositiveButton(activity.getString(R.string.OK), null);

            builder.show();
        }
    }

    public static void openContactLocation(final Activity activity,final Contact contact) {

        // A zero on either coordinate counts as no location, the same as a missing location or
        // waze object.
        if (contact.location == null || contact.location.waze == null || contact.location.waze.cord_x == 0 || contact.location.waze.cord_y == 0) {
            showNoLocationMessage(activity);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.select_navigation);
            final MapsWaze finalMapsWaze = contact.location.waze;
            // Position 0 opens walking navigation and position 1 hands the coordinates to
            // MapsManager.openWaze.
            builder.setItems(new String[]{activity.getString(R.string.walking_navigation), activity.getString(R.string.driving_navigation)}, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    switch (whichButton) {
                        case 0: {
                            // cord_y is passed as longitude and cord_x as latitude. Example:
                            // cord_x 10, cord_y 20 gives longitude 20, latitude 10.
                            Point mDestination = Point.fromLngLat(finalMapsWaze.cord_y, finalMapsWaze.cord_x);
                            Intent intent = new Intent(activity, NewWalkingNavigationActivity.class);
                            Bundle bundle = new Bundle();
                            // NewWalkingNavigationActivity receives the destination under the
                            // "des" key.
                            bundle.putSerializable("des", mDestination);
                            intent.putExtras(bundle);

                            activity.startActivity(intent);
                            break;
                        }
                        case 1:
                            MapsManager.openWaze(activity, finalMapsWaze);
                            break;
                    }
                }
            }).create().show();
        }
    }

    /**
     * A non-cancelable notice with a single OK button, shown when the contact has no usable
     * coordinates.
     */
    public static void showNoLocationMessage(Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(activity.getString(R.string.location_not_found));
        builder.setPositiveButton(activity.getString(R.string.OK), null);

        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case Globals.REQUEST_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                } else {
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                return;

            }
            case Globals.REQUEST_ADD_CONTACT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addContact(this, mContact, mContactIV);
                } else {
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                return;

            }
        }
    }

    /**
     * Requests the permission.
     */
    public static void requestPermission(Activity activity, String permissionName, int permissionRequestCode) {
        // Wraps the single permission in an array; the answer arrives in the activity's
        // onRequestPermissionsResult under the given request code.
        ActivityCompat.requestPermissions(activity,
                new String[] {permissionName},
                permissionRequestCode);
    }
}
