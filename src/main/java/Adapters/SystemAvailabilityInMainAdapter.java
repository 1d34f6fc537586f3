/*
 * Builds list rows for system availability entries, each showing a system name with its message
 * type, a date and a colored severity icon. getView inflates the layout given to the constructor
 * only when no recycled view is passed in. It caches the child views in a ViewHolder stored as the
 * view's tag, then fills them from the item at that position. Text alignment and size are set only
 * at inflation, based on Utils.isHebrew().
 */
package Adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import evrotor.R;
import evrotor.Utils;
import evrotor.objects.SystemAvailability;

public class SystemAvailabilityInMainAdapter extends ArrayAdapter<SystemAvailability> {

	private Context mContext;
	private int resId;
	SimpleDateFormat mSimpleDateFormat;

	public SystemAvailabilityInMainAdapter(Context context, int resId) {
		// The superclass gets 0 as its layout because getView is overridden and inflates the
		// layout kept in resId instead.
		super(context, 0);
		this.mContext = context;
		this.resId = resId;
		// Month names follow the default locale at construction, and a literal "|" separates the
		// date from the time.
		mSimpleDateFormat = new SimpleDateFormat("dd MMM yyyy|HH:mm", Locale.getDefault());
	}

	@Override
	public View getView(final int position, View contantView, ViewGroup parent) {
		ViewHolder holder = null;
		if (contantView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			contantView = inflater.inflate(resId, parent, false);
			holder = new ViewHolder();
			
			holder.mainLL = contantView.findViewById(R.id.mainLL);
			holder.nameTV = contantView.findViewById(R.id.nameTV);
			holder.resolvedDateTV = contantView.findViewById(R.id.resolvedDateTV);
			holder.severityIV = contantView.findViewById(R.id.severityIV);
			
			if (Utils.isHebrew()) {
				holder.nameTV.setGravity(Gravity.RIGHT);
			} else {
				holder.nameTV.setGravity(Gravity.LEFT);
				holder.nameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				holder.resolvedDateTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
			}
			
			contantView.setTag(holder);
		} else {
			holder = (ViewHolder) contantView.getTag();
		}

		SystemAvailability item = getItem(position);
		
		// Scheduled maintenance entries show only the system name, while every other entry appends
		// " | " and its message type. The test compares against localized strings, so it follows
		// the current resources.
		if (item.message_type.equals(getContext().getString(R.string.Maintenance)) && item.systemName.equals(getContext().getString(R.string.Scheduled_Maintenance))){
			holder.nameTV.setText(item.systemName);
		}else{
			holder.nameTV.setText(item.systemName + " | " + item.message_type);
		}
		
		
		// When resolved is 1, the changed time appears in brackets after the resolved label; any
		// other value shows the bare timestamp.
		if(item.resolved == 1){
			holder.resolvedDateTV.setVisibility(View.VISIBLE);
			holder.resolvedDateTV.setText("[" + mContext.getString(R.string.resolved) + mSimpleDateFormat.format(item.changed) + "]");
		}else{
			holder.resolvedDateTV.setVisibility(View.VISIBLE);
			holder.resolvedDateTV.setText(mSimpleDateFormat.format(item.timestamp));
		}
		
		
		
		// Clearing the icon first means a recycled row shows none when severityImage is outside 1
		// to 4.
		holder.severityIV.setImageResource(0);
		
		if (item.severityImage == 1) {
			holder.severityIV.setImageResource(R.drawable.main_system_health_severity_red);
		}
		if (item.severityImage == 2) {
			holder.severityIV.setImageResource(R.drawable.main_system_health_severity_blue);
		}
		if (item.severityImage == 3) {
			holder.severityIV.setImageResource(R.drawable.main_system_health_severity_yellow);
		}
		if (item.severityImage == 4) {
			holder.severityIV.setImageResource(R.drawable.main_system_health_severity_green);
		}
		 
		return contantView;
	}
	
	/**
	 * Holds the child lookups so findViewById runs only when a row is first inflated.
	 */
	public class ViewHolder {
		LinearLayout mainLL;
		TextView nameTV;
		TextView resolvedDateTV;
		ImageView severityIV;
	}

}
