/*
 * Binds a list of Node ads to expandable cards showing title, details, post date and contact.
 * Tapping a card flips the node's isOpen flag and redraws every row. An open card shows a phone,
 * photo, message and attachment button, each only if the node has that data. The phone button
 * opens a ChooseMessageAdapter dialog that stores an ACTION_CALL intent in
 * MainActivity.callIntent, then either starts it or asks for CALL_PHONE. The message button offers
 * email and SMS choices and hands the pick to Utils. Photos go to an ImagesPagerFragment pushed
 * through FragmentCallbacks, and the attachment opens through a gview URL.
 */
package Adapters;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import evrotor.FragmentCallbacks;
import evrotor.ImagesPagerFragment;
import evrotor.Globals;
import evrotor.MainActivity;
import evrotor.R;
import evrotor.Utils;
import evrotor.objects.Node;

public class MyAdsRecyclerViewAdapter extends RecyclerView.Adapter<MyAdsRecyclerViewAdapter.ViewHolder> {

    /**
     * The list is kept by reference and isOpen is written into these same Node objects, so a card
     * stays expanded across rebinds and scrolling.
     */
    private final List<Node> mValues;
    private final Context mContext;
    private final Activity mActivity;
    private final FragmentCallbacks mFragmentCallbacks;
    private final SimpleDateFormat mDateFormat;

