package com.garvavio.mobile.score.activity.fenxi;
import android.view.View;
import android.widget.ExpandableListView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.model.BaseGroupInfo;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.fenxi.AnalysisZqItem;
import com.garvavio.mobile.score.model.fenxi.Group_Analysis;
import com.garvavio.mobile.score.model.fenxi.Group_Compare;
import com.garvavio.mobile.score.model.json.Json_JQZJ;
import com.garvavio.mobile.score.model.json.Json_Lineup;
import com.garvavio.mobile.score.model.json.Json_LineupInfo;
import com.garvavio.mobile.score.model.json.Json_SBOdds;
import com.garvavio.mobile.score.model.json.Json_SJDB;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// This file is an excerpt of a larger class. It covers the part that builds and shows
// the analysis tab groups from the fetched result data, including the lists for
// scores, standings, head-to-head records, lineups and the like.
// Members used here but declared elsewhere in the class:
//   private boolean IsHasDataForSingle(String singleInfo, int dataLength, int min, int max)
//   private String ShowTeam(boolean bHome)
//   private void ShowNoDataTxt()
//   private void AddListAD_Analysis(boolean isTabClick)
public class Zq_FenXi extends BaseActivity implements FinishCallBackGuess, FenXiZqCallBack,IViewUserGuess,View.OnClickListener{

