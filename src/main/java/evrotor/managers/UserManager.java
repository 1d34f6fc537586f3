package evrotor.managers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.loopj.android.http.RequestParams;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import evrotor.Globals;
import evrotor.R;
import evrotor.SuccessFailureActions;

public class UserManager {

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static String kStatus = "status";
    public static String kLogin = "push/register.json";
    public static String kRegister = "login/request.json";
    public static String kCodeExperationTimeInterval = "codeExperationTimeInterval";
    public static String kApp = "app";
    public static String kUserId = "user_id";
    public static String kDevice = "device";
    public static String kToken = "token";
    public static String kResults = "results";
    public static String kUsername = "username";
    public static String kCode = "code";
    public static String kPersonId = "person_id";
    public static String kEmail_to_user = "email_to_user";
    public static String kAppWeizmannet = "weizmannnet";
    public static String kDeviceAndroid = "android";
    public static String kBullteingBoardNotification = "bullteingBoardNotification";
    public static String kDidDisplayedShowTutorialMessage = "didDisplayedShowTutorialMessage";
    public static String kIsLogin = "isLogin";
    public static String kIsUserShowNotificationAlert = "isUserShowNotificationAlert";
    public static String kServiceDeskCookies = "serviceDeskCookies";
    public static String kShowAnimationMenu = "showAnimationMenu";
    public static String kShowAnimationPlus = "showAnimationPlus";
    public static String kShowAnimationWhatNewFindBuilding = "showAnimationWhatNewFindBuilding";
    public static String kShowAnimationWhatNewWistars = "showAnimationWhatNewWistars";
    public static String kShowTutorialEvent = "showTutorialEvent";
    public static String kShowTutorialMain = "showTutorialMain ";
    public static String kShowTutorialTutorialDirectory = "showTutorialTutorialDirectory";
    public static String kShowTutorialWaze = "showTutorialWaze";
    public static String kSystemHealthNotification = "systemHealthNotification";
    static public int INVALID_USERNAME = 20;
    static public int INVALID_APPLICATION = 21;
    static public int INVALID_DEVICE = 22;
    static public int INVALID_IDENTIFIER = 23;
    static public int ERROR_OCCURRED = 10;
    static public int MISSING_USER_ID = 60;
    static public int MISSING_EVENT_CID = 61;
    static public int MISSING_USER_ID_AND_CID = 62;
    public static int WAIT_ON_LOGIN_REQUEST_ATTAMPT = 30;
    public static int ITEM_ALREADY_EXISTS = 40;
    /**
     * The user name.
     */
    private static String mUsername = "";
    /**
     * The user person id.
     */
    private static String mPersonId = "";
    /**
     * The login verification code.
     */
    private static int mCode;
    /**
     * Expiration time of the login code, in milliseconds.
     */
    private static Long mCodeExperationTimeInterval = 0L;
    /**
     * The Device token.
     */
    private static String mDeviceToken = "";
    /**
     * The service desk cookies.
     */
    private static String mServiceDeskCookies = "";
    /**
     * The Is login.
     */
    private static boolean mIsLogin = false;
    /**
     * True if the user was displayed the showTutrialMessage method, otherwise false
     */
    private static boolean mDidDisplayedShowTutorialMessage = false;
    /**
     * True if the user was displayed showTutrial on main page, otherwise false
     */
    private static boolean mShowTutorialMain = false;
    /**
     * True if the user was displayed showTutrial on mTutroialDirectory page, otherwise false
     */
    private static boolean mShowTutorialTutorialDirectory = false;
    /**
     * True if the user was displayed showTutrial on mWaze page, otherwise false
     */
    private static boolean mShowTutorialWaze = false;
    /**
     * True if the user was displayed showTutrial on mEvent page, otherwise false
     */
    private static boolean mShowTutorialEvent = false;

    /**
     * True if the user Subscribe to Bulletin Board pushNotification.
     */
    private static boolean mBullteingBoardNotification = false;

