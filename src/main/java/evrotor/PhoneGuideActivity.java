/*
 * Shows a searchable contact directory. The search field's text is sent to ContactsManager. It is
 * first filled from the launching intent. A successful non-empty result fills ContactsAdapter, and
 * an empty one opens a notice dialog. AutoCompleteManager supplies name suggestions each time the
 * activity starts. Tapping a row opens ContactActivity with that contact. A long press offers add,
 * email, location and call actions through ContactActivity's static helpers, sharing its static
 * mContact, mContactIV and callIntent with the permission callback here. A DirectoryPopToHome
 * broadcast finishes the activity, and a delayed flag decides whether the instructions fragment
 * appears after a load.
 */
package evrotor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import evrotor.managers.AutoCompleteManager;
import evrotor.managers.ContactsManager;
import evrotor.managers.UserManager;
import evrotor.objects.Contact;

public class PhoneGuideActivity extends Activity {

    ListView mContactLV;
    ContactsAdapter mContactsAdapter;
    MultiAutoCompleteTextView mContactSearchAutoCompleteTV;
    /**
     * Seeded from the intent extra and updated on each search, but loadData reads the field's
     * current text rather than this value.
     */
    String mCurrentSearchQuery = "";
    /**
     * Passed unchanged to every ContactsManager search; stays false when the activity starts
     * without extras.
     */
    boolean mIsPhonetic = false;
    /**
     * Written on the Timer thread in handleTutorial and read in the load callback, so volatile
     * makes the write visible across threads; loadData lowers it again after showing the tutorial.
     */
    volatile boolean mShowTutorial = false;
    Button mClearSearchTextBtn;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    Receiver myReceiver;
    IntentFilter intentFilter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_guide_activity);

        ((TextView)findViewById(R.id.title)).setText(getResources().getString(R.string.phone_guide));
        Utils.addActivityToAnalytics(this);

        // Any broadcast with this action finishes the activity through Receiver.
        intentFilter = new IntentFilter("DirectoryPopToHome");
        myReceiver = new Receiver();
        registerReceiver(myReceiver, intentFilter);

        // Without extras the query stays empty and the search is not phonetic.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            mCurrentSearchQuery = bundle.getString(Globals.kSearchQueryIntentKey);
            mIsPhonetic = bundle.getBoolean(Globals.kIsPhoneticIntentKey);
        }

        // The views must exist before loadData, which clears the adapter and reads the search text
        // set in setViewsLayout.
        setViewsLayout();

        loadData();

        // handleTutorial runs once on the Timer's own thread after 500 ms, which then ends, and
        // only raises mShowTutorial. The tutorial then appears on the first later load that returns results; a
        // load that completes before the flag is raised does not show it.
        Timer timer = new Timer();
        timer.schedule(new TimerTask(){
            public void run(){
                timer.cancel();
                handleTutorial();
            }
        }, 500);


        // Keeps the keyboard closed on entry even though the search field may already hold the
        // initial query.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mContactSearchAutoCompleteTV.getWindowToken(), 0);

        // The TextWatcher was attached after setViewsLayout put the initial query in the field, so
        // it never saw that text; this sets the clear button once to match it.
        if (mContactSearchAutoCompleteTV.getText().length() > 0) {
            mClearSearchTextBtn.setVisibility(View.VISIBLE);
        } else {
            mClearSearchTextBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {

        unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this screen builds a fresh suggestion adapter; on
        // failure the field keeps whatever adapter it had before.
        AutoCompleteManager.getInstance(this).getAllNames(new SuccessFailureActions() {
            @Override
            public void onSuccess(Object result) {

                AutoCompleteAdapter autoAdapter = new AutoCompleteAdapter(MyApplication.getContext(), R.layout.item_auto_complete);
                mContactSearchAutoCompleteTV.setAdapter(autoAdapter);
                autoAdapter.addAll(AutoCompleteManager.getInstance(MyApplication.getContext()).mAllNames);
                // A threshold of 1 shows suggestions after the first typed character, and with a
                // tokenizer MultiAutoCompleteTextView completes only the current token instead of
                // the whole text.
                mContactSearchAutoCompleteTV.setThreshold(1);
                mContactSearchAutoCompleteTV.setTokenizer(new SpaceTokenizer());

            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    private void setViewsLayout() {

        mContactSearchAutoCompleteTV = findViewById(R.id.contactSearchET);
        if(!Utils.isHebrew()){
            mContactSearchAutoCompleteTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
        mContactLV = findViewById(R.id.contactLV);

        //  Set adapter
        mContactsAdapter = new ContactsAdapter(this, R.layout.contact_item);
        mContactLV.setAdapter(mContactsAdapter);

        mClearSearchTextBtn = findViewById(R.id.clearSearchTextBtn);

        // Set before the TextWatcher is added, so this text does not toggle the clear button.
        mContactSearchAutoCompleteTV.setText(mCurrentSearchQuery);

        mContactSearchAutoCompleteTV.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // The clear button is visible only while the field holds text, including after
                // onClearSearchTextBtnPressed empties it.
                if(s.length() > 0) {
                    mClearSearchTextBtn.setVisibility(View.VISIBLE);
                } else {
                    mClearSearchTextBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        mContactSearchAutoCompleteTV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                ((InputMethodManager)(PhoneGuideActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)))
                    .hideSoftInputFromWindow(mContactSearchAutoCompleteTV.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Only an Enter key-down with non-blank text starts a search. Actions with a null
                // event, key-up events and blank text only hide the keyboard and return false, so
                // default handling still runs.
                boolean handled = false;
                if(event!=null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    if (event.getAction()==KeyEvent.ACTION_DOWN){
                        if(!mContactSearchAutoCompleteTV.getText().toString().trim().equalsIgnoreCase("")) {
                            mCurrentSearchQuery = mContactSearchAutoCompleteTV.getText().toString().trim();
                            loadData();
                            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(mContactSearchAutoCompleteTV.getWindowToken(), 0);
                            handled= true;
                        }

                    }
                }
                return handled;
            }
        });

        mContactSearchAutoCompleteTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // By this point the tokenizer has replaced the current token with the chosen
                // suggestion, so the trimmed field text is the new query.
                mCurrentSearchQuery = mContactSearchAutoCompleteTV.getText().toString().trim();
                ((InputMethodManager)(PhoneGuideActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)))
                    .hideSoftInputFromWindow(mContactSearchAutoCompleteTV.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                loadData();
            }
        });

        mContactLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Intent intent = new Intent(PhoneGuideActivity.this, ContactActivity.class);

                final Contact contact = mContactsAdapter.getItem(position);
                // putExtra accepts the contact only because Contact is Parcelable or Serializable;
                // ContactActivity receives it under kContactIntentKey.
                intent.putExtra(Globals.kContactIntentKey, contact);
                PhoneGuideActivity.this.startActivity(intent);
            }
        });

        mContactLV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {

                // Each entry's position is the item index checked in the dialog handler below (0
                // add, 1 email, 2 location, 3 call), so reordering one requires reordering the
                // other.
                final OptionsItem[] items = {
                        new OptionsItem(getString(R.string.contacts_add_contact), R.drawable.phonebook_add_contact),
                        new OptionsItem(getString(R.string.contacts_send_email), R.drawable.phonebook_email),
                        new OptionsItem(getString(R.string.contacts_my_location), R.drawable.phonebook_map),
                        new OptionsItem(getString(R.string.call), R.drawable.phonebook_call),
                };

                ListAdapter adapter = new ArrayAdapter<OptionsItem>(
                        PhoneGuideActivity.this,
                        android.R.layout.select_dialog_item,
                        android.R.id.text1,
                        items){
                    // Reuses ArrayAdapter's text view, which shows OptionsItem.toString, and adds
                    // a dark background, white text and the item's icon on the left.
                    public View getView(int position, View convertView, ViewGroup parent) {
                        //Use super class to create the View
                        View v = super.getView(position, convertView, parent);
                        v.setBackgroundColor(getResources().getColor(R.color.dark_blue));
                        TextView tv = v.findViewById(android.R.id.text1);

                        //Put the image on the TextView
                        tv.setTextColor(getResources().getColor(R.color.white));
                        tv.setCompoundDrawablesWithIntrinsicBounds(items[position].icon, 0, 0, 0);

                        //Add margin between image and text (support various screen densities)
                        int dp5 = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
                        tv.setCompoundDrawablePadding(dp5);

                        return v;
                    }
                };


                new AlertDialog.Builder(PhoneGuideActivity.this)
                        .setTitle(null)
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                // The contact is looked up when an option is chosen, using the row
                                // position captured at the long press.
                                final Contact contact = mContactsAdapter.getItem(position);

                                if (item == 0) {
                                    ImageView iv = view.findViewById(R.id.contactIV);
                                    // onRequestPermissionsResult reads these same static fields
                                    // for REQUEST_ADD_CONTACT, so they must be set before the
                                    // helper is called.
                                    ContactActivity.mContact = contact;
                                    ContactActivity.mContactIV = iv;
                                    ContactActivity.onAddContactBtnPressed(null, PhoneGuideActivity.this);
                                } else if (item == 1) {
                                    ContactActivity.sendMessage(PhoneGuideActivity.this,contact);
                                } else if (item == 2){
                                    ContactActivity.openContactLocation(PhoneGuideActivity.this,contact);
                                }
                                else if (item == 3){
                                    ContactActivity.dialContact(PhoneGuideActivity.this,contact);
                                }
                            }
                        }).show();

                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });
    }

    private void loadData() {

        // The list empties at once and refills only in the success callback, so a failure or a
        // null result leaves it empty.
        mContactsAdapter.clear();
        // Searches with the field's trimmed text, not mCurrentSearchQuery; an empty string is
        // passed through as is.
        ContactsManager.getInstance(this).findAllContacts(mContactSearchAutoCompleteTV.getText().toString().trim(), mIsPhonetic, new SuccessFailureActions() {

            @Override
            public void onSuccess(Object result) {

                if (result != null) {

                    // Results are appended to the adapter emptied above. An empty list instead
                    // opens a non-cancelable notice and leaves the list empty.
                    if (((ArrayList<Contact>)result).size() > 0) {

                        mContactsAdapter.addAll((ArrayList<Contact>)result);

                        // The tutorial is shown on the first non-empty result after the Timer
                        // raised the flag. Both the stored preference and the flag are then
                        // cleared, so it appears once.
                        if (mShowTutorial) {

                            showTutorial();
                            UserManager.getInstance(PhoneGuideActivity.this).setmShowTutorialTutorialDirectory(false);
                            mShowTutorial = false;
                        }

                    } else {

                        AlertDialog.Builder builder = new AlertDialog.Builder(PhoneGuideActivity.this);
                        builder.setCancelable(false);
                        builder.setTitle(getString(R.string.title_alert_no_search_results));
                        builder.setMessage(getString(R.string.message_alert_no_search_results));
                        builder.setPositiveButton(getString(R.string.OK), null);
                        builder.show();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    private void handleTutorial() {

        // The flag is only raised here and only lowered by loadData after the tutorial has been
        // shown.
        if (UserManager.getInstance(this).ismShowTutorialTutorialDirectory()) {

            mShowTutorial = true;
        }
    }

    private void showTutorial() {

        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // Overlays InstructionsFragment on mainLayout and adds the transaction to the back stack,
        // so Back removes the tutorial before leaving the activity.
        transaction.add(R.id.mainLayout, new InstructionsFragment());
        transaction.addToBackStack("fragmentBack");

        transaction.commit();
    }

    public void onEvrotorNetBtnPressed(View view) {

        String url = getString(R.string.evrotor_url);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    public void onClearSearchTextBtnPressed(View view) {

        // Clearing the text fires the TextWatcher, which hides this button; the contact list is
        // not reloaded.
        mContactSearchAutoCompleteTV.setText("");
    }


    /**
     * REQUEST_CALL retries a call and REQUEST_ADD_CONTACT retries adding a contact, both using
     * ContactActivity's static fields. Only the first grant result is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {


        switch (requestCode) {
            case Globals.REQUEST_CALL:
                // An empty grantResults array counts as denied, and request codes other than these
                // two are ignored.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The intent comes from ContactActivity's static callIntent, which the call
                    // action must have set before the permission prompt.
                    startActivity(ContactActivity.callIntent);
                }
                else {

                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                break;
            case Globals.REQUEST_ADD_CONTACT:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContactActivity.addContact(this, ContactActivity.mContact, ContactActivity.mContactIV);
                }
                else {
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                break;


        }
    }

    /**
     * Holds the label and icon for one long-press option; toString supplies the label that
     * ArrayAdapter displays.
     */
    public static class OptionsItem {
        public final String text;
        public final int icon;
        /**
         * The icon is unboxed from Integer, so a null value throws NullPointerException.
         */
        public OptionsItem(String text, Integer icon) {
            this.text = text;
            this.icon = icon;
        }
        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Binds Contact objects to rows inflated from resId, keeping each row's child views in a
     * ViewHolder stored as the row's tag.
     */
    public class ContactsAdapter extends ArrayAdapter<Contact> {

        private int resId;

        public ContactsAdapter(Context context, int resource) {
            // Passes 0 as the resource because getView inflates resId itself and never uses
            // ArrayAdapter's own layout.
            super(context, 0);

            this.resId = resource;
        }

        public class ViewHolder {

            LinearLayout mainLinearLL;
            ImageView contactIV;
            TextView nameTV;
            LinearLayout workPhoneLL;
            LinearLayout locationLL;
            TextView workphoneTV;
            TextView locationTV;
            TextView workphoneTitleTV;
            TextView locationTitleTV;
            ProgressBar progressBar;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A new row looks up its views once and stores them in the tag, and a recycled row
            // reuses that holder, so the non-Hebrew text sizes are applied only when a row is
            // inflated.
            if (convertView == null) {

                convertView = LayoutInflater.from(getContext()).inflate(resId, parent, false);

                holder = new ViewHolder();
                holder.mainLinearLL = convertView.findViewById(R.id.mainLL);
                holder.contactIV = convertView.findViewById(R.id.contactIV);
                holder.nameTV = convertView.findViewById(R.id.nameTV);
                holder.workPhoneLL = convertView.findViewById(R.id.workPhoneLL);
                holder.locationLL = convertView.findViewById(R.id.locationLL);
                holder.workphoneTV = convertView.findViewById(R.id.workphoneTV);
                holder.locationTV = convertView.findViewById(R.id.locationTV);
                holder.workphoneTitleTV = convertView.findViewById(R.id.workphoneKeyTV);
                holder.locationTitleTV = convertView.findViewById(R.id.locationKeyTV);
                holder.progressBar = convertView.findViewById(R.id.imageProgressBar);

                if(!Utils.isHebrew()){
                    holder.nameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    holder.workphoneTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    holder.locationTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    holder.workphoneTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    holder.locationTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }

                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            final Contact contact = getItem(position);
            // The spinner is shown on every bind, including recycled rows, and only Picasso's
            // success callback hides it.
            holder.progressBar.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(contact.picture)
                    .noFade()
                    .into(holder.contactIV, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Image loaded, hide the progress indicator
                            holder.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception ex) {
                        }
                    });

            holder.nameTV.setText(contact.name);

            holder.workphoneTV.setText(contact.workphone.workphonesStr);

            // With a non-empty room, the location reads as the room label, the room, a comma and
            // the building. For example, room "12" and building "B" give the label followed by "
            // 12, B". Otherwise only the building is shown.
            if(contact.location.room !=null && !contact.location.room.equalsIgnoreCase("")) {
                String tempStr = getString(R.string.room) + " " + contact.location.room + ", ";
                holder.locationTV.setText(tempStr + contact.location.building);
            }
            else {
                holder.locationTV.setText(contact.location.building);
            }

            // Each row is hidden when its text is empty and shown otherwise, because a recycled
            // view may still carry the previous contact's visibility.
            if(holder.locationTV.getText().length() == 0) {
                holder.locationLL.setVisibility(View.GONE);
            } else {
                holder.locationLL.setVisibility(View.VISIBLE);
            }

            if(holder.workphoneTV.getText().length() == 0) {
                holder.workPhoneLL.setVisibility(View.GONE);
            } else {
                holder.workPhoneLL.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }

    /**
     * Supplies suggestion rows for the search field. Only getView is overridden, so ArrayAdapter's
     * built-in filter picks which names match.
     */
    public class AutoCompleteAdapter extends ArrayAdapter<String> {

        private int resId;

        public AutoCompleteAdapter(Context context, int resource) {
            super(context, 0);

            this.resId = resource;
        }

        public class ViewHolder {

            TextView nameTV;
            LinearLayout mainLL;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            if (convertView == null) {

                convertView = LayoutInflater.from(getContext()).inflate(resId, parent, false);

                holder = new ViewHolder();

                holder.mainLL = convertView.findViewById(R.id.mainLL);
                holder.nameTV = convertView.findViewById(R.id.textView12);
                // Hebrew rows align text to the end, while other languages align to the start and
                // use a 17 dp size.
                if(Utils.isHebrew()){
                    holder.nameTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                } else {
                    holder.nameTV.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    holder.nameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                }
                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            String name = getItem(position);
            holder.nameTV.setText(name);

            return convertView;
        }
    }

    /**
     * Finishes the activity on any broadcast matching the filter registered in onCreate.
     */
    private class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            PhoneGuideActivity.this.finish();
        }

    }
}
