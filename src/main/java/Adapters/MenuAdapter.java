/*
 * Builds the side menu rows from arrTitle by position, and IndexRow maps each position to one of
 * three layouts. Positions 2, 10 and 15 are separator lines. Positions 3 to 9 show the title with
 * the last update date, read from the first Node stored in allNodes under that title. Every other
 * position shows only its title. selectedRow and updateNodes replace state and call
 * notifyDataSetChanged, and getView then redraws the selection background and dates.
 */
package Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import evrotor.R;
import evrotor.objects.Node;

public class MenuAdapter extends BaseAdapter {

    private SimpleDateFormat mSimpleDateFormat;

    private Context mContext;
    public ArrayList<String> arrTitle;
    public HashMap<String, ArrayList<Node>> allNodes;
    /**
     * -1 matches no position, so no background shows until selectedRow sets a real index.
     */
    public int rowSelected = -1;

    /**
     * getView compares positions against these values, so a title's index in arrTitle decides its
     * layout and whether it gets a date.
     */
    public enum IndexRow {
        RowChemicalsStickers(0), RowLibrarySearch(1), RowFirstSpace(2),
        RowCongratulations(3), RowCondolences(4), RowGiveANDtake(5), RowLostANDfound(6), RowPrivateSales(7), RowAnnouncements(8), ROWRideSharing(9),
        RowSecondSpace(10), RowRestaurants(11), RowHolidays(12), RowOptionalDays(13), RowFitnessCenter(14),
        RowThirdSpace(15), RowSettings(16);

        public int value;

        IndexRow(int value) {
            this.value = value;
        }
    }

    public MenuAdapter(Context context, ArrayList<String> objects, HashMap<String,ArrayList<Node>> allNodes) {
        this.mContext = context;
        this.arrTitle = objects;
        this.allNodes = allNodes;
        // Day and month come out as two digits separated by dots, in the device's default locale.
        mSimpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    }

    public void selectedRow(int index) {
        this.rowSelected = index;
        this.notifyDataSetChanged();
    }

    public void updateNodes(HashMap<String,ArrayList<Node>> updateNodes) {
        this.allNodes = updateNodes;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count comes from the titles alone; rows whose title has no entry in allNodes
        // still appear and show No_Items.
        return arrTitle.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are built straight from arrTitle by position, so no item object or id is provided.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View myView;

        // convertView is never reused: each call inflates the layout for its position, so a
        // separator row can never be handed a dated row's view or the reverse.
        if (position == IndexRow.RowSecondSpace.value ||
                position == IndexRow.RowThirdSpace.value ||
                position == IndexRow.RowFirstSpace.value) { //space line

            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            myView = layoutInflater.inflate(R.layout.general_menu_item_with_line, parent, false);
        }else if(position > IndexRow.RowFirstSpace.value && //with date
                position < IndexRow.RowSecondSpace.value){ //with date
            // This branch covers positions strictly between the first and second separators, that
            // is 3 through 9.
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            myView = layoutInflater.inflate(R.layout.general_menu_item_with_date, parent, false);

            ImageView imageBackground = myView.findViewById(R.id.img_background);

            TextView titleTV = myView.findViewById(R.id.general_menu_item_with_date_title);
            TextView dateTV = myView.findViewById(R.id.general_menu_item_with_date_text_date);

            ImageView refreshImage = myView.findViewById(R.id.general_menu_item_with_date_image_refresh);

            ArrayList<Node> nodes = null;
            // The lookup key is the row's title string, so allNodes must be keyed by the same text
            // as arrTitle. A null or empty map leaves nodes null.
            if (allNodes != null && allNodes.size() > 0) {
                        nodes = allNodes.get(arrTitle.get(position));
            }

            titleTV.setText(arrTitle.get(position));
            if (nodes != null && nodes.size() > 0) { //Update date
                // Only the first node's postDate is used. It is taken as seconds and multiplied by
                // 1000 for Date's milliseconds, so 1700000000 becomes 1700000000000.
                Node node = nodes.get(0);
                dateTV.setText(mContext.getString(R.string.Updated_On) + "\n" + mSimpleDateFormat.format(new Date(node.postDate * 1000)));
                refreshImage.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space, so the text does not move between rows with
                // and without a date.
                refreshImage.setVisibility(View.INVISIBLE);
                dateTV.setText(mContext.getString(R.string.No_Items));
            }

            if (rowSelected == position) {
                imageBackground.setVisibility(View.VISIBLE);
            } else {
                imageBackground.setVisibility(View.GONE);
            }
        }
        else {//without date

            // Positions 0, 1, 11 to 14 and 16, and any beyond 16, fall here.
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            myView = layoutInflater.inflate(R.layout.general_menu_item_with_sub_title, parent, false);

            ImageView imageBackground = myView.findViewById(R.id.img_background);

            if (rowSelected == position) {
                imageBackground.setVisibility(View.VISIBLE);
            } else {
                imageBackground.setVisibility(View.GONE);
            }

            TextView txtTitle = myView.findViewById(R.id.general_menu_item_with_sub_title_txt);

            txtTitle.setText(arrTitle.get(position));
        }
        return myView;
    }

}
