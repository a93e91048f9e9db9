/*
 * Supplies list rows from the adapter's own copy of a contact list, one row per CallContact.
 * getView inflates the row layout only when it is given no recycled view. It caches the row's
 * child views in a ViewHolder stored as the view's tag, so later calls skip the findViewById
 * lookups. Each row shows the contact's name and number.
 */
package app.fakecall.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.fakecall.CallContact;

import com.velratec.rraandomvideo.R;

import java.util.ArrayList;

public class ContactAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<CallContact> contacts = new ArrayList<>();

    /**
     * The list is copied, so later changes to contactList do not reach the adapter until a new
     * adapter is built.
     */
    public ContactAdapter(Activity activity, ArrayList<CallContact> contactList) {
        context = activity;
        contacts.clear();
        contacts.addAll(contactList);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay with a contact when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_custom_layout,
                    null);
            holder = new ViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.numberView = (TextView) convertView
                    .findViewById(R.id.number);
            holder.pictureView = (ImageView) convertView.findViewById(R.id.pic);
            convertView.setTag(holder);
        } else {
            // A recycled view carries the ViewHolder that was set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        {
            if (position <= 2) {

                holder.nameView.setText(contacts.get(position).name);
                holder.numberView.setText(contacts.get(position).number);

            } else {
                holder.nameView
                        .setText(contacts.get(position).name);
                holder.numberView
                        .setText(contacts.get(position).number);
            }
        }

        return convertView;
    }


    public class ViewHolder {
        public TextView nameView;
        public TextView numberView;
        public ImageView pictureView;
    }
}
