/*
 * Declares one callback that receives the Company that was selected.
 */
package com.garvavio.mobile.score.interfaces;

import com.garvavio.mobile.score.model.Company;

public interface SelectCompanyCallBack {
	public void SelectCompany(Company company);

}
