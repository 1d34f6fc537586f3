/*
 * Binds a list of NewInFitnessCenter news items into ArrayAdapter rows showing title, formatted
 * post date and body. Rows are inflated once from the layout id given to the constructor and then
 * reused through a ViewHolder kept in each row's tag. When a body contains the text "table", the
 * details field shows a clickable link instead of the body. Tapping that link hands a WebFragment
 * built from the body to the FragmentCallbacks supplied at construction.
 */
package Adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import evrotor.FragmentCallbacks;
import evrotor.R;
import evrotor.WebFragment;
import evrotor.objects.NewInFitnessCenter;

public class NewsAdapter extends ArrayAdapter {
    ArrayList<NewInFitnessCenter> mArray;
    Context mContext;
    private int mResID;
    FragmentCallbacks mCallbacks;
    /**
     * Created once and reused for every row: two-digit day, abbreviated month name and four-digit
     * year, in the device's default locale.
     */
    SimpleDateFormat mDateFormat;

    public NewsAdapter(@NonNull Context context, int resource, @NonNull ArrayList<NewInFitnessCenter> objects, FragmentCallbacks callbacks) {
        super(context, resource, objects);
        this.mContext = context;
        this.mResID = resource;
        this.mArray = objects;
        this.mCallbacks = callbacks;
        mDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View contantView, @NonNull ViewGroup parent) {
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // three TextViews are found once; recycled rows get them back from the tag.
        ViewHolder holder;
        if (contantView == null) {
            contantView = LayoutInflater.from(getContext()).inflate(mResID, parent, false);
            holder = new ViewHolder();
            holder.titleTV = contantView.findViewById(R.id.new_in_fitness_center_title);
            holder.dateTV = contantView.findViewById(R.id.new_in_fitness_center_date);
            holder.detailsTV = contantView.findViewById(R.id.new_in_fitness_center_details);
            contantView.setTag(holder);
        } else {
            holder = (ViewHolder) contantView.getTag();
        }

        final NewInFitnessCenter newInFitnessCenter = mArray.get(position);
        holder.titleTV.setText(newInFitnessCenter.title);
        holder.dateTV.setText(mDateFormat.format(newInFitnessCenter.post_date));
        // A case-sensitive substring test, so a body that has only "Table" is shown as plain text.
        if (newInFitnessCenter.body.contains("table")) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(mContext.getString(R.string.View_Details));
            // The underline, link colour and click spans each cover the whole View_Details string,
            // from 0 to its length, so the entire label acts as one link.
            ssb.setSpan(new UnderlineSpan(), 0, mContext.getString(R.string.View_Details).length(), 0);
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.link_color)), 0, mContext.getString(R.string.View_Details).length(), 0);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    WebFragment fragment = WebFragment.newInstance(newInFitnessCenter.body);
                    mCallbacks.onPushFragment(fragment);
                }
            };
            ssb.setSpan(clickableSpan, 0, mContext.getString(R.string.View_Details).length(), 0);
            holder.detailsTV.setText(ssb);
            // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it the
            // span is drawn but ignores touches.
            holder.detailsTV.setMovementMethod(LinkMovementMethod.getInstance());
            holder.detailsTV.setLinksClickable(true);
        } else
            holder.detailsTV.setText(newInFitnessCenter.body);

        return contantView;
    }

    public class ViewHolder {
        TextView titleTV;
        TextView dateTV;
        TextView detailsTV;
    }
}