    /**
     * True if the user Subscribe to System Health pushNotification.
     */
    private static boolean mSystemHealthNotification = false;
    /**
     * True if the user Display animation of Menu Icon.
     */
    private static boolean mShowAnimationMenu = false;
    /**
     * True if the user Display animation of Plus Icon.
     */
    private static boolean mShowAnimationPlus = false;
    /**
     * if True the user Display the Alert list, otherwise - no
     */
    private static boolean mIsShowAlertNotification = false;
    /**
     * True if the user Display animation of Find Building.
     */
    private static boolean mShowAnimationWhatNewFindBuilding = false;
    /**
     * True if the user Display animation of WhatNew Wistras.
     */
    private static boolean mShowAnimationWhatNewWistars = true;
    /**
     * The Singleton instance.
     */
    private static UserManager singleton;
    /**
     * The current context.
     */
    private static Context mContext;

    private UserManager(Context context) {

        mContext = context;
        singleton = this;
        getDataFromUserSharedPreference();
        if (isLogin()) {
            if (mBullteingBoardNotification) {
                OneSignal.sendTag(Globals.kTypeBulletinBoard, Globals.kTypeBulletinBoard);
            }
            if (mSystemHealthNotification) {
                OneSignal.sendTag(Globals.kTypeSystemHealth, Globals.kTypeSystemHealth);
            }
        }
    }

    /**
     * Returns the UserManager singleton, updating its context.
     *
     * @param context the context
     * @return the UserManager instance.
     */
    public static UserManager getInstance(Context context) {
        if (mContext != null) {
            mContext = context;
            return singleton;
        } else {
            singleton = new UserManager(context);
            return singleton;
        }

    }

    public static String getmUsername() {
        return mUsername;
    }


    public static boolean ismShowAnimationWhatNewFindBuilding() {
        return mShowAnimationWhatNewFindBuilding;
    }

    public static void setmShowAnimationWhatNewFindBuilding(boolean mShowAnimationWhatNewFindBuilding) {
        UserManager.mShowAnimationWhatNewFindBuilding = mShowAnimationWhatNewFindBuilding;
        SharedPreferences preferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        preferences.edit().putBoolean(kShowAnimationWhatNewFindBuilding, mShowAnimationWhatNewFindBuilding).apply();
    }

    public static boolean ismShowAnimationWhatNewWistars() {
        return mShowAnimationWhatNewWistars;
    }

    public static void setShowAnimationWhatNewWistars(boolean mShowAnimationWhatsNewWistars) {
        UserManager.mShowAnimationWhatNewWistars = mShowAnimationWhatsNewWistars;
        SharedPreferences preferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        preferences.edit().putBoolean(kShowAnimationWhatNewWistars, mShowAnimationWhatsNewWistars).apply();
    }

    /**
     * Returns True is user is login, otherwise return false.
     *
     * @return Returns True is user is login, otherwise return false.
     */
    public boolean isLogin() {


        Log.d("mPersonId", mPersonId);
        if (mPersonId != null && !mPersonId.equals("") && mIsLogin) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns True is user already register, otherwise return false.
     *
     * @return Returns True is user already register, otherwise return false.
     */
    public boolean isRegister() {
        if (getmCode() != 0 && mCodeExperationTimeInterval >= System.currentTimeMillis()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns The user person id.
     *
     * @return Returns The user person id.
     */
    public String getPersonId() {
        return mPersonId;
    }


    /**
     * Returns True if the user was displayed showTutrialMessage method, otherwise false.
     *
     * @return True if the user was displayed showTutrialMessage method, otherwise false.
     */
    public boolean getDidDisplayedShowTutorialMessage() {
        return mDidDisplayedShowTutorialMessage;
    }

    /**
     * Sets The didDisplayedrShowTutorialMessage.
     *
     * @param didShow the didShow
     */
    public void setDidDisplayedShowTutorialMessage(boolean didShow) {
        mDidDisplayedShowTutorialMessage = didShow;
        saveDataToUserSharedPrefernce();
    }

    /**
     * Returns True if the user Subscribe to Bulletin Board pushNotification.
     *
     * @return True if the user Subscribe to Bulletin Board pushNotification.
     */
    public boolean getBullteingBoardNotification() {
        return mBullteingBoardNotification;
    }

    public static boolean ismIsShowAlertNotification() {
        return mIsShowAlertNotification;
    }

    public void setmIsShowAlertNotification(boolean mIsShowAlertNotification) {
        UserManager.mIsShowAlertNotification = mIsShowAlertNotification;
        saveDataToUserSharedPrefernce();
    }

    /**
     * Returns True if the user Subscribe to System Health pushNotification.
     *
     * @return True if the user Subscribe to System Health pushNotification.
     */
    public boolean getSystemHealthNotification() {
        return mSystemHealthNotification;
    }

    public void register(final String username, final SuccessFailureActions successFailureActions) {

        ServerManager manager = new ServerManager(mContext);
        RequestParams params = new RequestParams();
        params.add(kApp, kAppWeizmannet);
        params.add(kDevice, kDeviceAndroid);
        params.add(kUsername, username);
        manager.connectToServer(ServerManager.kPost, ServerManager.kUserDependentServerUrl + kRegister, params, true, mContext.getString(R.string.verifying_details), true, new SuccessFailureActions() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    JSONObject resoults = (JSONObject) data;

                    // An unknown user name leaves the saved user and code as they were.
                    if (resoults.optInt(kStatus) == INVALID_USERNAME) {
                        Throwable throwable = new Throwable(mContext.getString(R.string.invalid_username));
                        successFailureActions.onFailure(throwable);
                    } else {
                        mUsername = resoults.optString(kUsername);
                        mPersonId = resoults.optString(kPersonId);
                        mCode = resoults.optInt(kCode);
                        mCodeExperationTimeInterval = (System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));

                        saveDataToUserSharedPrefernce();
                        successFailureActions.onSuccess(data);
                    }


                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                successFailureActions.onFailure(throwable);
            }
        });

    }


