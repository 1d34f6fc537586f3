/*
 * Shows on-campus contacts in a RecyclerView. Each row has a title and a name in Hebrew or English
 * according to Utils.isHebrew(), optional mail and call buttons, and a photo loaded with Picasso.
 * Mail and call taps go to the OnContactInCampusListener passed in at construction, carrying the
 * email or the non-empty phone numbers. onBindViewHolder stores the contact in the holder, so
 * click handlers read the item currently bound.
 */
package Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import evrotor.R;
import evrotor.Utils;
import evrotor.objects.OnCampusContact;

public class OnContactsInCampusAdapter extends RecyclerView.Adapter<OnContactsInCampusAdapter.ViewHolder> {

    private List<OnCampusContact> mContacts;
    /**
     * Receives every mail and call tap from all rows; the adapter never acts on them itself.
     */
    OnContactInCampusListener onContactInCampusListener;

    public OnContactsInCampusAdapter(List<OnCampusContact> items, OnContactInCampusListener onContactInCampusListener) {
        mContacts = items;
        this.onContactInCampusListener = onContactInCampusListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.essential_contact_on_campus_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mContacts.get(position);

        if (Utils.isHebrew()) {
            holder.mTVtitle.setText(holder.mItem.title_he);
            holder.mTVName.setText(holder.mItem.name_he);
        } else {
            holder.mTVtitle.setText(holder.mItem.title_en);
            holder.mTVName.setText(holder.mItem.name_en);
        }


        // A null or empty email hides the mail button instead of offering an empty address.
        if (holder.mItem.email != null && !holder.mItem.email.isEmpty()) {
            holder.mBtnMail.setVisibility(View.VISIBLE);
            holder.mBtnMail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContactInCampusListener.emailPressed(holder.mItem.email);
                }
            });
        } else {
            holder.mBtnMail.setVisibility(View.GONE);
        }

        // Empty numbers are filtered again at tap time, so a contact with only phone2 produces a
        // one-element list.
        if ((holder.mItem.phone1 != null && !holder.mItem.phone1.isEmpty())
                || (holder.mItem.phone2 != null && !holder.mItem.phone2.isEmpty())) {
            holder.mBtnCall.setVisibility(View.VISIBLE);
            holder.mBtnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> phones = new ArrayList<>();
                    if (holder.mItem.phone1 != null && !holder.mItem.phone1.isEmpty()) {
                        phones.add(holder.mItem.phone1);
                    }
                    if (holder.mItem.phone2 != null && !holder.mItem.phone2.isEmpty()) {
                        phones.add(holder.mItem.phone2);
                    }
                    onContactInCampusListener.callPressed(phones);
                }
            });
        } else {
            holder.mBtnCall.setVisibility(View.GONE);
        }

        // The spinner is shown before each load and hidden in both callbacks, so it clears whether
        // the photo arrives or fails.
        holder.progressBar.setVisibility(View.VISIBLE);
        // Picasso ties the request to the ImageView, so on a recycled row this load replaces the
        // earlier one; noFade sets the image without a fade-in.
        Picasso.get()
                .load(holder.mItem.photo)
                .noFade()
                .into(holder.imagePerson, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mContacts.size();
    }

    /**
     * Holds the views found once per inflated row and the contact last bound, which the click
     * handlers read at tap time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTVtitle;
        public final TextView mTVName;
        public final ImageButton mBtnCall;
        public final ImageButton mBtnMail;
        public final ProgressBar progressBar;
        public final ImageView imagePerson;
        public OnCampusContact mItem;

        public ViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
            mTVtitle = view.findViewById(R.id.textView_title);
            mTVName = view.findViewById(R.id.textView_name);
            mBtnCall = view.findViewById(R.id.btn_call);
            mBtnMail = view.findViewById(R.id.btn_mail);
            imagePerson = view.findViewById(R.id.imageView_person);
        }
    }
}
