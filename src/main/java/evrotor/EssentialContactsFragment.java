/*
 * Shows contact phone lists under two tabs, on campus and off campus, plus fixed quick-dial
 * buttons. Each tab's list is fetched asynchronously through EssentialContactsManager, sorted by
 * numeric weight and wrapped in an adapter kept in a field. Later tab switches reuse that adapter
 * instead of fetching again. The on-campus list loads when the view is created and is shown first.
 * Phone taps end in an ACTION_CALL intent stored in MainActivity.callIntent; without the
 * CALL_PHONE permission, a permission request is made instead of a call.
 */
package evrotor;

import Adapters.ChooseMessageAdapter;
import Adapters.OffContactInCampusListener;
import Adapters.OffContactsInCampusAdapter;
import Adapters.OnContactInCampusListener;
import Adapters.OnContactsInCampusAdapter;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import evrotor.managers.EssentialContactsManager;
import evrotor.objects.OffCampusContact;
import evrotor.objects.OnCampusContact;

public class EssentialContactsFragment extends FragmentWithMenuButton
{
    /**
     * Null until the first successful fetch for its tab. The null check in the tab handler uses it
     * to choose between fetching and reusing.
     */
    OffContactsInCampusAdapter offContactsInCampusAdapter;
    /**
     * Same caching rule for the on-campus list, checked in setOnCampusContacts.
     */
    OnContactsInCampusAdapter onContactsInCampusAdapter;
    RecyclerView recyclerView;
    /**
     * Replaced by the list the manager returns, which is the list the adapter is built from.
     */
    ArrayList<OffCampusContact> offCampusContacts = new ArrayList<>();

    ArrayList<OnCampusContact> onCampusContacts = new ArrayList<>();

    public static Fragment newInstance()
    {
        return new EssentialContactsFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // attachToRoot is false, so container supplies only layout parameters and the fragment
        // machinery attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_essential_contacts, container, false);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ((TextView)view.findViewById(R.id.title)).setText(R.string.essential_contacts);

        view.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                globalButtons.menuPressed();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Tabs are told apart by their visible text. Only the tab whose label equals the
                // off_campus string takes the off-campus branch; any other tab shows the on-campus
                // list.
                if (tab.getText().equals(getResources().getString(R.string.off_campus)))
                {
                    // Each tab has its own row of buttons, and these two calls swap which row is
                    // visible.
                    view.findViewById(R.id.buttons_off_campus).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.buttons_on_campus).setVisibility(View.GONE);

                    // A null adapter means no fetch has succeeded yet, so one is started.
                    // Otherwise the cached adapter is reattached at once.
                    if (offContactsInCampusAdapter == null)
                    {
                        EssentialContactsManager.getOffContacts(getActivity(),new SuccessFailureActions()
                        {
                            @Override
                            public void onSuccess(Object obj)
                            {

                                // The result arrives as Object, and the cast expects an ArrayList
                                // of OffCampusContact.
                                offCampusContacts =(ArrayList<OffCampusContact>) obj;
                                // Weights are numeric strings, sorted ascending. For weights "3"
                                // and "1" the comparator gives 3 - 1 = 2, so the contact with
                                // weight 1 comes first. A weight that isn't a number makes
                                // parseInt throw.
                                Collections.sort(offCampusContacts, new Comparator<OffCampusContact>()
                                {
                                    @Override
                                    public int compare(OffCampusContact o1, OffCampusContact o2)
                                    {
                                        return Integer.parseInt(o1.weight) - Integer.parseInt(o2.weight);
                                    }
                                });
                                offContactsInCampusAdapter = new OffContactsInCampusAdapter(offCampusContacts, new OffContactInCampusListener()
                                {
                                    @Override
                                    public void callPressed(List<String> phones)
                                    {
                                        // The dialog lists the contact's numbers. which is the
                                        // index of the tapped row, and it matches the order of
                                        // phones because the adapter is filled with
                                        // addAll(phones).
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setTitle("");

                                        ChooseMessageAdapter adapter =
                                                new ChooseMessageAdapter(getActivity(), R.layout.dialog_item);

                                        adapter.addAll(phones);

                                        builder.setAdapter(adapter, new DialogInterface.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which)
                                                    {
                                                        // Unlike the on-campus list, a tapped number here
                                                        // goes straight to the call, with no confirmation
                                                        // dialog, when the permission is already held.
                                                        MainActivity.callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phones.get(which)));
                                                        // The intent is saved in MainActivity.callIntent
                                                        // before this check, so it is set even when only the
                                                        // permission request is made.
                                                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                                                        {

                                                            // Ask the user for the call permission
                                                            MainActivity.requestPermission(getActivity(), Manifest.permission.CALL_PHONE, Globals.REQUEST_CALL);
                                                        } else
                                                        {
                                                            getActivity().startActivity(MainActivity.callIntent);
                                                        }
                                                    }
                                                }
                                        );
                                        builder.create();
                                        builder.show();
                                    }

                                    @Override
                                    public void webPressed(String link)
                                    {
                                        // Opens the link in a Custom Tab whose toolbar uses
                                        // R.color.blue.
                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        builder.setToolbarColor(getResources().getColor(R.color.blue));
                                        CustomTabsIntent customTabsIntent = builder.build();
                                        customTabsIntent.launchUrl(getActivity(), Uri.parse(link));
                                    }
                                });
                                // The adapter is assigned only on success. After a failure it
                                // stays null, so selecting this tab again retries the fetch
                                // instead of reusing a list. It is shown only while its tab is.
                                if (tab.isSelected())
                                    recyclerView.setAdapter(offContactsInCampusAdapter);
                            }

