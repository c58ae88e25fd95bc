/*
 * Shows each child row of an expandable odds list as three blocks of values (rf, zf and op), each
 * with cp and js entries taken from a BaseOdds item. getChildView picks a layout from
 * getChildType, and Item_1 binds the row into a Hoder_1. When the item carries up or down flag
 * masks, the matching js cells get the change_up or change_down background. The flags actually
 * drawn are posted to RealtimeMatchIndexUpdateHandler with a 5000 ms delay. The handler finds the
 * item by match id in the shared groupList, passes the masks to ReduceIntValue and calls
 * notifyDataSetChanged, so the next bind draws those cells with the normal background.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.model.BaseAdapterViewItem;
import com.garvavio.mobile.score.model.BaseGroupInfo;
import com.garvavio.mobile.score.model.BaseOdds;

import java.util.List;

/**
 *  基本赔率适配器
 */
public class BaseOddsListAdapter extends BaseExpandAdapter<BaseOdds>{

    /**
     * The group list goes to BaseExpandAdapter, which keeps it as groupList; the delayed handler
     * below searches that same list, so items must stay in it for their flags to be cleared.
     */
    public BaseOddsListAdapter(Context context, List<BaseGroupInfo<BaseOdds >> groupList) {
        super(context, groupList);
    }

