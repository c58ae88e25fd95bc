/*
 * Parses company lines into Company objects and sorts each into the yapei, daxiao and oupei lists
 * by the kinds of odds it offers. It also keeps an id map and one selected set per kind.
 * updateCompanyDataFromStringList rebuilds everything and then calls SetSelectedCompany. That call
 * restores each selection from a comma-separated id list in shared settings or, when none is
 * saved, from the head of the matching list. A current OddsType, YAPEI by default, is held
 * alongside.
 */
package com.garvavio.mobile.score.manager;

import android.content.Context;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.model.Company;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompanyManager {

    OddsType oddsType=OddsType.YAPEI;
    List<Company> oupeiCompanyList=new ArrayList<>();

    List<Company> daxiaoCompanyList=new ArrayList<>();

    List<Company> yapeiCompanyList=new ArrayList<>();

    Map<String,Company> allCompanyMap =new HashMap<>();

    /**
     * The setters replace these set objects outright, and SetSelectedCompany clears whichever sets
     * are current at that time.
     */
    private Set<Company> yapeiSelectedSet=new HashSet<>();

    private Set<Company> oupeiSelectedSet=new HashSet<>();

    private Set<Company> daxiaoSelectedSet=new HashSet<>();

    public Set<Company> getYapeiSelectedSet() {
        return yapeiSelectedSet;
    }

    public void setYapeiSelectedSet(Set<Company> yapeiSelectedSet) {
        this.yapeiSelectedSet = yapeiSelectedSet;
    }

    public Set<Company> getOupeiSelectedSet() {
        return oupeiSelectedSet;
    }

    public void setOupeiSelectedSet(Set<Company> oupeiSelectedSet) {
        this.oupeiSelectedSet = oupeiSelectedSet;
    }

    public Set<Company> getDaxiaoSelectedSet() {
        return daxiaoSelectedSet;
    }

    public void setDaxiaoSelectedSet(Set<Company> daxiaoSelectedSet) {
        this.daxiaoSelectedSet = daxiaoSelectedSet;
    }


    public OddsType getOddsType() {
        return oddsType;
    }

    public OddsType getOddsTypeFromInt(int oddsTypeInt) {
        // 2 maps to DAXIAO and 3 maps to OUPEI. Every other value, including 1, maps to YAPEI.
        return oddsTypeInt==2?OddsType.DAXIAO:oddsTypeInt==3?OddsType.OUPEI:OddsType.YAPEI;
    }

    public void setOddsType(OddsType oddsType) {
        this.oddsType = oddsType;
    }


    /**
     * 根据stringList内容初始化列表
     */
    public void updateCompanyDataFromStringList(Context context,String[] stringList)
    {
        // A null or empty input returns early, so the earlier lists and selections stay in place.
        if(stringList == null || stringList.length == 0)
        {
            return;
        }

        oupeiCompanyList.clear();

        daxiaoCompanyList.clear();

        yapeiCompanyList.clear();

        allCompanyMap.clear();


        for(int i = 0; i < stringList.length; ++i)
        {
            // The limit of -1 keeps trailing empty fields, so "a^b^c^d^" still yields five fields.
            // Lines with fewer than five fields are skipped.
            String[] company = stringList[i].split("\\^", -1);

            if(company.length < 5){
                continue;
            }

            String companyId = company[0];
            Company comObj = new Company(companyId,company[1],company[2],company[3],company[4]);
            classifyCompany(comObj);

            // With a duplicate id the later Company replaces the earlier one in the map, while
            // both stay in the kind lists.
            allCompanyMap.put(companyId, comObj);
        }
        // Selection must come after the loop, because saved ids are resolved through the
        // now-complete allCompanyMap.
        SetSelectedCompany(context);
    }

    private void SetSelectedCompany(Context context) {
        //读取已选公司，未设置时默认取列表前几家
        String coids;
        yapeiSelectedSet.clear();
        oupeiSelectedSet.clear();
        daxiaoSelectedSet.clear();

        // Saved ids that are not in allCompanyMap are skipped silently, so a saved list with only
        // unknown ids gives an empty selection.
        coids = ScoreApplication.GetSharedString(context, "ShareKey_ClientSet_Zq_Index_YP_Company", "");
        if (coids.equals(""))
        {
            // With no saved value, this takes the first four companies of the list, or all of them
            // when the list is shorter.
            for (int j = 0; j < 4 && j< yapeiCompanyList.size(); j++) {
                yapeiSelectedSet.add(yapeiCompanyList.get(j));
            }
        }else {
            String[] aryCoid = coids.split(",");
            for(int i=0;i<aryCoid.length;i++) {
                Company c= allCompanyMap.get(aryCoid[i]);
                if(c!=null)
                    yapeiSelectedSet.add(c);
            }
        }

        coids = ScoreApplication.GetSharedString(context, "ShareKey_ClientSet_Zq_Index_OP_Company", "");
        if (coids.equals(""))
        {
            for (int j = 0; j < 4 && j< oupeiCompanyList.size(); j++) {
                oupeiSelectedSet.add(oupeiCompanyList.get(j));
            }
        }else {
            String[] aryCoid = coids.split(",");
            for(int i=0;i<aryCoid.length;i++) {
                Company c= allCompanyMap.get(aryCoid[i]);
                if(c!=null)
                    oupeiSelectedSet.add(c);
            }
        }
        coids = ScoreApplication.GetSharedString(context, "ShareKey_ClientSet_Zq_Index_DX_Company", "");
        if (coids.equals(""))
        {
            for (int j = 0; j < 4 && j< daxiaoCompanyList.size(); j++) {
                daxiaoSelectedSet.add(daxiaoCompanyList.get(j));
            }
        }else {
            String[] aryCoid = coids.split(",");
            for(int i=0;i<aryCoid.length;i++) {
                Company c= allCompanyMap.get(aryCoid[i]);
                if(c!=null)
                    daxiaoSelectedSet.add(c);
            }
        }
    }

    /**
     * 分类公司到不同列表
     */
    private void classifyCompany(Company company)
    {
        // The three checks are independent, so one company can be in several lists or in none.
        if(company.isHaveYapei())
        {
            yapeiCompanyList.add(company);
        }

        if(company.isHaveDaxiao())
        {
            daxiaoCompanyList.add(company);
        }

        if(company.isHaveOupei())
        {
            oupeiCompanyList.add(company);
        }
    }

    public List<Company> getYapeiCompanyList() {
        return yapeiCompanyList;
    }

    public List<Company> getDaxiaoCompanyList() {
        return daxiaoCompanyList;
    }

    public List<Company> getOupeiCompanyList() {
        return oupeiCompanyList;
    }

    public String getCompanyNameById(String companyId){
        Company tmp =allCompanyMap.get(companyId);
        // An unknown id gives "" instead of null.
        return tmp== null ?"":allCompanyMap.get(companyId).getCompanyName();
    }

    /**
     * Each constant carries the integer given in its declaration, and intValue returns that
     * integer.
     */
    public enum EnumCompanys {
        澳门(1),易胜博(2),皇冠(3),bet365(8),韦德(9);
        final int value;//所有的成员都代表了一个整数值
        private EnumCompanys(int value) {
            this.value = value;
        }
        public int intValue() {
            return this.value;
        }
    }
}
