/*
 * Declares one click callback that is given an odds type, a company id and a schedule id.
 */
package com.garvavio.mobile.score.interfaces;

import com.garvavio.mobile.score.constants.OddsType;

public interface Zq_OddsIndexClickCallBack {
	public void DoItemClick(OddsType oddsType, String companyId, String scheduleId);

}