    /**
     * Android requires getChildType to return values from 0 to this count minus one, so only the
     * types 0 and 1 handled in getChildView are valid.
     */
    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Type 0 gets a fresh empty layout and type 1 a full odds row; any other value falls
        // through to the empty layout after the switch.
        int type=getChildType(groupPosition, childPosition);
        switch (type){
            case 0:
                return getView_simpleView(R.layout.empty);
            case 1:
                // A new Item_1 is created on every call; its GetHolder inflates and looks up the
                // views, and its SetHolder fills them for this position.
                return new Item_1().GetView(groupPosition, childPosition, convertView);
        }
        return getView_simpleView(R.layout.empty);
    }

    //region Item_1 相同类型 嵌套

    //region Item_1

    class Item_1 extends BaseAdapterViewItem<Hoder_1> {
        @Override
        public Hoder_1 GetHolder() {
            // Each view is looked up once here, so SetHolder only needs the fields stored in the
            // holder.
            View v = getView_simpleView(R.layout.wq_realindex_odds_child_item);
            Hoder_1 holder = new Hoder_1(v);
            holder.rf_cp_hometeam=(TextView)v.findViewById(R.id.rf_cp_hometeam);
            holder.rf_cp_pk=(TextView)v.findViewById(R.id.rf_cp_pk);
            holder.rf_cp_guestteam=(TextView)v.findViewById(R.id.rf_cp_guestteam);

            holder.rf_js_hometeam=(TextView)v.findViewById(R.id.rf_js_hometeam);
            holder.rf_js_pk=(TextView)v.findViewById(R.id.rf_js_pk);
            holder.rf_js_guestteam=(TextView)v.findViewById(R.id.rf_js_guestteam);

            holder.zf_cp_hometeam=(TextView)v.findViewById(R.id.zf_cp_hometeam);
            holder.zf_cp_pk=(TextView)v.findViewById(R.id.zf_cp_pk);
            holder.zf_cp_guestteam=(TextView)v.findViewById(R.id.zf_cp_guestteam);

            holder.zf_js_hometeam=(TextView)v.findViewById(R.id.zf_js_hometeam);
            holder.zf_js_pk=(TextView)v.findViewById(R.id.zf_js_pk);
            holder.zf_js_guestteam=(TextView)v.findViewById(R.id.zf_js_guestteam);

            holder.op_cp_hometeam=(TextView)v.findViewById(R.id.op_cp_hometeam);
            holder.op_cp_guestteam=(TextView)v.findViewById(R.id.op_cp_guestteam);

            holder.op_js_hometeam=(TextView)v.findViewById(R.id.op_js_hometeam);
            holder.op_js_guestteam=(TextView)v.findViewById(R.id.op_js_guestteam);

            // These three containers wrap whole blocks; SetHolder hides a block when all of its
            // strings are empty.
            holder.line_rf=(LinearLayout)v.findViewById(R.id.line_rf);
            holder.line_zf=(LinearLayout)v.findViewById(R.id.line_zf);
            holder.line_op=(LinearLayout)v.findViewById(R.id.line_op);
            return holder;
        }

        @Override
        public void SetHolder(Hoder_1 holder, int groupPosition, int position) {
            // Every getter must return a non-null string, because equals("") is called on each
            // result.
            BaseOdds item = getChild(groupPosition, position);
            // The rf block is hidden only when all six rf strings are empty. For example, a
            // non-empty rf_js_pk alone keeps it visible. Both branches set visibility because a
            // recycled row may still hold the state from another item.
            if(item.getRf_cp_hometeam().equals("") && item.getRf_cp_guestteam().equals("") && item.getRf_cp_pk().equals("")
                    && item.getRf_js_hometeam().equals("") && item.getRf_js_guestteam().equals("") && item.getRf_js_pk().equals("") ){
                holder.line_rf.setVisibility(View.GONE);
            }else{
                holder.line_rf.setVisibility(View.VISIBLE);
            }
            if(item.getZf_cp_hometeam().equals("") && item.getZf_cp_guestteam().equals("") && item.getZf_cp_pk().equals("")
                    && item.getZf_js_hometeam().equals("") && item.getZf_js_guestteam().equals("") && item.getZf_js_pk().equals("") ){
                holder.line_zf.setVisibility(View.GONE);
            }else{
                holder.line_zf.setVisibility(View.VISIBLE);
            }
            // The op block checks only four strings, since no pk getter is read for op.
            if(item.getOp_cp_hometeam().equals("") && item.getOp_cp_guestteam().equals("")
                    && item.getOp_js_hometeam().equals("") && item.getOp_js_guestteam().equals("") ){
                holder.line_op.setVisibility(View.GONE);
            }else{
                holder.line_op.setVisibility(View.VISIBLE);
            }
            // All texts are written before any highlighting, so a flagged cell has already been
            // given its text from this item.
            holder.rf_cp_hometeam.setText(item.getRf_cp_hometeam());
            holder.rf_cp_pk.setText(item.getRf_cp_pk());
            holder.rf_cp_guestteam.setText(item.getRf_cp_guestteam());
            holder.rf_js_hometeam.setText(item.getRf_js_hometeam());
            holder.rf_js_pk.setText(item.getRf_js_pk());
            holder.rf_js_guestteam.setText(item.getRf_js_guestteam());

            holder.zf_cp_hometeam.setText(item.getZf_cp_hometeam());
            holder.zf_cp_pk.setText(item.getZf_cp_pk());
            holder.zf_cp_guestteam.setText(item.getZf_cp_guestteam());
            holder.zf_js_hometeam.setText(item.getZf_js_hometeam());
            holder.zf_js_pk.setText(item.getZf_js_pk());
            holder.zf_js_guestteam.setText(item.getZf_js_guestteam());

            holder.op_cp_hometeam.setText(item.getOp_cp_hometeam());
            holder.op_cp_guestteam.setText(item.getOp_cp_guestteam());
            holder.op_js_hometeam.setText(item.getOp_js_hometeam());
            holder.op_js_guestteam.setText(item.getOp_js_guestteam());

            // upValue and downValue are masks of BaseOdds.EnumUpdateIntValue flags marking which
            // js fields rose or fell. The js fields first get the normal selector background, using
            // the skin variant when ConfigManager.bYJ(), and flagged ones are then highlighted. The cp
            // fields are never highlighted or reset here.
            int upValue=item.getUpValue();
            int downValue=item.getDownValue();
            // The default background for js cells is chosen once per bind and depends on
            // ConfigManager.bYJ().
            int resID;
            if(ConfigManager.bYJ()){
                resID = R.drawable.selector_bg_fx_item_skin_yj;
            }else{
                resID = R.drawable.selector_bg_fx_item;
            }
            // Every js background is reset before the flag checks. Otherwise a recycled row could
            // keep a change_up or change_down background from the item it showed before.
            holder.rf_js_hometeam.setBackgroundResource(resID);
            holder.rf_js_guestteam.setBackgroundResource(resID);
            holder.rf_js_pk.setBackgroundResource(resID);

            holder.zf_js_hometeam.setBackgroundResource(resID);
            holder.zf_js_guestteam.setBackgroundResource(resID);
            holder.zf_js_pk.setBackgroundResource(resID);

            holder.op_js_hometeam.setBackgroundResource(resID);
            holder.op_js_guestteam.setBackgroundResource(resID);
            // When both masks are 0, nothing is highlighted and no delayed message is posted.
            if(upValue!=0 || downValue!=0){
                // These collect only the flags that this bind actually draws, and only they are
                // later handed to the handler to be cleared.
                int sendUpValue=0;
                int sendDownValue=0;

                // The test (flag & mask) == flag holds only when every bit of the flag is set in
                // the mask. With a flag of 4 and upValue 6, 4 & 6 = 4, so the cell is marked up;
                // with upValue 2, 4 & 2 = 0, and the down mask is checked next.
                if((BaseOdds.EnumUpdateIntValue.rf_js_hometeam.intValue() & upValue)== BaseOdds.EnumUpdateIntValue.rf_js_hometeam.intValue()){
                    holder.rf_js_hometeam.setText(item.getRf_js_hometeam());
                    holder.rf_js_hometeam.setBackgroundResource(R.drawable.change_up);
                    sendUpValue+=BaseOdds.EnumUpdateIntValue.rf_js_hometeam.intValue();
                }
                else if((BaseOdds.EnumUpdateIntValue.rf_js_hometeam.intValue() & downValue)== BaseOdds.EnumUpdateIntValue.rf_js_hometeam.intValue()){
                    holder.rf_js_hometeam.setText(Html.fromHtml(item.getRf_js_hometeam()));
                    holder.rf_js_hometeam.setBackgroundResource(R.drawable.change_down);
                    sendDownValue+=BaseOdds.EnumUpdateIntValue.rf_js_hometeam.intValue();
                }

                if((BaseOdds.EnumUpdateIntValue.rf_js_guestteam.intValue() & upValue)== BaseOdds.EnumUpdateIntValue.rf_js_guestteam.intValue()){
                    holder.rf_js_guestteam.setText(item.getRf_js_guestteam());
                    holder.rf_js_guestteam.setBackgroundResource(R.drawable.change_up);
                    sendUpValue+=BaseOdds.EnumUpdateIntValue.rf_js_guestteam.intValue();
                }
                else if((BaseOdds.EnumUpdateIntValue.rf_js_guestteam.intValue() & downValue)== BaseOdds.EnumUpdateIntValue.rf_js_guestteam.intValue()){
                    holder.rf_js_guestteam.setText(item.getRf_js_guestteam());
                    holder.rf_js_guestteam.setBackgroundResource(R.drawable.change_down);
                    sendDownValue+=BaseOdds.EnumUpdateIntValue.rf_js_guestteam.intValue();
                }

                if((BaseOdds.EnumUpdateIntValue.rf_js_pk.intValue() & upValue)== BaseOdds.EnumUpdateIntValue.rf_js_pk.intValue()){
                    holder.rf_js_pk.setText(item.getRf_js_pk());
                    holder.rf_js_pk.setBackgroundResource(R.drawable.change_up);
                    sendUpValue+=BaseOdds.EnumUpdateIntValue.rf_js_pk.intValue();
                }
                else if((BaseOdds.EnumUpdateIntValue.rf_js_pk.intValue() & downValue)== BaseOdds.EnumUpdateIntValue.rf_js_pk.intValue()){
                    holder.rf_js_pk.setText(item.getRf_js_pk());
                    holder.rf_js_pk.setBackgroundResource(R.drawable.change_down);
                    sendDownValue+=BaseOdds.EnumUpdateIntValue.rf_js_pk.intValue();
                }


                if((BaseOdds.EnumUpdateIntValue.zf_js_hometeam.intValue() & upValue)== BaseOdds.EnumUpdateIntValue.zf_js_hometeam.intValue()){
                    holder.zf_js_hometeam.setText(item.getZf_js_hometeam());
                    holder.zf_js_hometeam.setBackgroundResource(R.drawable.change_up);
                    sendUpValue+=BaseOdds.EnumUpdateIntValue.zf_js_hometeam.intValue();
                }
                else if((BaseOdds.EnumUpdateIntValue.zf_js_hometeam.intValue() & downValue)== BaseOdds.EnumUpdateIntValue.zf_js_hometeam.intValue()){
                    holder.zf_js_hometeam.setText(item.getZf_js_hometeam());
                    holder.zf_js_hometeam.setBackgroundResource(R.drawable.change_down);
                    sendDownValue+=BaseOdds.EnumUpdateIntValue.zf_js_hometeam.intValue();
                }

                if((BaseOdds.EnumUpdateIntValue.zf_js_guestteam.intValue() & upValue)== BaseOdds.EnumUpdateIntValue.zf_js_guestteam.intValue()){
                    holder.zf_js_guestteam.setText(item.getZf_js_guestteam());
                    holder.zf_js_guestteam.setBackgroundResource(R.drawable.change_up);
                    sendUpValue+=BaseOdds.EnumUpdateIntValue.zf_js_guestteam.intValue();
                }
                else if((BaseOdds.EnumUpdateIntValue.zf_js_guestteam.intValue() & downValue)== BaseOdds.EnumUpdateIntValue.zf_js_guestteam.intValue()){
                    holder.zf_js_guestteam.setText(item.getZf_js_guestteam());
                    holder.zf_js_guestteam.setBackgroundResource(R.drawable.change_down);
                    sendDownValue+=BaseOdds.EnumUpdateIntValue.zf_js_guestteam.intValue();
                }

                if((BaseOdds.EnumUpdateIntValue.zf_js_pk.intValue() & upValue)== BaseOdds.EnumUpdateIntValue.zf_js_pk.intValue()){
                    holder.zf_js_pk.setText(item.getZf_js_pk());
                    holder.zf_js_pk.setBackgroundResource(R.drawable.change_up);
                    sendUpValue+=BaseOdds.EnumUpdateIntValue.zf_js_pk.intValue();
                }
                else if((BaseOdds.EnumUpdateIntValue.zf_js_pk.intValue() & downValue)== BaseOdds.EnumUpdateIntValue.zf_js_pk.intValue()){
                    holder.zf_js_pk.setText(item.getZf_js_pk());
                    holder.zf_js_pk.setBackgroundResource(R.drawable.change_down);
                    sendDownValue+=BaseOdds.EnumUpdateIntValue.zf_js_pk.intValue();
                }


                if((BaseOdds.EnumUpdateIntValue.op_js_hometeam.intValue() & upValue)== BaseOdds.EnumUpdateIntValue.op_js_hometeam.intValue()){
                    holder.op_js_hometeam.setText(item.getOp_js_hometeam());
                    holder.op_js_hometeam.setBackgroundResource(R.drawable.change_up);
                    sendUpValue+=BaseOdds.EnumUpdateIntValue.op_js_hometeam.intValue();
                }
                else if((BaseOdds.EnumUpdateIntValue.op_js_hometeam.intValue() & downValue)== BaseOdds.EnumUpdateIntValue.op_js_hometeam.intValue()){
                    holder.op_js_hometeam.setText(item.getOp_js_hometeam());
                    holder.op_js_hometeam.setBackgroundResource(R.drawable.change_down);
                    sendDownValue+=BaseOdds.EnumUpdateIntValue.op_js_hometeam.intValue();
                }

                if((BaseOdds.EnumUpdateIntValue.op_js_guestteam.intValue() & upValue)== BaseOdds.EnumUpdateIntValue.op_js_guestteam.intValue()){
                    holder.op_js_guestteam.setText(item.getOp_js_guestteam());
                    holder.op_js_guestteam.setBackgroundResource(R.drawable.change_up);
                    sendUpValue+=BaseOdds.EnumUpdateIntValue.op_js_guestteam.intValue();
                }
                else if((BaseOdds.EnumUpdateIntValue.op_js_guestteam.intValue() & downValue)== BaseOdds.EnumUpdateIntValue.op_js_guestteam.intValue()){
                    holder.op_js_guestteam.setText(item.getOp_js_guestteam());
                    holder.op_js_guestteam.setBackgroundResource(R.drawable.change_down);
                    sendDownValue+=BaseOdds.EnumUpdateIntValue.op_js_guestteam.intValue();
                }

                // Nothing is posted unless at least one js flag matched, so bits in the masks that
                // match none of these eight fields never trigger a message.
                if(sendUpValue!=0||sendDownValue!=0){
                    // A message is posted on every bind that draws flags. If the row is bound
                    // again within the delay, the same flags are posted again and reach the
                    // handler more than once.
                    sendRealtimeMatchIndexUpdateMessage(Tools.ParseInt(item.getMatchId()),sendUpValue,sendDownValue);
                }
            }
        }
    }
    //endregion

    //region Hoder_1
    class Hoder_1 extends ViewHolder {

        TextView rf_cp_hometeam;
        TextView rf_cp_pk;
        TextView rf_cp_guestteam;

        TextView rf_js_hometeam;
        TextView rf_js_pk;
        TextView rf_js_guestteam;

        TextView zf_cp_hometeam;
        TextView zf_cp_pk;
        TextView zf_cp_guestteam;

        TextView zf_js_hometeam;
        TextView zf_js_pk;
        TextView zf_js_guestteam;

        TextView op_cp_hometeam;
        TextView op_cp_pk;
        TextView op_cp_guestteam;

        TextView op_js_hometeam;
        TextView op_js_pk;
        TextView op_js_guestteam;

        LinearLayout line_rf;
        LinearLayout line_zf;
        LinearLayout line_op;

        public Hoder_1(View rootView) {
            super(rootView);
        }
    }
    //endregion

    //endregion

    //region 延时刷新

    final static int RealtimeMatchIndexUpdateTimeCode=WebConfig.MessageId_RealtimeIndexOddsListAdapter;

    // 延时后清除该比赛的变化标记并刷新列表
    final Handler RealtimeMatchIndexUpdateHandler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch (msg.what) {
                case RealtimeMatchIndexUpdateTimeCode:
                    int matchId=msg.getData().getInt("matchId");
                    int upValue=msg.getData().getInt("upValue");
                    int downValue=msg.getData().getInt("downValue");
                    boolean bFind=false;
                    // Scans the groups in order and stops at the first item whose parsed match id
                    // equals matchId. Items with the same id later in the list are left unchanged.
                    // If no item matches, the message has no effect.
                    for(int i=0;i<groupList.size();i++){
                        BaseGroupInfo<BaseOdds> group=groupList.get(i);
                        for(int j=0;j<group.dataList.size();j++){
                            BaseOdds item=group.dataList.get(j);
                            if(Tools.ParseInt(item.getMatchId())==matchId){

                                // The boolean selects which mask is reduced: true for the up mask,
                                // false for the down mask.
                                item.ReduceIntValue(upValue, true);
                                item.ReduceIntValue(downValue, false);
                                // Redraws the list so that SetHolder runs again with the reduced
                                // masks and restores the default background on cells whose flags
                                // were cleared.
                                BaseOddsListAdapter.this.notifyDataSetChanged();

                                bFind=true;
                                // This break ends only the inner loop; bFind then ends the outer
                                // loop.
                                break;
                            }
                        }
                        if(bFind){

                            break;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Packs the match id and both masks into a Bundle under the keys that handleMessage reads
     * back.
     */
    public void sendRealtimeMatchIndexUpdateMessage(int matchId,int upValue,int downValue){
        Message msg = new Message();
        msg.what = RealtimeMatchIndexUpdateTimeCode;
        Bundle data = new Bundle();
        data.putInt("matchId", matchId);
        data.putInt("upValue",upValue);
        data.putInt("downValue", downValue);
        msg.setData(data);
        // Delivers the message 5000 ms later, so a highlight stays visible for about five seconds
        // before the list is redrawn.
        RealtimeMatchIndexUpdateHandler.sendMessageDelayed(msg, 5000);
    }

    //endregion
}
