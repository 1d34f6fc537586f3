package evrotor;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link WebFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WebFragment extends Fragment {

    /**
     * Argument key for the HTML string that is shown in the WebView.
     */
    private static final String STR_DATA = "str_data";

    private String strData;
    ProgressDialog mProgressDialog = null;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment WebFragment.
     */
    public static WebFragment newInstance(String str) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(STR_DATA, str);
        fragment.setArguments(args);
        return fragment;
    }

    public WebFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments strData stays null, and loadDataWithBaseURL is then given null.
        if (getArguments() != null) {
            strData = getArguments().getString(STR_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_web, container, false);

        WebView webView = v.findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        webView.getSettings().setDisplayZoomControls(true);

        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);

        // Loaded with a base URL, so '%' and '#' in the HTML stay text rather than URL escapes.
        webView.loadDataWithBaseURL(null, strData, "text/html", "utf-8", null);

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Does nothing once the activity is gone or finishing. Otherwise it builds the dialog on the
     * UI thread after dismissing any earlier one, so at most one is tracked.
     */
    private void showProgressDialog(final String progressText, final boolean showFillBar) {
        if(getActivity() == null || getActivity().isFinishing())
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                if (showFillBar) {
                    mProgressDialog = new ProgressDialog(getActivity());
                    mProgressDialog.setMessage(progressText);
                    mProgressDialog.setIndeterminate(false);
                    mProgressDialog.setProgress(0);
                    mProgressDialog.setMax(100);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                } else {
                    mProgressDialog = new ProgressDialog(getActivity());
                    mProgressDialog.setMessage(progressText);
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                }
            }
        });
    }


    /**
     * Any error from dismiss is swallowed. The reference is cleared only after a successful
     * dismiss.
     */
    protected void hideProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
