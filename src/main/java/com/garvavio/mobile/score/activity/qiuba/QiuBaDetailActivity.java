/*
 * Shows a qiuba's header and its paged topic list, and handles joining, leaving, sorting, posting
 * and opening topics. LoadPageData asks QiuBaDetailManager for a page, and actionFinish parses the
 * reply into the manager's topic list, which the adapter shares. The requestType field sets the
 * reply shape. At 1 the reply carries header, topics and page counts, and after the first good
 * reply it becomes 2, so later pages carry only topics and counts. onRefresh sets it back to 1 so
 * the header is read again. The chosen sort index is kept in shared preferences between visits.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.QiuBa_TopicListAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.qiuba.QiuBaDetailManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.QiuBa_TopicInfo;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class QiuBaDetailActivity extends BaseActivity implements ItemClickCallBackNew, View.OnClickListener, SimpleDialogBuilder.OnChoiceItemClickListener,IPagerListCallBack {

    PullToRefreshListView listView;
    QiuBaDetailManager manager;
    QiuBa_TopicListAdapter adapter;

    TextView tv_title,tv_jiubao,tv_name,tv_owner,tv_qiubamsg;
    ImageView img_ba,img_setting,img_post;
    Button btn_join;
    RelativeLayout rela_qiuba;

    /**
     * qiubaID comes from the "qiubaid" extra. baZhuID and baZhuName are filled from the header and
     * stay "0" and empty while the header reports no owner. Together with qiubaName they are
     * passed to JiuBaoActivity.
     */
    String qiubaID="0",baZhuID="0",baZhuName="",qiubaName="";
    /**
     * Set from the header as roleValue != -1, and switched directly by join and unjoin replies.
     */
    boolean isJoined;
    /**
     * -1 means the user is not a member, and 1 makes the join button offer resignation instead of
     * leaving. The value is also sent to EditActivity when posting.
     */
    int roleValue=-1;

    /**
     * Server sort code parsed from the selected orderTypeList entry's value and sent with every
     * page request.
     */
    int para_orderType=1;

    List<DropDownListItem> orderTypeList=new ArrayList<>();
    /**
     * Position in orderTypeList. It is restored from preferences in onCreate and replaced by a
     * dropdown choice.
     */
    int selectIndex=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.qiuba_qiuba_detailpage);

        // Starts at 1 so the first load also returns the header.
        requestType=1;

        FindViews();
        InitSortType();

        // Read from the same key that onChoiceItemClick writes. The stored index must be 0 or 1,
        // the only positions InitSortType creates.
        selectIndex= ScoreApplication.GetSharedInt(this,"Key_QiuBa_QiubaDetail_Sort",0);
        // Must run after FindViews, which sets tv_title, and after InitSortType, which fills the
        // list it indexes.
        ResetSortParams();

        tv_title.setOnClickListener(this);
        img_setting.setOnClickListener(this);
        img_post.setOnClickListener(this);
        btn_join.setOnClickListener(this);
        tv_jiubao.setOnClickListener(this);

        qiubaID= Tools.GetIntentString(getIntent(),"qiubaid");

        manager=new QiuBaDetailManager();

        int contentWidth = DeviceInfo.GetContentWidth(this);
        // The adapter works on the manager's own topic list, so UpdateTopicList and the removal in
        // onActivityResult are what it displays.
        adapter = new QiuBa_TopicListAdapter(manager.getTopicList(), this,this,this,contentWidth,this);
        listView.setCustom_1_Init(adapter, true, this, true, ConfigManager.bYJ());
        // Triggers the first page load through the list view.
        listView.setCustom_2_MenuRefresh();
    }

    private void ResetSortParams()
    {
        DropDownListItem item=orderTypeList.get(selectIndex);
        // For example, selectIndex 1 picks entry "2", so para_orderType becomes 2 and the title
        // shows that entry's name followed by a space.
        para_orderType=Tools.ParseInt(item.value);
        tv_title.setText(item.name+" ");
    }

    private void InitSortType()
    {
        orderTypeList.clear();
        orderTypeList.add(new DropDownListItem("1", "最后回复"));//1
        orderTypeList.add(new DropDownListItem("2", "最新发表"));//2
    }

    /**
     * Resetting requestType before the refresh makes the reload include the header again.
     */
    public void onRefresh()
    {
        requestType=1;
        listView.setCustom_2_MenuRefresh();
    }

    private void FindViews()
    {
        listView= (PullToRefreshListView) findViewById(R.id.refreshListview);
        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_jiubao= (TextView) findViewById(R.id.tv_jiubao);
        img_ba= (ImageView) findViewById(R.id.img_ba);
        tv_name= (TextView) findViewById(R.id.tv_name);
        tv_owner= (TextView) findViewById(R.id.tv_owner);
        tv_qiubamsg= (TextView) findViewById(R.id.tv_qiubamsg);
        rela_qiuba= (RelativeLayout) findViewById(R.id.rela_qiuba);
        img_setting= (ImageView) findViewById(R.id.img_setting);
        img_post= (ImageView) findViewById(R.id.img_post);
        btn_join= (Button) findViewById(R.id.btn_join);
    }

    @Override
    public void actionFinish(final String statusCode,final String alertMsg,String resultData,int requestType,String requestTag,String extendData)
    {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);

        if(IsActionDone())
        {
            return;
        }

        // A "load" prefix marks page replies, and the rest of extendData is "1" for a pull-down.
        // Every other reply comes from a join or leave request.
        if(extendData.startsWith("load")) {
            int _totalPage = 0, _currentPage = 0;
            if (statusCode.equals("100")) {
                // With requestType 1, "H$$T$$5^2" splits into header "H", topics "T" and pages
                // "5^2", giving total 5 and current 2. Other requests send "T$$5^2". The -1 limit
                // keeps empty trailing parts, so an empty topic section still counts.
                String[] infos=resultData.split("\\$\\$",-1);
                String topicStr,pageStr;
                if(requestType==1) {
                    if(infos.length<3){
                        return;
                    }
                    ShowBaseInfo(infos[0]);
                    topicStr=infos[1];
                    pageStr=infos[2];
                }
                else{
                    if(infos.length<2){
                        return;
                    }
                    topicStr=infos[0];
                    pageStr=infos[1];
                }

                String[]pages=pageStr.split("\\^",-1);
                if(pages.length<2)
                {
                    return;
                }
                _totalPage= Tools.ParseInt(pages[0]);
                _currentPage= Tools.ParseInt(pages[1]);

                if(requestType==1){
                    // The parameter requestType shadows the field, so the field is named through
                    // this. Switching it to 2 stops later pages from asking for the header.
                    this.requestType=2;
                }

                manager.UpdateTopicList(topicStr,_currentPage);
            }

            // On a status other than "100" both page counts stay 0 when handed to the list view.
            boolean isPullDown=extendData.replace("load","").equals("1")?true:false;
            listView.setCustom_3_ActionFinish(_currentPage, _totalPage, isPullDown);
        }
        else {
            if(statusCode.equals("100")) {
                // alertMsg is shown for success and failure alike.
                ShowSimpleDialog(alertMsg);

                if(extendData.equals("join")){
                    btn_join.setText("退出");
                    btn_join.setBackgroundResource(R.drawable.icon_qiuba_out);
                    isJoined=true;
                    // Reload the header so roleValue carries the member role from the server.
                    onRefresh();
                }
                else if(extendData.equals("unjoin")){
                    // Leaving updates the button locally without reloading the header. Joining
                    // instead reloads it to learn the new role.
                    roleValue=-1;
                    btn_join.setText("加入");
                    btn_join.setBackgroundResource(R.drawable.icon_qiuba_join);
                    isJoined=false;
                }
            }
            else {
                ShowSimpleDialog(alertMsg);
            }
        }
    }

    private void ShowBaseInfo(String baseData){
        rela_qiuba.setVisibility(View.VISIBLE);
        // Fields split on "^". 1 is the name, 2 the image path, 3 and 4 the owner id and name, 5
        // and 6 the member and today's topic counts, 7 the role, and an optional 8. With fewer
        // than 8 fields only the panel is made visible.
        String[] baseInfos=baseData.split("\\^",-1);
        if(baseInfos.length>=8){
            qiubaName=baseInfos[1];
            tv_name.setText(qiubaName);
            // The image URL is the bar host followed by the path from field 2.
            Tools.GetImage(img_ba, ServerConfig.GetHost_Ba()+baseInfos[2]);
            // An owner id of 0 or below shows the election text and restores the baZhuID and baZhuName defaults.
            if(Tools.ParseInt(baseInfos[3])<=0){
                baZhuID="0";
                baZhuName="";
                tv_owner.setText("吧主推选中");
            }
            else{
                baZhuID=baseInfos[3];
                baZhuName=baseInfos[4];
                tv_owner.setText("吧主："+baZhuName);
            }
            tv_qiubamsg.setText("成员" +baseInfos[5]+ " | 今日话题" +baseInfos[6]);

            btn_join.setVisibility(View.VISIBLE);
            // For example, role 1 gives "辞任吧主" with the out icon, 0 gives "退出", and -1 gives "加入"
            // with the join icon.
            roleValue=Tools.ParseInt(baseInfos[7]);
            isJoined=(roleValue!=-1);
            if(isJoined){
                btn_join.setText(roleValue==1?"辞任吧主":"退出");
                btn_join.setBackgroundResource(R.drawable.icon_qiuba_out);
            }
            else {
                btn_join.setText("加入");
                btn_join.setBackgroundResource(R.drawable.icon_qiuba_join);
            }

            // Field 8 is optional. When it is "1", icon_qiuba_isv2 is set as tv_name's right
            // drawable, and otherwise that drawable is cleared.
            boolean isV=baseInfos.length>8 && baseInfos[8].equals("1");
            Tools.SetTextViewDrawable(this,tv_name,0,0,isV?R.drawable.icon_qiuba_isv2:0,0);
        }
    }

    @Override
    public void ItemClick(Object item, String clickTag, String paras)
    {
        if(clickTag.equals("UserClick")){
            Intent intent= new Intent();
            intent.setClass(this, UserCenterActivity.class);
            intent.putExtra("userid", paras);
            startActivity(intent);
        }
        else if(clickTag.equals("TopicClick")){
            Intent intent= new Intent();
            intent.setClass(this, TopicDetailActivity.class);
            intent.putExtra("topicid", paras);
            // Request code 2 lets onActivityResult remove a topic that was deleted on the detail
            // screen.
            startActivityForResult(intent,2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK replies are acted on. Cancelled posts and unchanged topics leave the list
        // as it is.
        switch(resultCode) {
            case RESULT_OK:
                if(requestCode==1){
                    // Code 1 comes from the post editor, and the list is reloaded to show the new
                    // topic.
                    listView.setCustom_2_MenuRefresh();
                }
                else if(requestCode==2){
                    String deleteid=Tools.GetIntentString(data,"deleteid");
                    if(deleteid!=null) {
                        List<QiuBa_TopicInfo> topicList=manager.getTopicList();
                        // Only the first topic with a matching id is removed. The break stops the
                        // loop right after the removal has shifted the indexes.
                        for (int i = 0; i <topicList.size(); i++) {
                            if (topicList.get(i).getTopicID().equals(deleteid)) {
                                topicList.remove(i);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        switch (id) {
            case R.id.tv_title:
                // The current selectIndex is preselected, and the choice arrives in
                // onChoiceItemClick.
                Tools.ShowDropDownList_Single(this,this, "", orderTypeList, selectIndex, "",null);
                break;
            case R.id.img_setting:
                Intent intent_set=new Intent();
                intent_set.putExtra("qiubaid",qiubaID);
                intent_set.setClass(this,QiuBaSettingActivity.class);
                startActivity(intent_set);
                break;
            case R.id.img_post:
                Intent intent_post=new Intent();
                intent_post.putExtra("posttype","1");
                intent_post.putExtra("qiubaid",qiubaID);
                // EditActivity receives the role as a string, so -1 is sent for a non-member.
                intent_post.putExtra("rolevalue",String.valueOf(roleValue));
                intent_post.setClass(this,EditActivity.class);
                startActivityForResult(intent_post,1);
                break;
            case R.id.tv_jiubao:
                Intent intent_jb=new Intent(this,JiuBaoActivity.class);
                intent_jb.putExtra("objectType","1");
                // The owner id and name plus the bar id and name describe the reported object, and
                // objectType is "1".
                intent_jb.putExtra("userID",baZhuID);
                intent_jb.putExtra("objectID",qiubaID);
                intent_jb.putExtra("objectName",baZhuName);
                intent_jb.putExtra("objectContent",qiubaName);
                startActivity(intent_jb);
                break;
            case R.id.btn_join:
                //辞任吧主职位
                if(roleValue==1){
                    Tools.ShowConfirmDialog(this, "您确认辞任吧主职位？", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ShowLoadingDialog();
                            // The current isJoined is passed so the manager can tell leaving from
                            // joining, and the result returns through actionFinish.
                            manager.joinQiuba(QiuBaDetailActivity.this,qiubaID,isJoined);
                        }
                    });
                }else if(isJoined){//退出
                    Tools.ShowConfirmDialog(this, "是否退出该球吧？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ShowLoadingDialog();
                            manager.joinQiuba(QiuBaDetailActivity.this,qiubaID,isJoined);
                        }
                    });
                }else {//加入
                    // Joining needs no confirmation, unlike leaving or resigning.
                    ShowLoadingDialog();
                    manager.joinQiuba(this,qiubaID,isJoined);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        selectIndex=position;

        ResetSortParams();

        //记录排序值
        ScoreApplication.SetSharedInt(this,"Key_QiuBa_QiubaDetail_Sort",position);

        // The reload also fetches the header, because onRefresh resets requestType to 1.
        onRefresh();
    }

    @Override
    public void LoadPageData(boolean isPullDown,int currentPage, int totalPage) {

        // When totalPage is not -15031901 and the requested page is past it, only a toast is shown
        // and the refresh indicator is stopped. No request is sent.
        if (totalPage != -15031901 && currentPage > totalPage) {
            ToastUtil.showMessage(this, "没有更多数据");
            listView.DoRefreshComplete();
        } else {
            manager.loadQiuBaDetail(isPullDown,this,qiubaID,requestType,para_orderType,currentPage);
        }
    }
}