    public void editUserPushToken(String pushToken) {
        if (mDeviceToken == null || !mDeviceToken.equals(pushToken)) {
            mDeviceToken = pushToken;
            saveDataToUserSharedPrefernce();
            if (isLogin()) {
                ArrayList<String> pushTypes = new ArrayList<>();
                pushTypes.add(Globals.kTypeEvrotorEvent);

                if (mBullteingBoardNotification) {
                    OneSignal.sendTag(Globals.kTypeBulletinBoard, Globals.kTypeBulletinBoard);
                    pushTypes.add(Globals.kTypeBulletinBoard);

                }
                if (mSystemHealthNotification) {

                    pushTypes.add(Globals.kTypeSystemHealth);
                    OneSignal.sendTag(Globals.kTypeSystemHealth, Globals.kTypeSystemHealth);
                }
                setUserParamsToServer(pushTypes, false, null);
            }
        }
    }

    public void login(final int code, boolean showProgress, final SuccessFailureActions successFailureActions) {

        if (code == getmCode() && mCodeExperationTimeInterval >= System.currentTimeMillis()) {

            mIsLogin = true;
            mBullteingBoardNotification = true;
            mSystemHealthNotification = true;
            saveDataToUserSharedPrefernce();
            ArrayList<String> pushTypes = new ArrayList<>();
            pushTypes.add(Globals.kTypeEvrotorEvent);
            pushTypes.add(Globals.kTypeBulletinBoard);
            pushTypes.add(Globals.kTypeSystemHealth);
            OneSignal.sendTag(Globals.kTypeBulletinBoard, Globals.kTypeBulletinBoard);
            OneSignal.sendTag(Globals.kTypeSystemHealth, Globals.kTypeSystemHealth);
            setUserParamsToServer(pushTypes, true, mContext.getString(R.string.verifying_code));
            successFailureActions.onSuccess(null);
        } else {
            saveDataToUserSharedPrefernce();
            Throwable throwable = new Throwable(mContext.getString(R.string.invalid_expired_code_message));
            if (mCodeExperationTimeInterval < System.currentTimeMillis()) {
                throwable = new Throwable(mContext.getString(R.string.expired_code_message));
            }

            successFailureActions.onFailure(throwable);
        }
    }

