/*
 * Binds one row per call-log entry. getCount follows the list passed to the constructor, while
 * getView reads names, numbers, times and icons by position from the static lists on
 * CallLogActivity that CallLogLoader fills. Each row gets a side button whose image depends on the
 * activity's edit mode. Both the row and the button carry their position as a tag for the click
 * listeners.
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

public class CallLogAdapter extends ArrayAdapter {
    final CallLogActivity activity;
    /**
     * This list only sizes the adapter and backs getItem and getItemId; row text comes from the
     * static lists.
     */
    private List items;
    private Context context;
    public ContactImageLoader imloader;

    @Override
    public Object getItem(int i) {
        // Returns the same String as getItemString, so callers receive the raw list entry.
        return getItemString(i);
    }

    public CallLogAdapter(CallLogActivity callLogActivity, ArrayList arrayList, Context context) {
        super(context, R.layout.larteraiod1);
        this.activity = callLogActivity;
        this.items = arrayList;
        this.context = context;
        this.imloader = new ContactImageLoader(callLogActivity.getApplicationContext());
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public String getItemString(int i) {
        return (String) this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids come from the string's hashCode, so two rows holding equal strings share an id.
        return ((String) this.items.get(i)).hashCode();
    }

    @Override
    @SuppressLint({"ViewHolder", "InflateParams"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        try {
            // A fresh row is inflated on every call and the recycled view is not reused; that view
            // is returned unchanged only when inflation fails.
            view2 = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.larteraiod1, null);
        } catch (Exception e) {
            return view;
        }
        try {
            TextView textView = (TextView) view2.findViewById(R.id.Recent_caller_name);
            TextView textView2 = (TextView) view2.findViewById(R.id.Recent_caller_number);
            TextView textView3 = (TextView) view2.findViewById(R.id.Recent_date_time_infos);
            ImageView imageView = (ImageView) view2.findViewById(R.id.Recetnt_status_all);
            ImageView imageView2 = (ImageView) view2.findViewById(R.id.Recent_contect_deleter);
            // The static lists must hold at least i+1 entries. An IndexOutOfBoundsException here
            // is caught below, and the partly filled row is still returned.
            imageView.setImageResource(((Integer) CallLogActivity.icons.get(i)).intValue());
            if (this.activity.editMode) {
                imageView2.setImageResource(R.drawable.buttondelete);
            } else {
                imageView2.setImageResource(R.drawable.inforationbutton);
            }
            textView.setText((CharSequence) CallLogActivity.names.get(i));
            textView2.setText((CharSequence) CallLogActivity.numbers.get(i));
            textView3.setText((CharSequence) CallLogActivity.times.get(i));
            // Positions are stored as Integer tags; RecentItemClickListener and
            // CallItemClickListener recover them through hashCode.
            imageView2.setTag(i);
            imageView2.setOnClickListener(new RecentItemClickListener(this));
            view2.setTag(i);
            view2.setOnClickListener(new CallItemClickListener(this));
            return view2;
        } catch (Exception e2) {
            return view2;
        }
    }
}
