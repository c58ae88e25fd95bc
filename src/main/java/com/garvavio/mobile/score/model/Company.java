package com.garvavio.mobile.score.model;

/**
 * One odds company. The realtime index feed says which odds kinds the company offers; the 1x2
 * company list says whether it is a main company or an exchange. Flags arrive as "1" for yes.
 * Sorting puts main companies first, then exchanges, then the rest, keeping feed order within
 * each group.
 */
public class Company implements Comparable<Company> {
    String companyId;
    String companyName;

    boolean haveYapei;
    boolean haveDaxiao;
    boolean haveOupei;

    boolean bMainType;
    boolean bJysType;

    boolean selected;
    String wordIndex = "";

    public Company(String companyId, String companyName) {
        this.companyId = companyId;
        this.companyName = companyName;
    }

    /**
     * Realtime index company: id, name, then the Asian handicap, over/under and 1x2 flags.
     */
    public Company(String companyId, String companyName, String yapei, String daxiao, String oupei) {
        this(companyId, companyName);
        this.haveYapei = yapei.equals("1");
        this.haveDaxiao = daxiao.equals("1");
        this.haveOupei = oupei.equals("1");
    }

    /**
     * 1x2 company: id, name, then the main-company and exchange flags.
     */
    public Company(String companyId, String companyName, String mainType, String jysType) {
        this(companyId, companyName);
        this.bMainType = mainType.equals("1");
        this.bJysType = jysType.equals("1");
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public boolean isHaveYapei() {
        return haveYapei;
    }

    public boolean isHaveDaxiao() {
        return haveDaxiao;
    }

    public boolean isHaveOupei() {
        return haveOupei;
    }

    public boolean isbMainType() {
        return bMainType;
    }

    public boolean isbJysType() {
        return bJysType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getWordIndex() {
        return wordIndex;
    }

    public void setWordIndex(String wordIndex) {
        this.wordIndex = wordIndex;
    }

    private int group() {
        return bMainType ? 0 : (bJysType ? 1 : 2);
    }

    @Override
    public int compareTo(Company another) {
        return group() - another.group();
    }
}
