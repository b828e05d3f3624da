/*
 * The income screen's view model: newIncomeDetail is created once and filled in place by
 * MyIncomeService, and user is read from LoginRepository when it is built.
 */
package com.mivator.myincome.viewmodel;

import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.myincome.entity.PMyIncomeEntityNew;

public class NewIncomeDetailState  {
    public PMyIncomeEntityNew newIncomeDetail = new PMyIncomeEntityNew();
    public User user = LoginRepository.getInstance().getUser();

}