	//列表分析
	ZqAnalysisAdapter_New analysisAdapter_new;
	ExpandableListView expandableListView;
	FenXiManager fenXiManager;
	/**
	 * Builds every group of the analysis tab from the "Tab_Analysis" text and the odds snapshot,
	 * then shows them. When isTabClick is true a new adapter is created and the filter toggles
	 * start at their defaults. Otherwise the existing adapter only gets a new group list, and the
	 * toggles are carried over from its current groups. That path relies on an adapter made by an
	 * earlier tab-click call.
	 */
	private void ShowAnalysis_New(HashMap<String,String> hsResult,boolean isTabClick){
		LogTxt.debug("ShowAnalysis_New "+isTabClick);
		boolean isDone_analysis=hsResult.containsKey("Tab_Analysis");
		Json_SBOdds sbOdds=fenXiManager.sbbfList;
		// Work happens only when the analysis text has arrived or odds exist. Otherwise the view
		// is left untouched and no "no data" text is shown.
		if(isDone_analysis||sbOdds!=null){
			String result="";
			if(isDone_analysis){
				result=hsResult.get("Tab_Analysis");
			}
			List<BaseGroupInfo<AnalysisZqItem>> groupList=new ArrayList<>();
			//添加欧亚大
			if(sbOdds!=null){
				List<AnalysisZqItem> list_sb=new ArrayList<>();
				list_sb.add(new AnalysisZqItem("欧",sbOdds.FirstHomeWin,sbOdds.FirstStandoff,sbOdds.FirstAwayWin,sbOdds.HomeWin,sbOdds.Standoff,sbOdds.AwayWin));
				list_sb.add(new AnalysisZqItem("亚",sbOdds.FirstHomeOdds,Tools.GetPankouString(sbOdds.FirstLetGoal),sbOdds.FirstAwayOdds,
						sbOdds.HomeOdds,Tools.GetPankouString(sbOdds.LetGoal),sbOdds.AwayOdds));
				list_sb.add(new AnalysisZqItem("大",sbOdds.FirstOverOdds,sbOdds.FirstOU,sbOdds.FirstUnderOdds,
						sbOdds.OverOdds,sbOdds.OU,sbOdds.UnderOdds));
				groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_sbodds),list_sb));
			}

			if(isDone_analysis){
				//初始化状态判断
				boolean dz_isSameHomeGuest=false,jq_isSameHomeGuest=false,jq_isSameLeague=false,jq_isLast20=false;
				int compareNum=5;
				// On a refresh the user's filter choices are read back from the groups already
				// shown, so rebuilding the list keeps them. Type 2 is the head-to-head group, type
				// 3 the recent-record group and type 4 the season comparison. A tab click skips
				// this and resets everything: filters off, compareNum 5.
				if(!isTabClick){
					if(analysisAdapter_new!=null&&analysisAdapter_new.groupList!=null){
						for(int i=0;i<analysisAdapter_new.getGroupCount();i++){
							BaseGroupInfo<AnalysisZqItem> dz_group= analysisAdapter_new.getGroup(i);
							if(dz_group.itemType==2){
								dz_isSameHomeGuest=((Group_Analysis) dz_group.groupItem).isSameHomeGuest;
							}else if(dz_group.itemType==3){
								jq_isSameHomeGuest=((Group_Analysis) dz_group.groupItem).isSameHomeGuest;
								jq_isSameLeague=((Group_Analysis) dz_group.groupItem).isSameLeague;
								jq_isLast20=((Group_Analysis) dz_group.groupItem).isLast20;
							}else if(dz_group.itemType==4){
								compareNum=((Group_Compare) dz_group.groupItem).compareNum;
							}
						}
					}
				}
				//初始化状态判断结束


				String[] dataPart = result.split("\\$\\$", -1);
				// The split uses limit -1, so trailing empty sections are kept and each section
				// stays at a fixed index. At least ten sections are required because section 9
				// carries the two team IDs. Later sections are read only after their own length
				// checks.
				if (dataPart.length > 9) {
					String[] partID = dataPart[9].split("\\^", -1);
					// Section 9 must be exactly "homeID^guestID". Any other shape skips every
					// group built from the text, leaving only the odds group.
					if (partID.length == 2) {
						int homeID = Tools.ParseInt(partID[0]);
						int guestID = Tools.ParseInt(partID[1]);
						// Headers and summary lines use traditional characters when the language
						// setting asks for them, and simplified ones otherwise.
						boolean bFanTi = ConfigManager.isLangFanTi();
						boolean hasDataHome=true,hasDataGuest=true;
						//积分排名
						List<AnalysisZqItem> list_jf=new ArrayList<>();
						list_jf.add(new AnalysisZqItem(ShowTeam(true)));
						if(bFanTi){
							list_jf.add(new AnalysisZqItem(true,"全場","賽","勝","平","負","得","失","積分","排名","勝率"));

						}else{
							list_jf.add(new AnalysisZqItem(true,"全场","赛","胜","平","负","得","失","积分","排名","胜率"));
						}
						String[] part1;
						part1 = dataPart[0].split("\\!", -1);
						for (int i = 0; i < part1.length; i++) {
							if(IsHasDataForSingle(part1[i],10,1,9)){
								String[] data = part1[i].split("\\^", -1);
								AnalysisZqItem item=new AnalysisZqItem(false,data[0],data[1],data[2],data[3],data[4],data[5],data[6],data[7],data[8],data[9]);
								list_jf.add(item);
							}
						}
						// Size 2 means only the team title and the column header were added, so
						// this side gets a placeholder row.
						if(list_jf.size()==2){
							hasDataHome=false;
							list_jf.add(new AnalysisZqItem(4,"暂无数据"));
						}
						// Marks where the guest block starts. The guest side is empty when only
						// its title and header follow this point.
						int countPart1=list_jf.size();
						list_jf.add(new AnalysisZqItem(ShowTeam(false)));
						if(bFanTi){
							list_jf.add(new AnalysisZqItem(true,"全場","賽","勝","平","負","得","失","積分","排名","勝率"));
						}else{
							list_jf.add(new AnalysisZqItem(true,"全场","赛","胜","平","负","得","失","积分","排名","胜率"));
						}
						String[] part2 = dataPart[1].split("\\!", -1);
						for (int i = 0; i < part2.length; i++) {
							if(IsHasDataForSingle(part2[i],10,1,9)){
								String[] data = part2[i].split("\\^", -1);
								AnalysisZqItem item=new AnalysisZqItem(false,data[0],data[1],data[2],data[3],data[4],data[5],data[6],data[7],data[8],data[9]);
								list_jf.add(item);
							}
						}
						if(list_jf.size()==countPart1+2){
							hasDataGuest=false;
							list_jf.add(new AnalysisZqItem(4,"暂无数据"));
						}
						// The standings group is dropped only when both sides are empty.
						if(hasDataHome||hasDataGuest){
							groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_jfpm),list_jf));
						}

						//积分排名（杯赛）
						List<AnalysisZqItem> list_jf_cup=new ArrayList<>();
						if(bFanTi){
							list_jf_cup.add(new AnalysisZqItem(true,"排名","球隊","總","勝","平","負","得","失","淨","積分",0));
						}else{
							list_jf_cup.add(new AnalysisZqItem(true,"排名","球队","总","胜","平","负","得","失","净","积分",0));
						}
						if(dataPart.length>15){
							part1 = dataPart[15].split("\\!", -1);
							for (int i = 0; i < part1.length; i++) {
								if(IsHasDataForSingle(part1[i],10,4,9)){
									String[] data = part1[i].split("\\^", -1);
									// The cup row skips field 1. Goal difference is scored minus
									// conceded: fields 12 and 5 give "7".
									AnalysisZqItem item=new AnalysisZqItem(false,data[0],data[2],data[3],data[4],data[5],data[6],data[7],data[8],
											""+(Tools.ParseInt(data[7])-Tools.ParseInt(data[8])),data[9],0);
									list_jf_cup.add(item);
								}
							}

							// A size of 1 means the header alone, so no cup table is shown.
							if(list_jf_cup.size()>1) {
								groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_jfpm_cup), list_jf_cup));
							}
						}

						//FieldDZ
						List<AnalysisZqItem> list_dz=new ArrayList<>();
						if(bFanTi){
							list_dz.add(new AnalysisZqItem(true,0,"日期","賽事","主場","客場","比分","","半場","","盤路",""));
						}else{
							list_dz.add(new AnalysisZqItem(true,0,"日期","赛事","主场","客场","比分","","半场","","盘路",""));
						}
						int totalCount=0,winCount=0,pingCount=0,loseCoun=0,winP=0;
						part1 = dataPart[3].split("\\!", -1);
						for (int i = 0; i < part1.length; i++) {
							String[] data = part1[i].split("\\^", -1);
							if(data.length>=11){
								// With the same-home-guest filter, only meetings where the home
								// team hosted the guest team (fields 8 and 9) are kept.
								if(!dz_isSameHomeGuest||(Tools.ParseInt(data[8])==homeID&&Tools.ParseInt(data[9])==guestID)){
									int color;
									float homeScore=Tools.ParseFloat(data[4]),guestScore=Tools.ParseFloat(data[5]);
									// Results are scored from the home team's point of view.
									// Colours 1/2/3 mean win/draw/loss with the team at home, and
									// 4/5/6 mean win/draw/loss with the team away. Colour 0 means
									// the team is on neither side and is not counted in the wins,
									// draws and losses, though it still adds to totalCount.
									if(Tools.ParseInt(data[8])==homeID){
										if(homeScore>guestScore){
											color=1;
											winCount++;
										}else if(homeScore<guestScore){
											color=3;
											loseCoun++;
										}else{
											color=2;
											pingCount++;
										}
									}else if(Tools.ParseInt(data[9])==homeID){
										if(homeScore<guestScore){
											color=4;
											winCount++;
										}else if(homeScore>guestScore){
											color=6;
											loseCoun++;
										}else{
											color=5;
											pingCount++;
										}
									}else{
										color=0;
									}
									// Field 11 is optional and falls back to an empty string.
									AnalysisZqItem item=new AnalysisZqItem(false,color,data[0],data[1],data[2],data[3],data[4],data[5],data[6],data[7],data[10],data.length>11?data[11]:"");
									list_dz.add(item);
									totalCount++;
								}
							}
						}
						if(list_dz.size()>1){
							if(totalCount!=0){
								// Integer division truncates: 2 wins of 3 matches gives 66. The
								// totalCount check guards against dividing by zero.
								winP=winCount*100/totalCount;
							}
							if(bFanTi){
								list_dz.add(new AnalysisZqItem("近"+totalCount+"場，"+ ShowTeam(true)+" 勝"+winCount+" 平"+pingCount+" 負"+loseCoun+"，勝率"+winP+"%",""));
							}else{
								list_dz.add(new AnalysisZqItem("近"+totalCount+"场，"+ ShowTeam(true)+" 胜"+winCount+" 平"+pingCount+" 负"+loseCoun+"，胜率"+winP+"%",""));
							}
							groupList.add(new BaseGroupInfo(2,new Group_Analysis(dz_isSameHomeGuest),getLangStr(R.string.fenxi_dswj),list_dz));
						}else if(dz_isSameHomeGuest){
							list_dz.add(new AnalysisZqItem(4,"暂无数据"));
							groupList.add(new BaseGroupInfo(2,new Group_Analysis(dz_isSameHomeGuest),getLangStr(R.string.fenxi_dswj),list_dz));
						}

						//FieldZJ
						hasDataHome=true;
						hasDataGuest=true;
						List<AnalysisZqItem> list_zj=new ArrayList<>();
						list_zj.add(new AnalysisZqItem(ShowTeam(true)));
						if(bFanTi){
							list_zj.add(new AnalysisZqItem(true,0,"日期","賽事","主隊","客隊","比分","","","","盤路","",0));
						}else{
							list_zj.add(new AnalysisZqItem(true,0,"日期","赛事","主队","客队","比分","","","","盘路","",0));
						}
						part1 = dataPart[4].split("\\!", -1);
						totalCount=0;winCount=0;pingCount=0;loseCoun=0;winP=0;
						int kpCount=0,winPLP=0,plWinCount=0;
						// When any recent-record filter is on, rows come from
						// fenXiManager.jqzjList instead of sections 4 and 5. If that list is null
						// the group ends up with placeholders only, but it is still added (see the
						// condition further down).
						boolean jqChecked=jq_isSameHomeGuest||jq_isSameLeague||jq_isLast20;
						if(jqChecked) {
							Json_JQZJ jqzjList=fenXiManager.jqzjList;
                            if(jqzjList!=null){
                                List<Json_JQZJ.JQZJ_Matches> listHomeMatches = jqzjList.listHomeMatches;
                                for (int i = 0; i < listHomeMatches.size(); i++) {
                                    Json_JQZJ.JQZJ_Matches jqzjMatch = listHomeMatches.get(i);
                                    if ((!jq_isSameHomeGuest||jqzjMatch.H_TeamID == homeID) &&
                                            (!jq_isSameLeague||jqzjList.SclassID == jqzjMatch.SclassID)) {
                                        // Filtered rows are capped at 20 with the last-20 toggle
                                        // and 10 otherwise. The loop breaks at the first matching
                                        // row past the cap, so the order of listHomeMatches
                                        // decides which matches are kept.
                                        if (totalCount < (jq_isLast20 ? 20 : 10)) {
                                            int color;
                                            float homeScore = jqzjMatch.HomeScore, guestScore = jqzjMatch.AwayScore;
                                            if (jqzjMatch.H_TeamID == homeID) {
                                                if (homeScore > guestScore) {
                                                    color = 1;
                                                    winCount++;
                                                } else if (homeScore < guestScore) {
                                                    color = 3;
                                                    loseCoun++;
                                                } else {
                                                    color = 2;
                                                    pingCount++;
                                                }
                                            } else if (jqzjMatch.A_TeamID == homeID) {
                                                if (homeScore < guestScore) {
                                                    color = 4;
                                                    winCount++;
                                                } else if (homeScore > guestScore) {
                                                    color = 6;
                                                    loseCoun++;
                                                } else {
                                                    color = 5;
                                                    pingCount++;
                                                }
                                            } else {
                                                color = 0;
                                            }
                                            //盘路计算
                                            if (!jqzjMatch.Result.equals("")) {
                                                kpCount++;
                                                if (jqzjMatch.Result.equals("贏") || jqzjMatch.Result.equals("赢")) {
                                                    plWinCount++;
                                                }
                                            }
                                            // HalfScore is expected as "home-away". Any other
                                            // shape leaves both half-time cells blank.
                                            String[] halfScore = jqzjMatch.HalfScore.split("-", -1);
                                            String halfScoer_H = halfScore.length == 2 ? halfScore[0] : "";
                                            String halfScoer_G = halfScore.length == 2 ? halfScore[1] : "";
                                            AnalysisZqItem item = new AnalysisZqItem(false, color, jqzjMatch.MatchTime,
                                                    jqzjMatch.SclassName, jqzjMatch.HomeTeam, jqzjMatch.AwayTeam, jqzjMatch.HomeScore + "", jqzjMatch.AwayScore + "",
                                                    halfScoer_H, halfScoer_G, jqzjMatch.Result, jqzjMatch.PanKou, 0);
                                            list_zj.add(item);
                                            totalCount++;
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
						}else{
							for (int i = 0; i < part1.length; i++) {
								String[] data = part1[i].split("\\^", -1);
								if (data.length >= 11) {
									int color;
									float homeScore = Tools.ParseFloat(data[4]), guestScore = Tools.ParseFloat(data[5]);
									// In section 4 the team IDs sit in fields 7 and 8, not 8 and 9
									// as in the head-to-head rows. The half-time score is taken
									// from fields 9 and 10.
									if (Tools.ParseInt(data[7]) == homeID) {
										if (homeScore > guestScore) {
											color = 1;
											winCount++;
										} else if (homeScore < guestScore) {
											color = 3;
											loseCoun++;
										} else {
											color = 2;
											pingCount++;
										}
									} else if (Tools.ParseInt(data[8]) == homeID) {
										if (homeScore < guestScore) {
											color = 4;
											winCount++;
										} else if (homeScore > guestScore) {
											color = 6;
											loseCoun++;
										} else {
											color = 5;
											pingCount++;
										}
									} else {
										color = 0;
									}
									//盘路计算
									if (!data[6].equals("")) {
										kpCount++;
										if (data[6].equals("贏") || data[6].equals("赢")) {
											plWinCount++;
										}
									}
									AnalysisZqItem item = new AnalysisZqItem(false, color, data[0], data[1], data[2], data[3], data[4], data[5],
											data[9], data[10], data[6], data.length > 11 ? data[11] : "", 0);
									list_zj.add(item);
									totalCount++;
								}
							}
						}

						// The summary line is added only when this side has rows. countPart1 below
						// therefore includes it.
						if(list_zj.size()==2){
							hasDataHome=false;
							list_zj.add(new AnalysisZqItem(4,"暂无数据"));
						}else {
							if (totalCount != 0) {
								winP = winCount * 100 / totalCount;
							}
							if (kpCount != 0) {
								// Handicap win rate, truncated: 3 wins of 7 settled matches gives
								// 42. It stays 0 when no match has a result.
								winPLP = plWinCount * 100 / kpCount;
							}
							if (bFanTi) {
								list_zj.add(new AnalysisZqItem("近" + totalCount + "場， 勝" + winCount + " 平" + pingCount + " 負" + loseCoun + "，勝率" + winP + "%，贏盤率" + winPLP + "%", ""));
							} else {
								list_zj.add(new AnalysisZqItem("近" + totalCount + "场， 胜" + winCount + " 平" + pingCount + " 负" + loseCoun + "，胜率" + winP + "%，赢盘率" + winPLP + "%", ""));
							}
						}
						countPart1=list_zj.size();
						list_zj.add(new AnalysisZqItem(ShowTeam(false)));
						if(bFanTi){
							list_zj.add(new AnalysisZqItem(true,0,"日期","賽事","主隊","客隊","比分","","","","盤路","",0));
						}else{
							list_zj.add(new AnalysisZqItem(true,0,"日期","赛事","主队","客队","比分","","","","盘路","",0));
						}
						part1= dataPart[5].split("\\!",-1);
						totalCount=0;winCount=0;pingCount=0;loseCoun=0;winP=0;kpCount=0;winPLP=0;plWinCount=0;
						if(jqChecked){
							Json_JQZJ jqzjList=fenXiManager.jqzjList;
                            if(jqzjList!=null){
                                List<Json_JQZJ.JQZJ_Matches> listAwayMatches = jqzjList.listAwayMatches;
                                for (int i = 0; i < listAwayMatches.size(); i++) {
                                    Json_JQZJ.JQZJ_Matches jqzjMatch = listAwayMatches.get(i);
                                    // For the guest team the same-home-guest filter keeps only
                                    // matches it played away (A_TeamID).
                                    if ((!jq_isSameHomeGuest||jqzjMatch.A_TeamID == guestID) &&
                                            (!jq_isSameLeague||jqzjList.SclassID == jqzjMatch.SclassID)) {
                                        if (totalCount < (jq_isLast20 ? 20 : 10)) {
                                            int color;
                                            float homeScore = jqzjMatch.HomeScore, guestScore = jqzjMatch.AwayScore;
                                            if (jqzjMatch.H_TeamID == guestID) {
                                                if (homeScore > guestScore) {
                                                    color = 1;
                                                    winCount++;
                                                } else if (homeScore < guestScore) {
                                                    color = 3;
                                                    loseCoun++;
                                                } else {
                                                    color = 2;
                                                    pingCount++;
                                                }
                                            } else if (jqzjMatch.A_TeamID == guestID) {
                                                if (homeScore < guestScore) {
                                                    color = 4;
                                                    winCount++;
                                                } else if (homeScore > guestScore) {
                                                    color = 6;
                                                    loseCoun++;
                                                } else {
                                                    color = 5;
                                                    pingCount++;
                                                }
                                            } else {
                                                color = 0;
                                            }
                                            //盘路计算
                                            if (!jqzjMatch.Result.equals("")) {
                                                kpCount++;
                                                if (jqzjMatch.Result.equals("贏") || jqzjMatch.Result.equals("赢")) {
                                                    plWinCount++;
                                                }
                                            }
                                            String[] halfScore = jqzjMatch.HalfScore.split("-", -1);
                                            String halfScoer_H = halfScore.length == 2 ? halfScore[0] : "";
                                            String halfScoer_G = halfScore.length == 2 ? halfScore[1] : "";
                                            AnalysisZqItem item = new AnalysisZqItem(false, color, jqzjMatch.MatchTime,
                                                    jqzjMatch.SclassName, jqzjMatch.HomeTeam, jqzjMatch.AwayTeam, jqzjMatch.HomeScore + "", jqzjMatch.AwayScore + "",
                                                    halfScoer_H, halfScoer_G, jqzjMatch.Result, jqzjMatch.PanKou, 0);
                                            list_zj.add(item);
                                            totalCount++;
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
						}else{
							for(int i=0;i<part1.length;i++){
								String[] data=part1[i].split("\\^",-1);
								if(data.length>=11) {
									int color;
									float homeScore=Tools.ParseFloat(data[4]),guestScore=Tools.ParseFloat(data[5]);
									if (Tools.ParseInt(data[7]) == guestID) {
										if (homeScore > guestScore) {
											color = 1;
											winCount++;
										} else if (homeScore < guestScore) {
											color = 3;
											loseCoun++;
										}else{
											color = 2;
											pingCount++;
										}
									}else if (Tools.ParseInt(data[8]) == guestID) {
										if(homeScore<guestScore){
											color=4;
											winCount++;
										}else if(homeScore>guestScore){
											color=6;
											loseCoun++;
										}else{
											color=5;
											pingCount++;
										}
									}else {
										color = 0;
									}
									//盘路计算
									if(!data[6].equals("")){
										kpCount++;
										if(data[6].equals("贏")||data[6].equals("赢")){
											plWinCount++;
										}
									}
									AnalysisZqItem item=new AnalysisZqItem(false,color,data[0],data[1],data[2],data[3],data[4],data[5],data[9],
											data[10],data[6],data.length>11?data[11]:"",0);
									list_zj.add(item);
									totalCount++;
								}
							}
						}
						if(list_zj.size()==countPart1+2){
							hasDataGuest=false;
							list_zj.add(new AnalysisZqItem(4,"暂无数据"));
						}else {
							if (totalCount != 0) {
								winP = winCount * 100 / totalCount;
							}
							if (kpCount != 0) {
								winPLP = plWinCount * 100 / kpCount;
							}
							if (bFanTi) {
								list_zj.add(new AnalysisZqItem("近" + totalCount + "場， 勝" + winCount + " 平" + pingCount + " 負" + loseCoun + "，勝率" + winP + "%，贏盤率" + winPLP + "%", ""));
							} else {
								list_zj.add(new AnalysisZqItem("近" + totalCount + "场， 胜" + winCount + " 平" + pingCount + " 负" + loseCoun + "，胜率" + winP + "%，赢盘率" + winPLP + "%", ""));
							}
						}
						// jqChecked keeps the group even when both sides are empty, so the group
						// and its filter state stay in the list while filters are on. Without a
						// filter, a group with no data on either side is dropped.
						if(hasDataHome||hasDataGuest||jqChecked){
							Group_Analysis group=new  Group_Analysis(jq_isSameHomeGuest,jq_isSameLeague,jq_isLast20);
							groupList.add(new BaseGroupInfo(3,group,getLangStr(R.string.fenxi_jqzj),list_zj));
						}

						// Section 18 is an optional lineup JSON. A parse failure is ignored and
						// leaves lineup null, so no injury or suspension rows appear.
						String part18=dataPart.length>18?dataPart[18]:"";
						Json_Lineup lineup = null;
						if(!part18.equals("")){
							try{
								Gson gson=new Gson();
								lineup= gson.fromJson(part18, new TypeToken<Json_Lineup>(){}.getType());
							}catch(Exception ex){}
						}
						//伤停
						List<AnalysisZqItem> list_zr=new ArrayList<>();
						// Home and guest entries are paired by index. The longer list sets the row
						// count, and the shorter side is padded with empty number and name.
						if(lineup!=null&&(((lineup.Home_S!=null&&lineup.Home_S.size()>0)||(lineup.Guest_S!=null&&lineup.Guest_S.size()>0)))){
							list_zr.add(new AnalysisZqItem(18,"伤兵"));
							List<Json_LineupInfo> h_list=lineup.Home_S;
							List<Json_LineupInfo> g_list=lineup.Guest_S;
							int length= Math.max(h_list.size(),g_list.size());
							for(int i=0;i<length;i++){
								String hname="",gname="";
								// langType 1 reads NameF, 2 reads NameSB, and any other value
								// reads NameJ.
								if(ScoreApplication.langType==1){
									if(h_list.size()>i)	hname= h_list.get(i).NameF.trim();
									if(g_list.size()>i)	gname= g_list.get(i).NameF.trim();
								}else if(ScoreApplication.langType==2){
									if(h_list.size()>i)	hname= h_list.get(i).NameSB.trim();
									if(g_list.size()>i)	gname= g_list.get(i).NameSB.trim();
								}else{
									if(h_list.size()>i)	hname= h_list.get(i).NameJ.trim();
									if(g_list.size()>i)	gname= g_list.get(i).NameJ.trim();
								}
								String hnum=h_list.size()>i?h_list.get(i).Num:"";
								String gnum=g_list.size()>i?g_list.get(i).Num:"";
								list_zr.add(new AnalysisZqItem(hnum,hname,gnum,gname));
							}
						}
						if(lineup!=null&&(((lineup.Home_T!=null&&lineup.Home_T.size()>0)||(lineup.Guest_T!=null&&lineup.Guest_T.size()>0)))){
							list_zr.add(new AnalysisZqItem(18,"停赛"));
							List<Json_LineupInfo> h_list=lineup.Home_T;
							List<Json_LineupInfo> g_list=lineup.Guest_T;
							int length= Math.max(h_list.size(),g_list.size());
							for(int i=0;i<length;i++){
								String hname="",gname="";
								if(ScoreApplication.langType==1){
									if(h_list.size()>i)	hname= h_list.get(i).NameF.trim();
									if(g_list.size()>i)	gname= g_list.get(i).NameF.trim();
								}else if(ScoreApplication.langType==2){
									if(h_list.size()>i)	hname= h_list.get(i).NameSB.trim();
									if(g_list.size()>i)	gname= g_list.get(i).NameSB.trim();
								}else{
									if(h_list.size()>i)	hname= h_list.get(i).NameJ.trim();
									if(g_list.size()>i)	gname= g_list.get(i).NameJ.trim();
								}
								String hnum=h_list.size()>i?h_list.get(i).Num:"";
								String guestNum=g_list.size()>i?g_list.get(i).Num:"";
								list_zr.add(new AnalysisZqItem(hnum,hname.trim(),guestNum,gname.trim()));
							}
						}
						// The injury group appears only when at least one of the two sections
						// added rows.
						if(list_zr.size()>0){
							groupList.add(new BaseGroupInfo("伤停情况",list_zr));
						}

						//加入比分赔率
						if(sbOdds!=null&&sbOdds.BFOdds!=null){
							List<AnalysisZqItem> list_bf=new ArrayList<>();
							// The type-17 item comes first, followed by the score-odds item built
							// from BFOdds.
							list_bf.add(new AnalysisZqItem(17));
							list_bf.add(new AnalysisZqItem(sbOdds.BFOdds));
							groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_bfodds),list_bf));
						}

						List<AnalysisZqItem> list_xs=new ArrayList<>();
						// Every row of section 8 with at least seven fields adds its own title and
						// field 6. Several rows therefore repeat the title.
						part1=dataPart[8].split("\\!",-1);
						for(int i=0;i<part1.length;i++){
							String[] data=part1[i].split("\\^",-1);
							if(data.length>=7){
								list_xs.add(new AnalysisZqItem(getLangStr(R.string.fenxi_octj)));
								list_xs.add(new AnalysisZqItem(data[6],false));
							}
						}
						// The length of 18 or more guarantees that section 17 exists. Blank text
						// is skipped.
						if(dataPart.length>=18&& !dataPart[17].trim().equals("")){
							list_xs.add(new AnalysisZqItem(getLangStr(R.string.fenxi_qbtj)));
							list_xs.add(new AnalysisZqItem(dataPart[17],false));
						}
						if(list_xs.size()>0){
							groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_xstj),list_xs));
						}

						//加入赛季对比
						if(dataPart.length>=17){
							Json_SJDB sjdbData=null;
							try{
								Gson gson=new Gson();
								sjdbData= gson.fromJson(dataPart[16], new TypeToken<Json_SJDB>(){}.getType());
							}catch(Exception ex){}
							if(sjdbData!=null){
								List<AnalysisZqItem> list_db=new ArrayList<>();
								if(bFanTi){
									list_db.add(new AnalysisZqItem(true,"球隊","賽","總進","總失","淨勝","均失","均進","勝率","平率","負率",false));
								}else{
									list_db.add(new AnalysisZqItem(true,"球队","赛","总进","总失","净胜","均失","均进","胜率","平率","负率",false));
								}
								List<Json_SJDB.SJDB_Matches> listHome=sjdbData.listHome;
								List<Json_SJDB.SJDB_Matches> listAway=sjdbData.listAway;
								// Maps the compare count to a list position: 5 gives 0, 10 gives
								// 1, 15 gives 2. A side whose list is shorter than that position
								// is left out, and the group is dropped when neither side has a
								// row.
								int index=compareNum/ 5 -1;
								if(listHome.size()>index){
                                    Json_SJDB.SJDB_Matches sub_h= listHome.get(index);
									list_db.add(new AnalysisZqItem(false,ShowTeam(true)
											, String.valueOf(sub_h.TotalMatch)
                                            , String.valueOf(sub_h.Obtain)
                                            , String.valueOf(sub_h.Lose)
                                            , String.valueOf(sub_h.Net)
                                            , sub_h.TotalMatch==0?"0": Tools.subZeroAndDot(String.format("%.2f",sub_h.Lose*1F/sub_h.TotalMatch))
											, sub_h.AvgObtain
											, sub_h.WinScale+"%"
											, sub_h.DrawScale+"%"
											, sub_h.LoseScale+"%"
											,false));
								}
								if(listAway.size()>index){
                                    Json_SJDB.SJDB_Matches sub_g= listAway.get(index);
									list_db.add(new AnalysisZqItem(false,ShowTeam(false)
											, String.valueOf(sub_g.TotalMatch)
                                            , String.valueOf(sub_g.Obtain)
                                            , String.valueOf(sub_g.Lose)
                                            , String.valueOf(sub_g.Net)
											, sub_g.TotalMatch==0?"0": Tools.subZeroAndDot(String.format("%.2f",sub_g.Lose*1F/sub_g.TotalMatch))
											, sub_g.AvgObtain
											, sub_g.WinScale+"%"
											, sub_g.DrawScale+"%"
											, sub_g.LoseScale+"%"
											,false));
								}
								if(list_db.size()>1) {
									groupList.add(new BaseGroupInfo(4,new Group_Compare(compareNum), getLangStr(R.string.fenxi_sjdb), list_db));
								}
							}
						}

						//FieldLS
						if(dataPart.length>11){
							hasDataHome=true;
							hasDataGuest=true;
							List<AnalysisZqItem> list_zs=new ArrayList<>();
							list_zs.add(new AnalysisZqItem(ShowTeam(true)));
							if(bFanTi){
								list_zs.add(new AnalysisZqItem(true,false,"","","全場","贏盤","走水","輸盤","贏盤率","大球","大球率","小球","小球率"));
							}else{
								list_zs.add(new AnalysisZqItem(true,false,"","","全场","赢盘","走水","输盘","赢盘率","大球","大球率","小球","小球率"));
							}
							part1=dataPart[10].split("\\!",-1);
							for(int i=0;i<part1.length;i++){
								String[] data=part1[i].split("\\^",-1);
								if(data.length>=8){
									String typeString="";
									// The row position decides the label: 0 is the total, 1 home,
									// 2 away, 3 the last six. Rows after the fourth get an empty
									// label.
									if(i==0){
										typeString=getLangStr(R.string.ZLK_Total);
									}else if(i==1){
										typeString="主";
									}else if(i==2){
										typeString="客";
									}else if(i==3){
										typeString="近六";
									}
									// The fourth row needs 12 fields. Its first six and last six
									// fields are joined into two strings and passed through
									// ColorCls.gr.
									if(i==3){
										if(data.length>=12){
											String sfString= ColorCls.gr(data[0]+data[1]+data[2]+data[3]+data[4]+data[5]);
											String dxString= ColorCls.gr(data[6]+data[7]+data[8]+data[9]+data[10]+data[11]);
											AnalysisZqItem item=new AnalysisZqItem(false,true,sfString,dxString,typeString,"","","","","","","","");
											list_zs.add(item);
										}
									}else{
										AnalysisZqItem item=new AnalysisZqItem(false,false,"","",typeString,data[0],data[1],data[2],data[3],data[4],data[5],data[6],data[7]);
										list_zs.add(item);
									}
								}
							}
							if(list_zs.size()==2){
								hasDataHome=false;
								list_zs.add(new AnalysisZqItem(4,"暂无数据"));
							}
							countPart1=list_zs.size();
							list_zs.add(new AnalysisZqItem(ShowTeam(false)));
							if(bFanTi){
								list_zs.add(new AnalysisZqItem(true,false,"","","全場","贏盤","走水","輸盤","贏盤率","大球","大球率","小球","小球率"));
							}else{
								list_zs.add(new AnalysisZqItem(true,false,"","","全场","赢盘","走水","输盘","赢盘率","大球","大球率","小球","小球率"));
							}
							part2=dataPart[11].split("\\!",-1);
							for(int i=0;i<part2.length;i++){
								String[] data=part2[i].split("\\^",-1);
								if(data.length>=8){
									String typeString="";
									if(i==0){
										typeString=getLangStr(R.string.ZLK_Total);
									}else if(i==1){
										typeString="主";
									}else if(i==2){
										typeString="客";
									}else if(i==3){
										typeString="近六";
									}
									if(i==3){
										if(data.length>=12){
											String sfString= ColorCls.gr(data[0]+data[1]+data[2]+data[3]+data[4]+data[5]);
											String dxString= ColorCls.gr(data[6]+data[7]+data[8]+data[9]+data[10]+data[11]);
											AnalysisZqItem item=new AnalysisZqItem(false,true,sfString,dxString,typeString,"","","","","","","","");
											list_zs.add(item);
										}
									}else{
										AnalysisZqItem item=new AnalysisZqItem(false,false,"","",typeString,data[0],data[1],data[2],data[3],data[4],data[5],data[6],data[7]);
										list_zs.add(item);
									}
								}
							}
							if(list_zs.size()==countPart1+2){
								hasDataGuest=false;
								list_zs.add(new AnalysisZqItem(4,"暂无数据"));
							}
							if(hasDataHome||hasDataGuest){
								groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_lsplzs),list_zs));
							}
						}

						//FieldLSPK
						if (dataPart.length > 13) {
							hasDataHome=true;
							hasDataGuest=true;
							List<AnalysisZqItem> list_ls=new ArrayList<>();
							list_ls.add(new AnalysisZqItem(ShowTeam(true)));
							if(bFanTi){
								list_ls.add(new AnalysisZqItem(true,"賽事","日期","上盤","","初盤","下盤","","比分","","盤路",0,0));
							}else{
								list_ls.add(new AnalysisZqItem(true,"赛事","日期","上盘","","初盘","下盘","","比分","","盘路",0,0));
							}
							part1 = dataPart[12].split("\\!", -1);
							// A single colour variable is shared by both loops, and every branch
							// assigns it before use.
							int color;
							for (int i = 0; i < part1.length; i++) {
								String[] data = part1[i].split("\\^", -1);
								if (data.length >= 10) {
									String plString=ColorCls.gr(data[9]);
									float homeScore=Tools.ParseFloat(data[7]),guestScore=Tools.ParseFloat(data[8]);
									// Here the team IDs are in fields 3 and 6 and the scores in
									// fields 7 and 8. The colour codes follow the same 1–6 scheme
									// as the head-to-head rows.
									if (Tools.ParseInt(data[3]) == homeID) {
										if(homeScore>guestScore){
											color=1;
										}else if(homeScore<guestScore){
											color=3;
										}else{
											color=2;
										}
									}else if (Tools.ParseInt(data[6]) == homeID) {
										if(homeScore<guestScore){
											color=4;
										}else if(homeScore>guestScore){
											color=6;
										}else{
											color=5;
										}
									}else{
										color=0;
									}
									AnalysisZqItem item=new AnalysisZqItem(false,data[0],data[1],data[2],data[3],data[4],data[5],data[6],data[7],data[8],plString,color,0);
									list_ls.add(item);
								}
							}
							if(list_ls.size()==2){
								hasDataHome=false;
								list_ls.add(new AnalysisZqItem(4,"暂无数据"));
							}
							countPart1=list_ls.size();
							list_ls.add(new AnalysisZqItem(ShowTeam(false)));
							if(bFanTi){
								list_ls.add(new AnalysisZqItem(true,"賽事","日期","上盤","","初盤","下盤","","比分","","盤路",0,0));
							}else{
								list_ls.add(new AnalysisZqItem(true,"赛事","日期","上盘","","初盘","下盘","","比分","","盘路",0,0));
							}
							part2 = dataPart[13].split("\\!", -1);
							for (int i = 0; i < part2.length; i++) {
								String[] data = part2[i].split("\\^", -1);
								if (data.length >= 10) {
									String plString=ColorCls.gr(data[9]);
									float homeScore=Tools.ParseFloat(data[7]),guestScore=Tools.ParseFloat(data[8]);
									if (Tools.ParseInt(data[3]) == guestID) {
										if(homeScore>guestScore){
											color=1;
										}else if(homeScore<guestScore){
											color=3;
										}else{
											color=2;
										}
									}else if (Tools.ParseInt(data[6]) == guestID) {
										if(homeScore<guestScore){
											color=4;
										}else if(homeScore>guestScore){
											color=6;
										}else{
											color=5;
										}
									}else{
										color=0;
									}
									AnalysisZqItem item=new AnalysisZqItem(false,data[0],data[1],data[2],data[3],data[4],data[5],data[6],data[7],data[8],plString,color,0);
									list_ls.add(item);
								}
							}
							if(list_ls.size()==countPart1+2){
								hasDataGuest=false;
								list_ls.add(new AnalysisZqItem(4,"暂无数据"));
							}
							if(hasDataHome||hasDataGuest){
								groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_xtlspk),list_ls));
							}
						}

						//FIELDWL
						hasDataHome=true;
						hasDataGuest=true;
						List<AnalysisZqItem> list_wl=new ArrayList<>();
						list_wl.add(new AnalysisZqItem(ShowTeam(true)));
						if(bFanTi){
							list_wl.add(new AnalysisZqItem(true,0,"日期","賽事","主隊","客隊","間隔"));
						}else{
							list_wl.add(new AnalysisZqItem(true,0,"日期","赛事","主队","客队","间隔"));
						}
						part1=dataPart[6].split("\\!",-1);
						for(int i=0;i<part1.length;i++){
							String[] data=part1[i].split("\\^",-1);
							if(data.length>=5){
								int color=0;
								// Colour 1 when the team is in field 5, 2 when it is in field 6,
								// and 0 otherwise.
								if(Tools.ParseInt(data[5])==homeID){
									color=1;
								}else if(Tools.ParseInt(data[6])==homeID){
									color=2;
								}
								AnalysisZqItem item=new AnalysisZqItem(false,color,data[0],data[1],data[2],data[3],data[4]);
								list_wl.add(item);
							}
						}
						if(list_wl.size()==2){
							hasDataHome=false;
							list_wl.add(new AnalysisZqItem(4,"暂无数据"));
						}
						countPart1=list_wl.size();
						list_wl.add(new AnalysisZqItem(ShowTeam(false)));
						if(bFanTi){
							list_wl.add(new AnalysisZqItem(true,0,"日期","賽事","主隊","客隊","間隔"));
						}else{
							list_wl.add(new AnalysisZqItem(true,0,"日期","赛事","主队","客队","间隔"));
						}
						part2=dataPart[7].split("\\!",-1);
						for(int i=0;i<part2.length;i++){
							String[] data=part2[i].split("\\^",-1);
							if(data.length>=5){
								int color=0;
								if(Tools.ParseInt(data[5])==guestID){
									color=1;
								}else if(Tools.ParseInt(data[6])==guestID){
									color=2;
								}
								AnalysisZqItem item=new AnalysisZqItem(false,color,data[0],data[1],data[2],data[3],data[4]);
								list_wl.add(item);
							}
						}
						if(list_wl.size()==countPart1+2){
							hasDataGuest=false;
							list_wl.add(new AnalysisZqItem(4,"暂无数据"));
						}
						if(hasDataHome||hasDataGuest){
							groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_wlsc),list_wl));
						}

						//FIELDYC
						if(dataPart.length>14){
							List<AnalysisZqItem> list_yc=new ArrayList<>();
							if(bFanTi){
								list_yc.add(new AnalysisZqItem(true,"足彩大贏家","足彩大富翁","蘋果日報"));
							}else{
								list_yc.add(new AnalysisZqItem(true,"足彩大赢家","足彩大富翁","苹果日报"));
							}
							String[] data=dataPart[14].split("\\^",-1);
							if(data.length>=3&&(!data[0].trim().equals("")||!data[1].trim().equals("")||!data[2].trim().equals(""))){
								list_yc.add(new AnalysisZqItem(false,data[0],data[1],data[2]));
							}
							if(list_yc.size()>1){
								groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_mtyc),list_yc));
							}
						}
					}
				}
			}
			// An empty group list shows the "no data" text instead of the list.
			if(groupList.size()>0){
				LogTxt.debug("show "+isTabClick);
				expandableListView.setVisibility(View.VISIBLE);
				if(isTabClick){
					analysisAdapter_new=new ZqAnalysisAdapter_New(Zq_FenXi.this,groupList,this);
					expandableListView.setAdapter(analysisAdapter_new);
				}else{
					analysisAdapter_new.setGroupList(groupList);
				}
				// Returning true consumes every group click, so tapping a header never collapses
				// or expands it.
				expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
						return true;
					}
				});
				// The ad step runs after the adapter is set or updated, and gets the same
				// tab-click flag.
				AddListAD_Analysis(isTabClick);
			}else{
				ShowNoDataTxt();
			}
		}
	}
}
