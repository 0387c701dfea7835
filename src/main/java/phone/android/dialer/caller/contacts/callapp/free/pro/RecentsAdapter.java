/*
 * Builds each favorites row from the static lists and tags both the row and its side button with
 * the position, which RecentCallListener and RecentDeleteListener turn back into an index. The
 * activity's editMode picks the side button's icon.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.CircularImageView;

/**
 * Adapter whose count comes from the names list. Each row's photo, name and type are read from the
 * static lists on Lpaqiotreasq1 at the same position.
 */
public class RecentsAdapter extends ArrayAdapter {
    final Lpaqiotreasq1 activity;
    private Context context;
    public ContactImageLoader imageLoader;
    private List<String> names;

    public RecentsAdapter(final Lpaqiotreasq1 activity, final ArrayList<String> names, final Context context) {
        // The ArrayAdapter base is given a layout but no items; the count, item and id overrides
        // below read the names list instead.
        super(context, R.layout.larteraiod1);
        this.activity = activity;
        this.names = names;
        this.context = context;
        this.imageLoader = new ContactImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return this.names.size();
    }

    public Object getItem(final int position) {
        return this.getName(position);
    }

    public String getName(final int index) {
        return this.names.get(index);
    }

    /**
     * The id is the name's hash, so two favorites with the same name share an id.
     */
    public long getItemId(final int position) {
        return this.names.get(position).hashCode();
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    public View getView(final int position, View vi, final ViewGroup parent) {
        try {
            // Every call inflates a new row, ignoring the recycled view passed in; with a null
            // parent, the row root's layout parameters are not applied.
            vi = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.larteraioh1, null);
            try {
                final TextView name1 = (TextView) vi.findViewById(R.id.Recent_caller_name);
                final TextView number1 = (TextView) vi.findViewById(R.id.Recent_date_time_infos);
                CollageApp.applyNameOneFont(this.activity.getApplicationContext(), name1);
                CollageApp.applyNameOneFont(this.activity.getApplicationContext(), number1);
                final CircularImageView image1 = (CircularImageView) vi.findViewById(R.id.Faverite_photos);
                final ImageView delete1 = (ImageView) vi.findViewById(R.id.Recent_contect_deleter);
                // The static lists are read at the same position as names; if one is shorter, get
                // throws, the inner catch swallows it and the partly filled row is still returned.
                image1.setImageBitmap(Lpaqiotreasq1.photos.get(position));
                if (this.activity.editMode) {
                    delete1.setImageResource(R.drawable.buttondelete);
                } else {
                    delete1.setImageResource(R.drawable.inforationbutton);
                }
                name1.setText(Lpaqiotreasq1.contactNames.get(position));
                number1.setText(Lpaqiotreasq1.numberTypes.get(position));
                // Positions go in as Integer tags, and fresh listeners are created for each row.
                delete1.setTag(position);
                delete1.setOnClickListener(new RecentDeleteListener(this));
                vi.setTag(position);
                vi.setOnClickListener(new RecentCallListener(this));
            } catch (Exception e) {
            }
        } catch (Exception e2) {
        }
        return vi;
    }
}