    public void setUserParamsToServer(final ArrayList<String> pushTypes, boolean showProgress, String progressTextFinal) {

        ServerManager manager = new ServerManager(mContext);
        RequestParams params = new RequestParams();
        params.add(kApp, kAppWeizmannet);
        params.add(kDevice, kDeviceAndroid);
        params.add(kToken, mDeviceToken);
        params.add(kUserId, mPersonId);
        params.put(Globals.kType, pushTypes);
        /****Tag what collection to update**/

        if (pushTypes.contains(Globals.kTypeBulletinBoard)) {

            mBullteingBoardNotification = true;

        } else {
            mBullteingBoardNotification = false;
        }
        if (pushTypes.contains(Globals.kTypeSystemHealth)) {
            mSystemHealthNotification = true;

        } else {
            mSystemHealthNotification = false;
        }
        saveDataToUserSharedPrefernce();
        manager.connectToServer(ServerManager.kPost, ServerManager.kUserDependentServerUrl + kLogin, params, showProgress, progressTextFinal, false, null);
    }

    protected void registerToPushNotification() {
        checkPlayServices();
    }

    /**
     * Save user data to shared prefernce.
     */
    protected void saveDataToUserSharedPrefernce() {
        SharedPreferences preferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        preferences.edit().putString(kUsername, mUsername).apply();
        preferences.edit().putString(kPersonId, mPersonId).apply();
        preferences.edit().putInt(kCode, getmCode()).apply();
        preferences.edit().putLong(kCodeExperationTimeInterval, mCodeExperationTimeInterval).apply();

        preferences.edit().putString(kToken, mDeviceToken).apply();
        preferences.edit().putString(kServiceDeskCookies, mServiceDeskCookies).apply();
        preferences.edit().putBoolean(kIsLogin, mIsLogin).apply();
        preferences.edit().putBoolean(kDidDisplayedShowTutorialMessage, mDidDisplayedShowTutorialMessage).apply();
        preferences.edit().putBoolean(kShowTutorialEvent, mShowTutorialEvent).apply();
        preferences.edit().putBoolean(kShowTutorialMain, mShowTutorialMain).apply();
        preferences.edit().putBoolean(kShowTutorialTutorialDirectory, mShowTutorialTutorialDirectory).apply();
        preferences.edit().putBoolean(kShowTutorialWaze, mShowTutorialWaze).apply();
        preferences.edit().putBoolean(kBullteingBoardNotification, mBullteingBoardNotification).apply();
        preferences.edit().putBoolean(kSystemHealthNotification, mSystemHealthNotification).apply();
        preferences.edit().putBoolean(kShowAnimationPlus, mShowAnimationPlus).apply();
        preferences.edit().putBoolean(kShowAnimationMenu, mShowAnimationMenu).apply();
        preferences.edit().putBoolean(kShowAnimationWhatNewFindBuilding, mShowAnimationWhatNewFindBuilding).apply();
        preferences.edit().putBoolean(kShowAnimationWhatNewWistars, mShowAnimationWhatNewWistars).apply();
        preferences.edit().putBoolean(kIsUserShowNotificationAlert, mIsShowAlertNotification).apply();
    }

    /**
     * Get data from user shared perference.
     */
    protected void getDataFromUserSharedPreference() {
        SharedPreferences preferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        mUsername = preferences.getString(kUsername, "");
        mPersonId = preferences.getString(kPersonId, "");
        mCode = preferences.getInt(kCode, 0);
        mCodeExperationTimeInterval = preferences.getLong(kCodeExperationTimeInterval, 0L);
        mDeviceToken = preferences.getString(kToken, "");
        mServiceDeskCookies = preferences.getString(kServiceDeskCookies, "");
        mIsLogin = preferences.getBoolean(kIsLogin, false);
        mDidDisplayedShowTutorialMessage = preferences.getBoolean(kDidDisplayedShowTutorialMessage, false);
        mShowTutorialEvent = preferences.getBoolean(kShowTutorialEvent, false);
        mShowTutorialMain = preferences.getBoolean(kShowTutorialMain, false);
        mShowTutorialTutorialDirectory = preferences.getBoolean(kShowTutorialTutorialDirectory, false);
        mShowTutorialWaze = preferences.getBoolean(kShowTutorialWaze, false);
        mBullteingBoardNotification = preferences.getBoolean(kBullteingBoardNotification, false);
        mSystemHealthNotification = preferences.getBoolean(kSystemHealthNotification, false);
        mShowAnimationMenu = preferences.getBoolean(kShowAnimationMenu, false);
        mShowAnimationPlus = preferences.getBoolean(kShowAnimationPlus, false);
        mShowAnimationWhatNewFindBuilding = preferences.getBoolean(kShowAnimationWhatNewFindBuilding, mShowAnimationWhatNewFindBuilding);
        mShowAnimationWhatNewWistars = preferences.getBoolean(kShowAnimationWhatNewWistars, mShowAnimationWhatNewWistars);
        mIsShowAlertNotification = preferences.getBoolean(kIsUserShowNotificationAlert, mIsShowAlertNotification);
    }

