/*
 * Lists a door lock's users in a ListView: the first user is shown as the owner, then a thin gray
 * spacer row, then the remaining users as members. After the spacer, row positions and users
 * indexes differ by one. getView, UserClickListener and ActionMenuItemListener each make this
 * conversion as position-1. Each bound row gets a click listener that reports to clickListener,
 * and a long-click listener that opens a bottom popup menu through showActionMenu; menu choices go
 * out through actionListener. Both listeners must be registered before rows are tapped or menu
 * items chosen. setUsers and setEnabled both redraw the list.
 */
package com.cydalin.ui.device.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.business.device.door.bean.DlockUserInfo;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.settings.adapter.ImageDisplayer;
import com.cydalin.ui.usr.utils.BottomListPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DoorlockUserAdapter extends BaseAdapter{
    private ArrayList<DlockUserInfo> users;
    private Context context;
    private LayoutInflater inflater;
    private boolean enabled;
    /**
     * Created lazily by showActionMenu and shared by all rows. The listener classes read it
     * directly to close it.
     */
    BottomListPopupWindow actionMenu;
    /**
     * View type codes returned by getItemViewType. The listener classes compare against the
     * literal values 0, 1 and 2, so these numbers must stay in step with them.
     */
    final private int ownerType = 0; 
    final private int spacerType = 1; 
    final private int memberType = 2;
  
    /**
     * Package-visible so the per-row listener classes can call them. Both stay null until their
     * setters run.
     */
    OnUserActionListener actionListener;
    OnUserClickListener clickListener;
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
    .showImageOnLoading(R.drawable.default_avatar)
    .showImageForEmptyUri(R.drawable.default_avatar)
    .showImageOnFail(R.drawable.default_avatar)
    .cacheInMemory(true)
    .cacheOnDisk(true)
    .considerExifParams(true)
    .displayer(new ImageDisplayer())
    .build();
    
    public DoorlockUserAdapter(Context context, ArrayList<DlockUserInfo> users) {
        this.context = context;
        this.users = users;
        this.inflater = LayoutInflater.from(context);
    }
    
    /**
     * Does nothing for the spacer row. Owner and member rows load different string arrays. The
     * menu's item listener is replaced on every call, so its index handling matches the row just
     * long-pressed.
     */
    final void showActionMenu(int position,View contentView,DlockUserInfo userInfo) {
        if(this.getItemViewType(position) != spacerType) {
            if (actionMenu == null) {
                // The cast requires the adapter's Context to be an Activity.
                actionMenu = new BottomListPopupWindow((Activity)context,null);
            }
            if(this.getItemViewType(position) == ownerType) {
                String[] menuItems = ResUtils.getStringArray2(R.array.doorlock_family_info_actionmenu);
                actionMenu.setData(menuItems);
            }else if(this.getItemViewType(position) == memberType) {
                String[] menuItems = ResUtils.getStringArray2(R.array.doorlock_member_info_actionmenu);
                actionMenu.setData(menuItems);
            }
            
            actionMenu.setOnItemClickListener(new ActionMenuItemListener(this,position,userInfo));
            actionMenu.showAtBottom(contentView);
        }
    }
    public void setActionListener(OnUserActionListener actionListener){
        this.actionListener = actionListener;
    }
    
    public void setClickListener(OnUserClickListener clickListener){
        this.clickListener = clickListener;
    }
    
    /**
     * Stores the list by reference and redraws.
     */
    public void setUsers(ArrayList<DlockUserInfo> users) {
        this.users = users;
        this.notifyDataSetChanged();
    }
    
    /**
     * Applied to each non-spacer row in getView, so the change appears with the redraw triggered
     * here.
     */
    public void setEnabled(boolean enabled){
        this.enabled = enabled;
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A spacer row is added only when there are at least two users: 1 user gives 1 row, 3
        // users give 4 rows (owner, spacer, two members).
        if(users == null||users.size()==0){
            return 0;
        }else if(users.size() == 1){
            return 1;
        }else return users.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return users == null ? null : users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override 
    public int getItemViewType(int position) {
       // The type depends only on position: 0 is the owner, 1 the spacer, anything later a member.
       // With a single user only position 0 exists.
       return position == 0 ? ownerType : (position == 1 ? spacerType : memberType);
    }
    
    @Override
    public int getViewTypeCount() {
        // Three types keep separate recycling pools for owner, spacer and member rows.
        return 3;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        
        if(this.getItemViewType(position) == spacerType){
            // The spacer is built fresh on every call and ignores convertView. setHeight takes
            // pixels, so it is 20 px tall.
            TextView spacerView = new TextView(context);
            view = spacerView;
            spacerView.setBackgroundResource(R.color.bg_gray);
            spacerView.setHeight(20);
        }else{
            DoorlockUserViewHolder holder = null;
            if(convertView == null) {
                holder = new DoorlockUserViewHolder();
                view = inflater.inflate(R.layout.doorlock_user_adapter_list_itme, parent, false);
                holder.avatarView = (ImageView) view.findViewById(R.id.iv_doorlock_user_avatar);
                holder.statusIcon = (ImageView) view.findViewById(R.id.iv_doorlock_user_authority);
                holder.idView = (TextView) view.findViewById(R.id.tv_doorlock_user_id);
                holder.bindNameView = (TextView) view.findViewById(R.id.tv_doorlock_user_bind_name);
                holder.timeView = (TextView) view.findViewById(R.id.tv_doorlock_user_create_time);
                holder.statusView = (TextView) view.findViewById(R.id.tv_doorlock_user_status);
                holder.topDivider = view.findViewById(R.id.v_doorlock_user_divider_top);
                holder.bottomDivider = view.findViewById(R.id.v_doorlock_user_divider_bottom);
                view.setTag(holder);
            }else {
                view = convertView;
                holder = (DoorlockUserViewHolder) view.getTag();
            }
            
            DlockUserInfo dlockUserInfo ;
            // Position 0 reads users[0]. Each later row subtracts one to skip the spacer, so row 2
            // reads users[1].
            if(position == 0){
                dlockUserInfo = users.get(position);
            } else{
                dlockUserInfo = users.get(position-1);
            }
                Logger.logMessage("holder == "+holder);

                // While loading, for an empty URI and on failure, the default avatar is shown.
                ImageLoader.getInstance().displayImage(dlockUserInfo.bind_avatar, holder.avatarView, displayOptions);
                // status 0 greys the row out with the disabled label, regardless of the time
                // window.
                if( dlockUserInfo.status == 0){
                    holder.statusIcon.setVisibility(View.GONE);
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setText(ResUtils.getString2(R.string.disabled));
                    int gray_disable = ResUtils.getColor2(R.color.gray_disable);
                    holder.idView.setTextColor(gray_disable);
                    holder.bindNameView.setTextColor(gray_disable);
                    holder.timeView.setTextColor(gray_disable);
                }else{
                    holder.statusIcon.setVisibility(View.GONE);
                    holder.statusView.setVisibility(View.GONE);
                    int text_gray_dark = ResUtils.getColor2(R.color.text_gray_dark);
                    holder.idView.setTextColor(text_gray_dark);
                    holder.bindNameView.setTextColor(text_gray_dark);
                    holder.timeView.setTextColor(text_gray_dark);
                    
                    // start_time and end_time use -1 for no bound. A row with either bound shows
                    // the status icon unless the checks below find it outside its window.
                    if(dlockUserInfo.start_time != -1 || dlockUserInfo.end_time != -1){
                        holder.statusIcon.setVisibility(View.VISIBLE);
                    }
                    // Times are compared in seconds, hence currentTimeMillis()/1000. An end_time
                    // in the past, or a start_time still in the future, gives the same disabled
                    // look as status 0.
                    if(dlockUserInfo.end_time != -1 && dlockUserInfo.end_time < System.currentTimeMillis()/1000){
                        holder.statusIcon.setVisibility(View.GONE);
                        holder.statusView.setVisibility(View.VISIBLE);
                        holder.statusView.setText(ResUtils.getString2(R.string.disabled));
                        int gray_disable = ResUtils.getColor2(R.color.gray_disable);
                        holder.idView.setTextColor(gray_disable);
                        holder.bindNameView.setTextColor(gray_disable);
                        holder.timeView.setTextColor(gray_disable);
                    }
                    if(dlockUserInfo.start_time != -1 && dlockUserInfo.start_time > System.currentTimeMillis()/1000){
                        holder.statusIcon.setVisibility(View.GONE);
                        holder.statusView.setVisibility(View.VISIBLE);
                        holder.statusView.setText(ResUtils.getString2(R.string.disabled));
                        int gray_disable = ResUtils.getColor2(R.color.gray_disable);
                        holder.idView.setTextColor(gray_disable);
                        holder.bindNameView.setTextColor(gray_disable);
                        holder.timeView.setTextColor(gray_disable);
                    }
                }
                // The owner row overrides everything above with the admin label in the primary
                // color and dark text, whatever its status or time window.
                if(this.getItemViewType(position) == ownerType){
                    holder.statusIcon.setVisibility(View.GONE);
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setText(ResUtils.getString2(R.string.admin));
                    holder.statusView.setTextColor(ResUtils.getColor2(R.color.colorPrimary));
                    int text_gray_dark = ResUtils.getColor2(R.color.text_gray_dark);
                    holder.idView.setTextColor(text_gray_dark);
                    holder.bindNameView.setTextColor(text_gray_dark);
                    holder.timeView.setTextColor(text_gray_dark);
                }
                holder.idView.setText("编号: " + dlockUserInfo.user_id);
                // The bound-account label prefers username, then phone, then email. A bind_user_id
                // of zero or less replaces any of them with the not-bound text.
                String bind_name = "";
                if(!TextUtils.isEmpty(dlockUserInfo.bind_username)){
                    bind_name = ResUtils.getString2(R.string.binded)+dlockUserInfo.bind_username;
                }else if(!TextUtils.isEmpty(dlockUserInfo.bind_user_phone)){
                    bind_name = ResUtils.getString2(R.string.binded)+dlockUserInfo.bind_user_phone;
                }else if(!TextUtils.isEmpty(dlockUserInfo.bind_user_email)){
                    bind_name = ResUtils.getString2(R.string.binded)+dlockUserInfo.bind_user_email;
                }else{
                    bind_name = ResUtils.getString2(R.string.binded_null);
                }
                if(dlockUserInfo.bind_user_id <= 0){
                    bind_name = ResUtils.getString2(R.string.binded_null);
                }
                holder.bindNameView.setText(bind_name);
                // ctime is in seconds. Multiplying by 1000L converts it to milliseconds in long
                // arithmetic, so large values do not overflow int.
                Date date = new Date(dlockUserInfo.ctime*1000L);
                String format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(date);
                holder.timeView.setText("时间: "+format);

                if(position == 0) { 
                    holder.topDivider.setVisibility(View.GONE);
                }
                if(position == users.size()) { 
                   
                }
            //设置是否可用
            view.setEnabled(enabled);
            // New listeners are made on each bind so they capture this row's position and user,
            // replacing any left on a recycled view.
            view.setOnLongClickListener(new UserLongClickListener(this,position,dlockUserInfo));
            view.setOnClickListener(new UserClickListener(this,position,dlockUserInfo));
        }
       
        
        return view;
    }

}
