/*
 * Adapter for an SMS thread: getView inflates or reuses a row, splits its string into date, body
 * and type with indexOf and lastIndexOf, and formats the date as a localized date and time.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Rows of an SMS thread from "person;date;body;type" strings. Type 1 (received) rows sit on the
 * left, type 2 (sent) rows on the right in another colour.
 */
public class ListItemAdapter extends ArrayAdapter<String> {
    private final int layout;

    public ListItemAdapter(Context context, int layout, ArrayList<String> messages) {
        super(context, layout, messages);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        // A row is inflated and its holder filled only once; recycled rows get the holder back
        // from the view tag.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
            holder = new ViewHolder(this);
            holder.contentLayout = (LinearLayout) row.findViewById(R.id.Sms_row_content);
            holder.messageView = (TextView) row.findViewById(R.id.Sms_row_body);
            holder.timeView = (TextView) row.findViewById(R.id.Sms_row_date);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // The body sits between the second field and the last one, so a ';' inside it is kept.
        String message = getItem(position);
        // Worked case: "5;1000;a;b;1" gives dateStart 2, bodyStart 7 and typeStart 11, so the date
        // is "1000", the body "a;b" and the type "1". Each string needs at least three ';', or the
        // substrings throw.
        int dateStart = message.indexOf(';') + 1;
        int bodyStart = message.indexOf(';', dateStart) + 1;
        int typeStart = message.lastIndexOf(';') + 1;
        String date = message.substring(dateStart, bodyStart - 1);
        holder.messageView.setText(message.substring(bodyStart, typeStart - 1));
        try {
            // The date field is read as milliseconds since the epoch; a non-numeric field is shown
            // as it is.
            holder.timeView.setText(DateFormat.getDateTimeInstance().format(new Date(Long.parseLong(date))));
        } catch (NumberFormatException e) {
            holder.timeView.setText(date);
        }

        // Only an exact "2" counts as sent; every other type is shown as received.
        boolean sent = "2".equals(message.substring(typeStart));
        // Gravity and colour are set on every call, because a recycled row would otherwise keep
        // the previous message's side.
        holder.contentLayout.setGravity(sent ? Gravity.END : Gravity.START);
        holder.contentLayout.setBackgroundColor(sent ? Color.parseColor("#C8E6C9") : Color.parseColor("#FFFFFF"));
        return row;
    }
}