    /**
     * Returns The isShowAnimationMenu.
     */
    public boolean ismShowAnimationMenu() {
        return mShowAnimationMenu;
    }

    /**
     * Sets The isShowAnimationMenu.
     *
     * @param showAnimationMenu the isShowAnimationMenu
     */
    public void setmShowAnimationMenu(boolean showAnimationMenu) {

        this.mShowAnimationMenu = showAnimationMenu;
        saveDataToUserSharedPrefernce();
    }

    /**
     * Returns The isShowAnimationPlus.
     */
    public boolean ismShowAnimationPlus() {
        return mShowAnimationPlus;
    }

    /**
     * Sets The isShowAnimationPlus.
     *
     * @param showAnimationPlus the isShowAnimationPlus
     */
    public void setmShowAnimationPlus(boolean showAnimationPlus) {
        this.mShowAnimationPlus = showAnimationPlus;
        saveDataToUserSharedPrefernce();
    }

    /**
     * Returns The isShowTutrial on main page.
     */
    public boolean ismShowTutorialMain() {
        return mShowTutorialMain;
    }

    /**
     * Sets The isShowTutrial on main page.
     *
     * @param mShowTutorialMain the isShowTutrial on main page
     */
    public void setmShowTutorialMain(boolean mShowTutorialMain) {
        this.mShowTutorialMain = mShowTutorialMain;
        saveDataToUserSharedPrefernce();
    }

    /**
     * Returns The isShowTutrial on tutrial Directory page.
     */
    public boolean ismShowTutorialTutorialDirectory() {
        return mShowTutorialTutorialDirectory;
    }

    /**
     * Sets The isShowTutrial on tutrial Directory page.
     *
     * @param mShowTutorialTutorialDirectory the isShowTutrial on Tutorial Directory page
     */
    public void setmShowTutorialTutorialDirectory(boolean mShowTutorialTutorialDirectory) {
        this.mShowTutorialTutorialDirectory = mShowTutorialTutorialDirectory;
        saveDataToUserSharedPrefernce();
    }

    /**
     * Returns The isShowTutrial on waze page.
     */
    public boolean ismShowTutorialWaze() {
        return mShowTutorialWaze;
    }

    /**
     * Sets The isShowTutrial on waze page.
     *
     * @param mShowTutorialWaze the isShowTutrial on mWaze page
     */
    public void setmShowTutorialWaze(boolean mShowTutorialWaze) {
        this.mShowTutorialWaze = mShowTutorialWaze;
        saveDataToUserSharedPrefernce();
    }


    /**
     * Returns The isShowTutrial on event page.
     */
    public boolean ismShowTutorialEvent() {
        return mShowTutorialEvent;
    }

    /**
     * Sets The isShowTutrial on event page.
     *
     * @param mShowTutorialEvent the isShowTutrial on mEvent page
     */
    public void setmShowTutorialEvent(boolean mShowTutorialEvent) {
        this.mShowTutorialEvent = mShowTutorialEvent;
        saveDataToUserSharedPrefernce();
    }

    /**
     * Returns the user code.
     *
     * @return Returns the user code.
     */
    public int getmCode() {
        return mCode;
    }

    public String getServiceDeskCookies() {
        return mServiceDeskCookies;
    }

    public void setServiceDeskCookies(String mServiceDeskCookies) {
        this.mServiceDeskCookies = mServiceDeskCookies;
        saveDataToUserSharedPrefernce();
    }


    /**
     * Check connection to google play services.
     *
     * @return True is service avilable, otherwise false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(mContext);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog((Activity) mContext, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                ((Activity) mContext).finish();
            }
            return false;
        }
        return true;
    }
}
