/*
 * Screen listing the optional days in a vertical RecyclerView under a titled bar. Its menu button
 * reaches the host activity through globalButtons, which the base class sets when the fragment
 * attaches. The list data is fetched from GlobalManager each time the view is created.
 */
package evrotor;

import Adapters.OptionalDaysRecyclerViewAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import evrotor.managers.GlobalManager;

/**
 * Lists this year's optional days, which GlobalManager works out from the app's asset, under a
 * more-info panel that its close text hides.
 */
public class OptionalDaysFragment extends FragmentWithMenuButton {

    View view;
    RecyclerView recyclerView;

    public OptionalDaysFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_optional_days, container, false);

        view.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onAttach runs before onCreateView, so globalButtons is set by the time this
                // button can be clicked.
                globalButtons.menuPressed();
            }
        });

        TextView txtViewTitle = view.findViewById(R.id.title);
        txtViewTitle.setText(R.string.Optional_Days);

        view.findViewById(R.id.optional_days_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the panel; nothing in this fragment shows it again for this view.
                view.findViewById(R.id.optional_days_more_info).setVisibility(View.GONE);
            }
        });

        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the days once per view; the list is not refreshed while the view lives.
        recyclerView.setAdapter(new OptionalDaysRecyclerViewAdapter(GlobalManager.getInstance(getActivity()).getOptionalDays()));

        return view;
    }
}
