/*
 * Renders a league points-table row in one of three forms, checked in this order: a no-data
 * placeholder, a description row drawn as HTML from descriptionRow, or a standings row. Standings
 * rows reuse views that carry a Holder tag. They show a note strip only when the item's
 * description is non-blank, and tint the team cell with the item's colour string. The points
 * column shows totalScore minus reduceScore. The list and context are inherited fields filled
 * through the constructor.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;

import java.util.List;

/*
 * 足球积分榜Adapter
 */
class ZqPointsAdapter extends ZqRepositoryAdapter<ZqPointsItem> 
{
    public ZqPointsAdapter(List<ZqPointsItem> list,Context context)
    {
        super(list,context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
    	View view;    	
    	// The position indexes the constructor's list directly.
    	ZqPointsItem lala = list.get(position);    
 
    	// bNoData is tested before bDescript, so when both are set the placeholder takes
    	// precedence.
    	if(lala.bNoData){
    		int itemId;
    		if(ConfigManager.isLangFanTi()){
    			itemId = R.layout.fenxi_zq_simplerow_item2;
    		}else{
    			itemId = R.layout.fenxi_zq_simplerow_item;
    		}
    		// The placeholder and description views are inflated fresh and never tagged, so they
    		// carry no Holder.
    		view = LayoutInflater.from(context).inflate(itemId, null);
    		
    	}else if(lala.isbDescript())
    	{
    		int itemId = R.layout.fenxi_zq_simplerow_item_null;
    		view = LayoutInflater.from(context).inflate(itemId, null); 

    		TextView tv_fenxi_zq_simplerow_title =((TextView)view.findViewById(R.id.tv_fenxi_zq_simplerow_title)); 
			// Html.fromHtml reads descriptionRow as markup. The spacing call adds 5 pixels per
			// line and scales line height by 1.2.
			tv_fenxi_zq_simplerow_title.setText(Html.fromHtml(lala.getDescriptionRow())); 
			tv_fenxi_zq_simplerow_title.setLineSpacing(5f, 1.2f);

	    }else
    	{       		
    		Holder holder;
    		// The null-tag test sends a recycled placeholder or description view, which has no
    		// Holder, down to fresh inflation instead of producing a null holder.
    		if(convertView!=null && convertView.getTag()!=null)
    		{
    			holder = (Holder)convertView.getTag(); 
    		}else
    		{    			    			
    			holder = new Holder();
    			int itemId = R.layout.repository_zq_jfpm_item;
    			
    			convertView = LayoutInflater.from(context).inflate(itemId, null);
    			holder.line_zq_jfpm_item =(LinearLayout)convertView.findViewById(R.id.line_zq_jfpm_item); 

    			holder.line_zq_jfpm_itemExt = (LinearLayout)convertView.findViewById(R.id.line_zq_jfpm_itemExt); 
    			holder.tv_itemExt = (TextView)convertView.findViewById(R.id.tv_itemExt); 

    			holder.tv_repository_jfpm_rank = (TextView)convertView.findViewById(R.id.tv_repository_jfpm_rank); 
    			holder.tv_repository_jfpm_team = (TextView)convertView.findViewById(R.id.tv_repository_jfpm_team); 
    			holder.tv_repository_jfpm_totalcount = (TextView)convertView.findViewById(R.id.tv_repository_jfpm_totalcount); 
    			holder.tv_repository_jfpm_wincount = (TextView)convertView.findViewById(R.id.tv_repository_jfpm_wincount); 
    			holder.tv_repository_jfpm_pingcount = (TextView)convertView.findViewById(R.id.tv_repository_jfpm_pingcount);     				
    			holder.tv_repository_jfpm_losecount = (TextView)convertView.findViewById(R.id.tv_repository_jfpm_losecount); 
    			holder.tv_repository_jfpm_getscore  = (TextView)convertView.findViewById(R.id.tv_repository_jfpm_getscore); 
    			holder.tv_repository_jfpm_losescore = (TextView)convertView.findViewById(R.id.tv_repository_jfpm_losescore); 
    			holder.tv_repository_jfpm_totalscore = (TextView)convertView.findViewById(R.id.tv_repository_jfpm_totalscore);    			
   
    			convertView.setTag(holder);
    		}
    		
    		Tools.SetViewBackgroundResource(holder.line_zq_jfpm_item,R.color.white,R.color.fx_item_skin_yj);
			
    		// description must not be null, because trim() is called on it. Whitespace-only text
    		// such as "  " trims to "" and hides the strip.
    		if(!lala.getDescription().trim().equals("")){
    			// Visibility is set on both branches because a recycled row may still show the
    			// previous item's note.
    			holder.line_zq_jfpm_itemExt.setVisibility(View.VISIBLE);
    			holder.tv_itemExt.setText(lala.getDescription().trim());
    		}else{
    			holder.line_zq_jfpm_itemExt.setVisibility(View.GONE);
    		}
    		
    		holder.tv_repository_jfpm_rank.setText(lala.getRank());
    		if(ConfigManager.isLangFanTi()){
    			holder.tv_repository_jfpm_team.setText(lala.getTeamName2());
    		}else{
    			holder.tv_repository_jfpm_team.setText(lala.getTeamName());
    		}
    		
    		// colorValue must not be null, and a non-empty value must be in a form
    		// Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
    		// The transparent branch clears a tint left on a recycled row.
    		if(!lala.getColorValue().equals("")){
    			holder.tv_repository_jfpm_team.setBackgroundColor(Color.parseColor(lala.getColorValue()));
    		}else{
    			holder.tv_repository_jfpm_team.setBackgroundColor(Color.TRANSPARENT);
    		}
    		
    		holder.tv_repository_jfpm_totalcount.setText(lala.getTotalCount());
    		holder.tv_repository_jfpm_wincount.setText(lala.getWinCount());
    		holder.tv_repository_jfpm_pingcount.setText(lala.getPingCount());    		
    		holder.tv_repository_jfpm_losecount.setText(lala.getLoseCount());
    		holder.tv_repository_jfpm_getscore.setText(lala.getGetScore());
    		holder.tv_repository_jfpm_losescore.setText(lala.getLoseScore());
    		
    		// Displayed points are the total minus the deduction, each parsed by Tools.ParseFloat.
    		// For example, "10" and "3" give 7.0f, which string concatenation turns into "7.0"
    		// before Tools.subZeroAndDot formats it.
    		float fBankTotal = Tools.ParseFloat(lala.getTotalScore())-Tools.ParseFloat(lala.getReduceScore());
    		holder.tv_repository_jfpm_totalscore.setText(Tools.subZeroAndDot(fBankTotal+""));
    		view = convertView;
    	}
    	return view;
    }

    /**
     * Caches the standings cells together with the note strip and its text, so recycled rows skip
     * the lookups.
     */
    class Holder
    {  
    	LinearLayout line_zq_jfpm_item; 
    	LinearLayout line_zq_jfpm_itemExt; 
    	TextView tv_itemExt; 
    	
    	TextView tv_repository_jfpm_rank;    	 
    	TextView tv_repository_jfpm_team;    
    	TextView tv_repository_jfpm_totalcount,tv_repository_jfpm_wincount,tv_repository_jfpm_pingcount; 
    	TextView tv_repository_jfpm_losecount,tv_repository_jfpm_getscore,tv_repository_jfpm_losescore; 
    	TextView tv_repository_jfpm_totalscore; 
    }
    
}
