/*
 * Lists door-lock member bindings, each row showing a name and a number. Rows are recycled through
 * DoorlockMemberHolder. The divider is hidden on the last row only.
 */
package com.cydalin.ui.device.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydalin.business.device.bean.DoorlockMemBind;

import java.util.ArrayList;

public class DoorlockMemberAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<DoorlockMemBind> members;
    private final Context context;
    
    public DoorlockMemberAdapter(ArrayList<DoorlockMemBind> members, Context context) {
        this.members = members;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows; the size check gives the same result as size() alone.
        return (members != null && members.size() > 0) ? members.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret = convertView;
        DoorlockMemberHolder holder = null;
        // A recycled row's views are read from its tag rather than looked up again.
        if (convertView == null) {
            holder = new DoorlockMemberHolder(this);
            ret = inflater.inflate(R.layout.doorlock_member_item, parent, false);
            holder.nameView = (TextView) ret.findViewById(R.id.name_text);
            holder.numberView = (TextView) ret.findViewById(R.id.number_text);
            holder.divider = ret.findViewById(R.id.divider);
            
            ret.setTag(holder);
        } else {
            holder = (DoorlockMemberHolder) ret.getTag();
        }
        
        DoorlockMemBind member = members.get(position);
        holder.nameView.setText(member.dlockName);
        holder.numberView.setText(member.dlockNum);
        
        // With 3 members, positions 0 and 1 keep the divider and position 2 hides it. The VISIBLE
        // branch is needed because a recycled last row arrives with its divider hidden.
        if (position == members.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        
        return ret;
    }

}