                            @Override
                            public void onFailure(Throwable throwable)
                            {
                                // The on-campus list isn't shown under the off-campus tab.
                                recyclerView.setAdapter(null);
                            }
                        });
                    }
                    else
                    {
                        // No new fetch happens here, so the list shows the data from the first
                        // successful load. notifyDataSetChanged redraws those rows after the
                        // adapter is reattached.
                        recyclerView.setAdapter(offContactsInCampusAdapter);
                        offContactsInCampusAdapter.notifyDataSetChanged();
                    }


                }
                else
                {
                    // On-campus branch: setOnCampusContacts fetches the list or reuses it, and the
                    // button rows swap back.
                    setOnCampusContacts();
                    view.findViewById(R.id.buttons_off_campus).setVisibility(View.GONE);
                    view.findViewById(R.id.buttons_on_campus).setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });

        // Added once per created view. addItemDecoration adds another decoration on every call,
        // which is why it stays outside the tab handler.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));

        view.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                globalButtons.menuPressed();
            }
        });
        // The on-campus tab is the starting state: its list is loaded and its button row shown
        // before any tab event.
        setOnCampusContacts();
        view.findViewById(R.id.buttons_off_campus).setVisibility(View.GONE);
        view.findViewById(R.id.buttons_on_campus).setVisibility(View.VISIBLE);
        // Each quick-dial row passes a fixed number to callPressed, which handles the permission
        // and the confirmation.
        view.findViewById(R.id.layout_fire).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                callPressed("102");
            }
        });
        view.findViewById(R.id.layout_ambulance).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                callPressed("101");


            }
        });
        view.findViewById(R.id.layout_police).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                callPressed("100");


            }
        });
        view.findViewById(R.id.layout_emergency).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                callPressed("089342999");
            }
        });
        view.findViewById(R.id.layout_it_servicedesk).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                callPressed("089344444");
            }
        });
        view.findViewById(R.id.layout_service_center).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                callPressed("089349106");
            }
        });
        return view;


    }

    /**
     * Without CALL_PHONE, only the permission request (REQUEST_CALL) is made and no dialog
     * appears. With it, the number becomes the dialog title and the call starts only after the
     * positive button is pressed.
     */
    void callPressed (String phone)
    {
        // The intent goes into the shared static field before the permission check, so the field
        // holds this number whether or not the call starts now.
        MainActivity.callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
        {

            // Ask the user for the call permission
            MainActivity.requestPermission(getActivity(), Manifest.permission.CALL_PHONE, Globals.REQUEST_CALL);
        } else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(phone);
            // MainActivity.callIntent is read when the button is pressed, not when the dialog is
            // built.
            builder.setPositiveButton(getActivity().getString(R.string.call), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    getActivity().startActivity(MainActivity.callIntent);

                }
            });

            // The negative button only dismisses; AlertDialog closes itself after either button.
            builder.setNegativeButton(getActivity().getString(R.string.cancel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {

                }
            });
            builder.show();
        }

    }



    /**
     * Loads the on-campus list once and reuses it. With no adapter yet, it fetches, sorts and
     * attaches; otherwise it reattaches the cached adapter. It is called both when the view is
     * created and on each selection of the on-campus tab.
     */
    void setOnCampusContacts()
    {

        if (onContactsInCampusAdapter == null)
        {
            EssentialContactsManager.getOnContacts(getActivity(),new SuccessFailureActions()
            {
                @Override
                public void onSuccess(Object obj)
                {

                    // Sorted ascending by numeric weight, the same way as the off-campus list. For
                    // example, weights "2" and "10" stay in the order 2, 10 because numbers are
                    // compared, not strings.
                    onCampusContacts = (ArrayList<OnCampusContact>) obj;
                    Collections.sort(onCampusContacts, new Comparator<OnCampusContact>()
                    {
                        @Override
                        public int compare(OnCampusContact o1, OnCampusContact o2)
                        {
                            return Integer.parseInt(o1.weight) - Integer.parseInt(o2.weight);
                        }
                    });
                    onContactsInCampusAdapter = new OnContactsInCampusAdapter(onCampusContacts, new OnContactInCampusListener()
                    {
                        @Override
                        public void callPressed(List<String> phones)
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("");

                            ChooseMessageAdapter adapter =
                                    new ChooseMessageAdapter(getActivity(), R.layout.dialog_item);

                            adapter.addAll(phones);

                            builder.setAdapter(adapter, new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            // Picking a number goes through callPressed, so
                                            // on-campus numbers get the permission check and a
                                            // confirm dialog titled with the number.
                                            EssentialContactsFragment.this.callPressed(phones.get(which));
                                        }
                                    }
                            );
                            builder.create();
                            builder.show();
                        }

                        @Override
                        public void emailPressed(String email)
                        {
                            Utils.sendEmail(getActivity(), email);
                        }

                    });

                    // The adapter is attached as soon as the fetch succeeds.
                    recyclerView.setAdapter(onContactsInCampusAdapter);
                }

                // On failure the adapter stays null, so the next call to setOnCampusContacts
                // fetches again. The recycler view keeps whatever adapter it had.
                @Override
                public void onFailure(Throwable throwable)
                {

                }

            });
        }
        else
        {
            recyclerView.setAdapter(onContactsInCampusAdapter);
            onContactsInCampusAdapter.notifyDataSetChanged();
        }
    }



}
