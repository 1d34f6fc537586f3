/*
 * Shows the settings screen: toggles for event, bulletin board and system health notifications,
 * plus one tutorial toggle. setViewsLayout reads the starting states from UserManager, and
 * setOnClickListener wires each toggle to its handler. The two optional notification toggles add
 * or remove a OneSignal tag. Every notification toggle then rebuilds the full notification list
 * and sends it through UserManager.setUserParamsToServer. The tutorial toggle writes one value
 * into all four tutorial flags.
 */
package evrotor;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.onesignal.OneSignal;

import java.util.ArrayList;

import evrotor.managers.UserManager;

public class SettingsFragment extends FragmentWithMenuButton {

    View mRootView;

    TextView mBullteingBoardNotificationTV, mSystemHealthNotificationTV, mTutorialTV;
    LinearLayout  mEventNotificationLL,mBulletingBoardNotificationsLL, mSystemHealthNotificationsLL, mTutorialLL;
    ToggleButton mEventNotificationTB ,mBullteingBoardNotificationTB, mSystemHealthNotificationTB, mTutorialTB;
    boolean mIsTutorialBeingShow =  false;

    private static Context mContext;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the super call is ignored; this fragment inflates and returns its
        // own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.settings_fragment, container, false);

        mContext = getActivity();

        // Views are looked up and given their starting states before the listeners are attached.
        setViewsLayout();
        setOnClickListener();
        Utils.addActivityToAnalytics(getActivity());

        return mRootView;

    }
    private void setOnClickListener()
    {
        // The listeners go on views found again by id; these are the same toggles stored in
        // setViewsLayout.
        mRootView.findViewById(R.id.eventNotificationTB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEventNotificationBtnPressed(view);
            }
        });
        mRootView.findViewById(R.id.bullteingBoardNotificationTB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBullteingBoardNotificationBtnPress(view);
            }
        });
        mRootView.findViewById(R.id.systemHealthNotificationTB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSystemHealthNotificationBtnPress(view);
            }
        });

        mRootView.findViewById(R.id.tutorialTB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onShowTutorialBtnPressed(view);

            }
        });
    }
    private void setViewsLayout()
    {


        ((TextView)mRootView.findViewById(R.id.title)).setText(R.string.settings);
        mRootView.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu button only forwards to globalButtons.menuPressed.
                globalButtons.menuPressed();
            }
        });

        mEventNotificationLL = mRootView.findViewById(R.id.eventNotificationLL);
        mBulletingBoardNotificationsLL = mRootView.findViewById(R.id.bulletingBoardNotificationsLL);
        mSystemHealthNotificationsLL = mRootView.findViewById(R.id.systemHealthNotificationsLL);
        mTutorialLL = mRootView.findViewById(R.id.tutorialLL);

        mBullteingBoardNotificationTV = mRootView.findViewById(R.id.bulleting_boardTV);
        mSystemHealthNotificationTV = mRootView.findViewById(R.id.system_healthTV);
        mTutorialTV = mRootView.findViewById(R.id.view_tutorialsTV);

        mEventNotificationTB = mRootView.findViewById(R.id.eventNotificationTB);
        mBullteingBoardNotificationTB = mRootView.findViewById(R.id.bullteingBoardNotificationTB);
        mSystemHealthNotificationTB = mRootView.findViewById(R.id.systemHealthNotificationTB);
        mTutorialTB = mRootView.findViewById(R.id.tutorialTB);

        // Text sizes are enlarged to 19 dip only for languages other than Hebrew.
        if (!Utils.isHebrew())
        {
            mSystemHealthNotificationTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);
            mBullteingBoardNotificationTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);
            mTutorialTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);

        }

        // The event toggle always starts checked. Its state is never read:
        // getNotificationConfiguration adds the event type no matter what.
        mEventNotificationTB.setChecked(true);
        mBullteingBoardNotificationTB.setChecked(UserManager.getInstance(getActivity()).getBullteingBoardNotification());
        mSystemHealthNotificationTB.setChecked(UserManager.getInstance(getActivity()).getSystemHealthNotification());


        // The tutorial toggle shows checked only when all four tutorial flags are true. A single
        // false flag shows it unchecked.
        if (UserManager.getInstance(getActivity()).ismShowTutorialEvent() &&
                UserManager.getInstance(getActivity()).ismShowTutorialMain() &&
                UserManager.getInstance(getActivity()).ismShowTutorialTutorialDirectory() &&
                UserManager.getInstance(getActivity()).ismShowTutorialWaze())
        {

            mTutorialTB.setChecked(true);
        } else {
            mTutorialTB.setChecked(false);
        }

    }


    public void onEventNotificationBtnPressed(View view)
    {
        updateServer();
    }

    public void onBullteingBoardNotificationBtnPress(View view)
    {
        // When the click listener runs, the toggle has already flipped, so isChecked is the new
        // state.
        if (mBullteingBoardNotificationTB.isChecked())
        {
            // The type constant is both the tag key and its value. Unchecking deletes the tag by
            // that key.
            OneSignal.sendTag(Globals.kTypeBulletinBoard, Globals.kTypeBulletinBoard);
        } else
        {
            OneSignal.deleteTag(Globals.kTypeBulletinBoard);
        }
        updateServer();
    }

    public void onSystemHealthNotificationBtnPress(View view)
    {
        if (mSystemHealthNotificationTB.isChecked())
        {
            OneSignal.sendTag(Globals.kTypeSystemHealth, Globals.kTypeSystemHealth);
        } else
        {
            OneSignal.deleteTag(Globals.kTypeSystemHealth);
        }
        updateServer();

    }

    public void onShowTutorialBtnPressed(View view)
    {

       // All four flags get the same value, so after any press they agree. That matches the
       // all-true test setViewsLayout uses for the starting state.
       UserManager.getInstance(getActivity()).setmShowTutorialEvent(mTutorialTB.isChecked());
       UserManager.getInstance(getActivity()).setmShowTutorialMain(mTutorialTB.isChecked());
       UserManager.getInstance(getActivity()).setmShowTutorialTutorialDirectory(mTutorialTB.isChecked());
       UserManager.getInstance(getActivity()).setmShowTutorialWaze(mTutorialTB.isChecked());

    }


    private void updateServer()
    {
        // Sends the whole list rebuilt from the current toggles, not just the one that changed, so
        // every press pushes the full current choice.
        UserManager.getInstance(getActivity()).setUserParamsToServer(getNotificationConfiguration(), false, null);
    }

    /**
     * The event type goes at both the start and the end of the list regardless of the toggles,
     * with the checked optional types between. Example: only bulletin board checked gives event,
     * bulletin board, event.
     */
    private ArrayList<String> getNotificationConfiguration()
    {
        ArrayList<String> notificationConfiguration = new ArrayList<String>();

        notificationConfiguration.add(Globals.kTypeEvrotorEvent);
        if (mBullteingBoardNotificationTB.isChecked())
        {
            notificationConfiguration.add(Globals.kTypeBulletinBoard);
        }
        if (mSystemHealthNotificationTB.isChecked())
        {
            notificationConfiguration.add(Globals.kTypeSystemHealth);
        }

        notificationConfiguration.add(Globals.kTypeEvrotorEvent);

        return notificationConfiguration;
    }


}
