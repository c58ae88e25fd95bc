/*
 * Renders a paged settings list in four row shapes chosen by each row's view type: type 1 is a
 * section title, types 2 and 3 are user rows, type 4 is a log row, and any other type uses the
 * base adapter's message view. Each shape follows the same recycle pattern. A layout is inflated
 * and its child views are bound into a holder once, the holder is reused from a recycled view
 * afterwards, and then the row's data is rebound. The role value set by the caller decides whether
 * user rows show a settings icon. Every tap on a user row is reported through the item click
 * callback with an action string and the row's user ID.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.QiuBa_SettingInfo;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class QiuBa_SettingAdapter extends BasePageAdapter<QiuBa_SettingInfo> {

    /**
     * Receives every tap from user rows, with the action "user", "msg" or "viewuser" and the row's
     * user ID.
     */
    ItemClickCallBackNew itemCallBack;
    /**
     * Role of the viewer. Only 1 and 2 unlock the settings icon on user rows, and the default 0
     * hides it everywhere.
     */
    int roleValue = 0;

    public QiuBa_SettingAdapter(List<QiuBa_SettingInfo> list, Context context, ItemClickCallBackNew _itemCallBack, IPagerListCallBack _pagecallBack) {
        super(list, context, _pagecallBack);
        itemCallBack = _itemCallBack;
    }

    /**
     * Takes effect only for rows bound after the call, so visible rows change only once the list
     * is redrawn.
     */
    public void setRoleValue(int roleValue)
    {
        this.roleValue = roleValue;
    }

    @Override
    public int getViewTypeCount() {
        // Five slots are needed because row types 1 to 4 are used, plus the message row.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any type other than 1 to 4 falls through to the message view, which ignores position and
        // convertView.
        int type = getItemViewType(position);
        if (type == 1) {
            return getView_titleData(position, convertView);
        }
        else if(type == 2 || type==3)
        {
            return getView_itemData_User(position,convertView);
        }
        else if(type == 4)
        {
            return getView_itemData_Log(position,convertView);
        }
        else {
            return getView_msgData();
        }
    }

    //=================================title==================
    public View getView_titleData(int position, View convertView) {
        Holder_Title holdertitle;
        if (convertView == null) {
            holdertitle = createItemView_Title();
        } else {
            // Reuse relies on convertView having been built with a Holder_Title, because the cast
            // expects that holder on the view.
            holdertitle = (Holder_Title) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_Title(holdertitle, position);

        return holdertitle.rootView;
    }

    private Holder_Title createItemView_Title() {
        int layoutID = R.layout.qiuba_setting_user_title;

        if(ConfigManager.bYJ()){
        }
        // Inflating with a null parent means the layout root's layout parameters are not resolved
        // against the list.
        View convertView = LayoutInflater.from(context).inflate(layoutID, null);
        Holder_Title holdertitle = new Holder_Title(convertView);
        holdertitle.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        return holdertitle;
    }

    private void updateItemView_Title(Holder_Title holdertitle, int position) {
        // Only the title text is bound, so title rows carry no click handling.
        QiuBa_SettingInfo item = this.getItem(position);
        holdertitle.tv_title.setText(item.getTitle());
    }

    //================================= user==================
    public View getView_itemData_User(int position, View convertView) {
        Holder_User holderUser;
        if (convertView == null) {
            holderUser = createItemView_User();
        } else {
            holderUser = (Holder_User) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_User(holderUser, position);

        return holderUser.rootView;
    }

    private Holder_User createItemView_User() {
        int layoutID = R.layout.qiuba_setting_user_item;

        if(ConfigManager.bYJ()){
        }
        View convertView = LayoutInflater.from(context).inflate(layoutID, null);
        Holder_User holderUser = new Holder_User(convertView);
        holderUser.img_user = (ImageView) convertView.findViewById(R.id.img_user);
        holderUser.img_setting = (ImageView) convertView.findViewById(R.id.img_setting);
        holderUser.tv_user = (TextView) convertView.findViewById(R.id.tv_user);
        holderUser.tv_rolevalue = (TextView) convertView.findViewById(R.id.tv_rolevalue);

        holderUser.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        holderUser.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

        return holderUser;
    }

    private void updateItemView_User(Holder_User holderUser, int position) {
        // Type 2 rows are member entries showing role text with content and time hidden. Other
        // rows show the content and a time formatted as month-day on one line and hour:minute on
        // the next.
        final QiuBa_SettingInfo item = this.getItem(position);


        Tools.GetImage(holderUser.img_user, ServerConfig.GetHost_Pic() + item.getUserImgUrl());
        // itemType is tested first, so getForbiden is read only for type 2 rows. A "1" appends a
        // red tag through HTML font markup.
        if(item.itemType==2 && item.getForbiden().equals("1"))
        {
            holderUser.tv_user.setText(Html.fromHtml(item.getUserName()+" "+ColorCls.wrapFontColor(ColorCls.ThemeColor.red,"[禁言]")));
        }
        else
            holderUser.tv_user.setText(item.getUserName());

        // Visibility of content and time is set in both branches so the row never keeps the state
        // left by a previously bound row.
        if(item.itemType==2){
            holderUser.tv_content.setVisibility(View.GONE);
            holderUser.tv_time.setVisibility(View.GONE);
            Tools.SetRoleText(context,item.getRoleType(),holderUser.tv_user,holderUser.tv_rolevalue);
        }
        else {
            holderUser.tv_content.setVisibility(View.VISIBLE);
            holderUser.tv_time.setVisibility(View.VISIBLE);
            holderUser.tv_content.setText(item.getContent());
            holderUser.tv_time.setText(Tools.FormatTimeString(item.getAddTime(), "MM-dd\nHH:mm"));
        }

        // Worked case: with roleValue 2, a type 2 row whose role type is "2" matches the inner
        // test because roleValue is not 1, so the icon is hidden. With roleValue 1 the same row
        // shows it. Rows with role type "1" are hidden for both viewer roles, and type 3 rows
        // always show it.
        if(roleValue==1 || roleValue==2)
        {
            if(item.itemType==3){
                holderUser.img_setting.setVisibility(View.VISIBLE);
            }
            else{
                if(item.getRoleType().equals("1") || (item.getRoleType().equals("2")&& roleValue!=1)){
                    holderUser.img_setting.setVisibility(View.GONE);
                }
                else{
                    holderUser.img_setting.setVisibility(View.VISIBLE);
                }
            }
            holderUser.img_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is "user" for type 2 rows and "msg" for all others.
                    itemCallBack.ItemClick(item,item.itemType==2?"user":"msg",item.getUserID());
                }
            });
        }
        else
        {
            holderUser.img_setting.setVisibility(View.GONE);
        }

        // Tapping anywhere else on the row reports "viewuser", whatever the viewer's role.
        holderUser.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCallBack.ItemClick(item,"viewuser",item.getUserID());
            }
        });
    }
    //======================================log===========================================
    public View getView_itemData_Log(int position, View convertView) {
        Holder_Log holderLog;
        if (convertView == null) {
            holderLog = createItemView_Log();
        } else {
            holderLog = (Holder_Log) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_Log(holderLog, position);

        return holderLog.rootView;
    }

    private Holder_Log createItemView_Log() {
        int layoutID = R.layout.qiuba_setting_log_item;

        if(ConfigManager.bYJ()){
        }
        View convertView = LayoutInflater.from(context).inflate(layoutID, null);
        Holder_Log holderLog = new Holder_Log(convertView);
        holderLog.tv_user = (TextView) convertView.findViewById(R.id.tv_user);
        holderLog.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        holderLog.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

        return holderLog;
    }

    private void updateItemView_Log(Holder_Log holderLog, int position) {
        // Log rows show name and content with the same two-line timestamp as type 3 user rows.
        QiuBa_SettingInfo item = this.getItem(position);

        holderLog.tv_user.setText(item.getUserName());
        holderLog.tv_content.setText(item.getContent());
        holderLog.tv_time.setText(Tools.FormatTimeString(item.getAddTime(), "MM-dd\nHH:mm"));
    }

    /**
     * The holders cache child views found once at inflation, so rebinding skips repeated
     * findViewById lookups.
     */
    class Holder_Title extends ViewHolder {
        public Holder_Title(View rootView) {
            super(rootView);
        }

        TextView tv_title;
    }

    class Holder_User extends ViewHolder {
        public Holder_User(View rootView) {
            super(rootView);
        }

        TextView tv_user;
        TextView tv_rolevalue;
        TextView tv_content;
        ImageView img_user,img_setting;
        TextView tv_time;
    }

    class Holder_Log extends ViewHolder {
        public Holder_Log(View rootView) {
            super(rootView);
        }

        TextView tv_user;
        TextView tv_content;
        TextView tv_time;
    }
}