    public MyAdsRecyclerViewAdapter(List<Node> items, Context context, Activity activity, FragmentCallbacks fragmentCallbacks) {

        mValues = items;
        mContext = context;
        mActivity = activity;
        mFragmentCallbacks = fragmentCallbacks;

        mDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_ads_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // mItem is reset on every bind because holders are recycled. The click listeners read
        // holder.mItem when clicked, so they act on whichever node is bound at that moment.
        holder.mItem = mValues.get(position);

        // Holds only numbers with more than nine digits once non-digits are stripped: "(123)
        // 456-7890" has 10 digits and is kept, while "123-4567" has 7 and is dropped. Only these
        // are offered for SMS.
        ArrayList<String> arrMobilePhones = new ArrayList<>();

        if (holder.mItem.phones != null && holder.mItem.phones.size() > 0) {
            for (String phone : holder.mItem.phones) {
                String tmpNumber = phone.replaceAll("[^\\d]", "");
                if (tmpNumber.length() > 9) arrMobilePhones.add(phone);
            }
        }

        // Empty text is set explicitly in each else branch so a recycled holder never shows a
        // previous node's values.
        if (holder.mItem.title != null && holder.mItem.title.length() > 0) {
            holder.mTitle.setText(holder.mItem.title);
        } else {
            holder.mTitle.setText("");
        }

        if (holder.mItem.details != null && holder.mItem.details.length() > 0) {
            holder.mDetails.setText(holder.mItem.details);
        } else {
            holder.mDetails.setText("");
        }

        // postDate is in seconds, hence the multiplication by 1000; zero or a negative value
        // leaves the line blank.
        if (holder.mItem.postDate > 0) {
            holder.mPosted.setText(mContext.getString(R.string.Posted_On) + " " + mDateFormat.format(new Date(holder.mItem.postDate * 1000)));
        } else {
            holder.mPosted.setText("");
        }

        if (holder.mItem.contact != null && holder.mItem.contact.length() > 0) {
            holder.mContact.setText(mContext.getString(R.string.Contact) + " " + holder.mItem.contact);
        } else {
            holder.mContact.setText("");
        }

        // Each button's visibility is set in both branches because a recycled holder may still
        // carry another node's settings.
        if (holder.mItem.isOpen) {
            holder.mViewMoreDetails.setVisibility(View.VISIBLE);

            if (holder.mItem.phones != null && holder.mItem.phones.size() > 0) {
                holder.mPhone.setVisibility(View.VISIBLE);
            } else {
                holder.mPhone.setVisibility(View.GONE);
            }
            if (holder.mItem.photos != null && holder.mItem.photos.length > 0) {
                holder.mCamera.setVisibility(View.VISIBLE);
            } else {
                holder.mCamera.setVisibility(View.GONE);
            }

            // Messaging shows for an email or for at least one number that passed the length
            // filter. A node with only short numbers shows the phone button but not the message
            // button.
            if ((holder.mItem.email != null && holder.mItem.email.length() > 0) || arrMobilePhones.size() > 0) {
                holder.mMail.setVisibility(View.VISIBLE);
            } else {
                holder.mMail.setVisibility(View.GONE);
            }
            if (holder.mItem.attachment != null && holder.mItem.attachment.length() > 0) {
                holder.mPdf.setVisibility(View.VISIBLE);
            } else {
                holder.mPdf.setVisibility(View.GONE);
            }

        } else {
            // Hiding the whole details bar hides its buttons too, so their visibility is left as
            // it was.
            holder.mViewMoreDetails.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind. notifyDataSetChanged redraws all rows, not just
        // the tapped one, and onBindViewHolder then shows or hides the bar from the new flag.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.mItem.isOpen) {
                    holder.mItem.isOpen = false;
                } else {
                    holder.mItem.isOpen = true;
                }

                notifyDataSetChanged();
            }
        });

        holder.mPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The attachment value goes directly after url= in the viewer address, and the
                // system picks the app that handles ACTION_VIEW.
                Intent showPdfIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://docs.google.com/gview?embedded=true&url=" + holder.mItem.attachment));
                mActivity.startActivity(showPdfIntent);
            }
        });

        holder.mCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receives the node's whole photos array; the camera button is visible only when
                // that array is non-empty.
                ImagesPagerFragment pagerFragment = ImagesPagerFragment.newInstance(holder.mItem.photos);
                mFragmentCallbacks.onPushFragment(pagerFragment);
            }
        });

        holder.mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("");

                // Lists every phone, not just the numbers that passed the length filter, in list
                // order, so the dialog's which index reads back into holder.mItem.phones.
                ChooseMessageAdapter mChooseMessageAdapter = new ChooseMessageAdapter(mActivity, R.layout.dialog_item);
                mChooseMessageAdapter.addAll(holder.mItem.phones.toArray(new String[1]));

                builder.setAdapter(mChooseMessageAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Set on MainActivity before the permission check. Without the permission,
                        // only the request (REQUEST_CALL) is made here and no call starts.
                        MainActivity.callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + holder.mItem.phones.get(which)));

                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            //Ask the user for permission
                            MainActivity.requestPermission(mActivity, Manifest.permission.CALL_PHONE, Globals.REQUEST_CALL);
                        } else {
                            //permission granted
                            mContext.startActivity(MainActivity.callIntent);
                        }
                    }
                });

                builder.create();
                builder.show();

            }
        });

        holder.mMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Labels and values are parallel lists kept at the same index, so the row picked
                // in the dialog finds its address or number.
                final ArrayList<String> arrTypeMessage = new ArrayList<>();
                final ArrayList<String> arrValueMessage = new ArrayList<>();

                if (holder.mItem.email != null && holder.mItem.email.length() > 0) {
                    arrTypeMessage.add(mActivity.getString(R.string.email));
                    arrValueMessage.add(holder.mItem.email);
                }

                // With several qualifying numbers each label names its number so they can be told
                // apart; with exactly one, a plain SMS label is enough.
                if (arrMobilePhones.size() > 1) {
                    for (String phone : arrMobilePhones) {

                        arrTypeMessage.add(mActivity.getString(R.string.SMS_to) + " " + phone);
                        arrValueMessage.add(phone);
                    }
                } else if (arrMobilePhones.size() == 1) {

                    arrTypeMessage.add(mActivity.getString(R.string.sms));
                    arrValueMessage.add(arrMobilePhones.get(0));
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("");

                ChooseMessageAdapter mChooseMessageAdapter = new ChooseMessageAdapter(mActivity, R.layout.dialog_item);
                mChooseMessageAdapter.addAll(arrTypeMessage);

                builder.setAdapter(mChooseMessageAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The kind of choice is read back from the label: a label containing the
                        // email string goes to Utils.sendEmail, and every other label to
                        // Utils.sendSMS.
                        if (arrTypeMessage.get(which).contains(mActivity.getString(R.string.email))) {

                            Utils.sendEmail(mActivity, arrValueMessage.get(which));

                        } else {

                            Utils.sendSMS(mActivity, arrValueMessage.get(which));
                        }
                    }
                });

                builder.create();
                builder.show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Looks up the card's views once per inflation; mItem is the node bound most recently.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public final TextView mTitle;
        public final TextView mPosted;
        public final TextView mDetails;
        public final TextView mContact;

        public final LinearLayout mViewMoreDetails;
        public final ImageButton mPhone;
        public final ImageButton mMail;
        public final ImageButton mPdf;
        public final ImageButton mCamera;

        public Node mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            mTitle = view.findViewById(R.id.fragment_ads_item_title);
            mPosted = view.findViewById(R.id.fragment_ads_item_posted);
            mDetails = view.findViewById(R.id.fragment_ads_item_details);
            mContact = view.findViewById(R.id.fragment_ads_item_contact);

            mViewMoreDetails = view.findViewById(R.id.fragment_ads_item_more_details);
            mPhone = view.findViewById(R.id.fragment_ads_item_phone);
            mMail = view.findViewById(R.id.fragment_ads_item_email);
            mPdf = view.findViewById(R.id.fragment_ads_item_pdf);
            mCamera = view.findViewById(R.id.fragment_ads_item_camera);
        }
    }
}
