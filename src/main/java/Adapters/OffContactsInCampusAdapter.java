/*
 * Shows off-campus contacts in a RecyclerView, each row with a title and optional web and call
 * buttons. The title and link come from the Hebrew or English fields according to
 * Utils.isHebrew(), which is checked on every bind and again on every web tap. Taps are not
 * handled here but forwarded to the OffContactInCampusListener given at construction, with the
 * chosen link or with the list of non-empty phone numbers.
 */
package Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import evrotor.R;
import evrotor.Utils;
import evrotor.objects.OffCampusContact;

public class OffContactsInCampusAdapter extends RecyclerView.Adapter<OffContactsInCampusAdapter.ViewHolder> {

    private List<OffCampusContact> mContacts;

    /**
     * Returns the list the adapter reads from, so changes made to it appear only after the adapter
     * is notified.
     */
    public List<OffCampusContact> getmContacts() {
        return mContacts;
    }

    OffContactInCampusListener contactInCampusListener;

    public OffContactsInCampusAdapter(List<OffCampusContact> items,OffContactInCampusListener listener) {
        mContacts = items;
        contactInCampusListener=listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.essential_contact_off_campus, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mContacts.get(position);

        // The web button shows only if the link for the current language is non-null and
        // non-empty, so a contact with only link_en has no web button in Hebrew.
        if(Utils.isHebrew()){
            holder.mTVtitle.setText(holder.mItem.title_he);
            if(holder.mItem.link_he!=null&&!holder.mItem.link_he.isEmpty()){
                holder.mBtnWeb.setVisibility(View.VISIBLE);
            }else {
                holder.mBtnWeb.setVisibility(View.GONE);
            }
        }else{
            holder.mTVtitle.setText(holder.mItem.title_en);
            if(holder.mItem.link_en!=null&&!holder.mItem.link_en.isEmpty()){
                holder.mBtnWeb.setVisibility(View.VISIBLE);
            }else {
                holder.mBtnWeb.setVisibility(View.GONE);
            }
        }
        holder.mBtnWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The language is read again at tap time, so if it changed since binding and the
                // other language's link is empty, the tap does nothing.
                if(Utils.isHebrew()&&holder.mItem.link_he!=null&&!holder.mItem.link_he.isEmpty()){
                    contactInCampusListener.webPressed(holder.mItem.link_he);
                }else if(!Utils.isHebrew()&&holder.mItem.link_en!=null&&!holder.mItem.link_en.isEmpty()){
                    contactInCampusListener.webPressed(holder.mItem.link_en);
                }

            }
        });

        // The call button shows when at least one phone is non-empty. The list built on tap keeps
        // phone1 before phone2 and skips empty ones: phone1 "" and phone2 "123" gives ["123"].
        if((holder.mItem.phone1 != null && !holder.mItem.phone1.isEmpty())
                ||(holder.mItem.phone2 != null && !holder.mItem.phone2.isEmpty())){
            holder.mBtnCall.setVisibility(View.VISIBLE);
            holder.mBtnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> phones=new ArrayList<>();
                    if(holder.mItem.phone1!=null&&!holder.mItem.phone1.isEmpty()){
                        phones.add(holder.mItem.phone1);
                    }
                    if(holder.mItem.phone2 != null && !holder.mItem.phone2.isEmpty()){
                        phones.add(holder.mItem.phone2);
                    }
                    contactInCampusListener.callPressed(phones);
                }
            });
        }else {
            holder.mBtnCall.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mContacts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTVtitle;
        public final ImageButton mBtnCall;
        public final ImageButton mBtnWeb;
        public OffCampusContact mItem;

        public ViewHolder(View view) {
            super(view);
            mTVtitle=view.findViewById(R.id.textView_title);
            mBtnCall=view.findViewById(R.id.btn_call);
            mBtnWeb=view.findViewById(R.id.btn_web);
        }


    }
}
