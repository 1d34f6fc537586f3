/*
 * Lays out three support sections with call and new-ticket buttons, sized to a height passed in
 * through the fragment arguments. onCreateView applies that height to the root layout and hands
 * off to setLayoutViews, which looks up the views, adjusts text for the language and registers the
 * fragment as the click listener. onClick sends each button to its action. Call buttons build an
 * ACTION_CALL intent, keep it in MainActivity.callIntent, and either request CALL_PHONE or start
 * the call. The ticket buttons open an email or a web address.
 */
package evrotor;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ServicesFragment extends Fragment implements View.OnClickListener {

	/**
	 * Set from the arguments in onCreateView and used as the root LinearLayout's height.
	 */
	int mHeight;
	Context mContext;

	View mRootView;

	LinearLayout mConstrucionSupportLL, mItServiceDeskLL, mOperationsSupportLL;
	ImageView mTitleIV;
	Button mConstrucionSupportCallBtn, mItServiceDeskCallBtn, mItServiceDeskNewTicketBtn, mOperationsSupportCallBtn, mOperationsSupportNewTicketBtn;
	TextView mTitle, mConstrucionSupportTV, mItServiceDeskTV, mOperationsSupportTV;
	Intent callIntent;
	/**
	 * The height goes through the arguments, which the system keeps when it recreates the
	 * fragment through the default constructor; onCreateView reads it.
	 */
	public static ServicesFragment newInstance(int height)
	{
		ServicesFragment f = new ServicesFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("height", height);
		f.setArguments(arguments);
		return f;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mContext = getActivity();
		// The fragment must have been built through newInstance. Without arguments, getArguments()
		// returns null.
		mHeight = getArguments().getInt("height");
		mRootView = inflater.inflate(R.layout.servies_fragment, container, false);

		LinearLayout rl = (LinearLayout) mRootView
				.findViewById(R.id.servies_fragmnet_view);

		// Keeps the width from the inflated params and replaces only the height. Example:
		// newInstance(600) gives servies_fragmnet_view a height of 600 pixels and its XML width.
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				rl.getLayoutParams().width, mHeight);
		rl.setLayoutParams(parms);

		setLayoutViews();

		return mRootView;
	}

	private void setLayoutViews()
	{


		mTitleIV = mRootView.findViewById(R.id.titleIV);

		mConstrucionSupportLL = mRootView.findViewById(R.id.construcionSupportLL);
		mItServiceDeskLL = mRootView.findViewById(R.id.itServiceDeskLL);
		mOperationsSupportLL = mRootView.findViewById(R.id.operationsSupportLL);

		mConstrucionSupportCallBtn = mRootView.findViewById(R.id.construcionSupportCallBtn);
		mItServiceDeskCallBtn = mRootView.findViewById(R.id.itServiceDeskCallBtn);
		mItServiceDeskNewTicketBtn = mRootView.findViewById(R.id.itServiceDeskNewTicketBtn);
		mOperationsSupportCallBtn = mRootView.findViewById(R.id.operationsSupportCallBtn);
		mOperationsSupportNewTicketBtn = mRootView.findViewById(R.id.operationsSupportNewTicketBtn);

		mTitle = mRootView.findViewById(R.id.titleTV);
		mConstrucionSupportTV = mRootView.findViewById(R.id.construcionSupportTV);
		mItServiceDeskTV = mRootView.findViewById(R.id.itServiceDeskTV);
		mOperationsSupportTV = mRootView.findViewById(R.id.operationsSupportTV);

		// In Hebrew only the IT service desk label is right-aligned. In any other language the
		// sizes are fixed in dip: 20 for the title, 19 for the section labels, 14 for the buttons.
		if (Utils.isHebrew())
		{
			mItServiceDeskTV.setGravity(Gravity.RIGHT);
		} else {
			mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);

			mConstrucionSupportTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);
			mItServiceDeskTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);
			mOperationsSupportTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);

			mConstrucionSupportCallBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			mItServiceDeskCallBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			mItServiceDeskNewTicketBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			mOperationsSupportCallBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			mOperationsSupportNewTicketBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

		}

		// All five buttons share this fragment as their listener, and onClick tells them apart.
		mConstrucionSupportCallBtn.setOnClickListener(this);
		mItServiceDeskCallBtn.setOnClickListener(this);
		mItServiceDeskNewTicketBtn.setOnClickListener(this);
		mOperationsSupportCallBtn.setOnClickListener(this);
		mOperationsSupportNewTicketBtn.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		// Each branch matches one of the five buttons registered in setLayoutViews; a click from
		// any other view does nothing.
		if (v.equals(mConstrucionSupportCallBtn))
		{
			// The intent is stored in the shared field before the permission check. When
			// CALL_PHONE is not granted, only the request (REQUEST_CALL) is made here and no call
			// starts.
			MainActivity.callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Globals.kPhoneNoPrefix + "2999"));

			if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
			{
				MainActivity.requestPermission(getActivity(), Manifest.permission.CALL_PHONE, Globals.REQUEST_CALL);
			} else {
				getActivity().startActivity(MainActivity.callIntent);
			}
		} else if (v.equals(mItServiceDeskCallBtn)) {
			// Same permission flow as the construction line, with a different extension after the
			// shared prefix.
			MainActivity.callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Globals.kPhoneNoPrefix + "4444"));

			if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
			{
				MainActivity.requestPermission(getActivity(), Manifest.permission.CALL_PHONE, Globals.REQUEST_CALL);
			} else {
				getActivity().startActivity(MainActivity.callIntent);
			}
		} else if (v.equals(mItServiceDeskNewTicketBtn)) {

			// A mailto URI opens the user's mail app with the help-desk address filled in. This
			// branch does no permission check.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:helpdesk@org.example")));
		} else if (v.equals(mOperationsSupportCallBtn)) {
			// Same permission flow again, with the operations extension.
			MainActivity.callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Globals.kPhoneNoPrefix + "9106"));

			if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
			{
				MainActivity.requestPermission(getActivity(), Manifest.permission.CALL_PHONE, Globals.REQUEST_CALL);
			} else {
				getActivity().startActivity(MainActivity.callIntent);
			}
		} else if (v.equals(mOperationsSupportNewTicketBtn)) {
			// The page opens in whatever app the system picks for this URI, usually a browser.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://tickets.example/Org/NewTask.aspx?TypeId=AC2E70448FC2"));
			startActivity(intent);
		}

	}

}
